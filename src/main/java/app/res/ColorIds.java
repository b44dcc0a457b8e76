package app.res;

/**
 * Colour ids, taken from the R class that aapt generates.
 */
public final class ColorIds {
	private ColorIds() {
	}

	public static final int resColorDefault = R.color.resColorDefault;
	public static final int resColorSelected = R.color.resColorSelected;
}
