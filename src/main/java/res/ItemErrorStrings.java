package res;

/**
 * String ids, taken from the R class that aapt generates.
 */
public final class ItemErrorStrings {
	private ItemErrorStrings() {
	}

	public static final int DEFAULT = R.string.DEFAULT;
}
