/*
 * Wraps moment (post) and topic endpoints as RxJava Observables over one Retrofit proxy built with
 * RetrofitRxFactory.createServiceQuic. Most public methods attach the session token and a device
 * id obtained by running DeviceIdProvider's value through XorCrypto.decrypt with
 * PrivateKeyHolder's key. Three list endpoints declare their payload as a String. Their wrappers
 * pass that string through XorCrypto.encrypt with the same key and parse the result with Gson, so
 * callers receive ItemPost lists or a ResultUserPagePost. getLimitedInfo and
 * notifyMomentUploadResult both take an uploadId and bizType and post them to the /oss endpoints.
 */
package com.norterix.amo.model.retrofit;

import app.util.PrefsHelper;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.ItemPost;
import com.norterix.amo.model.item.ResultUserPagePost;
import com.norterix.amo.model.item.moment.ObjectInfo;
import com.norterix.amo.model.item.moment.ResultMomentLimitedInfo;
import com.norterix.amo.model.item.moment.ResultTopicList;
import com.norterix.amo.model.retrofit.location.Location;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;
import com.norterix.amo.util.DeviceIdProvider;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.prilelor.base.AppBase;
import com.prilelor.base.model.gson.Gson_S;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;
import com.prilelor.elrorio.utils.AppEnvUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class MomentApi {
    /**
     * Paths mix two forms. Leading-slash ones are resolved from the host root, and relative ones
     * such as moment/detail2 under the base URL's path, so changing a path's form changes the URL
     * it reaches.
     */
    interface MomentSevice {
        /**
         * Form POST whose bizParam field holds a JSON string that the public getLimitedInfo
         * assembles.
         */
        @FormUrlEncoded
        @POST("/oss/getLimitedInfo")
        Observable<Gson_Result<ResultMomentLimitedInfo>> getLimitedInfo(
                @Field("token") String token,
                @Field("deviceId") String deviceId,
                @Field("uploadId") String uploadId,
                @Field("preUpload") String preUpload,
                @Field("bizType") String bizType,
                @Field("bizParam") String bizParam);

        @GET("moment/detail2")
        Observable<Gson_Result<ItemPost>> getMomentDetail(@Query("token") String token,
                                                          @Query("languageType") String languageType,
                                                          @Query("deviceId") String deviceId,
                                                          @Query("momentId") String momentId);



        /**
         * The payload is typed as String rather than a list; getMomentFollowList converts it after
         * the response arrives.
         */
        @GET("moment/followList")
        Observable<Gson_Result<String>> getMomentFollowList(
                @Query("mccCode") String mccCode,
                @Query("languageType") String languageType,
                @Query("deviceId") String deviceId,
                @Query("token") String token,
                @Query("fromType") int fromType,
                @Query("listType") int listType,
                @Query("edgePostId") String edgePostId);


        /**
         * Takes the same parameters as followList plus versionCode, which the wrapper fixes at 1.
         */
        @GET("moment/list2")
        Observable<Gson_Result<String>> getMomentList(@Query("mccCode") String mccCode,
                                                      @Query("languageType") String languageType,
                                                      @Query("deviceId") String deviceId,
                                                      @Query("token") String token,
                                                      @Query("fromType") int fromType,
                                                      @Query("listType") int listType,
                                                      @Query("edgePostId") String edgePostId,
                                                      @Query("versionCode") int versionCode);


        /**
         * pageId is filled from the wrapper's fromType argument, and lastPostId from its
         * edgePostId argument.
         */
        @GET("/moment/roomCardMoment2")
        Observable<Gson_Result<String>> getRoomMoment(
                @Query("token") String token,
                @Query("pageId") int pageId,
                @Query("roomId") String roomId,
                @Query("lastPostId") String lastPostId);


        /**
         * result is an int and msg is free text; the wrapper receives these in a different order
         * than this method declares.
         */
        @FormUrlEncoded
        @POST("/oss/resultNotice")
        Observable<Gson_Result<Boolean>> notifyMomentUploadResult(@Field("token") String token,
                                                                  @Field("uploadId") String uploadId,
                                                                  @Field("bizType") String bizType,
                                                                  @Field("result") int result,
                                                                  @Field("msg") String msg);



        @GET("/moment/topic/search")
        Observable<Gson_Result<ResultTopicList>> searchTopicList(
                @Query("token") String token,
                @Query("deviceId") String deviceId,
                @Query("name") String name
        );



        @GET("/moment/topic/list")
        Observable<Gson_Result<ResultTopicList>> topicList(
                @Query("token") String token,
                @Query("pageIndex") int pageIndex,
                @Query("pageSize") int pageSize,
                @Query("deviceId") String deviceId
        );

    }

    /**
     * Created once when the class loads, with the base URL Api.getBaseUrl() returns at that
     * moment.
     */
    private static MomentSevice sMomentSevice = RetrofitRxFactory.createServiceQuic(Api.getBaseUrl(),
            MomentSevice.class, new FunHostInterceptor(), true);

    /**
     * Gathers the location values, object list and device details into one map, which is
     * serialised to JSON and posted as bizParam. uploadId, preUpload and bizType travel as
     * separate form fields.
     */
    public static Observable<Gson_Result<ResultMomentLimitedInfo>> getLimitedInfo(@Field("uploadId") String uploadId,
                                                                                  @Field("preUpload") String preUpload,
                                                                                  List<ObjectInfo> objectInfoList,
                                                                                  String address,
                                                                                  long latitude,
                                                                                  long longitude,
                                                                                  String country,
                                                                                  Location placeInfo,
                                                                                  String bizType) {
        // A HashMap keeps no key order, so the order of keys inside the bizParam JSON is
        // unspecified.
        Map<String, Object> bizParam = new HashMap<>();
        bizParam.put("tag", address);
        // latitude and longitude are longs stored under the keys written here, and Gson writes
        // them as JSON numbers.
        bizParam.put("categoryId", latitude);
        bizParam.put("tagId", longitude);
        bizParam.put("languageType", PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"));
        // placeInfo and each ObjectInfo are serialised by Gson reflection, so their fields appear
        // as nested objects inside bizParam.
        bizParam.put("placeInfo", placeInfo);
        bizParam.put("objects", objectInfoList);
        bizParam.put("content", country);
        bizParam.put("deviceBrand", Build.BRAND);
        bizParam.put("model", Build.MODEL);
        // The app version comes from AppEnvUtils, not the AppUtils used by LoginApi, and is stored
        // as a string. "version" is the number 2.
        bizParam.put("appVersion",   String.valueOf(AppEnvUtils.getVersionCode(AppBase.getInstance())));
        bizParam.put("version", 2);
        String token = UserManager.getInstance(AppBase.getInstance()).getToken();
        String deviceId = XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey());
        // A new Gson instance on each call turns the map into the bizParam string.
        return sMomentSevice.getLimitedInfo(token, deviceId, uploadId, preUpload, bizType, new Gson().toJson(bizParam))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ItemPost>> getMomentDetail(String momentId) {
        String token = UserManager.getInstance(AppBase.getInstance()).getToken();
        String deviceId = XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey());
        return sMomentSevice.getMomentDetail(token, PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"), deviceId, momentId)
                .compose(RxThreadComposeUtil.applySchedulers());
    }


    /**
     * Unlike the other wrappers, the caller supplies the token here instead of it being read from
     * UserManager.
     */
    public static Observable<Gson_Result<List<ItemPost>>> getMomentFollowList(String token, int fromType, int listType, String edgePostId) {
        String deviceId = XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey());
        return sMomentSevice.getMomentFollowList(LogUtils2.getMcc(), PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"), deviceId, token, fromType, listType, edgePostId)
                .flatMap(gsonResult -> {
                    // The anonymous TypeToken subclass keeps the generic List<ItemPost> type that
                    // erasure would otherwise lose, so Gson builds ItemPost elements rather than
                    // maps.
                    Type type = new TypeToken<List<ItemPost>>() {
                    }.getType();
                    // The String payload is passed through XorCrypto.encrypt with the private key
                    // and the output is parsed. Anything thrown here is turned by flatMap into
                    // onError on the returned Observable.
                    List<ItemPost> listMomentInfo = Gson_S.fromJson(XorCrypto.encrypt(gsonResult.data, PrivateKeyHolder.getPrivateKey()), type);
                    // A new Gson_Result copies code and message, so callers still see the server
                    // status beside the parsed list.
                    Gson_Result<List<ItemPost>> gsonResultGift = new Gson_Result<List<ItemPost>>();
                    gsonResultGift.data = listMomentInfo;
                    gsonResultGift.code = gsonResult.code;
                    gsonResultGift.message = gsonResult.message;
                    return Observable.just(gsonResultGift);
                })
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<List<ItemPost>>> getMomentList(String token, int fromType, int listType, String edgePostId) {
        String deviceId = XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey());
        // versionCode is fixed at 1 for this request; the other arguments mirror
        // getMomentFollowList.
        return sMomentSevice.getMomentList(LogUtils2.getMcc(), PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"), deviceId, token, fromType, listType, edgePostId, 1)
                .flatMap(gsonResult -> {
                    Type type = new TypeToken<List<ItemPost>>() {
                    }.getType();
                    // Same decoding as getMomentFollowList, so a change to one should be matched
                    // in the other.
                    List<ItemPost> listMomentInfo = Gson_S.fromJson(XorCrypto.encrypt(gsonResult.data, PrivateKeyHolder.getPrivateKey()), type);
                    Gson_Result<List<ItemPost>> gsonResultGift = new Gson_Result<List<ItemPost>>();
                    gsonResultGift.data = listMomentInfo;
                    gsonResultGift.code = gsonResult.code;
                    gsonResultGift.message = gsonResult.message;
                    return Observable.just(gsonResultGift);
                })
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Returns the parsed page alone, so the server's code and message are not passed on. fromType
     * is sent as pageId.
     */
    public static Observable<ResultUserPagePost> getRoomMoment(int fromType, String roomId, String edgePostId) {
        String token = UserManager.getInstance(AppBase.getInstance()).getToken();
        // The scheduler transformer is composed before flatMap here, so the JSON parse runs
        // downstream of it. The list methods parse first and compose afterwards.
        return sMomentSevice.getRoomMoment(token, fromType, roomId, edgePostId)
                .compose(RxThreadComposeUtil.applySchedulers())
                .flatMap(new Function<Gson_Result<String>, ObservableSource<ResultUserPagePost>>() {
                    @Override
                    public ObservableSource<ResultUserPagePost> apply(Gson_Result<String> gsonResult) throws Exception {
                        // If Gson yields null, Observable.just rejects it with a
                        // NullPointerException and the stream ends in onError.
                        return Observable.just(new Gson().fromJson(XorCrypto.encrypt(gsonResult.data, PrivateKeyHolder.getPrivateKey()), ResultUserPagePost.class));
                    }
                });
    }

    /**
     * Parameter order differs from the service: bizType moves ahead of result, and resultMessage
     * is posted as msg.
     */
    public static Observable<Gson_Result<Boolean>> notifyMomentUploadResult(String uploadId,
                                                                            int result,
                                                                            String resultMessage,
                                                                            String bizType) {
        String token = UserManager.getInstance(AppBase.getInstance()).getToken();

        return sMomentSevice.notifyMomentUploadResult(token, uploadId, bizType, result, resultMessage)
                .compose(RxThreadComposeUtil.applySchedulers());
    }



    /**
     * Searches topics by name, sending token and device id but no language.
     */
    public static Observable<Gson_Result<ResultTopicList>> searchTopicList(String name
                                                                            ) {
        String token = UserManager.getInstance(AppBase.getInstance()).getToken();
        String deviceId = XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey());
        return sMomentSevice.searchTopicList(token, deviceId, name)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * pageIndex and pageSize pass through unchanged; the service takes deviceId as its last
     * argument.
     */
    public static Observable<Gson_Result<ResultTopicList>> topicList(int pageIndex, int pageSize
    ) {
        String token = UserManager.getInstance(AppBase.getInstance()).getToken();
        String deviceId = XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey());
        return sMomentSevice.topicList(token, pageIndex, pageSize, deviceId)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

}
