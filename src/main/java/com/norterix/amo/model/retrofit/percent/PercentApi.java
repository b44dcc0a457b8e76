/*
 * Retrofit interface for a single GET to /push/getPushNum that returns an RxJava Observable of a
 * Gson_Result wrapping an Integer.
 */
package com.norterix.amo.model.retrofit.percent;

import com.norterix.amo.model.gson.Gson_Result;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PercentApi {
    /**
     * The four arguments go out as the query parameters token, deviceId, languageType and
     * appVersion.
     */
    @GET("/push/getPushNum")
    Observable<Gson_Result<Integer>> getPercentNum(@Query("token") String token,
                                                   @Query("deviceId") String deviceId,
                                                   @Query("languageType") String languageType,
                                                   @Query("appVersion") int appVersion);
}
