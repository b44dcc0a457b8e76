/*
 * Retrofit interface with one GET request that sends the caller's token, device id, language type
 * and app version as query parameters and emits the wrapped SecondData result as an RxJava
 * Observable.
 */
package com.norterix.amo.model.retrofit.vippermission;

import com.norterix.amo.model.gson.Gson_Result;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VipVideoApi {

    @GET("/postUpload/maxSecondForRecord")
    Observable<Gson_Result<SecondData>> getVipVideoMaxRecordTime(@Query("token") String token,
                                                                 @Query("deviceId") String deviceId,
                                                                 @Query("languageType") String languageType,
                                                                 @Query("appVersion") int appVersion);
}
