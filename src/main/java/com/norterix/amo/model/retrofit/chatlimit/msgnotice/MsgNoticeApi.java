/*
 * Declares one form-encoded POST that fetches the message notice for a token as a string result.
 */
package com.norterix.amo.model.retrofit.chatlimit.msgnotice;

import com.norterix.amo.model.gson.Gson_Result;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MsgNoticeApi {
    @FormUrlEncoded
    @POST("/chat/getMsgNotice")
    Observable<Gson_Result<String>> getMsgNotice(@Field("token") String token);
}
