package app.res;

/**
 * Array ids, taken from the R class that aapt generates.
 */
public final class ArrayRes {
	private ArrayRes() {
	}

	public static final int arrayCountOptions = R.array.arrayCountOptions;
	public static final int arrayCountOptionsDefault = R.array.arrayCountOptionsDefault;
	public static final int arrayMultiOptions = R.array.arrayMultiOptions;
}
