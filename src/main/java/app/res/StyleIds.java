/*
 * Each constant copies the R.style id of the same name at class initialization. Fields stay in
 * code-point order, so POP_CUSTOMNOBACK sorts before a.
 */
package app.res;

/**
 * Style ids, taken from the R class that aapt generates.
 */
public final class StyleIds {
	private StyleIds() {
	}

	public static final int POP_CUSTOMNOBACK = R.style.POP_CUSTOMNOBACK;
	public static final int a = R.style.a;
	public static final int bottomAnimation = R.style.bottomAnimation;
	public static final int bottomDialog = R.style.bottomDialog;
	public static final int dialog_theme = R.style.dialog_theme;
	public static final int emojiDialog = R.style.emojiDialog;
	public static final int topDialogAnimation = R.style.topDialogAnimation;
}
