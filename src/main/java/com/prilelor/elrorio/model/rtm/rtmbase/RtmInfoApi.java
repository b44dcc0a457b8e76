/*
 * Retrofit declaration of four GET calls, each returning an RxJava Observable of a BasicResponse
 * envelope; RtmInfoApiImpl builds it against the live URL and wraps the calls.
 */
package com.prilelor.elrorio.model.rtm.rtmbase;

import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RtmInfoApi {

    /**
     * Unlike the other three paths this one has no leading slash, so Retrofit resolves it under
     * the base URL's path rather than at the host root.
     */
    @GET("server/switch")
    Observable<BasicResponse<String>> getSwitchServer(@Query("ex") String ex);

    @GET("/token/rtm")
    Observable<BasicResponse<RtmInfo>> getRtmInfo(@Query("token") String token, @Query("mode") int mode, @Query("timestamp") long timestamp, @Query("deviceId") String deviceId, @Query("appVersion") String appVersion, @Query("ht") String ht, @Query("dx") String dx, @Query("de") String de);

    @GET("/token/rtc")
    Observable<BasicResponse<RtmInfo>> getRtcInfo(@Query("token") String token, @Query("channelName") String channelName);

    @GET("/rnc/ns")
    Observable<BasicResponse<HostList>> getTraceHostList();
}
