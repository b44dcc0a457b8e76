package com.prilelor.elrorio.model.liveroom.dailybuy;

import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * Retrofit endpoint of the daily offer, resolved against the live host.
 */
public interface DailyBuyApi {

    @GET("/daily-buy/info")
    Observable<BasicResponse<DailyBuy>> getDailyBuyInfo();
}
