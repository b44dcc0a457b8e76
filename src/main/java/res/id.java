/*
 * View id constants in a lowercase-named class, distinct from Id, each read from the same-named
 * R.id field; the constructor is private.
 */
package res;

/**
 * View ids, taken from the R class that aapt generates.
 */
public final class id {
	private id() {
	}

	public static final int announce_text = R.id.announce_text;
	public static final int back_icon = R.id.back_icon;
	public static final int card_count = R.id.card_count;
	public static final int card_icon = R.id.card_icon;
	public static final int card_title = R.id.card_title;
	public static final int collection_change_list = R.id.collection_change_list;
	public static final int header_image = R.id.header_image;
	public static final int loading_view = R.id.loading_view;
	public static final int main_view = R.id.main_view;
	public static final int online_text = R.id.online_text;
	public static final int scroll_text_container = R.id.scroll_text_container;
	public static final int scroll_text_view = R.id.scroll_text_view;
	/**
	 * tabs, title_text and view_pager read the same R.id fields as the Ids and ViewIds constants
	 * of those names, so the values match across holders.
	 */
	public static final int tabs = R.id.tabs;
	public static final int time_text = R.id.time_text;
	public static final int title_text = R.id.title_text;
	public static final int view_pager = R.id.view_pager;
	public static final int wallet_text = R.id.wallet_text;
}
