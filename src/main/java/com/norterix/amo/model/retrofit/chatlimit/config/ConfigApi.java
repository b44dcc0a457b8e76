/*
 * Retrofit declarations for reading and updating the chat configuration and for refreshing an IM
 * user signature, all keyed by the user token.
 */
package com.norterix.amo.model.retrofit.chatlimit.config;

import com.norterix.amo.model.gson.Gson_Result;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ConfigApi {
    @FormUrlEncoded
    @POST("/chat/config")
    Observable<Gson_Result<ConfigResult>> config(@Field("token") String token);

    /**
     * Without a leading slash, Retrofit resolves this path relative to the base URL's path, while
     * the other two resolve from the host root.
     */
    @GET("userSigMessage/refresh")
    Observable<Gson_Result<UserSign>> getIMUserSign(@Query("token") String token);

    @FormUrlEncoded
    @POST("/chat/updateConfig")
    Observable<Gson_Result<String>> updateConfig(@Field("token") String token, @Field("followingUserLimit") int followingUserLimit);
}
