/*
 * Retrofit endpoints for the watermark video flow. Two form POSTs, keyed by postId and deviceId,
 * fetch upload info and report the outcome. Two PUTs send a raw body to a full URL.
 */
package com.norterix.amo.model.retrofit.videoupload;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface VideoUploadApi {

    @FormUrlEncoded
    @POST("/watermark/info")
    Observable<VideoUpload> getUploadUrl(@Field("postId") String postId, @Field("deviceId") String deviceId);

    /**
     * 上传video
     */
    @PUT
    Call<Void> uploadVideo(@Url String url, @Body RequestBody fileBody);

    /**
     * 上传文件
     *
     * @param uploadUrl 上传url
     * @param fileBody  文件
     */
    @PUT
    Call<Void> uploadFile(@Url String uploadUrl, @Body RequestBody fileBody);

    /**
     * result carries a numeric outcome and msg a text; VideoUploadApiImpl sends 1 for success and
     * 2 for failure.
     */
    @FormUrlEncoded
    @POST("/watermark/resultNotice")
    Observable<VideoUploadResult> resultNotice(@Field("postId") String postId, @Field("deviceId") String deviceId, @Field("result") int result, @Field("msg") String message);

}
