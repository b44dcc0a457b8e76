/*
 * Wraps a set of server endpoints for acting on posts and on the user's account behind static
 * methods that return RxJava Observables: hiding a post (by the owner or an admin), reporting,
 * liking, removing a tag, reporting pasted content, recording viewing stats, uploading install
 * info, checking and changing the comment ban, fetching activity config and sending a WhatsApp
 * message. Each public method gathers request context at call time, drawn from the UserManager
 * token, the device id run through XorCrypto.encrypt with the PrivateKeyHolder key, the selected
 * language and, for seven of the eleven endpoints, the version code, the "official" channel, the
 * country code and the UI language. It then calls the matching method on one Retrofit service
 * built when the class loads, and applies RxThreadComposeUtil.applySchedulers() to the result.
 * Nothing is sent until a caller subscribes.
 */
package com.norterix.amo.model.retrofit;

import app.util.AppUtils;
import app.util.PrefsHelper;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.entity.ResultHasReward;
import com.norterix.amo.model.item.entity.ResultSettingsForbit;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;
import com.norterix.amo.util.DeviceIdProvider;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * All members are static, so callers never create an instance; every public method shares the
 * single service held in sPostActionService.
 */
public class PostActionApi {

    interface PostActionService {
        //屏蔽发布的作品
        @GET("uAction/del")
        Observable<Gson_Result<Boolean>> getPostDel(@Query("token") String token,
                                                    @Query("deviceId") String deviceId,
                                                    @Query("languageType") String languageType,
                                                    @Query("postId") String postId);
        //屏蔽发布的作品 admin
        @GET("uAction/delByAdmin")
        Observable<Gson_Result<Boolean>> getPostDelByAdmin(@Query("token") String token,
                                                    @Query("deviceId") String deviceId,
                                                    @Query("languageType") String languageType,
                                                    @Query("postId") String postId,
                                                    @Query("type") int type);

        //举报作品
        @GET("report/doReport")
        Observable<Gson_Result<Boolean>> getPostReport(@Query("token") String token,
                                                       @Query("deviceId") String deviceId,
                                                       @Query("languageType") String languageType,
                                                       @Query("postId") String postId,
                                                       @Query("type") String type);

        //喜欢作品
        @GET("uAction/likePost")
        Observable<Gson_Result<Long>> getPostLike(@Query("token") String token,
                                                  @Query("deviceId") String deviceId,
                                                  @Query("languageType") String languageType,
                                                  @Query("postId") String postId);

        //删除tag标签
        @GET("tag/moveToRecent")
        Observable<Gson_Result<Boolean>> getDelPostByTag(@Query("token") String token,
                                                         @Query("deviceId") String deviceId,
                                                         @Query("languageType") String languageType,
                                                         @Query("postId") String postId,
                                                         @Query("tagid") String tagid,
                                                         @Query("appVersion") String appVersion, @Query("appChannel") String appChannel, @Query("country") String country, @Query("uiLang") String uiLang);
        // 发送 WhatsApp 短信
        @FormUrlEncoded
        @POST("sms/sendWhatsApp")
        Observable<Gson_Result<Object>> postSendWhatsApp(@Field("token") String token,
                                                                       @Field("deviceId") String deviceId,
                                                                       @Field("languageType") String languageType,
                                                                       @Field("phoneNum") String phoneNum,
                                                                       @Field("countryType") String countryType);

        // 上报垃圾内容
        @FormUrlEncoded
        @POST("uAction/pasteAction")
        Observable<Gson_Result<Boolean>> postPasteReport(@Field("token") String token,
                                                         @Field("deviceId") String deviceId,
                                                         @Field("languageType") String languageType,
                                                         @Field("comment") String comment,
                                                         @Field("postId") String postId,
                                                         @Field("appVersion") String appVersion,
                                                         @Field("appChannel") String appChannel,
                                                         @Field("country") String country,
                                                         @Field("uiLang") String uiLang);

        // 上报观看记录
        @FormUrlEncoded
        @POST("uStat/leftPostDetail")
        Observable<Gson_Result<Boolean>> getReportAIData(@Field("postId") String postId,
                                                         @Field("postUid") String postUid,
                                                         @Field("uid") String uid,
                                                         @Field("playTime")String playTime,
                                                         @Field("videoTime")String videoTime,
                                                         @Field("doLike")String doLike,
                                                         @Field("doFollow")String doFollow,
                                                         @Field("doEnterPersonalCenter")String doEnterPersonalCenter,
                                                         @Field("doComment")String doComment,
                                                         @Field("deviceId")String deviceId,
                                                         @Field("recommendType")String recommendType,
                                                         @Field("languageType")String languageType,
                                                         @Field("appVersion")String appVersion,
                                                         @Field("appChannel")String appChannel,
                                                         @Field("country")String country,
                                                         @Field("uiLang")String uiLang);

        // 上传 安装信息
        @FormUrlEncoded
        @POST("gp/install")
        Observable<Gson_Result<String>> getReportGoogleInstall(@Field("secUid") String secUid,
                                                                    @Field("openEnvironment") String openEnvironment,
                                                                    @Field("deviceId") String deviceId,
                                                                    @Field("token") String token,
                                                                    @Field("languageType") String languageType,
                                                                    @Field("versionCode") String versionCode,
                                                                    @Field("appVersion") String appVersion,
                                                                    @Field("appChannel") String appChannel,
                                                                    @Field("country") String country,
                                                                    @Field("uiLang") String uiLang);

        // 上报GPS坐标
        @FormUrlEncoded
        @POST("uActive/location")
        Observable<Gson_Result<String>> postLocationInfo(@Field("token") String token,
                                                                    @Field("deviceId") String deviceId,
                                                                    @Field("languageType") String languageType,
                                                                    @Field("lng") String lng,
                                                                    @Field("lat") String lat,
                                                                    @Field("appVersion")String appVersion,
                                                                    @Field("appChannel")String appChannel,
                                                                    @Field("country")String country,
                                                                    @Field("uiLang")String uiLang);

        //获取禁止评论
        @GET("prohibitCommentUser/check")
        Observable<Gson_Result<ResultSettingsForbit>> getProhibitCommentCheck(@Query("token") String token, @Query("deviceId") String deviceId, @Query("languageType") String languageType,
                                                                     @Query("versionCode") String versionCode,
                                                                     @Query("appVersion") String appVersion,
                                                                     @Query("appChannel") String appChannel, @Query("country") String country, @Query("uiLang") String uiLang);


        //禁止评论
        @GET("prohibitCommentUser/update")
        Observable<Gson_Result<String>> getProhibitCommentUpdate(@Query("token") String token, @Query("deviceId") String deviceId, @Query("languageType") String languageType,
                                                                  @Query("type") String type,
                                                                  @Query("appVersion") String appVersion,
                                                                  @Query("appChannel") String appChannel, @Query("country") String country, @Query("uiLang") String uiLang);

        //获取活动信息
        @FormUrlEncoded
        @POST("activity/config")
        Observable<Gson_Result<ResultHasReward>> postHasReward(@Field("deviceId") String deviceId,
                                                                               @Field("token") String token,
                                                                               @Field("languageType") String languageType,
                                                                               @Field("appVersion")String appVersion,
                                                                               @Field("appChannel")String appChannel,
                                                                               @Field("country")String country,
                                                                               @Field("uiLang")String uiLang);

    }

    /**
     * Created once during class initialization, so Api.getBaseUrl() is read only at that moment; a
     * later change to the value it returns is not seen by this service. A FunHostInterceptor is
     * passed to RetrofitRxFactory for every request made through it.
     */
    private static PostActionService sPostActionService =
            RetrofitRxFactory.createService(Api.getBaseUrl(), PostActionService.class, new FunHostInterceptor());

    //删除作品
    public static Observable<Gson_Result<Boolean>> getPostDel(String postId) {

        // Sends the token, the encrypted device id, the language (with "en" passed as the default)
        // and the post id as query parameters to uAction/del. These arguments are evaluated when
        // this method runs, not when the Observable is subscribed, so a token that changes in
        // between is not picked up.
        return sPostActionService.getPostDel(UserManager.getInstance(AppBase.getInstance()).getToken(),
                XorCrypto.encrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getKey())
                        , PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                postId
        ).compose(RxThreadComposeUtil.applySchedulers());
    }

    //删除作品
    public static Observable<Gson_Result<Boolean>> getPostDelByAdmin(String postId,int type) {

        // Same context as getPostDel but goes to uAction/delByAdmin and adds the int type as a
        // query value. Retrofit turns it into its decimal text, so type 2 is sent as "type=2".
        return sPostActionService.getPostDelByAdmin(UserManager.getInstance(AppBase.getInstance()).getToken(),
                XorCrypto.encrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getKey())
                        , PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                postId, type
        ).compose(RxThreadComposeUtil.applySchedulers());
    }


    //举报作品
    public static Observable<Gson_Result<Boolean>> getPostReport(String postId, String type) {
        // Reports a post to report/doReport. The caller's type string is passed through unchanged,
        // with no checking here, so an empty or null value is left to Retrofit and the server.
        return sPostActionService.getPostReport(UserManager.getInstance(AppBase.getInstance()).getToken(),
                XorCrypto.encrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getKey())
                , PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                postId, type).compose(RxThreadComposeUtil.applySchedulers());
    }

    //获取禁止评论
    public static Observable<Gson_Result<ResultSettingsForbit>> getProhibitCommentCheck() {
        // Queries the comment ban state to get a ResultSettingsForbit. The versionCode slot is
        // filled with the constant "1", and the app's actual version code from AppUtils goes in
        // appVersion. The channel is always "official". The country and UI language come from
        // GeneralPreference using ElroRioApplication.application, while the token and language use
        // AppBase.getInstance().
        return sPostActionService.getProhibitCommentCheck(UserManager.getInstance(AppBase.getInstance()).getToken(),
                XorCrypto.encrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getKey())
                , PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"), "1", String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())), "official", GeneralPreference.getCountryCode2(ElroRioApplication.application), GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en"))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    //禁止评论
    public static Observable<Gson_Result<String>> getProhibitCommentUpdate(String type) {
        // Changes the comment ban through prohibitCommentUser/update. The caller's type is placed
        // right after the language and before the version code, which is the order the interface
        // declares, and these are GET query parameters, not form fields.
        return sPostActionService.getProhibitCommentUpdate(UserManager.getInstance(AppBase.getInstance()).getToken(),
                XorCrypto.encrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getKey())
                , PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                type, String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())), "official", GeneralPreference.getCountryCode2(ElroRioApplication.application), GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en"))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    //喜欢作品
    public static Observable<Gson_Result<Long>> getPostLike(String postId) {

        // Likes a post through uAction/likePost and returns a Gson_Result of Long, unlike the
        // Boolean result of the other post actions. Only the token, the encrypted device id, the
        // language and the post id are sent.
        return sPostActionService.getPostLike(UserManager.getInstance(AppBase.getInstance()).getToken(),
                XorCrypto.encrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getKey())
                , PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                postId).compose(RxThreadComposeUtil.applySchedulers());
    }
    //删除tag标签
    public static Observable<Gson_Result<Boolean>> getDelPostByTag(String postId, String tagid) {

        // Calls tag/moveToRecent with the post id and tag id. The caller's tagid is sent under the
        // lowercase query name "tagid", and the version code, "official", country and UI language
        // follow.
        return sPostActionService.getDelPostByTag(UserManager.getInstance(AppBase.getInstance()).getToken(),
                XorCrypto.encrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getKey())
                , PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                postId,tagid,String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())), "official", GeneralPreference.getCountryCode2(ElroRioApplication.application), GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en")).compose(RxThreadComposeUtil.applySchedulers());
    }

    // 上报垃圾内容
    public static Observable<Gson_Result<Boolean>> postPasteReport(String postId, String comment) {
        // The parameters are (postId, comment), but the service call passes comment before postId
        // because the interface declares the comment field first. Swapping these would put each
        // value under the other form key without any compile error, since both are Strings.
        return sPostActionService.postPasteReport(UserManager.getInstance(AppBase.getInstance()).getToken(),
                XorCrypto.encrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getKey())
                , PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                comment, postId,
                String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())), "official", GeneralPreference.getCountryCode2(ElroRioApplication.application), GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en")).compose(RxThreadComposeUtil.applySchedulers());
    }

    // 上报观看记录
    public static Observable<Gson_Result<Boolean>> getReportAIData(String postId, String postUid,String uid, long target,long total, int doLike,
                                                                   int doFollow, int doEnterPersonalCenter, int doComment, int recommendType) {
        // The only call here that sends no token. target is sent as playTime and total as
        // videoTime, and every numeric argument is sent as its decimal text. For example, target
        // 4500, total 12000 and doLike 1 become "4500", "12000" and "1". The encrypted device id
        // sits between doComment and recommendType to match the interface's positional order, so
        // reordering either side would mislabel fields.
        return sPostActionService.getReportAIData(postId,postUid,uid,String.valueOf(target),String.valueOf(total),String.valueOf(doLike),String.valueOf(doFollow),String.valueOf(doEnterPersonalCenter),String.valueOf(doComment),XorCrypto.encrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getKey())
                ,String.valueOf(recommendType)
                , PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en")
                ,String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())), "official", GeneralPreference.getCountryCode2(ElroRioApplication.application), GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en")
        ).compose(RxThreadComposeUtil.applySchedulers());
    }

    // 上传 安装信息
    public static Observable<Gson_Result<String>> getReportGoogleInstall(String deviceId, String secUid) {
        // Unlike the other methods, the device id comes from the caller and is sent as given,
        // without XorCrypto. LogUtils2.getUserTagsJson() fills openEnvironment, the constant "1"
        // fills versionCode, and the app's version code goes in appVersion. Because secUid is the
        // first interface parameter but the second method argument, the two Strings must be kept
        // in this order.
        return sPostActionService.getReportGoogleInstall(secUid, LogUtils2.getUserTagsJson(),
                deviceId,
                UserManager.getInstance(AppBase.getInstance()).getToken(),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                "1",
                String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())),
                "official", GeneralPreference.getCountryCode2(ElroRioApplication.application), GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en")).compose(RxThreadComposeUtil.applySchedulers());
    }

   //判断活动
    public static Observable<Gson_Result<ResultHasReward>> postHasReward() {
        // The encrypted device id comes first and the token second here, the reverse of most other
        // calls, because postHasReward declares deviceId before token. The response is parsed into
        // a ResultHasReward.
        return sPostActionService.postHasReward(
                XorCrypto.encrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getKey()),
                UserManager.getInstance(AppBase.getInstance()).getToken(),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                        String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())), "official", GeneralPreference.getCountryCode2(ElroRioApplication.application), GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en")).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The phone number and country type are passed straight through as form fields to
     * sms/sendWhatsApp, and the response body is typed as a bare Object.
     */
    public static Observable<Gson_Result<Object>> postSendWhatsApp(String phoneNum,String countryType) {
        // Only the token, the encrypted device id, the language, the phone number and the country
        // type are sent, with no version, channel, country or UI language fields.
        return sPostActionService.postSendWhatsApp(UserManager.getInstance(AppBase.getInstance()).getToken(),
                XorCrypto.encrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getKey())
                , PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                phoneNum,countryType)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

}
