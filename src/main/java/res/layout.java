package res;

/**
 * Layout ids, taken from the R class that aapt generates.
 */
public final class layout {
	private layout() {
	}

	public static final int activity_collection_card_detail = R.layout.activity_collection_card_detail;
	public static final int dialog_special = R.layout.dialog_special;
}
