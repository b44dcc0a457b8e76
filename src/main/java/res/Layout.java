/*
 * Layout ids for inflation, each read from R.layout.
 */
package res;

/**
 * Layout ids, taken from the R class that aapt generates.
 */
public final class Layout {
	private Layout() {
	}

	public static final int resIdDetailPanel = R.layout.resIdDetailPanel;
	public static final int resIdHomeFragment = R.layout.resIdHomeFragment;
	public static final int resIdLoadMoreList = R.layout.resIdLoadMoreList;
	public static final int resIdProgressList = R.layout.resIdProgressList;
	/**
	 * A layout; Id.resIdSeekBar is a view id of the same name.
	 */
	public static final int resIdSeekBar = R.layout.resIdSeekBar;
	/**
	 * Named resIdTabPager but reads R.layout.tab_pager3; renaming either side must keep this
	 * pairing.
	 */
	public static final int resIdTabPager = R.layout.tab_pager3;
	public static final int resIdTitleIcon = R.layout.resIdTitleIcon;
}
