package app.res;

/**
 * String ids, taken from the R class that aapt generates.
 */
public final class StringIds {
	private StringIds() {
	}

	public static final int cancel = R.string.cancel;
	public static final int confirm = R.string.confirm;
}
