/*
 * Retrofit description of the preload endpoints. The plan and diff calls return RxJava Observables
 * of BasicResponse, while the pre-request and file calls return Call objects that the caller
 * executes.
 */
package com.prilelor.apisdk.preload;

import com.prilelor.apisdk.beans.preload.DownloadObj;
import com.prilelor.apisdk.beans.preload.WebDiff;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The preload service: the download plan, package diffs, requests made ahead, package files.
 */
public interface DownloadApi {

    @GET("preload/downloadData")
    Observable<BasicResponse<DownloadObj>> getDownloadData(@Query("platform") String platform, @Query("count") int count);

    /** body: {"projectName", "versionCode"}. */
    @POST("preload/diff")
    Observable<BasicResponse<WebDiff>> getDiff(@Body RequestBody body);

    @GET
    Call<BasicResponse<Object>> getPreWebCache(@Url String url);

    @POST
    Call<BasicResponse<Object>> postPreWebCache(@Url String url);

    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String url);
}
