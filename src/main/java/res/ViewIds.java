/*
 * Collects view ids used with view lookups, each copied from the same-named R.id field of this
 * package's R; names mix camelCase and snake_case because each constant mirrors its resource name
 * exactly, and the private constructor keeps the class static-only.
 */
package res;

/**
 * View ids, taken from the R class that aapt generates.
 */
public final class ViewIds {
	private ViewIds() {
	}

	/**
	 * action_icon is a different R.id field from Id.resIdActionIcon, so the two are not
	 * interchangeable in a lookup.
	 */
	public static final int action_icon = R.id.action_icon;
	/**
	 * avatar, avatarContainer and avatar_image are three separate ids; a lookup with the wrong one
	 * returns null or another view.
	 */
	public static final int avatar = R.id.avatar;
	public static final int avatarContainer = R.id.avatarContainer;
	public static final int avatar_image = R.id.avatar_image;
	public static final int back_button = R.id.back_button;
	public static final int badge_image = R.id.badge_image;
	public static final int bold_title_text = R.id.bold_title_text;
	public static final int bottom_layout = R.id.bottom_layout;
	public static final int calculator_container = R.id.calculator_container;
	public static final int calculator_score_view = R.id.calculator_score_view;
	public static final int caption_text = R.id.caption_text;
	public static final int caption_title = R.id.caption_title;
	public static final int center_icon = R.id.center_icon;
	/**
	 * close and close_button are distinct entries, as are the live_* ids from their plain
	 * counterparts such as live_close_button and close_button.
	 */
	public static final int close = R.id.close;
	public static final int close_button = R.id.close_button;
	public static final int content_layout = R.id.content_layout;
	public static final int count_text = R.id.count_text;
	public static final int divider_bottom = R.id.divider_bottom;
	public static final int divider_top = R.id.divider_top;
	public static final int footer_layout = R.id.footer_layout;
	public static final int game_loading_view = R.id.game_loading_view;
	public static final int headerSkinView = R.id.headerSkinView;
	public static final int header_layout = R.id.header_layout;
	public static final int header_text = R.id.header_text;
	public static final int hint_text = R.id.hint_text;
	public static final int icon_image = R.id.icon_image;
	public static final int input_field = R.id.input_field;
	public static final int item_content_layout = R.id.item_content_layout;
	public static final int item_icon_image = R.id.item_icon_image;
	public static final int item_title_text = R.id.item_title_text;
	/**
	 * label_one, label_three and label_two sit in alphabetical order here; that order says nothing
	 * about their place in a layout.
	 */
	public static final int label_one = R.id.label_one;
	public static final int label_three = R.id.label_three;
	public static final int label_two = R.id.label_two;
	public static final int left_icon = R.id.left_icon;
	public static final int live_close_button = R.id.live_close_button;
	public static final int live_input_field = R.id.live_input_field;
	public static final int live_speaker_button = R.id.live_speaker_button;
	public static final int loading_image = R.id.loading_image;
	public static final int medium_text = R.id.medium_text;
	public static final int mic_button = R.id.mic_button;
	public static final int mic_ripple_animation = R.id.mic_ripple_animation;
	public static final int mic_seat_container = R.id.mic_seat_container;
	public static final int mute_icon = R.id.mute_icon;
	public static final int name_text_view = R.id.name_text_view;
	public static final int overlay_divider = R.id.overlay_divider;
	public static final int overlay_layout = R.id.overlay_layout;
	public static final int preview_image = R.id.preview_image;
	/**
	 * primary_text, secondary_text and tertiary_text are three separate ids, as are regular_text
	 * and medium_text.
	 */
	public static final int primary_text = R.id.primary_text;
	public static final int process_view = R.id.process_view;
	public static final int progress_bar = R.id.progress_bar;
	public static final int rank_badge = R.id.rank_badge;
	public static final int regular_text = R.id.regular_text;
	public static final int right_icon = R.id.right_icon;
	public static final int scroll_view = R.id.scroll_view;
	public static final int seatSvgaIv = R.id.seatSvgaIv;
	public static final int secondary_text = R.id.secondary_text;
	public static final int shade_image = R.id.shade_image;
	public static final int speaker_button = R.id.speaker_button;
	public static final int status_text = R.id.status_text;
	public static final int subtitle_text = R.id.subtitle_text;
	public static final int tertiary_text = R.id.tertiary_text;
	/**
	 * Reads the same R.id.title_text as id.title_text, so both holders give equal values.
	 */
	public static final int title_text = R.id.title_text;
	public static final int user_svga_frame = R.id.user_svga_frame;
	public static final int video_surface = R.id.video_surface;
	public static final int vip_medal_icon = R.id.vip_medal_icon;
	/**
	 * web_view and video_surface are lookups like the rest; findViewById returns null for them
	 * when the current layout does not declare the id.
	 */
	public static final int web_view = R.id.web_view;
}
