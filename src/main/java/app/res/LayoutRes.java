package app.res;

/**
 * Layout ids, taken from the R class that aapt generates.
 */
public final class LayoutRes {
	private LayoutRes() {
	}

	public static final int gift_list_view = R.layout.gift_list_view;
	public static final int giftlist_tab_view = R.layout.giftlist_tab_view;
}
