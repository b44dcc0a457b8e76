/*
 * Static helpers over the nested Retrofit interface CommonService, which is built against the API
 * host with FunHostInterceptor when the class loads. Each helper calls one endpoint and composes
 * the result with RxThreadComposeUtil.applySchedulers, returning the whole Gson_Result so callers
 * can read its code and message. Several helpers fill in the login token, user id, device id,
 * language or time zone from GeneralPreference, DeviceIdManager or the default TimeZone, so
 * callers pass only business arguments. Helpers that take a String param send it unchanged as a
 * JSON body. getSearchUser also decrypts the string payload and parses it into a list of users.
 */
package com.prilelor.elrorio.model.common;

import android.content.Context;
import android.icu.util.TimeZone;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterix.amo.model.gson.Gson_JsonData;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemFollowingUser;
import com.prilelor.elrorio.model.bean.ResultCheckFb;
import com.prilelor.elrorio.model.bean.ResultCheckThird;
import com.prilelor.elrorio.model.bean.ResultCovertDiamond;
import com.prilelor.elrorio.model.bean.ResultFollowingList;
import com.prilelor.elrorio.model.bean.ResultElroRioConfig;
import com.prilelor.elrorio.model.bean.ResultPayShow;
import com.prilelor.elrorio.model.bean.ResultUserVisitor;
import com.prilelor.elrorio.model.bean.ResultValidateToken;
import com.prilelor.elrorio.model.blockPuzzle.CaptchaGetIt;
import com.prilelor.elrorio.model.liveroom.roomprofile.ResultLimitedInfo;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.DeviceIdManager;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.norterix.amo.util.XorCrypto;

public class CommonFunApiImpl {

    /**
     * Built in a static initializer, so AppConfig.getApiUrl is read once, on first use of this
     * class, and never again.
     */
    private static CommonService sCommonService = RetrofitRxFactory.createService(AppConfig.getApiUrl(), CommonService.class,
            new FunHostInterceptor());

    /**
     * Package-private, so outside code reaches these endpoints only through the static helpers
     * below.
     */
    interface CommonService {

        /**
         * A path with a leading slash resolves from the host root, while paths without one, such
         * as validate/phone/send, resolve under the base URL path.
         */
        @POST("/user/verify")
        Observable<Gson_Result<Object>> postVerify(@Body RequestBody requestBody);

        @GET("validate/phone/send")
        Observable<Gson_Result<Object>> getValidateCodeSend(@Query("bizType") int bizType, @Query("countryType") String countryType, @Query("phoneNum") String phoneNum);

        @FormUrlEncoded
        @POST("validate/phone/identify")
        Observable<Gson_Result<ResultValidateToken>> postValidateCodeCheck(@Field("bizType") int bizType, @Field("code") String code, @Field("phoneNum") String phoneNum);

        /**
         * The server's short field names map as rt = token, op = original password, np =
         * ciphertext, from = from.
         */
        @FormUrlEncoded
        @POST("/user/psw/set")
        Observable<Gson_Result<Object>> setPwd(@Field("rt") String token, @Field("op") String originPwd, @Field("np") String ciphertext, @Field("from") int from);


        @GET("/followAction/listFollowing")
        Observable<Gson_Result<ResultFollowingList>> getFollowing(@Query("token") String token, @Query("uid") String uid, @Query("pageId") int pageId);

        /**
         * data comes back as a single string, which getSearchUser decrypts and turns into a user
         * list.
         */
        @GET("/search/searchUser")
        Observable<Gson_Result<String>> getSearchUser(@Query("token") String token, @Query("searchKey") String uid, @Query("languageType") String languageType, @Query("deviceId") String deviceId);

        /**
         * The fixed query parameters in the path are sent together with the token and deviceId
         * added by Retrofit.
         */
        @GET("/commonsSettings/get?terminalType=1&applicationName=amo&name=live_voice&version=2")
        Observable<Gson_Result<Gson_JsonData<ResultElroRioConfig>>> getElroRioConfigCommon(@Query("token") String token, @Query("deviceId") String deviceId);

        @GET("/whatsappHelp/payshow")
        Observable<Gson_Result<ResultPayShow>> getPayshow(@Query("deviceId") String deviceId, @Query("languageType") String languageType, @Query("timezone") String timeZone, @Query("timeZoneName") String timeZoneName, @Query("token") String token);

        @GET("/rechar/checkCanConvertDiamond")
        Observable<Gson_Result<ResultCovertDiamond>> getBalanceCovertDiamond(@Query("token") String token, @Query("source") String source);

        @GET("/entrance/checkThirdLogin")
        Observable<Gson_Result<ResultCheckThird>> checkThird();

        @GET("/entrance/check")
        Observable<Gson_Result<ResultCheckFb>> checkFb();

        /**
         * The limit parameter is fixed at 20 by the getUserVisitor helper.
         */
        @GET("/visitor-user/page")
        Observable<Gson_Result<ResultUserVisitor>> getUserVisitor(@Query("page") int page, @Query("limit") int limit, @Query("uid") String uid, @Query("token") String token);

        /**
         * The Java parameter parentId is sent under the query name parentKey.
         */
        @GET("/report/reportList")
        Observable<Gson_Result<ResultReport>> getReportList(@Query("targetFunId") String targetFunId, @Query("type") String type, @Query("parentKey") int parentId);

        /**
         * The names differ from the Java parameters: uid is sent as id and parentKey as reason.
         */
        @GET("/report/do")
        Observable<Gson_Result<Object>> getReport(@Query("reasonList") String reasonList,
                                                  @Query("id") String uid,
                                                  @Query("type") String type,
                                                  @Query("reason") int parentKey,
                                                  @Query("minutes") int minutes,
                                                  @Query("description") String description,
                                                  @Query("location") String location,
                                                  @Query("token") String token,
                                                  @Query("deviceId") String deviceId);

        /**
         * The bizType query parameter is fixed in the path, and the form fields are sent in the
         * POST body.
         */
        @FormUrlEncoded
        @POST("/oss/getLimitedInfo?bizType=5")
        Observable<Gson_Result<ResultLimitedInfo>> getLimitedInfoLog(@Field("preUpload") String preUpload, @Field("bizParam") String bizParam);

        @POST("/sms/encryptSend")
        Observable<Gson_Result<String>> postEncryptSend(@Body RequestBody requestBody);

        @POST("/sms/getCaptcha")
        Observable<Gson_Result<CaptchaGetIt>> postCaptcha(@Body RequestBody requestBody);

    }

    public static Observable<Gson_Result<Gson_JsonData<ResultElroRioConfig>>> getElroRioConfig(Context context, String token) {
        // A new DeviceIdManager is made on each call, and the device UUID it returns goes out with
        // the token.
        return sCommonService.getElroRioConfigCommon(token, new DeviceIdManager(context).getDeviceUuid())
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultCheckFb>> checkFb() {
        return sCommonService.checkFb()
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultCheckThird>> checkThird() {
        return sCommonService.checkThird()
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultCovertDiamond>> getBalanceCovertDiamond(String token, String source) {
        return sCommonService.getBalanceCovertDiamond(token, source)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultPayShow>> getPayshow(Context context, String token) {
        // The short, non-daylight display name and the zone ID are sent together, for example
        // "EST" with "America/New_York"; android.icu.util.TimeZone needs API level 24 or higher.
        String displayName = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        String sss = TimeZone.getDefault().getID();
        // The selected language falls back to an empty string when none has been saved.
        return sCommonService.getPayshow(new DeviceIdManager(context).getDeviceUuid(), GeneralPreference.getSelectLanguage(context, ""), displayName, sss, token)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<Object>> postVerify(String param) {
        // param must already be a JSON string; it is wrapped as is, with no validation.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        return sCommonService.postVerify(requestBody)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<Object>> getValidateCodeSend(int bizType, String countryType, String phoneNum) {
        return sCommonService.getValidateCodeSend(bizType, countryType, phoneNum)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultValidateToken>> postValidateCodeCheck(int bizType, String code, String phoneNum) {
        return sCommonService.postValidateCodeCheck(bizType, code, phoneNum)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<Object>> postSetPwd(String token, String originPwd, String ciphertext, int from) {
        return sCommonService.setPwd(token, originPwd, ciphertext, from)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultFollowingList>> getFollowingList(int pageId) {
        // Token and user id come from the preferences of the global application object, so this
        // works without a Context but uses the signed-in user.
        return sCommonService.getFollowing(GeneralPreference.getToken(ElroRioApplication.application), GeneralPreference.getUserId(ElroRioApplication.application), pageId)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultReport>> getReportList(String targetFunId, String type, int parentId) {
        return sCommonService.getReportList(targetFunId, type, parentId)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<Object>> getReport(Context context, String reasonList, String uid, String type, int parentKey, int minutes, String description, String location) {
        // Token and device id are read from the given context's preferences and appended after the
        // report details.
        return sCommonService.getReport(reasonList, uid, type, parentKey, minutes, description, location, GeneralPreference.getToken(context), GeneralPreference.getUserDeviceId(context))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultUserVisitor>> getUserVisitor(int page, String uid, String token) {
        // Page size is fixed at 20; only the page number varies between calls.
        return sCommonService.getUserVisitor(page, 20, uid, token)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultLimitedInfo>> getLimitedInfoLog() {
        // Both form values are fixed literals, so this takes no arguments.
        return sCommonService.getLimitedInfoLog("zip", "bizParam")
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<String>> postEncryptSend(String param) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        return sCommonService.postEncryptSend(requestBody)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<CaptchaGetIt>> postCaptcha(String param) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        return sCommonService.postCaptcha(requestBody)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<List<ItemFollowingUser>>> getSearchUser(String searchKey){
        // Token, language and device id come from the application's preferences; only the search
        // key comes from the caller.
        return sCommonService.getSearchUser(GeneralPreference.getToken(ElroRioApplication.application), searchKey,  GeneralPreference.getSelectLanguage(ElroRioApplication.application, ""), GeneralPreference.getUserDeviceId(ElroRioApplication.application))
                .flatMap(new Function<Gson_Result<String>, ObservableSource<Gson_Result<List<ItemFollowingUser>>>>() {
                    @Override
                    public ObservableSource<Gson_Result<List<ItemFollowingUser>>> apply(@NonNull Gson_Result<String> stringGson_result) throws Exception {
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds ItemFollowingUser objects rather than plain maps.
                        Type type = new com.google.gson.reflect.TypeToken<List<ItemFollowingUser>>() {
                        }.getType();
                        // The user list arrives encrypted
                        String decrypt = XorCrypto.decrypt(stringGson_result.data, "");
                        // The decrypted text is parsed as a JSON array; malformed text makes Gson
                        // throw, and RxJava delivers that as onError.
                        List<ItemFollowingUser> itemFollowingUsers = new Gson().fromJson(decrypt, type);

                        // A new result copies code and message from the raw response, so callers
                        // see the same status with the parsed list as data.
                        Gson_Result<List<ItemFollowingUser>> listGson_result = new Gson_Result<>();
                        listGson_result.data = itemFollowingUsers;
                        listGson_result.code = stringGson_result.code;
                        listGson_result.message = stringGson_result.message;

                        return Observable.just(listGson_result);
                    }
                })
                .compose(RxThreadComposeUtil.applySchedulers());
    }
}
