package res;

/**
 * Drawable ids, taken from the R class that aapt generates.
 */
public final class CommonDrawable {
	private CommonDrawable() {
	}

	public static final int ka = R.drawable.ka;
}
