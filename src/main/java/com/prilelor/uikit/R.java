package com.prilelor.uikit;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int anim_view_auto_dismiss = 2130968623;
        public static int antiAlias = 2130968628;
        public static int autoPlay = 2130968652;
        public static int autoStart = 2130968658;
        public static int clearsAfterStop = 2130968776;
        public static int color = 2130968791;
        public static int enableAutomaticInitialization = 2130968932;
        public static int filePath = 2130968958;
        public static int fillMode = 2130968959;
        public static int fontSize = 2130968994;
        public static int handleNetworkEvents = 2130969036;
        public static int labelBackground = 2130969100;
        public static int labelTextColor = 2130969101;
        public static int labelTextPaddingBottom = 2130969102;
        public static int labelTextPaddingLeft = 2130969103;
        public static int labelTextPaddingRight = 2130969104;
        public static int labelTextPaddingTop = 2130969105;
        public static int labelTextSize = 2130969106;
        public static int lineMargin = 2130969194;
        public static int loopCount = 2130969213;
        public static int maxSelect = 2130969241;
        public static int repeatCount = 2130969365;
        public static int selectType = 2130969382;
        public static int source = 2130969404;
        public static int strokeColor = 2130969426;
        public static int strokeShadowColor = 2130969427;
        public static int videoId = 2130969594;
        public static int wordMargin = 2130969652;

        private attr() {
        }
    }

    public static final class color {
        public static int ayp_drop_shadow = 2131099718;
        public static int ayp_item_selected = 2131099719;
        public static int ayp_menu_icons = 2131099720;
        public static int ayp_menu_text = 2131099721;
        public static int ayp_red = 2131099722;
        public static int stroke_text_view_color = 2131099950;

        private color() {
        }
    }

    public static final class dimen {
        public static int ayp_12sp = 2131165265;
        public static int ayp_8dp = 2131165266;
        public static int ayp_menu_dialog_container_margin = 2131165267;
        public static int ayp_menu_item_padding = 2131165268;
        public static int ayp_menu_item_text_size = 2131165269;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ayp_background_item_selected = 2131230824;
        public static int ayp_drop_shadow_bottom = 2131230825;
        public static int ayp_drop_shadow_top = 2131230826;
        public static int ayp_ic_fullscreen_24dp = 2131230827;
        public static int ayp_ic_fullscreen_exit_24dp = 2131230828;
        public static int ayp_ic_menu_24dp = 2131230829;
        public static int ayp_ic_pause_36dp = 2131230830;
        public static int ayp_ic_play_36dp = 2131230831;
        public static int ayp_ic_youtube_24dp = 2131230832;
        public static int ayp_shape_rounded_corners = 2131230833;
        public static int common_process_indicator_bg_web = 2131231081;
        public static int common_progress_bg = 2131231082;
        public static int empty_icon_web = 2131231153;
        public static int ic_common_loading = 2131231288;
        public static int ic_web_back = 2131231784;
        public static int ic_web_close = 2131231785;
        public static int loading_progress = 2131231908;
        public static int shape_rectangle_ffc000_bg_24 = 2131232394;
        public static int web_loading = 2131232679;

        private drawable() {
        }
    }

    public static final class id {
        public static int Backward = 2131296261;
        public static int Forward = 2131296266;
        public static int MULTI = 2131296269;
        public static int NONE = 2131296270;
        public static int SINGLE = 2131296277;
        public static int SINGLE_IRREVOCABLY = 2131296278;
        public static int SINGLE_IRREVOCABLY_AND_NOT_SELECTED_DEFAULT = 2131296279;
        public static int back_img = 2131296462;
        public static int controls_container = 2131296805;
        public static int custom_action_left_button = 2131296880;
        public static int custom_action_right_button = 2131296881;
        public static int divider = 2131296981;
        public static int drop_shadow_bottom = 2131297008;
        public static int drop_shadow_top = 2131297009;
        public static int extra_views_container = 2131297110;
        public static int failTips = 2131297118;
        public static int fullscreen_button = 2131297272;
        public static int live_video_indicator = 2131297679;
        public static int loading_back_btn = 2131297687;
        public static int loading_close_btn = 2131297689;
        public static int loading_exp_game = 2131297692;
        public static int loading_exp_web = 2131297693;
        public static int loading_icon = 2131297694;
        public static int loading_icon_svga = 2131297695;
        public static int loading_text = 2131297699;
        public static int menu_button = 2131297761;
        public static int menu_root = 2131297764;
        public static int panel = 2131298013;
        public static int play_pause_button = 2131298121;
        public static int process_exp = 2131298154;
        public static int progress = 2131298167;
        public static int progress_num = 2131298174;
        public static int recycler_view = 2131298269;
        public static int root_layout = 2131298391;
        public static int tag_key_data = 2131298680;
        public static int tag_key_position = 2131298681;
        public static int text = 2131298714;
        public static int video_title = 2131298950;
        public static int webFailedLayout = 2131298984;
        public static int webLoadingBar = 2131298985;
        public static int webLoadingLayout = 2131298986;
        public static int webRefresh = 2131298987;
        public static int youtube_button = 2131299034;
        public static int youtube_player_seekbar = 2131299036;

        private id() {
        }
    }

    public static final class layout {
        public static int ayp_default_player_ui = 2131493009;
        public static int ayp_menu_item = 2131493010;
        public static int ayp_player_menu = 2131493011;
        public static int base_card_empty_item = 2131493013;
        public static int custom_progress_bar = 2131493045;
        public static int web_loading_view = 2131493674;

        private layout() {
        }
    }

    public static final class raw {
        public static int youtube_player = 2131689476;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131755092;
        public static int ayp_custom_action_left = 2131755099;
        public static int ayp_custom_action_right = 2131755100;
        public static int ayp_full_screen_button = 2131755101;
        public static int ayp_live = 2131755102;
        public static int ayp_null_time = 2131755103;
        public static int ayp_open_video_in_youtube = 2131755104;
        public static int ayp_play_button = 2131755105;
        public static int loading = 2131755794;

        private string() {
        }
    }

    public static final class styleable {
        public static int AnimView_anim_view_auto_dismiss = 0;
        public static int SPAView_filePath = 0;
        public static int SPAView_loopCount = 1;
        public static int SPAView_repeatCount = 2;
        public static int SVGAImageView_antiAlias = 0;
        public static int SVGAImageView_autoPlay = 1;
        public static int SVGAImageView_clearsAfterStop = 2;
        public static int SVGAImageView_fillMode = 3;
        public static int SVGAImageView_loopCount = 4;
        public static int SVGAImageView_source = 5;
        public static int StrokeRobotoConfig_strokeColor = 0;
        public static int StrokeRobotoConfig_strokeShadowColor = 1;
        public static int YouTubePlayerSeekBar_color = 0;
        public static int YouTubePlayerSeekBar_fontSize = 1;
        public static int YouTubePlayerView_autoStart = 0;
        public static int YouTubePlayerView_enableAutomaticInitialization = 1;
        public static int YouTubePlayerView_handleNetworkEvents = 2;
        public static int YouTubePlayerView_videoId = 3;
        public static int labels_view_labelBackground = 0;
        public static int labels_view_labelTextColor = 1;
        public static int labels_view_labelTextPaddingBottom = 2;
        public static int labels_view_labelTextPaddingLeft = 3;
        public static int labels_view_labelTextPaddingRight = 4;
        public static int labels_view_labelTextPaddingTop = 5;
        public static int labels_view_labelTextSize = 6;
        public static int labels_view_lineMargin = 7;
        public static int labels_view_maxSelect = 8;
        public static int labels_view_selectType = 9;
        public static int labels_view_wordMargin = 10;
        public static int[] AnimView = {2130968623};
        public static int[] SPAView = {2130968958, 2130969213, 2130969365};
        public static int[] SVGAImageView = {2130968628, 2130968652, 2130968776, 2130968959, 2130969213, 2130969404};
        public static int[] StrokeRobotoConfig = {2130969426, 2130969427};
        public static int[] YouTubePlayerSeekBar = {2130968791, 2130968994};
        public static int[] YouTubePlayerView = {2130968658, 2130968932, 2130969036, 2130969594};
        public static int[] labels_view = {2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969194, 2130969241, 2130969382, 2130969652};

        private styleable() {
        }
    }
}
