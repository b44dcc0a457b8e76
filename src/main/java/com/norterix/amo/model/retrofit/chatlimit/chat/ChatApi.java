/*
 * Retrofit declarations for two endpoints, a form-encoded chat POST and a post-detail GET, each
 * returning an RxJava Observable of the parsed response wrapper; ChatApiImpl fills in the device
 * and token arguments.
 */
package com.norterix.amo.model.retrofit.chatlimit.chat;

import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.ItemPost;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatApi {
    /**
     * All four values travel as form fields; ChatApiImpl passes deviceId already run through
     * XorCrypto.
     */
    @FormUrlEncoded
    @POST("/chat/chat")
    Observable<Gson_Result<String>> chat(@Field("token") String token, @Field("getMsgUid") String getMsgUid,
                                         @Field("deviceId") String deviceId, @Field("msg") String msg);

    @GET("/post/detail")
    Observable<BasicResponse<ItemPost>> getItemPostDetail(@Query("token") String token
            , @Query("postId") String id
            , @Query("versionCode") String versionCode
            , @Query("from") String from);
}
