/*
 * Wraps user-related HTTP endpoints (profile, follow lists, blacklist, search, country lookup) as
 * RxJava Observables for callers. A Retrofit interface declares the raw requests, one static
 * service instance built from it carries them out, and each public static method fills in request
 * parameters before delegating to that instance. Most methods add the same session values: the
 * token from UserManager, the selected language from PrefsHelper with "en" as fallback, and the
 * device id from DeviceIdProvider passed through XorCrypto.decrypt with PrivateKeyHolder's key;
 * the two country methods send none of these. Two methods receive their payload as a string and
 * build a typed list from it, and every public method ends by composing
 * RxThreadComposeUtil.applySchedulers().
 */
package com.norterix.amo.model.retrofit;

import app.util.PrefsHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.FollowItemResult;
import com.norterix.amo.model.item.FollowingListUidResult;
import com.norterix.amo.model.item.ItemPost;
import com.norterix.amo.model.item.ItemUserInfo;
import com.norterix.amo.model.item.entity.BlockItemResult;
import com.norterix.amo.model.item.entity.ResultGetUserCountInfo;
import com.norterix.amo.model.item.entity.ResultGetUserInfo;
import com.norterix.amo.model.retrofit.languagechoose.LanguageCountry;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;
import com.norterix.amo.util.XorCrypto;
import com.norterix.amo.util.DeviceIdProvider;
import com.norterix.amo.util.PrivateKeyHolder;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Has no instance fields; all behaviour is in static members, so callers use it without creating
 * an instance.
 */
public class UserApi {



    /**
     * Retrofit builds a proxy from these annotations. Each path starts with "/", so Retrofit
     * resolves it against the host of the base URL and drops any path segment the base URL itself
     * carries.
     */
    interface UserService{
        /**
         * The versionCode sent here is chosen by the wrapper, which passes "1", while the
         * following-post request passes "2".
         */
        @GET("/user/getInfo")
        Observable<Gson_Result<ResultGetUserInfo>> getUserInfo(@Query("versionCode")String version,
                                                               @Query("token")String token,
                                                               @Query("languageType")String languageType,
                                                               @Query("deviceId")String deviceId);

        /**
         * fromType goes to the server exactly as the caller supplied it; this wrapper does no
         * conversion.
         */
        @GET("/user/getInfoByUid")
        Observable<Gson_Result<ItemUserInfo>> getUserInfoByUid(@Query("uid")String uid,
                                                               @Query("token")String token,
                                                               @Query("languageType")String languageType,
                                                               @Query("deviceId")String deviceId,
                                                               @Query("fromType")String fromType);

        @Multipart
        @POST("/user/updateInfo")
        Observable<Gson_Result<String>> postUserUpdateInfo(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);

        /**
         * Takes an explicit uid, so counts can be asked for any user, not only the one holding the
         * token.
         */
        @GET("/followAction/getUserData")
        Observable<Gson_Result<ResultGetUserCountInfo>> getUserCountInfo(@Query("uid")String uid,
                                                                         @Query("token")String token,
                                                                         @Query("languageType")String languageType,
                                                                         @Query("deviceId")String deviceId);

        /**
         * The server reads the target from the "followUid" key; the unfollow request below uses a
         * different key, "disfollowUid", so the two cannot share a parameter name.
         */
        @GET("/followAction/follow")
        Observable<Gson_Result<Boolean>> getFollow(@Query("followUid")String followUid,
                                                   @Query("token")String token,
                                                   @Query("languageType")String languageType,
                                                   @Query("deviceId")String deviceId);

        @GET("/followAction/disfollow")
        Observable<Gson_Result<Boolean>> getDisFollow(@Query("disfollowUid")String disfollowUid,
                                                      @Query("token")String token,
                                                      @Query("languageType")String languageType,
                                                      @Query("deviceId")String deviceId);

        /**
         * The Java parameter is named hasFollowUid, but the query key actually sent is
         * "followUid", the same key the follow request uses.
         */
        @GET("/followAction/hasFollow")
        Observable<Gson_Result<Boolean>> getHasFollow(@Query("followUid")String hasFollowUid,@Query("token")String token,
                                                      @Query("languageType")String languageType,
                                                      @Query("deviceId")String deviceId);

        /**
         * Sends no uid, only pageId and the session values, unlike listFollowing below, which
         * names the user explicitly.
         */
        @GET("/followAction/listFollowingUid")
        Observable<Gson_Result<FollowingListUidResult>> getFollowingListUid(@Query("pageId")String pageId,
                                                                            @Query("token")String token,
                                                                            @Query("languageType")String languageType,
                                                                            @Query("deviceId")String deviceId);
        /**
         * uid comes first and pageId second; the wrapper passes them positionally in this order.
         */
        @GET("/followAction/listFollowing")
        Observable<Gson_Result<FollowItemResult>> getFollowingList(@Query("uid")String followingUid,
                                                                   @Query("pageId")String pageId,
                                                                   @Query("token")String token,
                                                                   @Query("languageType")String languageType,
                                                                   @Query("deviceId")String deviceId);

        /**
         * Same query shape as listFollowing, differing only in path.
         */
        @GET("/followAction/listFollower")
        Observable<Gson_Result<FollowItemResult>> getFollowerList(@Query("uid")String followerUid,
                                                                  @Query("pageId")String pageId,
                                                                  @Query("token")String token,
                                                                  @Query("languageType")String languageType,
                                                                  @Query("deviceId")String deviceId);

        /**
         * Paged by pageId alone; no uid is sent.
         */
        @GET("/blacklist/list")
        Observable<Gson_Result<BlockItemResult>> getBlockList(@Query("pageId")String pageId,
                                                              @Query("token")String token,
                                                              @Query("languageType")String languageType,
                                                              @Query("deviceId")String deviceId);


        /**
         * type is passed through as a raw string, so its allowed values are set by the server, not
         * checked here.
         */
        @GET("/blacklist/update")
        Observable<Gson_Result<String>> getBlockUpdate(@Query("blackUid")String blackUid,
                                                       @Query("type")String type,
                                                       @Query("token")String token,
                                                       @Query("languageType")String languageType,
                                                       @Query("deviceId")String deviceId);

        /**
         * The Java parameter is named blackUid, but the query key sent is "checkUid".
         */
        @GET("/blacklist/check")
        Observable<Gson_Result<String>> getBlockCheck(@Query("checkUid")String blackUid,
                                                      @Query("token")String token,
                                                      @Query("languageType")String languageType,
                                                      @Query("deviceId")String deviceId);

        /**
         * Declared to return the payload as a plain String; the public wrapper turns it into a
         * typed list itself instead of letting Gson map the response directly.
         */
        @GET("/search/searchUser")
        Observable<Gson_Result<String>> getSearchUser(@Query("searchKey")String searchKey,@Query("token")String token,
                                                      @Query("languageType")String languageType,
                                                      @Query("deviceId")String deviceId);

        /**
         * Queries are bound positionally as page, edgePostId, fromType, versionCode, then session
         * values; the wrapper's own parameter order differs, so any change here must keep the call
         * site in step.
         */
        @GET("/followAction/listFollowingPost")
        Observable<Gson_Result<String>> getFollowingListPost(@Query("page")String page
                ,@Query("edgePostId")String edgePostId
                ,@Query("fromType")String fromType
                ,@Query("versionCode")String versionCode
                ,@Query("token")String token,
                                                             @Query("languageType")String languageType,
                                                             @Query("deviceId")String deviceId);

        /**
         * Carries no token, language or device id, so it can be called before any session exists.
         */
        @GET("/user/recommend")
        Observable<Gson_Result<LanguageCountry>> getCountryRecommend(@Query("mcc") String mcc,
                                                                     @Query("systemUiLang") String systemUiLang,
                                                                     @Query("systemCountryCode") String systemCountryCode,
                                                                     @Query("downloadArea") String downloadArea);

        /**
         * Takes no parameters at all.
         */
        @GET("/user/listCountryInfos")
        Observable<Gson_Result<List<LanguageCountry>>> getCountryList();
    }


    /**
     * Built once when the class is initialised, so the base URL from Api.getBaseUrl() and the
     * FunHostInterceptor instance are fixed for the life of the class. Every wrapper shares this
     * single service.
     */
    private static UserService sUserService = RetrofitRxFactory.<UserService>createService(Api.getBaseUrl(), UserService.class, new FunHostInterceptor());


    /**
     * Emits one result holding the whole country list; there is no paging.
     */
    public static Observable<Gson_Result<List<LanguageCountry>>> getCountryList() {
        return sUserService.getCountryList().compose(RxThreadComposeUtil.<Gson_Result<List<LanguageCountry>>>applySchedulers());
    }

    /**
     * Only three values come from the caller; the fourth query, downloadArea, is filled in below.
     */
    public static Observable<Gson_Result<LanguageCountry>> getCountryRecommend(String mcc,
                                                                               String systemUiLang,
                                                                               String systemCountryCode
    ) {
        // downloadArea is always sent as an empty string, so the query key is present in the URL
        // with no value.
        return sUserService.getCountryRecommend(mcc
                ,systemUiLang
                ,systemCountryCode
                ,""
        ).compose(RxThreadComposeUtil.<Gson_Result<LanguageCountry>>applySchedulers());
    }

    /**
     * Arguments arrive in a different order from the request. For example, a call with edgePostId
     * 123, fromType 1 and page 0 sends page=0, edgePostId=123, fromType=1 and versionCode=2.
     */
    public static Observable<Gson_Result<List<ItemPost>>> getFollowingListPost(long edgePostId,int fromType,int page) {
        // Token, language and device id are read now, when the Observable is built, not when it is
        // subscribed; a token changed in between is not picked up.
        return sUserService.getFollowingListPost(String.valueOf(page),
                                                 String.valueOf(edgePostId),
                                                 String.valueOf(fromType),
                                                 "2",
                                                 UserManager.getInstance(AppBase.getInstance()).getToken(),
                                                 PrefsHelper.getSelectLanguage(AppBase.getInstance(),"en"),
                                                 XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                                                                   PrivateKeyHolder.getPrivateKey())

        ).flatMap(resultOfString -> {
                      // The anonymous TypeToken subclass keeps the full generic type
                      // List<ItemPost> at runtime. Without it, erasure would leave Gson with a
                      // bare List and no element type to map into.
                      Type type = new TypeToken<List<ItemPost>>(){}.getType();
                      // The string payload is passed through XorCrypto.encrypt with the same key
                      // before Gson parses it. If Gson throws on malformed JSON, the exception
                      // escapes the flatMap function and RxJava delivers it to the subscriber as
                      // an error.
                      List<ItemPost> result = new Gson().fromJson(XorCrypto.encrypt(resultOfString.data,
                                                                                    PrivateKeyHolder.getPrivateKey()),
                                                                  type);

                      // A new result object is built because the raw response is typed as
                      // Gson_Result<String> and cannot hold a list.
                      Gson_Result<List<ItemPost>> finalResult = new Gson_Result<>();
                      finalResult.data = result;
                      // code and message are copied unchanged, so callers see the same status that
                      // came back with the raw string.
                      finalResult.code = resultOfString.code;
                      finalResult.message = resultOfString.message;
                      // Observable.just emits this single result and then completes, so each
                      // response yields exactly one typed item.
                      return Observable.just(finalResult);})
                  .compose(RxThreadComposeUtil.<Gson_Result<List<ItemPost>>>applySchedulers());
    }

    /**
     * The data field stays a String; unlike search, this wrapper does no parsing.
     */
    public static Observable<Gson_Result<String>> getBlockCheck(String checkUid) {
        return sUserService.getBlockCheck(checkUid,
                                          UserManager.getInstance(AppBase.getInstance()).getToken(),
                                          PrefsHelper.getSelectLanguage(AppBase.getInstance(),"en"),
                                          XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                                                            PrivateKeyHolder.getPrivateKey()))
                           .compose(RxThreadComposeUtil.<Gson_Result<String>>applySchedulers());
    }

    /**
     * Takes no uid; the request names no user and sends only versionCode "1" plus the session
     * values.
     */
    public static Observable<Gson_Result<ResultGetUserInfo>> getUserInfo() {
        return sUserService.getUserInfo("1",
                                        UserManager.getInstance(AppBase.getInstance()).getToken(),
                                        PrefsHelper.getSelectLanguage(AppBase.getInstance(),"en"),
                                        XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                                                          PrivateKeyHolder.getPrivateKey()))
                .compose(RxThreadComposeUtil.<Gson_Result<ResultGetUserInfo>>applySchedulers());
    }

    /**
     * Builds a multipart form rather than query parameters, so the session values go in form parts
     * here as well.
     */
    public static Observable<Gson_Result<String>> postUserUpdateInfo(String userName,
                                                                            String siteURL,
                                                                            String biography,
                                                                            String email,
                                                                            int sex,
                                                                            long birthdayTimeMillis,
                                                                            MultipartBody.Part filePart) {
        // A HashMap gives no fixed order, so the order of parts in the body may vary; the server
        // matches them by name.
        Map<String, RequestBody> bodies = new HashMap<>();
        // The device id is passed through XorCrypto.decrypt with the private key before it is
        // sent, as in the query-based requests.
        bodies.put("deviceId",
                   toBody(XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                                            PrivateKeyHolder.getPrivateKey())));
        bodies.put("token", toBody(UserManager.getInstance(AppBase.getInstance()).getToken()));
        bodies.put("languageType", toBody(PrefsHelper.getSelectLanguage(AppBase.getInstance(),"en")));
        // Numbers are sent as decimal text, so sex 1 becomes the part value "1".
        bodies.put("sex", toBody(String.valueOf(sex)));
        bodies.put("userName", toBody(userName));
        // The birthday is sent as raw milliseconds, e.g. 86400000 becomes "86400000"; no date
        // formatting happens here.
        bodies.put("birthday", toBody(String.valueOf(birthdayTimeMillis)));
        bodies.put("email", toBody(email));
        bodies.put("bio", toBody(biography));
        bodies.put("website", toBody(siteURL));

        // The map and file part are passed together, so one request carries both the fields and
        // the upload.
        return sUserService.postUserUpdateInfo(bodies ,filePart)
                .compose(RxThreadComposeUtil.<Gson_Result<String>>applySchedulers());
    }

    /**
     * The uid is sent unchanged, and the session values are captured at call time like the other
     * wrappers.
     */
    public static Observable<Gson_Result<ResultGetUserCountInfo>> getUserCountInfo(String uid) {
        return sUserService.getUserCountInfo(uid,
                                             UserManager.getInstance(AppBase.getInstance()).getToken(),
                                             PrefsHelper.getSelectLanguage(AppBase.getInstance(),"en"),
                                             XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                                                               PrivateKeyHolder.getPrivateKey()))
                .compose(RxThreadComposeUtil.<Gson_Result<ResultGetUserCountInfo>>applySchedulers());
    }

    /**
     * Follows the same pattern as most wrappers here: caller argument first, then token, language
     * with "en" fallback, and the device id.
     */
    public static Observable<Gson_Result<Boolean>> getFollow(String uid) {
        return sUserService.getFollow(uid,
                                      UserManager.getInstance(AppBase.getInstance()).getToken(),
                                      PrefsHelper.getSelectLanguage(AppBase.getInstance(),"en"),
                                      XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                                                        PrivateKeyHolder.getPrivateKey()))
                .compose(RxThreadComposeUtil.<Gson_Result<Boolean>>applySchedulers());
    }

    /**
     * Mirrors getFollow, but the server receives the uid under the "disfollowUid" key.
     */
    public static Observable<Gson_Result<Boolean>> getDisFollow(String uid) {
        return sUserService.getDisFollow(uid,
                                         UserManager.getInstance(AppBase.getInstance()).getToken(),
                                         PrefsHelper.getSelectLanguage(AppBase.getInstance(),"en"),
                                         XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                                                           PrivateKeyHolder.getPrivateKey()))
                .compose(RxThreadComposeUtil.<Gson_Result<Boolean>>applySchedulers());
    }

    /**
     * Returns a Boolean result with no parsing step; the flag arrives typed from Gson.
     */
    public static Observable<Gson_Result<Boolean>> getHasFollow(String uid) {
        return sUserService.getHasFollow(uid,
                                         UserManager.getInstance(AppBase.getInstance()).getToken(),
                                         PrefsHelper.getSelectLanguage(AppBase.getInstance(),"en"),
                                         XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                                                           PrivateKeyHolder.getPrivateKey()))
                .compose(RxThreadComposeUtil.<Gson_Result<Boolean>>applySchedulers());
    }

    /**
     * The int page number is turned into text, so page 0 is sent as pageId=0.
     */
    public static Observable<Gson_Result<FollowingListUidResult>> getFollowingListUid(int pageId) {
        return sUserService.getFollowingListUid(String.valueOf(pageId),
                                                UserManager.getInstance(AppBase.getInstance()).getToken(),
                                                PrefsHelper.getSelectLanguage(AppBase.getInstance(),"en"),
                                                XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                                                                  PrivateKeyHolder.getPrivateKey()))
                .compose(RxThreadComposeUtil.<Gson_Result<FollowingListUidResult>>applySchedulers());
    }

    /**
     * The uid is passed through unchanged, and the page number is converted to a string before
     * sending.
     */
    public static Observable<Gson_Result<FollowItemResult>> getFollowingList(String uid,int pageId) {
        return sUserService.getFollowingList(uid,String.valueOf(pageId),
                                             UserManager.getInstance(AppBase.getInstance()).getToken(),
                                             PrefsHelper.getSelectLanguage(AppBase.getInstance(),"en"),
                                             XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                                                               PrivateKeyHolder.getPrivateKey()))
                .compose(RxThreadComposeUtil.<Gson_Result<FollowItemResult>>applySchedulers());
    }

    /**
     * Same call shape as getFollowingList; only the service method differs.
     */
    public static Observable<Gson_Result<FollowItemResult>> getFollowerList(String uid,int pageId) {
        return sUserService.getFollowerList(uid,String.valueOf(pageId),
                                            UserManager.getInstance(AppBase.getInstance()).getToken(),
                                            PrefsHelper.getSelectLanguage(AppBase.getInstance(),"en"),
                                            XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                                                              PrivateKeyHolder.getPrivateKey()))
                .compose(RxThreadComposeUtil.<Gson_Result<FollowItemResult>>applySchedulers());
    }

    /**
     * Pages by number only; String.valueOf gives its decimal form.
     */
    public static Observable<Gson_Result<BlockItemResult>> getBlockList(int pageId) {
        return sUserService.getBlockList(String.valueOf(pageId),
                                         UserManager.getInstance(AppBase.getInstance()).getToken(),
                                         PrefsHelper.getSelectLanguage(AppBase.getInstance(),"en"),
                                         XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                                                           PrivateKeyHolder.getPrivateKey()))
                           .compose(RxThreadComposeUtil.<Gson_Result<BlockItemResult>>applySchedulers());
    }

    /**
     * uid and type are both forwarded as strings with no check, so an empty or unexpected type
     * reaches the server as given.
     */
    public static Observable<Gson_Result<String>> getBlockUpdate(String uid, String type) {
        return sUserService.getBlockUpdate(uid,type,
                                           UserManager.getInstance(AppBase.getInstance()).getToken(),
                                           PrefsHelper.getSelectLanguage(AppBase.getInstance(),"en"),
                                           XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                                                             PrivateKeyHolder.getPrivateKey()))
                           .compose(RxThreadComposeUtil.<Gson_Result<String>>applySchedulers());
    }

    /**
     * The declared service return is a string payload, but this method exposes a typed list of
     * users.
     */
    public static Observable<Gson_Result<List<ItemUserInfo>>> getSearchUser(String searchKey) {
        // The searchKey goes in as a query parameter, so Retrofit URL-encodes it; the caller
        // passes plain text.
        return sUserService.getSearchUser(searchKey,
                                          UserManager.getInstance(AppBase.getInstance()).getToken(),
                                          PrefsHelper.getSelectLanguage(AppBase.getInstance(),"en"),
                                          XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                                                            PrivateKeyHolder.getPrivateKey()))
                           .flatMap(resultOfString -> {
                               // Captures List<ItemUserInfo> at runtime for the same erasure
                               // reason as in getFollowingListPost.
                               Type type = new TypeToken<List<ItemUserInfo>>(){}.getType();
                               // Applies the same XorCrypto.encrypt step to the payload before
                               // parsing. A parse failure becomes an error event, not an empty
                               // list.
                               List<ItemUserInfo> result = new Gson().fromJson(XorCrypto.encrypt(resultOfString.data,PrivateKeyHolder.getPrivateKey()), type);

                               // Rebuilds the result with the typed list and keeps the original
                               // code and message.
                               Gson_Result<List<ItemUserInfo>> finalResult = new Gson_Result<>();
                               finalResult.data = result;
                               finalResult.code = resultOfString.code;
                               finalResult.message = resultOfString.message;
                               // Emits one parsed result, then the inner Observable completes.
                               return Observable.just(finalResult);
                           })
                           .compose(RxThreadComposeUtil.<Gson_Result<List<ItemUserInfo>>>applySchedulers());
    }

    /**
     * fromType is added after the device id, in the position the service method declares.
     */
    public static Observable<Gson_Result<ItemUserInfo>> getUserInfoByUid(String uid,String fromType) {
        return sUserService.getUserInfoByUid(uid,
                                             UserManager.getInstance(AppBase.getInstance()).getToken(),
                                             PrefsHelper.getSelectLanguage(AppBase.getInstance(),"en"),
                                             XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                                                               PrivateKeyHolder.getPrivateKey()),
                                             fromType)
                           .compose(RxThreadComposeUtil.<Gson_Result<ItemUserInfo>>applySchedulers());
    }

    /**
     * Wraps one form field as a text/plain part; with no charset given, OkHttp encodes the string
     * as UTF-8.
     */
    private static RequestBody toBody(String value) {
        // A null value is sent as an empty string, so every key in the form map still produces a
        // part and RequestBody.create is never handed null.
        return RequestBody.create(MediaType.parse("text/plain"), value == null? "" : value);
    }

}
