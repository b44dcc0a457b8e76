/*
 * Exposes two GET endpoints on the base URL. One fetches a user's icon data by uid, and one
 * fetches client settings for the current token. Each returns the raw Gson_Result wrapper with the
 * shared scheduler composition applied, and both go through one service created when the class
 * loads.
 */
package com.norterix.amo.model.retrofit;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.entity.ResultBigImage;
import com.norterix.amo.model.item.entity.ResultSettingsCommon;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class BigImageApi {

    /**
     * These paths have no leading slash, so Retrofit resolves them relative to the base URL's path
     * rather than the host root.
     */
    interface BigImageService {
        // 查询大图
        @GET("user/getUserIcon")
        Observable<Gson_Result<ResultBigImage>> getBigImageUrl(@Query("uid") String p1);

        @GET("commonsSettings/client")
        Observable<Gson_Result<ResultSettingsCommon>> getSettingsCommon(@Query("token") String p1);
    }

    /**
     * Built without the extra 15000L argument that the other services in this package pass to the
     * factory.
     */
    private static BigImageService sBigImageService = RetrofitRxFactory.createService(
            Api.getBaseUrl(), BigImageService.class, new FunHostInterceptor());

    public static Observable<Gson_Result<ResultBigImage>> getBigImageUrl(String other_uid) {
        return sBigImageService.getBigImageUrl(other_uid)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * The token is read from UserManager on each call, so a login change since the last call is
     * picked up.
     */
    public static Observable<Gson_Result<ResultSettingsCommon>> getSettingsCommon() {
        return sBigImageService.getSettingsCommon(UserManager.getInstance(AppBase.getInstance()).getToken())
                .compose(RxThreadComposeUtil.applySchedulers());
    }
}
