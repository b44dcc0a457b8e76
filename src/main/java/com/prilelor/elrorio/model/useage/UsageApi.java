/*
 * Declares the client's event-reporting HTTP endpoints as a Retrofit service interface, alongside
 * a large set of constants. Retrofit builds the implementation at runtime. Four methods return
 * RxJava Observables, so nothing is sent until a caller subscribes. reportList returns a Call that
 * the caller must execute or enqueue itself. The interface holds no state; its fields are
 * compile-time constants: string keys in two naming families (values without a prefix, and values
 * starting with event_) and int codes. None of the methods refers to the constants, so pairing a
 * constant with a method parameter is left to the caller.
 */
package com.prilelor.elrorio.model.useage;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every field is implicitly public static final and initialised with a literal, so each is a
 * compile-time constant that the compiler copies into calling classes; a changed value reaches
 * callers only once they are recompiled. Retrofit rejects service interfaces that extend other
 * interfaces, so constants cannot be moved into a super-interface that this one extends without
 * breaking service creation.
 */
public interface UsageApi {

    /**
     * Values in this first group carry no event_ prefix, unlike the EVENT_ constants below. This
     * value ends with _mic, which the constant name leaves out, so a lookup built from the name's
     * wording alone will not match it.
     */
    String SHOW_DIALOG_INVITATION = "show_dialog_invitation_mic";
    String SHOW_POP_BADGE = "show_pop_badge";
    String CLICK_INFO_FUNCTION = "click_info_function";
    String CLICK_ROOM_BOTTOM_BAR = "click_room_bottom_bar";
    String CLICK_DELETE_ACCOUNT = "click_delete_account";
    String CLICK_ROOM_TITLE = "click_room_title";
    String CLICK_HONORARY_ICON = "click_honorary_icon";
    String CLICK_TASSEL_ROOM = "click_tassel_room";
    String CLICK_PROFILE_TITLE = "click_profile_title";
    String SHOW_LKGIFT_BANNER = "show_lkgift_banner";
    String CLICK_LKGIFT_BANNER = "click_lkgift_banner";
    String CLICK_ME_BADGE = "click_me_badge";
    String CLICK_CAR_EFFECT = "click_car_effect";

    /**
     * The codes are sparse (1, 2, 13, 14, 101, 102). A new event
     * needs its own unused value rather than the next integer after an existing one, and
     * renumbering changes what an existing report carries.
     */
    int AI_EVENT_PULL = 1;
    int AI_EVENT_DISPLAY = 2;
    int AI_EVENT_CLICK = 13;
    int AI_EVENT_FOLLOW = 14;
    int AI_EVENT_PAGE_LIVE_SEND_GIFT = 101;//AI学习的直播间赠送礼物事件
    int AI_EVENT_PICK_UP_MIC = 102;//AI学习的直播间上麦事件

    /**
     * Source codes sit in the 1000s, so none equals an AI_EVENT code above. They are still plain
     * ints, and the compiler accepts one wherever an event code is expected.
     */
    int AI_FROM_LIVE_ROOM = 1004;
    int AI_FROM_LIVE_FOLLOW_1005 = 1005;//当前关注页的视频源来自于直播间
    int AI_FROM_LIVE_FOLLOW_1011 = 1011;//当前关注页的视频源来自于视频区动态

    /**
     * Sends one form-encoded field named data in a POST body; Retrofit percent-encodes the string,
     * so the caller passes it unencoded. The leading slash makes the path resolve against the host
     * of the base URL, dropping any path segments the base URL has. If data is null, Retrofit
     * omits the field and the form body is empty.
     */
    @FormUrlEncoded
    @POST("/userActionForStudy/study")
    Observable<Gson_Result<Boolean>> aiReport(@Field("data") String data);


    /**
     * Posts the ids under the form key bat_uids as one string, so combining several ids into that
     * string is the caller's job. The response is typed as Object, which gives callers whatever
     * the configured converter produces and no typed result.
     */
    @FormUrlEncoded
    @POST("/voice_room/bat_man")
    Observable<Object> reportGhost(@Field("bat_uids") String ids);
    /**
     * Sends all four arguments as URL query parameters in declaration order, each percent-encoded
     * by Retrofit. A null argument drops that parameter from the URL instead of sending it empty.
     * event is a plain String, so any constant below, or any other text, is accepted without
     * checking.
     */
    @GET("/v1/voice-event-log/report")
    Observable<Gson_Result<Object>> report(@Query("value") String value,@Query("event") String event,@Query("token") String token,@Query("deviceId") String deviceId);

    /**
     * Takes a ready-made OkHttp RequestBody, so no converter runs and the body's own media type
     * becomes the request's Content-Type; the caller picks the serialisation. Unlike report,
     * nothing goes into the query string.
     */
    @POST("/v2/client-event/report")
    Observable<BasicResponse<Object>> reportVn(@Body RequestBody body);

    /**
     * Returns a Retrofit Call instead of an Observable, so the request is sent only when the
     * caller runs execute() or enqueue(). A Call runs once; sending the same list again needs
     * clone(). execute() blocks the calling thread, and on Android's main thread it raises
     * NetworkOnMainThreadException.
     */
    @POST("/v1/event-log/report-list")
    Call<Object> reportList(@Body RequestBody body);


    /**
     * Follows the unprefixed style of the top group. It is a separate string from
     * EVENT_RTM_LOGIN_REPORT further down, so the two are never counted as one event.
     */
    String RTM_REPORT = "rtm_report";      // rtm上报

    /**
     * These levels reuse the values 1 and 2, the same as AI_EVENT_PULL and AI_EVENT_DISPLAY.
     * Because all are plain ints, a value alone cannot show which family it came from, and passing
     * one in place of the other compiles without complaint.
     */
    int REPORT_LEVEL_1 = 1;
    int REPORT_LEVEL_2 = 2;

    //client事件
    String CLIENT_ERROR_RTM_AGORA = "client_error_rtm_agora";//client上报rtm-agora断开

    //event事件

    String EVENT_OPEN_IN_ENVIRONMENT = "event_open_in_environment";
    /**
     * From here on each value starts with event_, and most are the constant name in lower case.
     * Where the two differ, the value is what gets sent and the name is only the Java handle.
     */
    String EVENT_ENTER_ROOM_TIME = "event_enter_room_time";
    String EVENT_NOT_SAME_USER = "event_not_same_user";
    String EVENT_LIVE_POPULAR_TAB_CLICK = "event_live_popular_tab_click";
    String EVENT_LIVE_REFRESH_TAB_CLICK = "event_live_refresh_tab_click";
    String EVENT_CHAT_ENTRANCE_CLICK = "event_chat_entrance_click";
    String EVENT_CHANGE_ROOM_ICON = "event_change_room_icon";
    String EVENT_TALK_ENTRANCE_CLICK = "event_talk_entrance_click";
    String EVENT_GROUP_INTRODUCTION_DISPLAY = "event_group_introduction_display";
    String EVENT_GROUP_INTRODUCTION_JOIN_CLICK = "event_group_introduction_join_click";
    String EVENT_GROUP_MEMBER_CLICK = "event_group_member_click";
    String EVENT_GROUP_INFO_CLICK = "event_group_info_click";
    String EVENT_GROUP_TASK_CLICK = "event_group_task_click";
    String EVENT_TALK_SEND_CLICK = "event_talk_send_click";
    String EVENT_FAMILY_HOME_SHOW = "event_family_home_show";
    String EVENT_FAMILY_QA_CLICK = "event_family_qa_click";
    String EVENT_ADD_ROOM_SHOW = "event_add_room_show";
    String EVENT_BIG_GIFT_URL_LISTENER = "event_big_gift_url_listener";
    String EVENT_BIG_GIFT_PLAY_RESULT = "event_big_gift_play_result";
    String EVENT_RATE_US_DIALOG_SHOW = "event_rate_us_dialog_show";
    String EVENT_RATE_US_DIALOG_RATING = "event_rate_us_dialog_rating";
    String EVENT_RATE_US_DIALOG_CLICK = "event_rate_us_dialog_click";
    String EVENT_GAME_FAST_MATCH_CLICK = "event_game_fast_match_click";

    String EVENT_GAME_ENTRANCE_DISPLAY = "event_game_entrance_display";
    String EVENT_GAME_ENTRANCE_CLICK = "event_game_entrance_click";
    String EVENT_GAME_CREATE_ROOM_CLICK = "event_game_create_room_click";
    String EVENT_GAME_CHOOSE_GAME_CLICK = "event_game_choose_game_click";
    String EVENT_GAME_FOLLOW_LIST_CLICK = "event_game_follow_list_click";
    String EVENT_GAME_ICON_DISPLAY = "event_game_icon_display";
    String EVENT_GAME_ICON_CLICK = "event_game_icon_click";
    /**
     * Values in this block spell h5game as one word, while EVENT_H5_GAME_LOAD_TIME and its
     * neighbours further down use h5_game. The two spellings are different strings, and nothing
     * here merges them.
     */
    String EVENT_H5GAME_DISPLAY = "event_h5game_display";     // H5 游戏展示
    String EVENT_H5GAME_CLOSE = "event_h5game_close";     // H5 游戏关闭
    String EVENT_H5GAME_NOT_DISPLAY_AND_CLOSE = "event_h5game_not_display_and_close";     // H5 游戏关闭且未展示
    String EVENT_H5GAME_DISPLAYED = "event_h5game_displayed";
    /**
     * The name ends in DISPLAY, but the value is only event_h5game_notice, with no display suffix.
     */
    String EVENT_H5_GAME_NOTICE_DISPLAY = "event_h5game_notice";

    /**
     * event_enter_room is a leading substring of event_enter_room_time,
     * event_enter_room_permission_click and event_enter_room_anim_play_result. Any match by prefix
     * rather than by the whole string would also catch those.
     */
    String EVENT_ENTER_ROOM = "event_enter_room";

    String EVENT_CUSTOM_THEME_SAVE = "event_custom_theme_save";
    String EVENT_CUSTOM_THEME_CLICK_ENTER = "event_custom_theme_click_enter";
    String EVENT_CUSTOM_CAR_CLICK_ENTER = "event_custom_car_click_enter";
    String EVENT_LIVE_SQUARE_DISPLAY = "event_live_square_display";
    String EVENT_LIVE_SQUARE_ME_FOLLOW_CLICK = "event_live_square_me_follow_click";
    String EVENT_LIVE_SQUARE_ITEM_DISPLAY = "event_live_square_item_display";

    /**
     * Uses h5 without game, a third spelling next to h5game and h5_game.
     */
    String EVENT_H5_PRELOAD_TIME = "event_h5_preload_time";

    //麦位表情
    String EVENT_MIC_EMOJI_ITEM_DISPLAY = "event_mic_emoji_item_display";

    //游戏
    String EVENT_GAME_LUDO_ENTRY_CLICK = "event_game_ludo_entry_click";
    String EVENT_ROOM_LIST_LUDO_ITEM_DISPLAY = "event_room_list_ludo_item_display";
    String EVENT_ROOM_LIST_LUDO_ITEM_CLICK = "event_room_list_ludo_item_click";
    String EVENT_ROOM_LIST_DOMINO_ITEM_DISPLAY = "event_room_list_domino_item_display";
    String EVENT_ROOM_LIST_DOMINO_ITEM_CLICK = "event_room_list_domino_item_click";

    String EVENT_CALL_BACK_RECHARGE_BANNER_DISPLAY = "event_call_back_recharge_banner_display";
    String EVENT_FIRST_RECHARGE_BANNER_DISPLAY = "event_first_recharge_banner_display";
    String EVENT_WALLET_RECHARGE_BANNER_DISPLAY = "event_wallet_recharge_banner_display";
    String EVENT_BALANCE_TO_DIAMOND_BANNER_SHOW = "event_balance_to_diamond_banner_show";
    String EVENT_BALANCE_TO_DIAMOND_BANNER_CLICK = "event_balance_to_diamond_banner_click";

    //匹配页
    String EVENT_PK_MODE = "event_pk_mode";
    String EVENT_PK_INVITE_LIST_CLICK = "event_pk_invite_list_click";
    String EVENT_PK_RANK_ENTRANCE_CLICK = "event_pk_rank_entrance_click";
    String EVENT_PK_CAP_CLICK = "event_pk_cap_click";
    String EVENT_PK_START_CLICK = "event_pk_start_click";
    String EVENT_PK_CANCEL_CLICK = "event_pk_cancel_click";
    //游戏邀请弹窗
    String EVENT_PK_ACCEPT_CLICK = "event_pk_accept_click";
    String EVENT_PK_REJECT_CLICK = "event_pk_reject_click";
    //PK游戏房间
    String EVENT_PK_INVITE_CLICK = "event_pk_invite_click";
    String EVENT_PK_ICON_DISPLAY = "event_pk_icon_display";
    String EVENT_PK_ICON_CLICK = "event_pk_icon_click";
    String EVENT_PK_SCALE_CLICK = "event_pk_scale_click";
    String EVENT_PK_CLOSE_CLICK = "event_pk_close_click";
    String EVENT_PK_SEND_GIFT_CLICK = "event_pk_send_gift_click";
    String EVENT_PK_SETTINGS_ENTRANCE_CLICK = "event_pk_settings_entrance_click";

    String EVENT_ENTER_ROOM_PERMISSION_CLICK = "event_enter_room_permission_click";

    String EVENT_APP_RUNTIME = "event_app_runtime";           //app运行总时长上传
    String EVENT_MESSAGE_ACTIVITY_SHOW = "event_message_activity_show";       //消息页面活动icon展示
    String EVENT_MESSAGE_ACTIVITY_CLICK = "event_message_activity_click";     //消息页面活动icon点击

    String EVENT_GOOGLE_PAY_QUERY_PURCHASES = "event_google_pay_query_purchases";                   //商品查询结果上报
    String EVENT_GOOGLE_PAY_RESPONSE_CODE = "event_google_pay_response_code";                       //response结果上报
    String EVENT_GOOGLE_PAY_LAUNCH_BILLING_FLOW = "event_google_pay_launch_billing_flow";           //拉起channel上报
    /**
     * The value is event_error_wallet_google_pay, not the lower-cased constant name, so searching
     * by the name's wording will not find it.
     */
    String EVENT_ERROR_WALLET_PAGE = "event_error_wallet_google_pay";                               //钱包页面充值渠道页面
    String EVENT_GOOGLE_PAY_DO_BUY_FAILED = "event_google_pay_do_buy_failed";
    String EVENT_WALLET_GOOGLE_PAY_LIST_GOODS_RESULT = "event_wallet_google_pay_list_goods_result";

    String EVENT_SIGN_IN_ENTRANCE_CLICK = "event_sign_in_entrance_click";     //签到点击
    String EVENT_SIGN_IN_DIALOG_DISPLAY = "event_sign_in_dialog_display";     //签到弹窗展示
    String EVENT_SIGN_IN_DIALOG_SIGN_IN_BTN_CLICK = "event_sign_in_dialog_sign_in_btn_click";     //签到弹窗签到点击

    //背包
    String EVENT_BAGGAGE_DISPLAY = "event_baggage_display";

    String EVENT_RECHARGE_FAILED_DIALOG_SHOW = "event_recharge_failed_dialog_show";

    //专属权益
    String EVENT_SPECIAL_REWARD_LIST_SHOW = "event_special_reward_list_show";
    String EVENT_SPECIAL_USER_LIST_SHOW = "event_special_user_list_show";

    String EVENT_MIC_INDICATOR = "event_mic_indicator";//下麦行为上报
    String EVENT_LIVE_ROOM_INDICATOR = "event_live_room_indicator";//离开房间行为上报
    String EVENT_LIVE_ROOM_SHARE_LINK_ENTER_APP = "event_live_room_share_link_enter_app"; //分享链接进入APP
    String EVENT_LIVE_ROOM_SHARE_ROLE = "event_live_room_share_role";

    String EVENT_LIVE_SHARE_ROOM_BY_PUSH_SHOW = "event_live_share_room_by_push_show";
    String EVENT_LIVE_SHARE_ROOM_BY_PUSH_CLICK = "event_live_share_room_by_push_click";
    String EVENT_LIVE_SHARE_ROOM_BY_PUSH_DIALOG_CONFIRM_CLICK = "event_live_share_room_by_push_dialog_confirm_click";
    String EVENT_ROOM_TOP_SHARE_CLICK = "event_room_top_share_click";
    String EVENT_ROOM_BOTTOM_SHARE_CLICK = "event_room_bottom_share_click";

    String EVENT_CLICK_USER_INFO_SEND_GIFT = "event_click_user_info_send_gift";  //个人信息页面送礼点击

    String EVENT_EXTERNAL_GAME_LOAD_TIME = "event_external_game_load_time";

    String EVENT_COLLECTION_CARD_DETAIL_DISPLAY = "event_collection_card_detail_display";  //收藏卡详情弹窗展示
    String EVENT_ENERGY_EXCHANGE_CLICK = "event_energy_exchange_click";  //能量兑换按钮点击

    String EVENT_GOOGLE_RECHARGE_DIALOG_DISPLAY = "event_google_recharge_dialog_display";   //google充值弹框展示
    String EVENT_GOOGLE_RECHARGE_DIALOG_CLICK = "event_google_recharge_dialog_click";      //google充值弹框充值按钮点击

    String EVENT_RECHARGE_BY_BEAN = "event_recharge_by_bean";   //豆子兑换btn点击
    String EVENT_CLICK_BEANS_EXCHANGE_ITEM = "event_click_beans_exchange_item";   //豆子兑换item点击
    String EVENT_CLICK_BEANS_EXCHANGE_DIAMOND_ITEM = "event_click_beans_exchange_diamond_item"; //兑换钻石item的点击
    String EVENT_CLICK_BEANS_EXCHANGE_ENTRANCE = "event_click_beans_exchange_entrance"; //豆子兑换入口点击

    String EVENT_SHOW_WALLET_PAGE = "event_show_wallet_page";
    String EVENT_SHOW_BEANS_PAGE = "event_show_beans_page";
    String EVENT_SHOW_ENERGY_PAGE = "event_show_energy_page";
    String EVENT_CLICK_ITEM_DIAMOND_DEPOSIT = "event_click_item_diamond_deposit";
    String EVENT_CLICK_ITEM_DIAMOND_DEPOSIT_WEB = "event_click_item_diamond_deposit_web";
    String EVENT_RECHARGE_WEB_VIEW_DISPLAY = "event_recharge_web_view_display";
    String EVENT_POP_RECHARGE_DIALOG = "event_pop_recharge_dialog";
    String EVENT_THIRD_RECHARGE_DISPLAY = "event_third_recharge_display";
    String EVENT_THIRD_RECHARGE_CLICK = "event_third_recharge_click";

    /**
     * A string key, separate from the int code AI_EVENT_FOLLOW; nothing here converts between the
     * two families.
     */
    String EVENT_CLICK_FOLLOW = "event_click_follow";

    String EVENT_FRUIT_ENTRANCE_DISPLAY = "event_fruit_entrance_display";   //水果机入口展示

    String EVENT_FLOAT_VIEW_SHOW = "event_float_view_show";   //悬浮窗展示

    String EVENT_FLOAT_VIEW_CLICK = "event_float_view_click";   //悬浮窗点击

    String EVENT_RECHARGE_BY_CASH = "event_recharge_by_cash";   //现金充值点击

    String EVENT_IM = "event_im";//im事件上报
    String EVENT_IM_ERROR = "event_im_error";//im错误事件上报

    /**
     * A different key from EVENT_GOOGLE_RECHARGE_SUCCESS further down. The values differ, so a
     * report under one never counts toward the other.
     */
    String EVENT_RECHARGE_SUCCESS = "event_recharge_success";//充值成功事件上报

    String EVENT_CHOOSE_LANGUAGE_CLICK = "event_choose_language_click";   //语言点击
    String EVENT_PERSONAL_ROOM_CLICK = "event_personal_room_click";   //个人房点击

    /**
     * These four names say WHEEL, but the icon values use lucky_draw and the list values use
     * wheel_page. For example, EVENT_WHEEL_GAME_LIST_SHOW sends event_wheel_page_display, with
     * display in place of SHOW.
     */
    String EVENT_WHEEL_ICON_DISPLAY = "event_lucky_draw_icon_display";   //幸运转盘入口图标展示埋点
    String EVENT_WHEEL_ICON_CLICK = "event_lucky_draw_icon_click";   //幸运转盘入口图标点击埋点
    String EVENT_WHEEL_GAME_LIST_CLICK = "event_wheel_page_click";   //幸运转盘游戏列表点击埋点
    String EVENT_WHEEL_GAME_LIST_SHOW = "event_wheel_page_display";   //幸运转盘游戏列表展示埋点
    String EVENT_BOTTOM_WHEEL_DISPLAY = "event_bottom_wheel_display";
    String EVENT_DIAMOND_WHEEL_JOIN_CLICK = "event_diamond_wheel_join_click";

    String EVENT_GAME_PAGE_SWITCH = "event_game_page_switch";        // H5游戏 游戏分类切换
    String EVENT_GAME_PAGE_TOP_BTN_CLICK = "event_game_page_top_btn_click";        // H5游戏页面顶部按钮点击
    String EVENT_GAME_TOP_DIALOG_SHOW = "event_game_top_dialog_show";        // H5游戏顶部弹窗展示
    String EVENT_GAME_TOP_DIALOG_CLICK = "event_game_top_dialog_click";        // H5游戏顶部弹窗点击
    String EVENT_GAME_TOP_DIALOG_DISMISS = "event_game_top_dialog_dismiss";        // H5游戏顶部弹窗消失

    String EVENT_GAME_SMALL_ICON_CLICK = "event_game_small_icon_click";        // H5游戏小孔雀点击
    String EVENT_GAME_TASK_BTN_CLICK = "event_game_task_btn_click";      // H5游戏webview完成任务名额点击
    String EVENT_GAME_SIGN_CLICK = "event_game_sign_click";      // H5游戏签到中心点击
    String EVENT_GAME_TASK_DIALOG_SHOW = "event_game_task_dialog_show";      // H5游戏任务弹窗展示

    String EVENT_TRACKER_LOGIN_DISPLAY = "event_tracker_login_display";        //已授权用户的登录或者老用户的新设备
    String EVENT_TRACKER_DIALOG_DISPLAY = "event_tracker_dialog_display";  //弹窗展示
    String EVENT_TRACKER_DIALOG_CLICK = "event_tracker_dialog_click";    //弹窗点击

    String EVENT_SHARE_TO_CHAT_ICON_CLICK = "event_share_to_chat_icon_click";   //点击爱豆的对话页面分享图标

    String EVENT_IM_FOLLOW_BTN_CLICK = "event_im_follow_btn_click";   //点击爱豆关注按钮

    String EVENT_IM_SHARE_CLICK = "event_im_share_click";   //点击爱豆分享按钮

    String EVENT_START_CHAT = "event_start_chat";

    String EVENT_COMMON_DIALOG_DISPLAY = "event_common_dialog_display";   //奖励弹窗展示

    String EVENT_COMMON_DIALOG_CLICK = "event_common_dialog_click";   //奖励弹窗点击

    String EVENT_ACTIVE_RANK_PAGE_DISPLAY = "event_active_rank_page_display";  //榜单页展示
    String EVENT_ACTIVE_RANK_PAGE_INFO_CLICK = "event_active_rank_page_info_click";  //榜单页活动规则展示
    String EVENT_ACTIVE_LAST_WEEK_BUTTON = "event_active_last_week_button";  //榜单页上周按钮
    String EVENT_ACTIVE_RANK_LIST_DISPLAY = "event_active_rank_list_display";  //榜单页活动列表展示
    String EVENT_ACTIVITY_ITEM_CLICK = "event_activity_item_click";  //活跃任务点击

    String EVENT_H5_GAME_LOAD_TIME = "event_h5_game_load_time";
    String EVENT_H5_GAME_LOAD_STATUS = "event_h5_game_load_status";
    String EVENT_H5_GAME_USER_LEAVE = "event_h5_game_user_leave";

    String EVENT_ENTER_ROOM_ANIM_PLAY_RESULT = "event_enter_room_anim_play_result";

    String EVENT_SVIP_ANIMATION_DISPLAY_TIME_INTERVAL = "event_svip_animation_display_time_interval";

    String EVENT_USER_FRAME_WEAR = "event_user_frame_wear";
    String EVENT_RIDE_DISPLAY = "event_ride_display";

    String EVENT_WEBVIEW_OPEN = "event_webview_open";                   //网页打开
    String EVENT_WEBVIEW_CLOSE = "event_webview_close";                  //网页关闭
    String EVENT_WEBVIEW_NOT_DISPLAY_AND_CLOSE = "event_webview_not_display_and_close";             //网页未展示就关闭
    String EVENT_WEBVIEW_SUCCESS = "event_webview_success";
    String EVENT_WINDOW_WEB_VIEW = "event_window_web_view";

    String EVENT_REAL_TIME_RANK_CLICK = "event_real_time_rank_click";   //实时排行榜点击事件
    String EVENT_REAL_TIME_RANK_DISPLAY = "event_real_time_rank_display";   //实时排行榜礼物数量和排行点击
    /**
     * Spells realtime as one word, while the two keys above use real_time. The spellings are
     * distinct strings.
     */
    String EVENT_REALTIME_RANK_ENTER_GROUP_LIST_CLICK = "event_realtime_rank_enter_group_list_click";

    String EVENT_ROOM_SETTINGS_CLICK = "event_room_settings_click";   //点击跳转房间设置
    String EVENT_ROOM_SETTINGS_DISPLAY = "event_room_settings_display";   //房间设置页面展示
    String EVENT_ROOM_EFFECT_SWITCH_STATUS = "event_room_effect_switch_status";
    String EVENT_ROOM_LOCK_CLICK = "event_room_lock_click";
    String EVENT_ROOM_LOCK_MIC_DIALOG_SHOW = "event_room_lock_mic_dialog_show";
    String EVENT_ROOM_CREATE_ACTIVITY_RULE_CLICK = "event_room_create_activity_rule_click";

    String EVENT_NO_DIAMONDS_POP_DIALOG = "event_no_diamonds_pop_dialog"; // 余额不足时弹窗（购买钻石弹框）
    String EVENT_SEND_GIFT_SUCCESS = "event_send_gift_success"; //送礼成功
    String EVENT_RECHARGE_DIAMOND_PAY_WAY_SHOW = "event_recharge_diamond_pay_way_show";  //充值渠道展示

    String EVENT_RECHARGE_DIAMOND_PAY_WAY_CLICK = "event_recharge_diamond_pay_way_click";  //充值渠道点击

    String EVENT_GIFT_NEWCOMER_INDICATOR = "event_gift_newcomer_indicator";  // 新人礼物开关行为上报

    String EVENT_CLICK_GIFT_ITEM = "event_click_gift_item";  //礼物item点击

    String EVENT_CLICK_GIFT_ENTRANCE = "event_click_gift_entrance";  //直播间礼物入口点击

    String EVENT_GIFT_CHAT_SEND = "event_gift_chat_send";  //聊天礼物赠送

    String EVENT_CLICK_PROFILE = "event_click_profile";  //直播间头像点击

    String EVENT_CLICK_SEND_GIFT = "event_click_send_gift";  //直播间赠送按钮点击

    String EVENT_FASTER_SEND_GIFT = "event_faster_send_gift";  //快速赠送礼物

    String EVENT_PICK_MIC = "event_pick_mic";  //上麦
    String EVENT_PICK_MIC_SUCCESS = "event_pick_mic_success";  //上麦成功
    String EVENT_MUTE_PERSON_MIC = "event_mute_person_mic";
    String EVENT_PULL_EXPLORE_TIME = "event_pull_explore_time";
    String EVENT_CLICK_RECHARGE_DIALOG = "event_click_recharge_dialog"; // 充值弹窗
    String EVENT_CLICK_RECORD = "event_click_record";
    String EVENT_CLICK_RECORD_SUBMIT = "event_click_record_submit";
    String EVENT_RECORD_UPLOAD_RESULT = "event_record_upload_result";

    String EVENT_FOLLOW_GO_TO_EXPLORE_DISPLAY = "event_follow_go_to_explore_display"; //关注页到探索页 按钮**

    String EVENT_FOLLOW_GO_TO_EXPLORE_CLICK = "event_follow_go_to_explore_click";//关注页到探索页 按钮

    String EVENT_RTM_LOGIN_REPORT = "event_rtm_login_report";
    String EVENT_RTC_CONNECT_CHANGE_RESULT = "event_rtc_connect_change_result";

    String EVENT_BOTTOM_RECHARGE_BUTTON_DISPLAY = "event_bottom_recharge_button_display";   // 充值页底部充值码激活按钮和俄语版的显示/隐藏
    /**
     * event_wheel is a leading substring of event_wheel_page_click and event_wheel_page_display,
     * so prefix matching on it also picks up the game-list events above.
     */
    String EVENT_WHEEL = "event_wheel";  //转盘
    /**
     * These two values spell "belrato" as one word, while EVENT_TEEN_PATTI_DIALOG_DISPLAY and
     * the later TEEN_PATTI constants use "teen_patti". The spellings are not interchangeable.
     */
    String EVENT_TEEN_PATTI_ENTRANCE_DISPLAY = "event_belrato_icon_display";  //炸金花入口展示
    String EVENT_TEEN_PATTI_ENTRANCE_CLICK = "event_belrato_icon_click";
    String EVENT_TEEN_PATTI_DIALOG_DISPLAY = "event_teen_patti_dialog_display";
    String EVENT_STORE_OPEN = "event_store_open";  // 装扮商店瘾首页show
    String EVENT_STORE_TAB_SWITCH = "event_store_tab_switch";  //装扮商店首页tab切换
    String EVENT_STORE_PAGE_SHOW = "event_store_page_show";

    /**
     * event_store_tab_select is a different key from event_store_tab_switch above. Both exist side
     * by side, and nothing here ties one to the other.
     */
    String EVENT_STORE_TAB_SELECT = "event_store_tab_select";
    String EVENT_STORE_MINE_SHOW = "event_store_mine_show";
    String EVENT_STORE_MINE_CLICK = "event_store_mine_click";
    String EVENT_STORE_GOODS_PREVIEW = "event_store_goods_preview";
    String EVENT_STORE_GOODS_PRICE_CLICK = "event_store_goods_price_click";
    String EVENT_STORE_GOODS_BUY_CLICK = "event_store_goods_buy_click";

    String EVENT_LIVE_ACTIVE_DISPLAY = "event_live_active_display";  //直播间左侧活动和localpush展示
    String EVENT_LIVE_ACTIVE_CLICK = "event_live_active_click";  //直播间左侧活动和localpush点击

    String EVENT_LIVE_THIRD_DIALOG_DISPLAY = "event_live_third_dialog_display";
    String EVENT_LIVE_THIRD_DIALOG_CLICK = "event_live_third_dialog_click";

    String EVENT_ROOM_TEEN_PATTI_GUIDE_SHOW = "event_room_teen_patti_guide_show";  //房间展示右侧游戏入口引导+浮窗ICON

    String EVENT_ROOM_FROM = "event_room_from";
    String EVENT_ROOM_CARD_DISPLAY = "event_room_card_display";
    String EVENT_ROOM_CARD_CLICK = "event_room_card_click";

    String EVENT_CLICK_WALLET_BOTTOM_CONTACT = "event_click_wallet_bottom_contact";  //联系我们

    String EVENT_BANNER_CLICK = "event_banner_click";
    String EVENT_BANNER_DISPLAY = "event_banner_display";

    String EVENT_SPECIAL_PRO_TIPS_SHOW = "event_special_pro_tips_show";
    String EVENT_SPECIAL_PRO_TIPS_CLICK = "event_special_pro_tips_click";

    String EVENT_USER_INFO_GOTO_STORE_DISPLAY = "event_user_info_goto_store_display";
    String EVENT_USER_INFO_GOTO_STORE_CLICK = "event_user_info_goto_store_click";

    String EVENT_BADGE_WEAR_BTN_CLICK = "event_badge_wear_btn_click";
    String EVENT_BOTTOM_BADGE_WEAR_BTN_CLICK = "event_bottom_badge_wear_btn_click";
    /**
     * These event_badge_ keys are separate from the unprefixed SHOW_POP_BADGE and CLICK_ME_BADGE
     * at the top, so badge reports use two naming families.
     */
    String EVENT_BADGE_OPEN = "event_badge_open";
    String EVENT_BADGE_ICON_DISPLAY = "event_badge_icon_display";
    String EVENT_BADGE_ICON_CLICK = "event_badge_icon_click";
    String EVENT_BADGE_SEAT_CLICK = "event_badge_seat_click";
    String EVENT_BADGE_TAB_DETAIL_CLICK = "event_badge_tab_detail_click";
    String EVENT_ME_INDICATOR_DISPLAY = "event_me_indicator_display";

    String EVENT_GIFT_BANNER_DISPLAY = "event_gift_banner_display";
    String EVENT_GIFT_BANNER_CLICK = "event_gift_banner_click";
    String EVENT_GIFT_BACK_DISPLAY = "event_gift_back_display"; // 保留栏可见
    String EVENT_GIFT_BACK_CLICK = "event_gift_back_click";

    String EVENT_WARNING_VIEW_DISPLAY = "event_warning_view_display";
    String EVENT_WARNING_VIEW_CLICK = "event_warning_view_click";

    String EVENT_USER_INFO_DISPLAY = "event_user_info_display";   // 个人资料弹窗展示

    String EVENT_COMBO_DISPLAY = "event_combo_display";     // 连击展示
    String EVENT_COMBO_CLICK = "event_combo_click";   // 连击点击

    /**
     * Writes liveroom as one word, while EVENT_LIVE_ROOM_INDICATOR and its neighbours use
     * live_room. The spellings are not interchangeable.
     */
    String EVENT_LIVEROOM_CARD_REPORT_CLICK = "event_liveroom_card_report_click";       // 举报用户

    String EVENT_DEEP_LINK_ACTION = "event_deep_link_action";           // 深度连接行为

    /**
     * Unlike the other values, these three keep camel case in longPress and actionSheet.
     * Lower-casing them produces different strings.
     */
    String EVENT_LIVE_MESSAGE_LONGPRESS = "event_live_message_longPress";
    String EVENT_LIVE_MESSAGE_LONGPRESS_ACTIONSHEET_COPY = "event_live_message_longPress_actionSheet_copy";
    String EVENT_LIVE_MESSAGE_LONGPRESS_ACTIONSHEET_MENTION = "event_live_message_longPress_actionSheet_mention";
    String EVENT_MENTION = "event_mention";

    String EVENT_BE_INVITE_GROUP = "event_be_invite_group";
    /**
     * A distinct value from EVENT_ROOM_OPERATION below; the two differ only by the be_ segment.
     */
    String EVENT_ROOM_BE_OPERATION = "event_room_be_operation";

    String EVENT_MIC_CONTROL = "event_mic_control";  //禁麦，解麦事件
    String EVENT_MIC_STATE = "event_mic_state";   //上麦，下麦事件跟踪
    String EVENT_VOICE_STATE = "event_voice_state";   //静音，取消静音事件跟踪
    /**
     * In each PLAY/OPEN pair the trailing comments are identical, but the values differ in play
     * versus open, so each constant is a separate event.
     */
    String EVENT_LUCKY_DRAW_PLAY_HAS_CHANCE = "event_lucky_draw_play_has_chance";   //幸运转盘抽奖，™️有次数
    String EVENT_LUCKY_DRAW_OPEN_HAS_CHANCE = "event_lucky_draw_open_has_chance";   //幸运转盘抽奖，™️有次数
    String EVENT_LUCKY_DRAW_PLAY_HAS_MORE10DIAMOND = "event_lucky_draw_play_has_more10diamond";   //幸运转盘抽奖，余额>10钻
    String EVENT_LUCKY_DRAW_OPEN_HAS_MORE10DIAMOND = "event_lucky_draw_open_has_more10diamond";   //幸运转盘抽奖，余额>10钻
    String EVENT_LUCKY_DRAW_RULES_CLICK = "event_lucky_draw_rules_click";
    String EVENT_DRAW_CLICK = "event_draw_click";   //双旦盲盒，点击开奖
    String EVENT_FREE_GIFT_ANIM = "event_free_gift_anim";    //免费礼物动画播放
    String EVENT_REAL_ENTER_ROOM_FROM = "event_real_enter_room_from";    //开机弹窗——点击直播间进入房间 值班角色进入房间、点击直播间弹窗进入直播间
    String EVENT_INVITE_ACTIVEPAGE_DISPLAY = "event_invite_activepage_display";

    String EVENT_ROOM_OPERATION = "event_room_operation";  //管理其他用户事件
    String EVENT_ROOM_PARTY_ENTRANCE_CLICK = "event_room_party_entrance_click";  //喧嚣组队入口点击
    String EVENT_ROOM_PARTY_DISPLAY = "event_room_party_display";  //喧嚣组队弹窗展示
    String EVENT_ROOM_PARTY_DETAIL_DISPLAY = "event_room_party_detail_display";  //喧嚣组队详情页展示

    String EVENT_MINE_USE_CLICK = "event_mine_use_click";
    String EVENT_MINE_RENEW_CLICK = "event_mine_renew_click";
    String EVENT_MINE_RENEW_DIALOG_SHOW = "event_mine_renew_dialog_show";
    String EVENT_MINE_RENEW_BUY_SUCCESS = "event_mine_renew_buy_success";

    String EVENT_MINE_REWARD_DIALOG_SHOW = "event_mine_reward_dialog_show";
    String EVENT_MINE_REWARD_DIALOG_CLICK = "event_mine_reward_dialog_click";

    String EVENT_TERM_DIALOG_SHOW = "event_term_dialog_show";
    String EVENT_TERM_DIALOG_CLICK = "event_term_dialog_click";

    /**
     * Distinct from EVENT_TRACKER_LOGIN_DISPLAY declared earlier. Both contain tracker and
     * display, so telling them apart needs the full value.
     */
    String EVENT_TRACKER_NEW_DISPLAY = "event_tracker_new_display";           //未授权用户的新设备

    String EVENT_LOGIN_PAGE_OPEN = "event_login_page_open";
    String EVENT_PASSWORD_LOGIN_PAGE_DISPLAY = "event_password_login_page_display";
    String EVENT_PASSWORD_SETTING_PAGE_DISPLAY = "event_password_setting_page_display";
    String EVENT_PASSWORD_SETTING_PAGE_SKIP = "event_password_setting_page_skip";
    String EVENT_CHECK_FB_TIME = "event_check_fb_time";
    String EVENT_KOCHAVA_LISTENER = "event_kochava_listener";
    String EVENT_KICK_OUT_PAGE_SHOW = "event_kick_out_page_show";
    String EVENT_YOUTUBE_ERROR = "event_youtube_error";

    String EVENT_GUIDE_PROFILE_SHOW = "event_guide_profile_show";
    String EVENT_GUIDE_PROFILE_SAVE_CLICK = "event_guide_profile_save_click";
    String EVENT_GUIDE_PROFILE_BACK = "event_guide_profile_back";
    String EVENT_GENDER_EDIT_CLICK = "event_gender_edit_click";
    String EVENT_PROFILE_HEAD_CHOOSE_ERROR = "event_profile_head_choose_error";

    String EVENT_TREASURE_ANIM_DISPLAY = "event_treasure_anim_display";   //开宝箱动效播放
    String EVENT_TREASURE_RULE_CLICK = "event_treasure_rule_click";
    String EVENT_TASK_SHARE4FUN_CLICK = "event_task_share4fun_click";   //点击积分商城任务分享按钮
    String EVENT_CALC_RANKING_INFO_CLICK = "event_calc_ranking_info_click";   //排行榜规则icon点击

    String EVENT_TASK_DIALOG_DISPLAY = "event_task_dialog_display";   //激励任务弹窗展示
    String EVENT_TASK_DIALOG_CLICK_GO = "event_task_dialog_click_go";   //激励任务弹窗 前往按钮
    String EVENT_TASK_DIALOG_CLICK_REWARD = "event_task_dialog_click_reward";   //激励任务弹窗 奖励领取按钮
    String EVENT_TASK_DIALOG_CLICK_GET = "event_task_dialog_click_get";   //激励任务弹窗 领取按钮
    String EVENT_TASK_DIALOG_CLICK_MORE_TASK = "event_task_dialog_click_more_task";   //激励任务弹窗 更多任务
    String EVENT_TASK_PAGE_DISPLAY = "event_task_page_display";
    String EVENT_DAILY_TASK_ENTER = "event_daily_task_enter";

    String EVENT_GOOGLE_RECHARGE_SUCCESS = "event_google_recharge_success";   // google recharge success

    String EVENT_DAILY_BUY_CLICK = "event_daily_buy_click";
    String EVENT_DAILY_BUY_DISPLAY = "event_daily_buy_display";
    String EVENT_DAILY_BUY_DIALOG_DISPLAY = "event_daily_buy_dialog_display";
    String EVENT_DAILY_BUY_DIALOG_CLICK = "event_daily_buy_dialog_click";
    String EVENT_PROFILE_RELATION_INVITE = "event_profile_relation_invite";//亲密关系上麦邀请按钮
    String EVENT_RELATION_CHOOSE_USER_SHOW = "event_relation_choose_user_show";
    String EVENT_RELATION_TO_BE_LOVER_CLICK = "event_relation_to_be_lover_click";
    String EVENT_RELATION_RECEIVE_INVITE_CLICK = "event_relation_receive_invite_click";//接受上麦邀请
    String EVENT_TEEN_PATTI_BET = "event_teen_patti_bet";  //下注
    String EVENT_TEEN_PATTI_PUT_COIN_FROM = "event_teen_patti_put_coin_from";  //炸金花投币渠道

    /**
     * The name says LINE, but the value is event_live_square_item_click, which pairs with
     * EVENT_LIVE_SQUARE_ITEM_DISPLAY declared earlier.
     */
    String EVENT_LINE_SQUARE_ITEM_CLICK = "event_live_square_item_click";  //直播广场item点击

    String EVENT_NOBLE_NEED_RECHARGE_DIALOG_SHOW = "event_noble_need_recharge_dialog_show";//贵族kick弹窗展示
    String EVENT_NOBLE_ACTIVE_CONFIRM_DIALOG_SHOW = "event_noble_active_confirm_dialog_show"; //贵族开启确认弹窗展示
    String EVENT_NOBLE_ACTIVE_CLICK = "event_noble_active_click"; //贵族开启按钮点击
    String EVENT_NOBLE_QUES_CLICK = "event_noble_ques_click"; //贵族问号点击
    String EVENT_NOBLE_PAGE_ENTER = "event_noble_page_enter"; //贵族页面进入方式
    /**
     * Has the same trailing comment as EVENT_NOBLE_PAGE_ENTER, yet its value adds _tab, so the two
     * are reported as separate events.
     */
    String EVENT_NOBLE_PAGE_TAB_ENTER = "event_noble_page_tab_enter"; //贵族页面进入方式

    /**
     * All three values spell quaratro the same way, so they match one another; changing the
     * spelling in one alone would split it from the other two.
     */
    String EVENT_GLOBAL_QUARATRO_DISPLAY = "event_global_quaratro_display";    //公屏流苏展示事件
    String EVENT_GLOBAL_QUARATRO_CLICK = "event_global_quaratro_click";    //公屏流苏点击事件
    String EVENT_QUARATRO_NAME_CLICK = "event_quaratro_name_click";    //公屏流苏上的名字点击
}
