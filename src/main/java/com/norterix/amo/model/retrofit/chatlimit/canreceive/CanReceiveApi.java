/*
 * Retrofit form POST to /chat/canReceive that reuses CanChatResult for its reply.
 */
package com.norterix.amo.model.retrofit.chatlimit.canreceive;

import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.retrofit.chatlimit.canchat.CanChatResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CanReceiveApi {
    /**
     * The parameters named myId and yourId go out as the token and sendMsgUid fields.
     */
    @POST("/chat/canReceive")
    @FormUrlEncoded
    Observable<Gson_Result<CanChatResult>> canReceive(@Field("token") String myId,@Field("sendMsgUid") String yourId);
}
