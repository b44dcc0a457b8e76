/*
 * Provides banner, hot tag and leaving-app push requests over one service interface, created
 * twice: once on the base URL with FunHostInterceptor and once on the live URL with
 * LiveHostInterceptor. The banner and hot tag calls send the selected language, defaulting to
 * "en", and the device id run through XorCrypto.decrypt with the private key. Only the hot tag
 * response arrives as a string that is decoded and parsed with Gson. getRechargePush is the only
 * call sent through the live service.
 */
package com.norterix.amo.model.retrofit;

import app.util.PrefsHelper;

import com.google.gson.Gson;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.ItemPushResult;
import com.norterix.amo.model.item.entity.ResultGetClassifyList;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;
import com.norterix.amo.util.DeviceIdProvider;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class CategoryApi {

    /**
     * Paths start with "/", so on each instance they resolve against the host of that instance's
     * base URL.
     */
    interface CategoryService {
        // 主页 Banner列表
        @GET("/foruBanner/list")
        Observable<Gson_Result<ResultGetClassifyList>> getForuBannerList(@Query("languageType") String p1, @Query("deviceId") String p2, @Query("token") String p3);

        @GET("/v1/category/listHotTag")
        Observable<Gson_Result<String>> getHotTagList(@Query("languageType") String p1, @Query("deviceId") String p2,
                                                      @Query("versionCode") int p3, @Query("debug") String p4);

        @GET("/user/leaving-app")
        Observable<Gson_Result<ItemPushResult>> getRechargePush();
    }

    private static CategoryService sCategoryService = RetrofitRxFactory.createService(Api.getBaseUrl(),
            CategoryService.class, new FunHostInterceptor(), 15000L);

    /**
     * Both instances have every method of the interface. Only getRechargePush is called on this
     * one, and any other endpoint called here would go to the live host.
     */
    private static CategoryService sLiveService = RetrofitRxFactory.createService(AppConfig.getLiveUrl(),
            CategoryService.class, new LiveHostInterceptor(), 15000L);

    /**
     * The token is read at each call, and the result keeps the Gson_Result wrapper so callers can
     * inspect it.
     */
    public static Observable<Gson_Result<ResultGetClassifyList>> getForuBannerList() {
        return sCategoryService.getForuBannerList(PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                UserManager.getInstance(AppBase.getInstance()).getToken())
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * versionCode is fixed at 1, and debug is null, so Retrofit omits it. Unlike the banner call,
     * no token is sent.
     */
    public static Observable<ResultGetClassifyList> getHotTagList() {
        return sCategoryService.getHotTagList(PrefsHelper.getSelectLanguage(AppBase.getInstance(), "en"),
                XorCrypto.decrypt(new DeviceIdProvider(AppBase.getInstance()).getDeviceId(), PrivateKeyHolder.getPrivateKey()),
                1, null)
                .compose(RxThreadComposeUtil.applySchedulers())
                .flatMap(new Function<Gson_Result<String>, ObservableSource<ResultGetClassifyList>>() {
                    @Override
                    public ObservableSource<ResultGetClassifyList> apply(Gson_Result<String> encryResultGetMoreForYouList) {
                        // The payload is decoded with XorCrypto.encrypt and the private key, then
                        // parsed. There is no error handler, so null data or bad JSON reaches the
                        // subscriber as onError.
                        String encryptedJson = encryResultGetMoreForYouList.data;
                        String decryptedJson = XorCrypto.encrypt(encryptedJson, PrivateKeyHolder.getPrivateKey());
                        Gson gson = new Gson();
                        ResultGetClassifyList json = gson.fromJson(decryptedJson, ResultGetClassifyList.class);
                        return Observable.just(json);
                    }
                });
    }

    /**
     * Sends no query parameters, goes through LiveHostInterceptor, and returns the wrapper
     * unchanged with the shared schedulers.
     */
    public static Observable<Gson_Result<ItemPushResult>> getRechargePush() {
        return sLiveService.getRechargePush().compose(RxThreadComposeUtil.applySchedulers());
    }
}
