/*
 * Declares one Retrofit GET that sends a token and a longitude and latitude pair, and receives a
 * LocationList wrapped in BasicResponse.
 */
package com.norterix.amo.model.retrofit.location;

import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LocationApi {
    @GET("/geography/nearbyList")
    public Observable<BasicResponse<LocationList>> getSearchLocation(@Query("token") String token, @Query("lng") double lng, @Query("lat") double lat);
}
