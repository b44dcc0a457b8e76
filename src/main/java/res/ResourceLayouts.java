/*
 * Layout ids for inflation, each copied from the same-named R.layout field.
 */
package res;

/**
 * Layout ids, taken from the R class that aapt generates.
 */
public final class ResourceLayouts {
	private ResourceLayouts() {
	}

	public static final int avatarItemLayout = R.layout.avatarItemLayout;
	/**
	 * Keeps the resource's own snake_case name, as every constant here mirrors its R field.
	 */
	public static final int item_calculator = R.layout.item_calculator;
	public static final int lottieLayout = R.layout.lottieLayout;
	public static final int profileEditLayout = R.layout.profileEditLayout;
	public static final int recyclerLayout = R.layout.recyclerLayout;
	public static final int svgaTextLayout = R.layout.svgaTextLayout;
	public static final int viewPagerLayout = R.layout.viewPagerLayout;
}
