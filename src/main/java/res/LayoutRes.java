/*
 * Layout ids to pass to an inflater, each read from the same-named R.layout field; the private
 * constructor keeps the class static-only.
 */
package res;

/**
 * Layout ids, taken from the R class that aapt generates.
 */
public final class LayoutRes {
	private LayoutRes() {
	}

	/**
	 * The four active_rank_* constants are separate layouts, one per constant.
	 */
	public static final int active_rank_count = R.layout.active_rank_count;
	public static final int active_rank_footer = R.layout.active_rank_footer;
	public static final int active_rank_header = R.layout.active_rank_header;
	public static final int active_rank_item = R.layout.active_rank_item;
	public static final int fragmentRankTabs = R.layout.fragmentRankTabs;
	public static final int fragmentSongList = R.layout.fragmentSongList;
	public static final int fragmentStoreGoods = R.layout.fragmentStoreGoods;
	public static final int fragmentUserPageHost = R.layout.fragmentUserPageHost;
}
