/*
 * Wraps one Retrofit service for post, tag, notice and event-report endpoints in static methods
 * that each return an RxJava Observable. Each wrapper fills in the caller's arguments plus context
 * read when it runs: language, app version code, the fixed channel "official", country code and UI
 * language, and for most calls the user token or user id and the device id encrypted with
 * XorCrypto. All wrappers compose RxThreadComposeUtil.applySchedulers(). Five endpoints return an
 * encrypted JSON string in Gson_Result.data. Their wrappers add a flatMap that decrypts it with
 * the same private key and parses it into a typed Gson_Result that keeps the server's code and
 * message.
 */
package com.norterix.amo.model.retrofit;

import app.util.AppUtils;
import app.util.PrefsHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.ItemPost;
import com.norterix.amo.model.item.ResultUserPagePost;
import com.norterix.amo.model.item.entity.ResultGetPostListByTag;
import com.norterix.amo.model.item.entity.ResultGetStatusTagList;
import com.norterix.amo.model.item.entity.ResultPostListOfficialNotice;
import com.norterix.amo.model.item.entity.ResultPostWaterMarkUrl;
import com.norterix.amo.model.item.entity.ResultShareResult;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;
import com.norterix.amo.util.DeviceIdProvider;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Holds no per-instance state. Callers use the static methods, and all of them go through the
 * single sReportAIService.
 */
public class ReportApi {
    /**
     * Retrofit binds parameters by position inside each declaration. The wrappers below must pass
     * arguments in exactly this order, because swapping two String arguments still compiles but
     * sends each value under the other's query or field name. Paths are relative to the base URL
     * given when the service is created.
     */
    interface ReportAIService {
        /**
         * Data is declared as a String because it comes back encrypted. getPostListByDubs decrypts
         * it and parses it into ResultGetPostListByTag, so this raw type differs from the
         * wrapper's return type.
         */
        @GET("dubs/listPost")
        Observable<Gson_Result<String>> getPostListByDubs(@Query("listType") String listType,
                                                          @Query("dubsId") String dubsId,
                                                          @Query("pageId") String pageId,
                                                          @Query("deviceId") String deviceId,
                                                          @Query("token") String token,
                                                          @Query("languageType") String languageType,
                                                          @Query("appVersion") String appVersion,
                                                          @Query("appChannel") String appChannel,
                                                          @Query("country") String country,
                                                          @Query("uiLang") String uiLang
        );



        /**
         * Unlike the dubs list, data here is typed directly as ResultGetPostListByTag, so
         * getPostListByTag adds no decrypt step. lastPostId is the first query parameter.
         */
        @GET("tag/list")
        Observable<Gson_Result<ResultGetPostListByTag>> getPostListByTag(@Query("lastPostId") String lastPostId,
                                                                         @Query("listType") String listType,
                                                                         @Query("tagid") String tagid,
                                                                         @Query("pageId") String pageId,
                                                                         @Query("deviceId") String deviceId,
                                                                         @Query("token") String token,
                                                                         @Query("languageType") String languageType,
                                                                         @Query("appVersion") String appVersion,
                                                                         @Query("appChannel") String appChannel,
                                                                         @Query("country") String country,
                                                                         @Query("uiLang") String uiLang
        );

        /**
         * Identifies the user by uid rather than a token, and its data is a plain Boolean. The
         * wrapper passes its arguments in a different order from its own signature to match this
         * one.
         */
        @GET("v1/event-log/report")
        Observable<Gson_Result<Boolean>> getReportAIServer(@Query("value") String value,
                                                           @Query("event") String event,
                                                           @Query("uid") String uid,
                                                           @Query("actionType") String actionType,
                                                           @Query("languageType") String languageType,
                                                           @Query("deviceId") String deviceId,
                                                           @Query("appVersion") String appVersion,
                                                           @Query("appChannel") String appChannel,
                                                           @Query("country") String country,
                                                           @Query("uiLang") String uiLang
        );

        /**
         * Carries both versionCode, which the wrapper fills with a fixed literal, and appVersion,
         * which gets the real app version code. The response is typed directly as
         * ResultShareResult.
         */
        @GET("uAction/action")
        Observable<Gson_Result<ResultShareResult>> getReportAction(@Query("postId") String postId,
                                                                   @Query("type") String type,
                                                                   @Query("fromType") String fromType,
                                                                   @Query("deviceId") String deviceId,
                                                                   @Query("token") String token,
                                                                   @Query("languageType") String languageType,
                                                                   @Query("versionCode") String versionCode,
                                                                   @Query("appVersion") String appVersion,
                                                                   @Query("appChannel") String appChannel,
                                                                   @Query("country") String country,
                                                                   @Query("uiLang") String uiLang
        );

        /**
         * The from and listType values are both derived by getPostListUserPage from a single
         * postType. Data is an encrypted string that the wrapper decodes into ResultUserPagePost.
         */
        @GET("post/listPersonal")
        Observable<Gson_Result<String>> getPostListUserPage(@Query("from") String from,
                                                            @Query("listType") String listType,
                                                            @Query("uid") String uid,
                                                            @Query("pageId") String pageId,
                                                            @Query("deviceId") String deviceId,
                                                            @Query("token") String token,
                                                            @Query("languageType") String languageType,
                                                            @Query("versionCode") String versionCode,
                                                            @Query("appVersion") String appVersion,
                                                            @Query("appChannel") String appChannel,
                                                            @Query("country") String country,
                                                            @Query("uiLang") String uiLang
        );

        /**
         * Data is the encrypted JSON of one post, which getPostDetails turns into an ItemPost.
         */
        @GET("post/get")
        Observable<Gson_Result<String>> getPostDetails(@Query("postId") String postId,
                                                       @Query("fromType") String fromType,
                                                       @Query("deviceId") String deviceId,
                                                       @Query("token") String token,
                                                       @Query("languageType") String languageType,
                                                       @Query("versionCode") String versionCode,
                                                       @Query("appVersion") String appVersion,
                                                       @Query("appChannel") String appChannel,
                                                       @Query("country") String country,
                                                       @Query("uiLang") String uiLang
        );

        /**
         * Form-encoded POST whose whole payload travels in the single data field, already
         * encrypted by postReportAIDataNew. No token or device id is sent with it.
         */
        @FormUrlEncoded
        @POST("userActionForStudy/study")
        Observable<Gson_Result<Boolean>> postReportAIDataNew(@Field("data") String data,
                                                             @Field("languageType") String languageType,
                                                             @Field("appVersion") String appVersion,
                                                             @Field("appChannel") String appChannel,
                                                             @Field("country") String country,
                                                             @Field("uiLang") String uiLang
        );

        /**
         * Takes both edgePostId and page. Data is an encrypted JSON array that getPostList decodes
         * into List<ItemPost>.
         */
        @GET("post/list")
        Observable<Gson_Result<String>> getPostList(@Query("listType") String listType,
                                                    @Query("edgePostId") String edgePostId,
                                                    @Query("page") String page,
                                                    @Query("fromType") String fromType,
                                                    @Query("deviceId") String deviceId,
                                                    @Query("token") String token,
                                                    @Query("languageType") String languageType,
                                                    @Query("versionCode") String versionCode,
                                                    @Query("appVersion") String appVersion,
                                                    @Query("appChannel") String appChannel,
                                                    @Query("country") String country,
                                                    @Query("uiLang") String uiLang
        );

        /**
         * Form POST that sends postId with the user token and the encrypted device id. The
         * response is typed directly as ResultPostWaterMarkUrl, so no decoding follows.
         */
        @FormUrlEncoded
        @POST("post/getWatermarkVideoUrl")
        Observable<Gson_Result<ResultPostWaterMarkUrl>> postWaterMarkUrl(@Field("postId") String postId,
                                                                         @Field("token") String token,
                                                                         @Field("deviceId") String deviceId,
                                                                         @Field("languageType") String languageType,
                                                                         @Field("appVersion") String appVersion,
                                                                         @Field("appChannel") String appChannel,
                                                                         @Field("country") String country,
                                                                         @Field("uiLang") String uiLang
        );

        /**
         * Takes no request-specific parameters, only context values. Note that token comes before
         * deviceId here. Data is an encrypted string parsed into ResultGetStatusTagList.
         */
        @GET("status/listHotStatus")
        Observable<Gson_Result<String>> getStatusTagsList(@Query("token") String token,
                                                                         @Query("languageType") String languageType,
                                                                         @Query("deviceId") String deviceId,
                                                                         @Query("appVersion") String appVersion,
                                                                         @Query("appChannel") String appChannel,
                                                                         @Query("country") String country,
                                                                         @Query("uiLang") String uiLang
        );

        /**
         * Form POST paged by pageId. The response is typed, so its wrapper composes schedulers
         * only.
         */
        @FormUrlEncoded
        @POST("notice/listOfficialNotice")
        Observable<Gson_Result<ResultPostListOfficialNotice>> posListOfficialNotice(@Field("pageId") String pageId,
                                                                                    @Field("token") String token,
                                                                                    @Field("deviceId") String deviceId,
                                                                                    @Field("languageType") String languageType,
                                                                                    @Field("appVersion") String appVersion,
                                                                                    @Field("appChannel") String appChannel,
                                                                                    @Field("country") String country,
                                                                                    @Field("uiLang") String uiLang
        );
    }

    /**
     * Built once during class initialization, so Api.getBaseUrl() is read a single time. A base
     * URL that changes later is not seen by this instance. Every wrapper shares the same service
     * and the interceptor passed here.
     */
    private static ReportAIService sReportAIService = RetrofitRxFactory.createService(
            Api.getBaseUrl(), ReportAIService.class,
            new FunHostInterceptor());

    /**
     * All argument values, including the token and encrypted device id, are evaluated when this
     * method runs, not when the Observable is subscribed. A token refreshed in between is
     * therefore not sent. Numbers become decimal strings by concatenation, so edgePostId 0 is sent
     * as "0". The interface expects page before fromType, the reverse of this method's parameter
     * order. versionCode gets the literal "4".
     */
    public static Observable<Gson_Result<List<ItemPost>>> getPostList(int type, long edgePostId, int fromType, int page) {
        return sReportAIService
                .getPostList(
                        type + "",
                        edgePostId + "",
                        page + "",
                        fromType + "",
                        XorCrypto.encrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                        UserManager.getInstance(AppBase.getInstance()).getToken(),
                        PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                        "4",
                        AppUtils.getVersionCode(AppBase.getInstance()) + "",
                        "official",
                        GeneralPreference.getCountryCode2(ElroRioApplication.application),
                        GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en")
                )
                .compose(RxThreadComposeUtil.applySchedulers())
                .flatMap(new Function<Gson_Result<String>, Observable<Gson_Result<List<ItemPost>>>>() {
                    @Override
                    public Observable<Gson_Result<List<ItemPost>>> apply(Gson_Result<String> rest) {
                        // The encrypted payload string from the server.
                        String value = rest.data;

                        // A fresh Gson instance is made on each emission. Nothing is shared
                        // between calls.
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps List<ItemPost> at runtime, so
                        // Gson builds ItemPost elements instead of generic maps. Inside this
                        // anonymous class the local type shadows the method's int parameter of the
                        // same name.
                        Type type = new TypeToken<List<ItemPost>>() {
                        }.getType();

                        // Decrypts with the same PrivateKeyHolder key used to encrypt the device
                        // id, then parses the JSON. An exception thrown here inside apply reaches
                        // subscribers as onError rather than crashing the caller.
                        List<ItemPost> list = gson.fromJson(XorCrypto.decrypt(value, PrivateKeyHolder.getPrivateKey()), type);

                        // A new envelope is needed because the data type changes from String to
                        // List<ItemPost>. code and message are copied unchanged so callers check
                        // them exactly as on typed endpoints.
                        Gson_Result<List<ItemPost>> result = new Gson_Result<>();
                        result.data = list;
                        result.code = rest.code;
                        result.message = rest.message;

                        // Observable.just emits this one result and completes, so the flatMap maps
                        // one response to one typed result.
                        return Observable.just(result);
                    }
                });
    }

    /**
     * entryType is sent as fromType. This call fixes versionCode at "3", whereas getPostList and
     * getReportAction send "4".
     */
    public static Observable<Gson_Result<ItemPost>> getPostDetails(String postId, int entryType) {
        return sReportAIService
                .getPostDetails(
                        postId,
                        entryType + "",
                        XorCrypto.encrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                        UserManager.getInstance(AppBase.getInstance()).getToken(),
                        PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                        "3",
                        AppUtils.getVersionCode(AppBase.getInstance()) + "",
                        "official",
                        GeneralPreference.getCountryCode2(ElroRioApplication.application),
                        GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en")
                )
                .compose(RxThreadComposeUtil.applySchedulers())
                .flatMap(new Function<Gson_Result<String>, Observable<Gson_Result<ItemPost>>>() {
                    // Decodes the encrypted single-post payload in the same way as getPostList.
                    @Override
                    public Observable<Gson_Result<ItemPost>> apply(Gson_Result<String> rest) {
                        String value = rest.data;

                        Gson gson = new Gson();
                        // A class token is enough here because ItemPost is not generic.
                        ItemPost itemPost = gson.fromJson(XorCrypto.decrypt(value, PrivateKeyHolder.getPrivateKey()), ItemPost.class);

                        // Rewraps the parsed post in a new envelope with the server's code and
                        // message.
                        Gson_Result<ItemPost> result = new Gson_Result<>();
                        result.data = itemPost;
                        result.code = rest.code;
                        result.message = rest.message;

                        return Observable.just(result);
                    }
                });
    }
    /**
     * The response arrives already typed, so only the scheduler transformer is added. The device
     * id is encrypted, the token is sent as stored, and pageId becomes a decimal string.
     */
    public static Observable<Gson_Result<ResultPostListOfficialNotice>> posListOfficialNotice(int pageId) {
        return sReportAIService.posListOfficialNotice(
                pageId + "",
                UserManager.getInstance(AppBase.getInstance()).getToken(),
                XorCrypto.encrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                AppUtils.getVersionCode(AppBase.getInstance()) + "",
                "official",
                GeneralPreference.getCountryCode2(ElroRioApplication.application),
                GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en")
        ).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The given string is encrypted as is and sent as the form field data. This method does no
     * JSON serialization itself, so callers must pass the finished text. Unlike the other wrappers
     * it sends neither token nor device id.
     */
    public static Observable<Gson_Result<Boolean>> postReportAIDataNew(String jsonStr) {
        return sReportAIService.postReportAIDataNew(
                XorCrypto.encrypt(jsonStr, PrivateKeyHolder.getPrivateKey()),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                AppUtils.getVersionCode(AppBase.getInstance()) + "",
                "official",
                GeneralPreference.getCountryCode2(ElroRioApplication.application),
                GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en")
        ).compose(RxThreadComposeUtil.applySchedulers());

    }
    /**
     * postId is sent unencrypted. The token is passed before the encrypted device id, matching the
     * field order of postWaterMarkUrl.
     */
    public static Observable<Gson_Result<ResultPostWaterMarkUrl>> postWaterMarkUrl(String postId) {
        return sReportAIService.postWaterMarkUrl(
                postId,
                UserManager.getInstance(AppBase.getInstance()).getToken(),
                XorCrypto.encrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                AppUtils.getVersionCode(AppBase.getInstance()) + "",
                "official",
                GeneralPreference.getCountryCode2(ElroRioApplication.application),
                GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en")
        ).compose(RxThreadComposeUtil.applySchedulers());
    }
    //标签数据列表
    public static Observable<Gson_Result<ResultGetStatusTagList>> getStatusTagsList() {
        // Arguments follow the interface order token, languageType, deviceId, which differs from
        // the many calls where deviceId comes before token.
        return sReportAIService
                .getStatusTagsList(
                        UserManager.getInstance(AppBase.getInstance()).getToken(),
                        PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                        XorCrypto.encrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                        AppUtils.getVersionCode(AppBase.getInstance()) + "",
                        "official",
                        GeneralPreference.getCountryCode2(ElroRioApplication.application),
                        GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en")
                )
                .compose(RxThreadComposeUtil.applySchedulers())
                .flatMap(new Function<Gson_Result<String>, Observable<Gson_Result<ResultGetStatusTagList>>>() {
                    // The decrypt-then-parse step, the same as in the other string-returning
                    // endpoints.
                    @Override
                    public Observable<Gson_Result<ResultGetStatusTagList>> apply(Gson_Result<String> rest) {
                        String value = rest.data;

                        Gson gson = new Gson();
                        // Parsed with a class token because ResultGetStatusTagList is not generic.
                        // The decrypted text must match its JSON shape.
                        ResultGetStatusTagList itemPost = gson.fromJson(XorCrypto.decrypt(value, PrivateKeyHolder.getPrivateKey()), ResultGetStatusTagList.class);

                        // The typed envelope carries over code and message from the raw response.
                        Gson_Result<ResultGetStatusTagList> result = new Gson_Result<>();
                        result.data = itemPost;
                        result.code = rest.code;
                        result.message = rest.message;

                        return Observable.just(result);
                    }
                });
    }


    /**
     * Maps one postType onto the two query values from and listType before issuing the request.
     * uid and pageId are passed through, pageId as a decimal string.
     */
    public static Observable<Gson_Result<ResultUserPagePost>> getPostListUserPage(int postType, int pageId, String uid) {
        // Both are assigned in each branch before they are used, so no default value is needed.
        int from;
        int listType;
        // type 5 is requested as list type 4 with a different source
        if( postType ==5 ){
            // For example, postType 5 sends from "1" and listType "4".
            from =1;
            listType=4;
        }else {
            // Any other value goes through unchanged with from fixed at 2. For example, postType 2
            // sends from "2" and listType "2".
            from =2;
            listType = postType;
        }
        // uid is sent as given. versionCode gets the literal "3", like getPostDetails.
        return sReportAIService
                .getPostListUserPage(
                        from + "",
                        listType + "",
                        uid,
                        pageId+"",
                        XorCrypto.encrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                        UserManager.getInstance(AppBase.getInstance()).getToken(),
                        PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                        "3",
                        AppUtils.getVersionCode(AppBase.getInstance()) + "",
                        "official",
                        GeneralPreference.getCountryCode2(ElroRioApplication.application),
                        GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en")
                )
                .compose(RxThreadComposeUtil.applySchedulers())
                .flatMap(new Function<Gson_Result<String>, Observable<Gson_Result<ResultUserPagePost>>>() {
                    @Override
                    public Observable<Gson_Result<ResultUserPagePost>> apply(Gson_Result<String> rest) {
                        String value = rest.data;

                        Gson gson = new Gson();
                        // The TypeToken is for a non-generic type here, so it behaves the same as
                        // passing ResultUserPagePost.class.
                        Type type = new TypeToken<ResultUserPagePost>() {
                        }.getType();

                        // Decrypts and parses the single page object that the server returns for
                        // this user listing.
                        ResultUserPagePost list = gson.fromJson(XorCrypto.decrypt(value, PrivateKeyHolder.getPrivateKey()), type);

                        // Rewraps with the original code and message so callers see the server's
                        // status.
                        Gson_Result<ResultUserPagePost> result = new Gson_Result<>();
                        result.data = list;
                        result.code = rest.code;
                        result.message = rest.message;

                        return Observable.just(result);
                    }
                });
    }


    /**
     * type and fromType are passed through as strings without conversion. The response is already
     * typed ResultShareResult, so no decrypt step follows. versionCode gets the literal "4".
     */
    public static Observable<Gson_Result<ResultShareResult>> getReportAction(String postId, String type, String fromType) {
        return sReportAIService
                .getReportAction(postId, type, fromType,
                        XorCrypto.encrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                        UserManager.getInstance(AppBase.getInstance()).getToken(),
                        PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                        "4",
                        AppUtils.getVersionCode(AppBase.getInstance()) + "",
                        "official",
                        GeneralPreference.getCountryCode2(ElroRioApplication.application),
                        GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en")
                )
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The signature takes (event, value), but the interface expects value first, so they are
     * passed in swapped order to land under the right query names. The user is identified by
     * UserManager.getUserId() instead of a token, and actionType is sent as a decimal string.
     */
    public static Observable<Gson_Result<Boolean>> getReportAIServer(String event, String value, int actionType) {
        return sReportAIService
                .getReportAIServer(
                        value,
                        event,
                        UserManager.getInstance(AppBase.getInstance()).getUserId(),
                        actionType+"",
                        PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                        XorCrypto.encrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                        AppUtils.getVersionCode(AppBase.getInstance()) + "",
                        "official",
                        GeneralPreference.getCountryCode2(ElroRioApplication.application),
                        GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en")
                )
                .compose(RxThreadComposeUtil.applySchedulers());

    }
    /**
     * The server returns an encrypted string, and the flatMap below turns it into
     * ResultGetPostListByTag, the same result type as getPostListByTag. dubsId is a long sent in
     * decimal form.
     */
    public static Observable<Gson_Result<ResultGetPostListByTag>> getPostListByDubs(int type, long dubsId, int page) {
        return sReportAIService
                .getPostListByDubs(
                        type+"",
                        dubsId+"",
                        page+"",
                        XorCrypto.encrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                        UserManager.getInstance(AppBase.getInstance()).getToken(),
                        PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                        AppUtils.getVersionCode(AppBase.getInstance()) + "",
                        "official",
                        GeneralPreference.getCountryCode2(ElroRioApplication.application),
                        GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en")
                )
                .compose(RxThreadComposeUtil.applySchedulers())
                .flatMap(new Function<Gson_Result<String>, Observable<Gson_Result<ResultGetPostListByTag>>>() {
                    // Decrypts and parses the dubs listing in the same way as the other encrypted
                    // endpoints.
                    @Override
                    public Observable<Gson_Result<ResultGetPostListByTag>> apply(Gson_Result<String> rest) {
                        String value = rest.data;

                        Gson gson = new Gson();
                        Type type = new TypeToken<ResultGetPostListByTag>() {
                        }.getType();

                        // The TypeToken is for a non-generic type, so this parse is equivalent to
                        // using the class token.
                        ResultGetPostListByTag list = gson.fromJson(XorCrypto.decrypt(value, PrivateKeyHolder.getPrivateKey()), type);

                        // The typed envelope keeps code and message from the raw response.
                        Gson_Result<ResultGetPostListByTag> result = new Gson_Result<>();
                        result.data = list;
                        result.code = rest.code;
                        result.message = rest.message;

                        return Observable.just(result);
                    }
                });
    }

    public static Observable<Gson_Result<ResultGetPostListByTag>> getPostListByTag(int type, long tagId, int page, String lastPostId) {
        return sReportAIService
                .getPostListByTag(
                        lastPostId,
                        type+"",
                        tagId+"",
                        page+"",
                        XorCrypto.encrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                        UserManager.getInstance(AppBase.getInstance()).getToken(),
                        PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                        AppUtils.getVersionCode(AppBase.getInstance()) + "",
                        "official",
                        GeneralPreference.getCountryCode2(ElroRioApplication.application),
                        GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en")
                )
                .compose(RxThreadComposeUtil.applySchedulers())
                ;
    }

}
