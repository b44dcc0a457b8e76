/*
 * Retrofit contract for the usage and telemetry endpoints, plus the event-name strings sent as the
 * event parameter. Two GET methods share one report path and differ only in whether the caller is
 * identified by uid or by token. The wake-up call is a form POST whose reply can carry a
 * WakeupPush payload. The other methods send install attribution and push delivery data as query
 * strings. Each method returns a cold Observable, so nothing is sent until a caller subscribes.
 */
package com.norterix.amo.model.retrofit.useage;

import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.jpush.WakeupPush;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UsageApiFun {

    /**
     * Event names go to the server as their string values, so renaming a constant changes nothing
     * on the wire, but editing a value changes what the server receives.
     */
    public static final String EVENT_MOMENT_PUBLISH_ENTER = "event_moment_publish_enter";

    public static final String EVENT_USER_PROFILE_ENTER = "event_user_profile_enter";

    public static final String EVENT_USER_CENTER_SHOW = "event_user_center_show";

    public static final String EVENT_USER_MY_POST_SHOW = "event_user_my_post_show";

    public static final String EVENT_START_UPLOAD_IMAGE = "event_start_upload_image";

    public static final String EVENT_MOMENT_TAB_SWITCH = "event_moment_tab_switch";

    public static final String EVENT_MAIN_PAGE_TAG_SWITCH = "event_main_page_tag_switch";

    public static final String EVENT_USER_PROFILE_CLICK = "event_user_profile_click";

    public static final String EVENT_USER_CENTER_CLICK = "event_user_center_click";

    //拉黑事件
    public static final String EVENT_BLOCK_WHO = "event_block_who";
    //拉黑事件
    public static final String EVENT_BLOCK_POP_DISPLAY = "event_block_pop_display";
    //拉黑事件
    public static final String EVENT_BLOCK_POP_CLICK = "event_block_pop_click";

    public static final String EVENT_UPDATE_GP_DIALOG = "event_update_gp_dialog";
    public static final String EVENT_UPDATE_OTHER_DIALOG = "event_update_other_dialog";

    public static final String EVENT_SETTINGS_SAVE_VIDEO = "event_settings_save_video";

    public static final String EVENT_CHOOSE_LANGUAGE_DISPLAY = "event_choose_language_display";

    /**
     * The constant name and its string value differ (the value has no user segment); the server
     * only ever sees the value.
     */
    public static final String EVENT_USER_FORBID_VIDEO_CLICK = "event_forbid_video_click";


    /**
     * Identifies the caller by uid and parses the body as a String; UsageApiImplFun uses it for
     * the FunId report.
     */
    @GET("/v1/event-log/report")
    Observable<String> report(@Query("value") String value, @Query("event") String event, @Query("uid") String uid, @Query("deviceId") String deviceId);

    /**
     * Same path as report, but the caller is identified by token; the body is typed Object because
     * the subscriber never reads it.
     */
    @GET("/v1/event-log/report")
    Observable<Object> reportByToken(@Query("value") String value, @Query("event") String event, @Query("token") String token, @Query("deviceId") String deviceId);

    /**
     * Form-encoded POST. nativeFreeSpace and freeSpace are byte counts measured by the caller, and
     * a reply whose data is non-null makes UsageApiImplFun show a local notification.
     */
    @FormUrlEncoded
    @POST("/uActive/wakeup")
    Observable<Gson_Result<WakeupPush>> wakeUpReport(@Field("deviceId") String deviceId,
                                                     @Field("token") String token,
                                                     @Field("nativeFreeSpace") long nativeFreeSpace,
                                                     @Field("freeSpace") long freeSpace,
                                                     @Field("fcmToken") String fcmToken,
                                                     @Field("ac") String ac);


    /**
     * campaignid is a String here, while UsageApiImplFun receives it as a long and converts it
     * with String.valueOf before calling.
     */
    @GET("/gp/report")
    Observable<Object> reportGpInstall(@Query("mapValue") String mapValue,
                                       @Query("languageType") String languageType,
                                       @Query("campaign_id") String campaign_id,
                                       @Query("adgroup_id") String adgroup_id,
                                       @Query("networkId") String networkId,
                                       @Query("tracker") String tracker,
                                       @Query("tdeviceId") String tdeviceId,
                                       @Query("deviceId") String deviceId,
                                       @Query("adid") String adid,
                                       @Query("campaignid") String campaignid,
                                       @Query("campaign_group_id") String campaign_group_id,
                                       @Query("site") String site,
                                       @Query("original_request") String original_request,
                                       @Query("android_id") String android_id);

    /**
     * actionType travels as a plain int; the reply is wrapped in Gson_Result, and the
     * implementation only logs its data field.
     */
    @GET("/v1/event-log/pushReport")
    Observable<Gson_Result<String>> pushReport(@Query("value") String value,
                                               @Query("event") String event,
                                               @Query("actionType") int actionType,
                                               @Query("languageType") String languageType,
                                               @Query("uid") String uid,
                                               @Query("deviceId") String deviceId,
                                               @Query("sys") String sys,
                                               @Query("notificationId") String notificationId);
}
