/*
 * View id constants, each copied from the same-named R.id field of this package's R and reachable
 * only statically because the constructor is private.
 */
package res;

/**
 * View ids, taken from the R class that aapt generates.
 */
public final class Ids {
	private Ids() {
	}

	public static final int guideGroupInfoAnchor = R.id.guideGroupInfoAnchor;
	public static final int iv_back = R.id.iv_back;
	public static final int roomBonusAnchor = R.id.roomBonusAnchor;
	/**
	 * tabs and view_pager read the same R.id fields as id.tabs and id.view_pager, so either holder
	 * yields the same value for them.
	 */
	public static final int tabs = R.id.tabs;
	public static final int view_pager = R.id.view_pager;
	public static final int visitors_access_layout = R.id.visitors_access_layout;
	/**
	 * The four numbered visitors_access_layout ids, 1 to 4, are separate entries.
	 */
	public static final int visitors_access_layout1_iv = R.id.visitors_access_layout1_iv;
	public static final int visitors_access_layout2_iv = R.id.visitors_access_layout2_iv;
	public static final int visitors_access_layout3_iv = R.id.visitors_access_layout3_iv;
	public static final int visitors_access_layout4_iv = R.id.visitors_access_layout4_iv;
	public static final int visitors_access_others_text = R.id.visitors_access_others_text;
	public static final int visitors_anti_other_layout = R.id.visitors_anti_other_layout;
	public static final int visitors_empty = R.id.visitors_empty;
	public static final int visitors_list = R.id.visitors_list;
	public static final int visitors_others_count = R.id.visitors_others_count;
	public static final int wallet_refresh = R.id.wallet_refresh;
}
