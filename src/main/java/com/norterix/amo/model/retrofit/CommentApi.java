/*
 * Wraps comment endpoints in static methods that return RxJava Observables. The endpoints cover
 * checking whether a user may comment, checking notices, listing category posts and emoji,
 * deleting, liking, listing, reporting, pinning and posting comments, and a forbid config call.
 * Most wrappers collect the request context from app-wide singletons and preferences: the user
 * token, selected language, device id, app version code, the fixed channel "official", country
 * code and UI language. They pass it with the caller's arguments to the shared sCommentService,
 * then apply RxThreadComposeUtil.applySchedulers(). These values are read when the wrapper is
 * called, not when the Observable is subscribed, so resubscribing one returned Observable repeats
 * the request with the same token and ids.
 */
package com.norterix.amo.model.retrofit;

import app.util.AppUtils;
import app.util.PrefsHelper;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.ResultGetPostComments;
import com.norterix.amo.model.item.entity.ResultDataListHot;
import com.norterix.amo.model.item.entity.ResultEmojiList;
import com.norterix.amo.model.item.entity.ResultGetEnterAppParams;
import com.norterix.amo.model.item.entity.ResultPostComment;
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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CommentApi {

    interface CommentService {

        @GET("prohibitCommentUser/checkIfProhibitCommentByUid")
        Observable<Gson_Result<String>> getCanComment(@Query("uid") String uid, @Query("token") String token, @Query("languageType") String languageType, @Query("deviceId") String deviceId, @Query("appVersion") String appVersion, @Query("appChannel") String appChannel, @Query("country") String country, @Query("uiLang") String uiLang);

        @GET("notice/check")
        Observable<Gson_Result<ResultGetEnterAppParams>> getCheckNews(@Query("appVersionCode") String appVersionCode, @Query("versionCode") String versionCode, @Query("token") String token, @Query("languageType") String languageType, @Query("deviceId") String deviceId, @Query("appVersion") String appVersion, @Query("appChannel") String appChannel, @Query("country") String country, @Query("uiLang") String uiLang);

        @GET("v1/categoryPost/list.do")
        Observable<Gson_Result<ResultDataListHot>> getClassifyPostList(@Query("tagId") String tagId, @Query("lastPostId") String lastPostId, @Query("pageId") String pageId, @Query("time") String time, @Query("token") String token, @Query("languageType") String languageType, @Query("deviceId") String deviceId, @Query("appVersion") String appVersion, @Query("appChannel") String appChannel, @Query("country") String country, @Query("uiLang") String uiLang);

        @GET("emoji/listAll")
        Observable<Gson_Result<ResultEmojiList>> getEmojiList(@Query("languageType") String languageType, @Query("deviceId") String deviceId);

        @GET("uAction/delComment")
        Observable<Gson_Result<String>> getPostCommentDel(@Query("id") String id, @Query("token") String token, @Query("languageType") String languageType, @Query("deviceId") String deviceId, @Query("appVersion") String appVersion, @Query("appChannel") String appChannel, @Query("country") String country, @Query("uiLang") String uiLang);

        @GET("uAction/delCommentByPostOwner")
        Observable<Gson_Result<String>> getPostCommentDelByOwner(@Query("id") String id, @Query("token") String token, @Query("languageType") String languageType, @Query("deviceId") String deviceId, @Query("appVersion") String appVersion, @Query("appChannel") String appChannel, @Query("country") String country, @Query("uiLang") String uiLang);

        @GET("uAction/likeComment")
        Observable<Gson_Result<String>> getPostCommentLike(@Query("postId") String postId, @Query("commentId") String commentId, @Query("token") String token, @Query("languageType") String languageType, @Query("deviceId") String deviceId, @Query("appVersion") String appVersion, @Query("appChannel") String appChannel, @Query("country") String country, @Query("uiLang") String uiLang);

        @GET("post/listComment")
        Observable<Gson_Result<ResultGetPostComments>> getPostListComment(@Query("type") String type, @Query("pageId") String pageId, @Query("versionCode") String versionCode, @Query("postId") String postId, @Query("commentId") String commentId, @Query("token") String token, @Query("languageType") String languageType, @Query("deviceId") String deviceId, @Query("appVersion") String appVersion, @Query("appChannel") String appChannel, @Query("country") String country, @Query("uiLang") String uiLang);

        @GET("report/reportComment")
        Observable<Gson_Result<String>> getReportComment(@Query("id") String id, @Query("type") String type, @Query("token") String token, @Query("languageType") String languageType, @Query("deviceId") String deviceId, @Query("appVersion") String appVersion, @Query("appChannel") String appChannel, @Query("country") String country, @Query("uiLang") String uiLang);

        /**
         * Pin and unpin send only token, deviceId and languageType as context. They send no
         * version, channel, country or UI language fields.
         */
        @FormUrlEncoded
        @POST("commentPin/pin")
        Observable<Gson_Result<Boolean>> postCommentPin(@Field("token") String token, @Field("deviceId") String deviceId, @Field("languageType") String languageType, @Field("postId") String postId, @Field("commentId") String commentId);

        @FormUrlEncoded
        @POST("commentPin/unpin")
        Observable<Gson_Result<Boolean>> postCommentUnpin(@Field("token") String token, @Field("deviceId") String deviceId, @Field("languageType") String languageType, @Field("postId") String postId, @Field("commentId") String commentId);

        /**
         * Sends only type, isSave and token; Retrofit writes the boolean isSave as the text "true"
         * or "false".
         */
        @FormUrlEncoded
        @POST("user/forbitConfig")
        Observable<Gson_Result<Object>> postForbitConfig(@Field("type") String type, @Field("isSave") boolean isSave, @Field("token") String token);

        @FormUrlEncoded
        @POST("uAction/newComment")
        Observable<Gson_Result<ResultPostComment>> postNewComment(@Field("token") String token, @Field("deviceId") String deviceId, @Field("languageType") String languageType, @Field("postId") String postId, @Field("comment") String comment, @Field("replyCommentId") String replyCommentId, @Field("versionCode") String versionCode, @Field("appVersion") String appVersion, @Field("appChannel") String appChannel, @Field("country") String country, @Field("uiLang") String uiLang);
    }

    /**
     * Built once during class initialization and shared by every wrapper below. Api.getBaseUrl()
     * is evaluated only at that moment, so a later change to the base URL does not reach this
     * service. FunHostInterceptor is passed in for its client.
     */
    private static CommentService sCommentService = RetrofitRxFactory.createService(Api.getBaseUrl(), CommentService.class, new FunHostInterceptor());

    /**
     * Sends uid to the prohibit-comment check and emits the server's string result. The device id
     * is not read directly: the encrypted id from a freshly built DeviceIdProvider is passed
     * through XorCrypto.decrypt with PrivateKeyHolder's key. Language comes from PrefsHelper and
     * UI language from GeneralPreference, each called with "en" as its second argument.
     */
    public static Observable<Gson_Result<String>> getCanComment(String uid) {
        return sCommentService
                .getCanComment(uid,
                        UserManager.getInstance(AppBase.getInstance()).getToken(),
                        PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                        XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getEncryptedDeviceId(), PrivateKeyHolder.getPrivateKey()),
                        String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())),
                        "official",
                        GeneralPreference.getCountryCode2(ElroRioApplication.application),
                        GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en"))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The installed version code is computed twice, once for appVersionCode and once for
     * appVersion, so both always carry the same value. versionCode is the fixed string "3";
     * String.valueOf on a String returns the same text.
     */
    public static Observable<Gson_Result<ResultGetEnterAppParams>> getCheckNews() {
        return sCommentService.getCheckNews(String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())),
                String.valueOf("3"),
                UserManager.getInstance(AppBase.getInstance()).getToken(),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getEncryptedDeviceId(), PrivateKeyHolder.getPrivateKey()),
                String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())),
                "official",
                GeneralPreference.getCountryCode2(ElroRioApplication.application),
                GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en"))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The wrapper takes (tagId, pageId, lastPostId), but the service expects tagId, lastPostId,
     * pageId, so arguments are matched by name, not by position. For example, tagId 12, pageId 2
     * and lastPostId "abc" give tagId=12&lastPostId=abc&pageId=2. time is the epoch milliseconds
     * at call time, so calls made in different milliseconds produce different URLs. A null
     * lastPostId is dropped from the query.
     */
    public static Observable<Gson_Result<ResultDataListHot>> getClassifyPostList(long tagId, int pageId, String lastPostId) {
        return sCommentService.getClassifyPostList(String.valueOf(tagId),
                lastPostId,
                String.valueOf(pageId),
                String.valueOf(System.currentTimeMillis()),
                UserManager.getInstance(AppBase.getInstance()).getToken(),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getEncryptedDeviceId(), PrivateKeyHolder.getPrivateKey()),
                String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())),
                "official",
                GeneralPreference.getCountryCode2(ElroRioApplication.application),
                GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en"))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Sends only language and device id. Unlike most wrappers here, it calls
     * DeviceIdProvider.getDeviceId() directly instead of decrypting getEncryptedDeviceId(). It
     * also takes no token.
     */
    public static Observable<Gson_Result<ResultEmojiList>> getEmojiList() {
        return sCommentService.getEmojiList(PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"), new DeviceIdProvider(AppBase.getInstance()).getDeviceId())
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The long commentId is sent in decimal as the id query parameter, so 9001 becomes id=9001.
     * All other values are the common request context.
     */
    public static Observable<Gson_Result<String>> getPostCommentDel(long commentId) {
        return sCommentService
                .getPostCommentDel(String.valueOf(commentId),
                        UserManager.getInstance(AppBase.getInstance()).getToken(),
                        PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                        XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getEncryptedDeviceId(), PrivateKeyHolder.getPrivateKey()),
                        String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())),
                        "official",
                        GeneralPreference.getCountryCode2(ElroRioApplication.application),
                        GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en"))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Same request shape as getPostCommentDel; only the path differs, so the caller chooses
     * between the two endpoints by choosing the method.
     */
    public static Observable<Gson_Result<String>> getPostCommentDelByOwner(long commentId) {
        return sCommentService.getPostCommentDelByOwner(String.valueOf(commentId),
                UserManager.getInstance(AppBase.getInstance()).getToken(),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getEncryptedDeviceId(), PrivateKeyHolder.getPrivateKey()),
                String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())),
                "official",
                GeneralPreference.getCountryCode2(ElroRioApplication.application),
                GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en"))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * postId is passed through unchanged, while commentId is converted from long to its decimal
     * text.
     */
    public static Observable<Gson_Result<String>> getPostCommentLike(String postId, long commentId) {
        return sCommentService.getPostCommentLike(postId,
                String.valueOf(commentId),
                UserManager.getInstance(AppBase.getInstance()).getToken(),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getEncryptedDeviceId(), PrivateKeyHolder.getPrivateKey()),
                String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())),
                "official",
                GeneralPreference.getCountryCode2(ElroRioApplication.application),
                GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en"))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Reorders the arguments into the service's order: type, pageId, the fixed versionCode "2",
     * postId, commentId. type and pageId are converted from int. commentId is a String here and
     * passes through unchanged; if it is null, Retrofit leaves it out of the query.
     */
    public static Observable<Gson_Result<ResultGetPostComments>> getPostListComment(String postId, int pageId, String commentId, int type) {
        return sCommentService.getPostListComment(String.valueOf(type),
                String.valueOf(pageId),
                String.valueOf("2"),
                postId,
                commentId,
                UserManager.getInstance(AppBase.getInstance()).getToken(),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getEncryptedDeviceId(), PrivateKeyHolder.getPrivateKey()),
                String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())),
                "official",
                GeneralPreference.getCountryCode2(ElroRioApplication.application),
                GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en"))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The reason argument is sent as the type query parameter and commentId as id. Both pass
     * through as given, with no conversion.
     */
    public static Observable<Gson_Result<String>> getReportComment(String commentId, String reason) {
        return sCommentService.getReportComment(commentId,
                reason,
                UserManager.getInstance(AppBase.getInstance()).getToken(),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getEncryptedDeviceId(), PrivateKeyHolder.getPrivateKey()),
                String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())),
                "official",
                GeneralPreference.getCountryCode2(ElroRioApplication.application),
                GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en"))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Sends token, the device id from getDeviceId(), language, postId and commentId as form fields
     * and emits a Boolean result. Unlike postNewComment, it does not decrypt the device id.
     */
    public static Observable<Gson_Result<Boolean>> postCommentPin(String postId, String commentId) {
        return sCommentService.postCommentPin(UserManager.getInstance(AppBase.getInstance()).getToken(),
                new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                postId, commentId)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Same fields and order as postCommentPin; only the endpoint path differs.
     */
    public static Observable<Gson_Result<Boolean>> postCommentUnpin(String postId, String commentId) {
        return sCommentService
                .postCommentUnpin(UserManager.getInstance(AppBase.getInstance()).getToken(),
                        new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                        PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                        postId,
                        commentId)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Takes the token from the caller instead of UserManager, and adds no device, language or
     * version context. It is the only wrapper here whose token is not read inside the method.
     */
    public static Observable<Gson_Result<Object>> postForbitConfig(String type, boolean isSave, String token) {
        return sCommentService.postForbitConfig(type, isSave, token)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Every value goes in the form body. replyCommentId is always sent, converted from long, so a
     * call with no reply target still sends a number; for example, 0 is sent as "0". versionCode
     * is the fixed "2", while appVersion carries the installed version code. The device id is
     * decrypted the same way as in getCanComment.
     */
    public static Observable<Gson_Result<ResultPostComment>> postNewComment(String postId, String comment, long replyCommentId) {
        return sCommentService.postNewComment(UserManager.getInstance(AppBase.getInstance()).getToken(),
                XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getEncryptedDeviceId(), PrivateKeyHolder.getPrivateKey()),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                postId,
                comment,
                String.valueOf(replyCommentId),
                String.valueOf("2"),
                String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())),
                "official",
                GeneralPreference.getCountryCode2(ElroRioApplication.application),
                GeneralPreference.getSelectAppLanguage(ElroRioApplication.application, "en"))
                .compose(RxThreadComposeUtil.applySchedulers());
    }
}
