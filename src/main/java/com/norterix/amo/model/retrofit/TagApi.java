/*
 * Wraps a second Retrofit service covering feature switches, A/B test groups, sub-comment paging,
 * the paster rank list, location upload and profile updates. The service is built once at class
 * load. Apart from the two parameterless GET calls, each wrapper fills in a device id
 * (XorCrypto.decrypt over DeviceIdProvider's value with PrivateKeyHolder's key), the login token
 * or user id, and the selected language defaulting to "en". It then applies
 * RxThreadComposeUtil.applySchedulers(). updateUserInfo is the only wrapper that builds a
 * multipart body, turning each text field into a RequestBody through convertToRequestBody.
 */
package com.norterix.amo.model.retrofit;

import app.util.AppUtils;
import app.util.PrefsHelper;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.entity.ItemTestGroup;
import com.norterix.amo.model.item.entity.ResultActiveSwitch;
import com.norterix.amo.model.item.entity.ResultGetTagPasterList;
import com.norterix.amo.model.item.entity.ResultPostCommentSubMore;
import com.norterix.amo.model.item.entity.ResultUpdateLocation;
import com.norterix.amo.model.item.entity.ResultUpdateUserInfo;
import com.norterix.amo.model.item.moment.ResultMomentPhotoOpen;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;
import com.norterix.amo.util.DeviceIdProvider;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public class TagApi {

    /**
     * The two getActiveSwitch declarations coexist as overloads chosen by arity. The four-argument
     * one posts to uActive/switch, the no-argument one calls GET /uActive/get-wallet-entrance, and
     * both parse into ResultActiveSwitch.
     */
    interface TagService {

        @FormUrlEncoded
        @POST("uActive/switch")
        Observable<Gson_Result<ResultActiveSwitch>> getActiveSwitch(@Field("mccCode") String mccCode,
                                                                                  @Field("deviceId") String deviceId,
                                                                                  @Field("token") String token,
                                                                                  @Field("languageType") String languageType
        );

        /**
         * Sends the same d, u, v and n keys as ReportServerApi's abba/r report, plus l for the
         * selected language, and parses the response as a list of ItemTestGroup.
         */
        @GET("abba/gs")
        Observable<Gson_Result<List<ItemTestGroup>>> getABTestGroup(@Query("d") String deviceId,
                                                                                       @Query("u") String uid,
                                                                                       @Query("v") String versionCode,
                                                                                       @Query("n") String event,
                                                                                       @Query("l") String languageType
        );

        /**
         * Retrofit resolves a path that starts with "/" from the host root, so any path segment in
         * the base URL is dropped here and for /oss/open, while the relative paths in this
         * interface are appended to it.
         */
        @GET("/uActive/get-wallet-entrance")
        Observable<Gson_Result<ResultActiveSwitch>> getActiveSwitch();

        @GET("/oss/open")
        Observable<Gson_Result<ResultMomentPhotoOpen>> getMomentPhotoOpen();

        @GET("post/listSubComment")
        Observable<Gson_Result<ResultPostCommentSubMore>> getPostCommentSubMore(@Query("deviceId") String deviceId,
                                                                             @Query("token") String token,
                                                                             @Query("languageType") String languageType,
                                                                             @Query("postId") String postId,
                                                                             @Query("pageId") String pageId,
                                                                             @Query("commentId") String commentId
        );

        @GET("tag/tagPasterRankList")
        Observable<Gson_Result<ResultGetTagPasterList>> getPasterRankList(@Query("deviceId") String deviceId,
                                                                          @Query("token") String token,
                                                                          @Query("languageType") String languageType,
                                                                          @Query("tagid") String tagId
        );

        @FormUrlEncoded
        @POST("user/uploadLocationMessage")
        Observable<Gson_Result<ResultUpdateLocation>> updateLocation(@Field("deviceId") String deviceId,
                                                                     @Field("token") String token,
                                                                     @Field("languageType") String languageType,
                                                                     @Field("longitude") String longitude,
                                                                     @Field("latitude") String latitude
        );

        /**
         * Each map entry becomes a text part named by its key, and the MultipartBody.Part carries
         * the file. Retrofit skips a null part, so a call with a null reqHead sends only the text
         * parts.
         */
        @Multipart
        @POST("user/updateOpenAppUserInfo")
        Observable<Gson_Result<ResultUpdateUserInfo>> updateUserInfo(@PartMap Map<String, RequestBody> args,
                                                             @Part MultipartBody.Part file
        );
    }


    /**
     * Created once when the class loads, using the base URL Api.getBaseUrl() returns at that
     * moment and a FunHostInterceptor in the client chain.
     */
    private static TagService sTagService = RetrofitRxFactory.createService(
            Api.getBaseUrl(),
            TagService.class,
            new FunHostInterceptor());

    /**
     * mccCode comes from LogUtils2.getMcc(). The token and language are read from the current user
     * and preferences on every call, not cached.
     */
    public static Observable<Gson_Result<ResultActiveSwitch>> getActiveSwitch() {
        return sTagService.getActiveSwitch(LogUtils2.getMcc(),
                XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                UserManager.getInstance(AppBase.getInstance()).getToken(),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Calls the parameterless overload, so the request carries no device id, token, language or
     * any other query or form value.
     */
    public static Observable<Gson_Result<ResultActiveSwitch>> getActiveSwitchForRefresh() {
        return sTagService.getActiveSwitch()
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultMomentPhotoOpen>> getMomentPhotoOpen() {
        return sTagService.getMomentPhotoOpen()
                   .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The caller's event goes into "n". The user id, not the token, is sent as "u", and the
     * version code as decimal text.
     */
    public static Observable<Gson_Result<List<ItemTestGroup>>> getABTestGroup(String event) {
        return sTagService.getABTestGroup(XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                UserManager.getInstance(AppBase.getInstance()).getUserId(),
                String.valueOf(AppUtils.getVersionCode(AppBase.getInstance())),
                event,
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"))
                   .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultPostCommentSubMore>> getPostCommentSubMore(long postId,
                                                                                        int pageId,
                                                                                        long commentId) {
        // The numeric ids become strings by concatenation with "", so postId 1024, pageId 2 and
        // commentId 77 are sent as "1024", "2" and "77". No page size is sent.
        return sTagService.getPostCommentSubMore(XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                UserManager.getInstance(AppBase.getInstance()).getToken(),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                postId + "",
                pageId + "",
                commentId + "")
                   .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * tagId is sent as decimal text under the all-lowercase key "tagid".
     */
    public static Observable<Gson_Result<ResultGetTagPasterList>> getPasterRankList(long tagId) {
        return sTagService.getPasterRankList(
                XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                UserManager.getInstance(AppBase.getInstance()).getToken(),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                tagId + "")
                    .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultUpdateLocation>> updateLocation(String longitude,
                                                                               String latitude) {
        // Longitude and latitude are forwarded exactly as the caller's strings, without parsing,
        // so their format and precision are set by the caller.
        return sTagService.updateLocation(XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                UserManager.getInstance(AppBase.getInstance()).getToken(),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                longitude,
                latitude)
                   .compose(RxThreadComposeUtil.applySchedulers());
    }


    /**
     * Every text value must be non-null, because convertToRequestBody passes it straight to
     * RequestBody.create; only the device id and token are guarded below.
     */
    public static Observable<Gson_Result<ResultUpdateUserInfo>> updateUserInfo(String nickName,
                                                                               int gender,
                                                                               long birthday,
                                                                               MultipartBody.Part reqHead) {

        // A HashMap has no defined iteration order, so the order of the text parts in the
        // multipart body is not fixed.
        Map<String, RequestBody> args = new HashMap<>();

        String nDeviceId = XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey());
        // A null device id is replaced by "" because RequestBody.create cannot encode a null
        // String; the token gets the same treatment two lines down.
        nDeviceId = (nDeviceId == null ? "" : nDeviceId);

        String nToken = UserManager.getInstance(AppBase.getInstance()).getToken();
        nToken = (nToken == null ? "" : nToken);

        //添加请求体
        args.put("deviceId", convertToRequestBody(nDeviceId));
        args.put("token", convertToRequestBody(nToken));
        args.put("languageType", convertToRequestBody(PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en")));
        // The outgoing names differ from the parameters: gender is sent as "sex" and nickName as
        // "userName". Numbers go out as decimal text, so gender 2 becomes "2".
        args.put("sex", convertToRequestBody(String.valueOf(gender)));
        args.put("userName", convertToRequestBody(nickName));
        args.put("birthday", convertToRequestBody(String.valueOf(birthday)));
        return sTagService.updateUserInfo(args, reqHead)
                   .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * 将String转换成RequestBody
     */
    private static RequestBody convertToRequestBody(String value) {
        // OkHttp encodes the string as UTF-8, and because "text/plain" names no charset it appends
        // "; charset=utf-8" to the part's content type.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
