/*
 * Each method returns an Observable that sends its HTTP request when subscribed and wraps the
 * payload in BasicResponse.
 */
package com.prilelor.elrorio.model.collectioncard;

import com.prilelor.elrorio.model.bean.ResultTeenHistory;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the card collection activity (and the teen game's win history), resolved
 * against the live host.
 */
public interface CollectionCardApi {

    /**
     * Form-encoded POST that sends bizId and count as string fields; the reply carries the notice
     * to show.
     */
    @FormUrlEncoded
    @POST("/collection-card/exchange")
    Observable<BasicResponse<ExchangeDialog>> exchange(@Field("bizId") String bizId, @Field("count") String count);

    /**
     * Loads the collection page for a bizId passed as a query parameter.
     */
    @GET("/collection-card/page")
    Observable<BasicResponse<CollectionCardPage>> getCollectionCardDetailPage(@Query("bizId") String bizId);

    /**
     * The ticker lines for the same bizId, returned as a plain list.
     */
    @GET("/collection-card/exchange-info")
    Observable<BasicResponse<List<ExchangeInfo>>> getExchangeInfo(@Query("bizId") String bizId);

    /**
     * Takes no parameters and is served under the teen-patti path.
     */
    @GET("/teen-patti/win-history")
    Observable<BasicResponse<ResultTeenHistory>> getTeenHistory();
}
