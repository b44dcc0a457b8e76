/*
 * Exposes the live server's user-related HTTP endpoints as static methods that return RxJava
 * Observables. A nested Retrofit interface declares each path, its query or form fields, and its
 * response type. One proxy built from that interface at class load backs every static method. Each
 * wrapper forwards its arguments to the matching proxy method, sometimes adding fixed values such
 * as page sizes. It then passes the result through RxThreadComposeUtil.applySchedulers() before
 * returning it. No wrapper keeps any state of its own beyond that shared proxy.
 */
package com.prilelor.elrorio.model.user;

import com.google.gson.Gson;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemHonorFrame;
import com.prilelor.elrorio.model.bean.ItemHonorVehicle;
import com.prilelor.elrorio.model.bean.ItemLiveNotice;
import com.prilelor.elrorio.model.bean.ResultCheckDiamond;
import com.prilelor.elrorio.model.bean.ResultCpCheck;
import com.prilelor.elrorio.model.bean.ResultFamilyRank;
import com.prilelor.elrorio.model.bean.ResultSvipSetting;
import com.prilelor.elrorio.model.bean.ResultUserFriendCard;
import com.prilelor.elrorio.model.bean.ResultUserFriendChatBg;
import com.prilelor.elrorio.model.bean.ResultUserFriendHistory;
import com.prilelor.elrorio.model.bean.ResultUserGiftTab;
import com.prilelor.elrorio.model.bean.ResultUserHonor;
import com.prilelor.elrorio.model.bean.ResultUserProfile;
import com.prilelor.elrorio.model.bean.ResultUserRelationship;
import com.prilelor.elrorio.model.bean.UserAsset;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class UserApiImpl {

    /**
     * Retrofit builds each request from these annotations. Every path starts with a slash, so
     * Retrofit resolves it against the host of the base URL and drops any path segment the base
     * URL carries. Most responses parse into Gson_Result; the two svip methods and handleRelation
     * parse into BasicResponse instead.
     */
    interface UserService {

        /**
         * The no-argument overload reads /user/assets-info. The gameId overload below reads
         * /external/chargeInfo, yet both produce the same UserAsset type.
         */
        @GET("/user/assets-info")
        Observable<Gson_Result<UserAsset>> getUserAsset();

        @GET("/asset/check")
        Observable<Gson_Result<ResultCheckDiamond>> getCheckDiamond(@Query("checkType") String checkType,
                                                                    @Query("assetType") String assetType,
                                                                    @Query("bizType") String bizType);

        @GET("/external/chargeInfo")
        Observable<Gson_Result<UserAsset>> getUserAsset(@Query("gameId") String gameId);

        @GET("/intimate/info")
        Observable<Gson_Result<ResultUserFriendCard>> getFriendCardList(@Query("uid") String uid);

        @GET("/intimate/pageListIntimateUnbindHistory")
        Observable<Gson_Result<ResultUserFriendHistory>> getFriendHistory(@Query("uid") String uid,
                                                                          @Query("page") int page,
                                                                          @Query("limit") int limit);

        @GET("/user-profile/get-all-frame")
        Observable<Gson_Result<List<ItemHonorFrame>>> getAllFrame(@Query("uid") String uid);

        @GET("/user-profile/get-all-vehicle")
        Observable<Gson_Result<List<ItemHonorVehicle>>> getAllVehicle(@Query("uid") String uid);

        @GET("/user-profile/get-relation-tab")
        Observable<Gson_Result<ResultUserRelationship>> getRelationshipTab(@Query("uid") String uid);

        @GET("/user-profile/get-profile-tab")
        Observable<Gson_Result<ResultUserProfile>> getProfileTab(@Query("uid") String uid);

        @GET("/user-profile/get-gift-tab")
        Observable<Gson_Result<ResultUserGiftTab>> getGiftTab(@Query("uid") String uid,
                                                              @Query("page") int page,
                                                              @Query("limit") int limit);

        @GET("/user-profile/get-honor-tab")
        Observable<Gson_Result<ResultUserHonor>> getHonorTab(@Query("uid") String uid);

        @FormUrlEncoded
        @POST("/user-relation/check")
        Observable<Gson_Result<ResultCpCheck>> postRelationCheck(@Field("relationUid") String uid,
                                                                           @Field("relationType") String relationType);

        /**
         * Unlike check and unbind, this method sends the target under the form field name uid, not
         * relationUid.
         */
        @FormUrlEncoded
        @POST("/user-relation/bind")
        Observable<Gson_Result<ItemLiveNotice>> postRelationBind(@Field("uid") String uid,
                                                                 @Field("relationType") String relationType);

        @FormUrlEncoded
        @POST("/user-relation/unbind")
        Observable<Gson_Result<Boolean>> postRelationUnbind(@Field("relationUid") String uid,
                                                                 @Field("relationType") String relationType);

        @FormUrlEncoded
        @POST("/intimate/bind")
        Observable<Gson_Result<Object>> postFriendBind(@Field("targetUid") String uid,
                                                       @Field("businessNoticeId") long businessNoticeId);

        @GET("/message/theme/info")
        Observable<Gson_Result<ResultUserFriendChatBg>> getFriendChatTheme(@Query("targetUid") String uid);

        @FormUrlEncoded
        @POST("/intimate/reject")
        Observable<Gson_Result<Object>> postFriendReject(@Field("businessNoticeId") long businessNoticeId);

        @FormUrlEncoded
        @POST("/message/theme/alter")
        Observable<Gson_Result<Object>> postFriendThemeReset(@Field("targetUid") String uid,
                                                       @Field("messageThemeId") String messageThemeId);

        @GET("/user/svip-setting-info")
        Observable<BasicResponse<ResultSvipSetting>> getSvipSettingInfo();

        /**
         * This method changes a setting through GET query parameters rather than a form body. For
         * example, setting 3 and status 1 produce setting=3&status=1 in the URL.
         */
        @GET("/user/svip-setting-update")
        Observable<BasicResponse<Object>> updateSvipSettingInfo(@Query("setting") int setting,
                                                                @Query("status") int status);

        /**
         * This method takes a prebuilt body, so the caller decides its encoding; handleRelation
         * supplies JSON.
         */
        @POST("/user-relation/handle")
        Observable<BasicResponse<Object>> handleRelation(@Body RequestBody requestBody);

        @GET("/user/top-support/get")
        Observable<Gson_Result<ResultFamilyRank>> getTopSupport(@Query("uid") String uid);

        @FormUrlEncoded
        @POST("/user/updateCountry") //刷新国家地址
        Observable<Gson_Result<Object>> postUpdateCountry(@Field("relationUid") String uid,
                                                               @Field("countryCode") String countryCode);
    };

    /**
     * The proxy is built once, during class initialisation, so the base URL from AppConfig is read
     * at that moment. If createService throws here, the class fails to initialise, and every later
     * use of UserApiImpl throws NoClassDefFoundError.
     */
    private static UserService sUserService =
            RetrofitRxFactory.createService(AppConfig.getLiveUrl(),
                                            UserService.class,
                                            new LiveHostInterceptor());

    public static Observable<Gson_Result<UserAsset>> getUserAsset() {
        return sUserService.getUserAsset()
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * checkType, assetType and bizType are fixed at "0", "1" and "1", so callers cannot vary this
     * check. The query is always checkType=0&assetType=1&bizType=1.
     */
    public static Observable<Gson_Result<ResultCheckDiamond>> getCheckDiamond() {
        return sUserService.getCheckDiamond("0", "1", "1")
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * This overload is chosen by passing gameId; without it, the call goes to the other endpoint
     * above.
     */
    public static Observable<Gson_Result<UserAsset>> getUserAsset(String gameId) {
        return sUserService.getUserAsset(gameId)
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultUserFriendCard>> getFriendCardList(String targetUid) {
        return sUserService.getFriendCardList(targetUid)
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The page size is fixed at 25, so page 3 sends uid=...&page=3&limit=25. The page number
     * passes through unchanged, so its starting value is whatever the server expects.
     */
    public static Observable<Gson_Result<ResultUserFriendHistory>> getFriendHistory(String targetUid, int page) {
        return sUserService.getFriendHistory(targetUid, page, 25)
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<List<ItemHonorFrame>>> getAllFrame(String targetUid) {
        return sUserService.getAllFrame(targetUid)
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<List<ItemHonorVehicle>>> getAllVehicle(String targetUid) {
        return sUserService.getAllVehicle(targetUid)
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The profile tabs (relation, profile, gift, honor) all take only the target uid, except the
     * gift tab, which also pages.
     */
    public static Observable<Gson_Result<ResultUserRelationship>> getRelationshipTab(String targetUid) {
        return sUserService.getRelationshipTab(targetUid)
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultUserProfile>> getProfileTab(String targetUid) {
        return sUserService.getProfileTab(targetUid)
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The page size here is 20, not the 25 that getFriendHistory uses; page 2 sends
     * page=2&limit=20.
     */
    public static Observable<Gson_Result<ResultUserGiftTab>> getGiftTab(String targetUid, int page) {
        return sUserService.getGiftTab(targetUid, page, 20)
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultUserHonor>> getHonorTab(String targetUid) {
        return sUserService.getHonorTab(targetUid)
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * relationUid and relationType travel as form fields relationUid and relationType; the
     * response parses into ResultCpCheck.
     */
    public static Observable<Gson_Result<ResultCpCheck>> postRelationCheck(String relationUid,
                                                                                     String relationType) {
        return sUserService.postRelationCheck(relationUid, relationType)
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The relationUid argument goes out as the form field uid, following the interface
     * declaration, not as relationUid.
     */
    public static Observable<Gson_Result<ItemLiveNotice>> postRelationBind(String relationUid,
                                                                           String relationType) {
        return sUserService.postRelationBind(relationUid, relationType)
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<Boolean>> postRelationUnbind(String relationUid,
                                                                      String relationType) {
        return sUserService.postRelationUnbind(relationUid, relationType)
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Retrofit writes the long as its decimal string, so businessNoticeId 42 appears in the body
     * as businessNoticeId=42.
     */
    public static Observable<Gson_Result<Object>> postFriendBind(String targetUid,
                                                                 long businessNoticeId) {
        return sUserService.postFriendBind(targetUid, businessNoticeId)
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultUserFriendChatBg>> getFriendChatTheme(String targetUid) {
        return sUserService.getFriendChatTheme(targetUid)
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Only the notice id is sent here; no target uid is needed to reject.
     */
    public static Observable<Gson_Result<Object>> postFriendReject(long businessNoticeId) {
        return sUserService.postFriendReject(businessNoticeId)
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * messageThemeId is sent as a string form field alongside targetUid.
     */
    public static Observable<Gson_Result<Object>> postFriendThemeReset(String targetUid,
                                                           String messageThemeId) {
        return sUserService.postFriendThemeReset(targetUid, messageThemeId)
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * This returns BasicResponse, not Gson_Result, so callers unwrap a different envelope here, in
     * updateSvipSettingInfo and in handleRelation.
     */
    public static Observable<BasicResponse<ResultSvipSetting>> getSvipSettingInfo() {
        return sUserService.getSvipSettingInfo()
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<BasicResponse<Object>> updateSvipSettingInfo(int setting,
                                                                          int status) {
        return sUserService.updateSvipSettingInfo(setting, status)
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * This is the only wrapper that sends a JSON body. It builds the body from its three arguments
     * instead of passing them as form or query fields.
     */
    public static Observable<BasicResponse<Object>> handleRelation(int relationType,
                                                                   String inviteId,
                                                                   String action) {
        // A raw HashMap lets an int value and String values share one map. Gson then writes
        // relationType as a JSON number and the other two as JSON strings.
        HashMap hashMap = new HashMap();
        hashMap.put("relationType", relationType);
        hashMap.put("inviteId", inviteId);
        hashMap.put("action", action);
        // For relationType 2, inviteId "a7" and action "x", the result is an object with
        // "relationType":2, "inviteId":"a7" and "action":"x". Key order follows HashMap iteration,
        // not insertion order.
        String json = new Gson().toJson(hashMap);
        // The media type becomes the request's Content-Type, marking the body as UTF-8 JSON rather
        // than the form encoding the @FormUrlEncoded posts use.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return sUserService.handleRelation(requestBody)
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultFamilyRank>> getTopSupport(String targetUid) {
        return sUserService.getTopSupport(targetUid)
            .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The uid is sent under the form field relationUid and the code under countryCode.
     */
    public static Observable<Gson_Result<Object>> postUpdateCountry(String relationUid, String countryCode) {
        return sUserService.postUpdateCountry(relationUid, countryCode)
            .compose(RxThreadComposeUtil.applySchedulers());
    }
}
