/*
 * Lets other code name drawable resources through one holder: each constant is read from the
 * same-named field of R.drawable in this package's R, and the private constructor keeps the class
 * from being instantiated, so it is used only through its static fields.
 */
package res;

/**
 * Drawable ids, taken from the R class that aapt generates.
 */
public final class Drawables {
	private Drawables() {
	}

	/**
	 * Ten digit drawables, one constant per digit; nothing here relates their values, so map a
	 * digit to its constant explicitly rather than by arithmetic on countDigit0.
	 */
	public static final int countDigit0 = R.drawable.countDigit0;
	public static final int countDigit1 = R.drawable.countDigit1;
	public static final int countDigit2 = R.drawable.countDigit2;
	public static final int countDigit3 = R.drawable.countDigit3;
	public static final int countDigit4 = R.drawable.countDigit4;
	public static final int countDigit5 = R.drawable.countDigit5;
	public static final int countDigit6 = R.drawable.countDigit6;
	public static final int countDigit7 = R.drawable.countDigit7;
	public static final int countDigit8 = R.drawable.countDigit8;
	public static final int countDigit9 = R.drawable.countDigit9;
	public static final int iconShareChat = R.drawable.iconShareChat;
	public static final int iconShareWhatsapp = R.drawable.iconShareWhatsapp;
	public static final int levelIcon0 = R.drawable.levelIcon0;
	public static final int levelIcon10 = R.drawable.levelIcon10;
	public static final int levelIcon20 = R.drawable.levelIcon20;
	public static final int levelIcon30 = R.drawable.levelIcon30;
	public static final int levelIcon40 = R.drawable.levelIcon40;
	public static final int levelIcon50 = R.drawable.levelIcon50;
	public static final int levelIcon60 = R.drawable.levelIcon60;
	public static final int levelIcon70 = R.drawable.levelIcon70;
	public static final int levelIcon80 = R.drawable.levelIcon80;
	public static final int tab_background = R.drawable.tab_background;
}
