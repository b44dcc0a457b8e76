package app.res;

/**
 * View ids, taken from the R class that aapt generates.
 */
public final class ViewIds {
	private ViewIds() {
	}

	public static final int goods_effect_image = R.id.goods_effect_image;
	public static final int goods_effect_svga = R.id.goods_effect_svga;
	public static final int goods_icon = R.id.goods_icon;
	public static final int goods_image = R.id.goods_image;
}
