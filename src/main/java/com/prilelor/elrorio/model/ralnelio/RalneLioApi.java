/*
 * Declares the four GET requests as Retrofit methods. Each returns an Observable of the server's
 * BasicResponse wrapper and sends actId as a query parameter, so every request is scoped to one
 * activity.
 */
package com.prilelor.elrorio.model.ralnelio;

import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Live-API service of the activity (ralnelio) pages: their data, reward page, top rank and share
 * card.
 */
public interface RalneLioApi {

    @GET("/activity/data")
    Observable<BasicResponse<RalneLioResult>> getRalneLio(@Query("actId") String actId, @Query("type") int type);

    /**
     * page is sent as text here, while getActiveTopRank takes a numeric page.
     */
    @GET("/activity/page")
    Observable<BasicResponse<RalneLioPage>> getRalneLioPage(@Query("actId") String actId, @Query("page") String page);

    @GET("/activity/topRank")
    Observable<BasicResponse<RalneLioTopResult>> getActiveTopRank(@Query("actId") String actId, @Query("type") int type, @Query("page") int page);

    @GET("/activity/share")
    Observable<BasicResponse<ShareData>> getShareData(@Query("actId") String actId);
}
