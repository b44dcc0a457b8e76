package res;

/**
 * Drawable ids, taken from the R class that aapt generates.
 */
public final class PlaceholderRes {
	private PlaceholderRes() {
	}

	public static final int placeholder = R.drawable.placeholder;
	public static final int roundedPlaceholder = R.drawable.roundedPlaceholder;
}
