package res;

/**
 * Array ids, taken from the R class that aapt generates.
 */
public final class ResourceArrays {
	private ResourceArrays() {
	}

	public static final int reportReasons = R.array.reportReasons;
}
