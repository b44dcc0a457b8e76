package res;

/**
 * Dimension ids, taken from the R class that aapt generates.
 */
public final class DimenIds {
	private DimenIds() {
	}

	public static final int action_layout_margin_bottom = R.dimen.action_layout_margin_bottom;
	public static final int action_layout_margin_top = R.dimen.action_layout_margin_top;
}
