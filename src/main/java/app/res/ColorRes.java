/*
 * Each public constant copies the R.color field of the same name, so its value is whatever id the
 * resource build assigns, and nothing is computed here. The fields are set once, when the class is
 * initialized, and the class holds no other state.
 */
package app.res;

/**
 * Colour ids, taken from the R class that aapt generates.
 */
public final class ColorRes {
	/**
	 * Private and empty so no instance can be made; the class only holds static ids.
	 */
	private ColorRes() {
	}

	/**
	 * Fields are sorted by name in code-point order: upper case, then '_', then lower case. So
	 * colorYellow comes before color_FF6C48; keep that order when adding one.
	 */
	public static final int b = R.color.b;
	public static final int colorRed = R.color.colorRed;
	public static final int colorYellow = R.color.colorYellow;
	public static final int color_FF6C48 = R.color.color_FF6C48;
	public static final int color_primary = R.color.color_primary;
	public static final int color_transparent = R.color.color_transparent;
	public static final int cropBar = R.color.cropBar;
	public static final int cropBarColor = R.color.cropBarColor;
	public static final int cropToolbar = R.color.cropToolbar;
	public static final int dialogBackground = R.color.dialogBackground;
	public static final int giftPrice = R.color.giftPrice;
	public static final int groupJoinBackground = R.color.groupJoinBackground;
	public static final int highlightColor = R.color.highlightColor;
	public static final int loadingBackground = R.color.loadingBackground;
	public static final int processTextColor = R.color.processTextColor;
	public static final int scrollTabTextColorLinear = R.color.scrollTabTextColorLinear;
	public static final int scrollTabTextColorRelative = R.color.scrollTabTextColorRelative;
	public static final int statusBarColor = R.color.statusBarColor;
	public static final int store_tab_accent = R.color.store_tab_accent;
	public static final int tabActive = R.color.tabActive;
	public static final int tabColor = R.color.tabColor;
	public static final int tabHighlight = R.color.tabHighlight;
	public static final int tabInactive = R.color.tabInactive;
	public static final int tabNormal = R.color.tabNormal;
	/**
	 * tabSelected and tab_selected copy two different R fields, so they are two ids. The same
	 * holds for the other names here that differ only in case or underscores.
	 */
	public static final int tabSelected = R.color.tabSelected;
	public static final int tab_accent = R.color.tab_accent;
	public static final int tab_selected = R.color.tab_selected;
	public static final int tab_unselected = R.color.tab_unselected;
	public static final int transparent = R.color.transparent;
	public static final int windowBackground = R.color.windowBackground;
}
