package res;

/**
 * String ids, taken from the R class that aapt generates.
 */
public final class StringIds {
	private StringIds() {
	}

	public static final int confirm = R.string.confirm;
	public static final int message = R.string.message;
	public static final int title = R.string.title;
}
