/*
 * Wraps the noble endpoints in static methods, so callers need no instance. Each method calls the
 * one shared Retrofit service and applies the same scheduler transformer from RxThreadComposeUtil,
 * so callers only subscribe. Nothing is sent until the returned Observable is subscribed.
 */
package com.prilelor.elrorio.model.noble;

import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil;
import com.prilelor.elrorio.model.bean.ResultNobleMessage;
import com.prilelor.elrorio.model.bean.ResultNobleTabs;
import com.prilelor.elrorio.utils.AppConfig;
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor;
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Live-API calls of the noble (VIP) membership: its level tabs, one level's privileges and
 * prices, buying a level, and the room password that is a noble privilege. Results arrive on the
 * main thread.
 */
public class NobleApiImpl {

    interface NobleService {
        @GET("/vip/tabs")
        Observable<Gson_Result<ResultNobleTabs>> getNobleTabs();

        @GET("/vip/item")
        Observable<Gson_Result<ResultNobleMessage>> getNobleItemMessage(@Query("tabId") long tabId);

        @FormUrlEncoded
        @POST("/vip/buy")
        Observable<Gson_Result<Object>> postNobleBuy(@Field("token") String token, @Field("key") long key,
                                                     @Field("days") int days);

        @FormUrlEncoded
        @POST("/vip/room-password")
        Observable<Gson_Result<Object>> postSetPassword(@Field("token") String token, @Field("password") String password);
    }

    /**
     * Built once when the class is first used and shared by all four calls; every request passes
     * through LiveHostInterceptor.
     */
    private static final NobleService sService =
            RetrofitRxFactory.createService(AppConfig.getLiveUrl(), NobleService.class, new LiveHostInterceptor());

    public static Observable<Gson_Result<ResultNobleTabs>> getNobleTabs() {
        return sService.getNobleTabs().compose(RxThreadComposeUtil.applySchedulers());
    }

    public static Observable<Gson_Result<ResultNobleMessage>> getNobleItemMessage(long tabId) {
        return sService.getNobleItemMessage(tabId).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * token, key and days go as form fields, and the reply body is left untyped as Object.
     */
    public static Observable<Gson_Result<Object>> postNobleBuy(String token, long key, int days) {
        return sService.postNobleBuy(token, key, days).compose(RxThreadComposeUtil.applySchedulers());
    }

    /**
     * Returns a raw Gson_Result; the map only casts the typed result to fit this signature and
     * changes no data.
     */
    public static Observable<Gson_Result> postSetPassword(String token, String password) {
        return sService.postSetPassword(token, password).map(result -> (Gson_Result) result)
                .compose(RxThreadComposeUtil.applySchedulers());
    }
}
