/*
 * Retrofit endpoint for the blacklist update call.
 */
package com.norterix.amo.model.retrofit.chatlimit.blacklist;

import com.norterix.amo.model.gson.Gson_Result;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BlackListApi {

    /**
     * No leading slash, so Retrofit resolves it against the base URL's path.
     */
    @GET("blacklist/update")
    Observable<Gson_Result<String>> getBlackList(@Query("token") String token, @Query("blackUid") String blackUid, @Query("type") int type);
}
