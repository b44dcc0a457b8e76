/*
 * Retrofit form-encoded POST to /chat/canChat carrying a token and a getMsgUid field, answered
 * with a CanChatResult inside Gson_Result.
 */
package com.norterix.amo.model.retrofit.chatlimit.canchat;

import com.norterix.amo.model.gson.Gson_Result;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CanChatApi {
	@POST("/chat/canChat")
	@FormUrlEncoded
	Observable<Gson_Result<CanChatResult>> canChat(@Field("token") String token, @Field("getMsgUid") String getMsgUid);
}
