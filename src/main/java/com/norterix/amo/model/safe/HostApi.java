/*
 * Retrofit endpoints whose string payloads HostApiImpl decodes: a fixed path for the backup
 * config, and a request to any absolute URL for the host list.
 */
package com.norterix.amo.model.safe;

import com.norterix.amo.model.gson.Gson_Result;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

interface HostApi
{
    @GET("/funny-static/host-forward.json")
    Observable<Gson_Result<String>> getBackUpConfig();

    @GET
    Call<Gson_Result<String>> getHost(@Url String url);

}
