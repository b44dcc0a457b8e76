/*
 * Declares the Retrofit GET endpoint that sends a post's video load figures (file size, load time,
 * speed) with device and language as query parameters, returning the reply as an RxJava
 * Observable.
 */
package com.norterix.amo.model.retrofit.uploaddata;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UploadApi {

    @GET("/videoPlayInfo/loadVideo")
    Observable<UploadResult> uploadData(@Query("fileSize") long fileSize,
                                        @Query("loadTime") long loadTime,
                                        @Query("speed") long speed,
                                        @Query("postId") long postId,
                                        @Query("deviceId") String deviceId,
                                        @Query("languageType") String languageType);
}
