/*
 * Wraps follow and contacts endpoints in static methods that return Observables. Behind them are
 * two Retrofit clients built from the same ContactsFollowService interface. One uses
 * Api.getBaseUrl() with FunHostInterceptor and serves every wrapper except getFollowList, which
 * uses the other, built on AppConfig.getLiveUrl() with LiveHostInterceptor. Most wrappers fill
 * token, device id and language from UserManager, DeviceIdProvider and PrefsHelper at call time;
 * getFollowingList reads token and uid from GeneralPreference instead. Both recommendation
 * wrappers receive a string payload, pass it through XorCrypto with the private key and parse the
 * result with Gson.
 */
package com.norterix.amo.model.retrofit;

import app.util.PrefsHelper;

import com.google.gson.Gson;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.FollowItemResult;
import com.norterix.amo.model.item.entity.ResultFollowTopRecomm;
import com.norterix.amo.model.item.entity.ResultPostUserContacts;
import com.norterix.amo.model.item.entity.ResultRecommendFollowList;
import com.norterix.amo.model.retrofit.follow.FollowItem;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;
import com.norterix.amo.util.DeviceIdProvider;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ContactsFollowApi {

    interface ContactsFollowService {

        @GET("recommendFollow/close")
        Observable<Gson_Result<String>> closeRecommendFollower(@Query("token") String token, @Query("deviceId") String deviceId, @Query("languageType") String languageType, @Query("uid") String uid);

        @GET("newFollow/recommendUsers")
        Observable<Gson_Result<String>> getContactRecommend(@Query("token") String token, @Query("deviceId") String deviceId, @Query("languageType") String languageType, @Query("isDebug") String isDebug);

        /**
         * Carries only the type query parameter and no token. The wrapper sends it through the
         * live-URL client.
         */
        @GET("/game/board/invite-list")
        Observable<Gson_Result<List<FollowItem>>> getFollowList(@Query("type") String type);

        @GET("newFollow/recommend")
        Observable<Gson_Result<String>> getFollowRecommend(@Query("token") String token, @Query("deviceId") String deviceId, @Query("languageType") String languageType, @Query("isDebug") String isDebug);

        @GET("/followAction/listFollowing")
        Observable<Gson_Result<FollowItemResult>> getFollowing(@Query("token") String token, @Query("uid") String uid, @Query("pageId") int pageId);

        @GET("recommendFollow/list")
        Observable<Gson_Result<ResultFollowTopRecomm>> getRecommendFollow(@Query("token") String token, @Query("deviceId") String deviceId, @Query("languageType") String languageType);

        @FormUrlEncoded
        @POST("newFollow/batchFollow")
        Observable<Gson_Result<Boolean>> postBatchFollow(@Query("token") String token, @Query("deviceId") String deviceId, @Query("languageType") String languageType, @Field("followUids") String followUids);

        @FormUrlEncoded
        @POST("userContact/contacts")
        Observable<Gson_Result<String>> postUserContacts(@Query("token") String token, @Query("deviceId") String deviceId, @Query("languageType") String languageType, @Field("contacts") String contacts, @Field("isDebug") String isDebug);

        @FormUrlEncoded
        @POST("activity/v2/contact/upload")
        Observable<Gson_Result<ResultPostUserContacts>> postUserContactsForActiveWeb(@Query("token") String token, @Query("deviceId") String deviceId, @Query("languageType") String languageType, @Field("contacts") String contacts);
    }

    /**
     * Sends the session context plus the uid to close, and emits the server's string result.
     */
    public static Observable<Gson_Result<String>> closeRecommendFollower(String uid) {
        return sContactsFollowService
                .closeRecommendFollower(UserManager.getInstance(AppBase.getInstance()).getToken(),
                        new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                        PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                        uid)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * isDebug is sent as an empty string. The server's data string is passed through
     * XorCrypto.encrypt with the private key, and the output is parsed as JSON into
     * ResultRecommendFollowList. An exception thrown inside apply, such as a Gson parse error,
     * reaches subscribers as onError. The stream emits the parsed object on its own, so any other
     * fields of the Gson_Result do not reach the caller.
     */
    public static Observable<ResultRecommendFollowList> getContactRecommend() {
        return sContactsFollowService.getContactRecommend(UserManager.getInstance(AppBase.getInstance()).getToken(),
                new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                "")
                .flatMap(new Function<Gson_Result<String>, ObservableSource<ResultRecommendFollowList>>() {
                    @Override
                    public ObservableSource<ResultRecommendFollowList> apply(Gson_Result<String> result) {
                        return Observable.just(new Gson().fromJson(XorCrypto.encrypt(result.data, PrivateKeyHolder.getPrivateKey()), ResultRecommendFollowList.class));
                    }
                })
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The only wrapper on sLiveContactsFollowService. It sets its own schedulers instead of
     * composing RxThreadComposeUtil: the request runs on the IO pool, and results are delivered on
     * the Android main thread.
     */
    public static Observable<Gson_Result<List<FollowItem>>> getFollowList(String type) {
        return sLiveContactsFollowService
                .getFollowList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same decoding path as getContactRecommend, but against newFollow/recommend and with a fixed
     * non-empty isDebug value.
     */
    public static Observable<ResultRecommendFollowList> getFollowRecommend() {
        return sContactsFollowService.getFollowRecommend(UserManager.getInstance(AppBase.getInstance()).getToken(),
                new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                "yyzzhh")
                .flatMap(new Function<Gson_Result<String>, ObservableSource<ResultRecommendFollowList>>() {
                    @Override
                    public ObservableSource<ResultRecommendFollowList> apply(Gson_Result<String> result) {
                        return Observable.just(new Gson().fromJson(XorCrypto.encrypt(result.data, PrivateKeyHolder.getPrivateKey()), ResultRecommendFollowList.class));
                    }
                })
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Token and uid come from GeneralPreference rather than UserManager, so the list is for the
     * uid stored there. pageId is sent as an int query value.
     */
    public static Observable<Gson_Result<FollowItemResult>> getFollowingList(int pageId) {
        return sContactsFollowService
                .getFollowing(GeneralPreference.getToken(AppBase.getInstance()),
                        GeneralPreference.getUid(AppBase.getInstance()),
                        pageId)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultFollowTopRecomm>> getRecommendFollow() {
        return sContactsFollowService
                .getRecommendFollow(UserManager.getInstance(AppBase.getInstance()).getToken(),
                        new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                        PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * followUids travels as a single form field in the body, exactly as the caller built it. The
     * token, device id and language go in the query string.
     */
    public static Observable<Gson_Result<Boolean>> postBatchFollow(String followUids) {
        return sContactsFollowService
                .postBatchFollow(UserManager.getInstance(AppBase.getInstance()).getToken(),
                        new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                        PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                        followUids)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The contacts string goes in the form body and the session fields in the query. The result is
     * parsed directly as ResultPostUserContacts.
     */
    public static Observable<Gson_Result<ResultPostUserContacts>> postUserContactsForActiveWeb(String contacts) {
        return sContactsFollowService
                .postUserContactsForActiveWeb(UserManager.getInstance(AppBase.getInstance()).getToken(),
                        new DeviceIdProvider(AppBase.getInstance()).getDeviceId(),
                        PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                        contacts)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Declared after the methods but still assigned during class initialization, which finishes
     * before any static method of the class can run. Api.getBaseUrl() is read once, here.
     */
    private static ContactsFollowService sContactsFollowService = RetrofitRxFactory.createService(Api.getBaseUrl(), ContactsFollowService.class, new FunHostInterceptor());

    /**
     * Same interface on a different base URL and interceptor. AppConfig.getLiveUrl() is read once,
     * at class initialization.
     */
    private static ContactsFollowService sLiveContactsFollowService = RetrofitRxFactory.createService(AppConfig.getLiveUrl(), ContactsFollowService.class, new LiveHostInterceptor());
}
