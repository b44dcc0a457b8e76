/*
 * Gives layout resource ids static names in one holder, the kind of int that
 * LayoutInflater.inflate takes. Each constant is read from an R.layout field when the class is
 * initialized and does not change afterwards. Every constant carries the same name as its R field
 * except list_item.
 */
package app.res;

/**
 * Layout ids, taken from the R class that aapt generates.
 */
public final class LayoutIds {
	/**
	 * Private and empty so no instance can be made; everything here is static.
	 */
	private LayoutIds() {
	}

	/**
	 * Constants are sorted by name in code-point order. So itemUserLevel precedes
	 * item_collection_card because 'U' sorts before '_', and both precede list_item; insert new
	 * ones where that order puts them.
	 */
	public static final int activity_empty_web_view = R.layout.activity_empty_web_view;
	public static final int activity_game_record = R.layout.activity_game_record;
	public static final int activity_music_choose = R.layout.activity_music_choose;
	public static final int dialog_country_change = R.layout.dialog_country_change;
	public static final int dialog_exchange_crystal = R.layout.dialog_exchange_crystal;
	public static final int dialog_recharge_loading = R.layout.dialog_recharge_loading;
	public static final int dialog_reward_popup = R.layout.dialog_reward_popup;
	public static final int dialog_store_goods = R.layout.dialog_store_goods;
	public static final int fragment_special_reward = R.layout.fragment_special_reward;
	public static final int fragment_store = R.layout.fragment_store;
	public static final int fragment_store_tabs = R.layout.fragment_store_tabs;
	public static final int fragment_wallet_exchange = R.layout.fragment_wallet_exchange;
	public static final int fragment_wallet_history = R.layout.fragment_wallet_history;
	public static final int fragment_wallet_recharge_google = R.layout.fragment_wallet_recharge_google;
	public static final int friendCardItem = R.layout.friendCardItem;
	/**
	 * These are layout ids. ViewIds holds goods_effect_ and goods_ names too, but those are R.id
	 * view ids, and the two kinds must not be swapped; both are plain ints, so a mix-up still
	 * compiles.
	 */
	public static final int goods_detail_image = R.layout.goods_detail_image;
	public static final int goods_detail_svga = R.layout.goods_detail_svga;
	public static final int itemBillingChannel = R.layout.itemBillingChannel;
	public static final int itemChooseRoom = R.layout.itemChooseRoom;
	public static final int itemFriendHistory = R.layout.itemFriendHistory;
	public static final int itemGift = R.layout.itemGift;
	public static final int itemInviteFooter = R.layout.itemInviteFooter;
	public static final int itemInviteUser = R.layout.itemInviteUser;
	public static final int itemLoadMore = R.layout.itemLoadMore;
	public static final int itemNoticeImage = R.layout.itemNoticeImage;
	public static final int itemOnlineMember = R.layout.itemOnlineMember;
	public static final int itemOnlineMemberHidden = R.layout.itemOnlineMemberHidden;
	public static final int itemReport = R.layout.itemReport;
	public static final int itemRoomAdmin = R.layout.itemRoomAdmin;
	public static final int itemRupeeDropDown = R.layout.itemRupeeDropDown;
	public static final int itemRupeeSpinner = R.layout.itemRupeeSpinner;
	public static final int itemSeatSelect = R.layout.itemSeatSelect;
	public static final int itemShareContract = R.layout.itemShareContract;
	public static final int itemShareUser = R.layout.itemShareUser;
	public static final int itemSpinner = R.layout.itemSpinner;
	public static final int itemSpinnerDropDown = R.layout.itemSpinnerDropDown;
	public static final int itemTreasureHistory = R.layout.itemTreasureHistory;
	public static final int itemUserLevel = R.layout.itemUserLevel;
	public static final int item_collection_card = R.layout.item_collection_card;
	public static final int item_gift_log_load_more = R.layout.item_gift_log_load_more;
	public static final int item_group_task = R.layout.item_group_task;
	public static final int item_image = R.layout.item_image;
	public static final int item_image_more = R.layout.item_image_more;
	public static final int item_product_gift = R.layout.item_product_gift;
	public static final int item_product_gift_block = R.layout.item_product_gift_block;
	public static final int item_room_type = R.layout.item_room_type;
	public static final int item_room_type_select = R.layout.item_room_type_select;
	public static final int item_store_goods = R.layout.item_store_goods;
	public static final int item_wallow_online_list = R.layout.item_wallow_online_list;
	/**
	 * The field name and the R name differ: LayoutIds.list_item resolves to the list_item2 layout.
	 * A rename on either side must keep this mapping in step.
	 */
	public static final int list_item = R.layout.list_item2;
	/**
	 * list_item sorts ahead of this one because it is shorter, even though its value comes from
	 * list_item2.
	 */
	public static final int list_item_special_user = R.layout.list_item_special_user;
	public static final int list_item_special_user_header = R.layout.list_item_special_user_header;
	public static final int reportReasonItem = R.layout.reportReasonItem;
	public static final int roomuser_listview = R.layout.roomuser_listview;
	public static final int section = R.layout.section;
	public static final int small_item_room_gift_log = R.layout.small_item_room_gift_log;
	public static final int small_item_sign_record = R.layout.small_item_sign_record;
	public static final int small_item_wallet_history_selected = R.layout.small_item_wallet_history_selected;
	public static final int small_item_walletstream_type = R.layout.small_item_walletstream_type;
	public static final int view_bottom_recharge = R.layout.view_bottom_recharge;
	/**
	 * Any constant here still compiles where a view id, string id or other int is expected, so
	 * only the name tells its kind.
	 */
	public static final int web_container = R.layout.web_container;
	public static final int web_screen = R.layout.web_screen;
}
