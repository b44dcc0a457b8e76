/*
 * Declares the chat, invite, feedback and logging endpoints as Retrofit methods that return RxJava
 * Observables, each wrapping its payload in BasicResponse. GET methods send plain query
 * parameters, form-encoded POSTs send fields, and editNickname and getUserRoomList take a JSON
 * RequestBody that the caller has already built. No host is fixed here: ChatApiImpl builds one
 * instance against the API URL and one against the live URL from this same interface.
 */
package com.prilelor.elrorio.model.chat;

import com.prilelor.elrorio.model.common.newuser.ItemNewUser;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatApi {
    /**
     * The sign field must be computed from msg and time; ChatApiImpl.chatMsgCheck does this before
     * calling.
     */
    @FormUrlEncoded
    @POST("/chat/msgCheck")
    Observable<BasicResponse<String>> chatMsgCheck(@Field("msg") String msg, @Field("time") long time, @Field("sign") String sign);

    @POST("/chat/edit-nickname")
    Observable<BasicResponse<Object>> editNickname(@Body RequestBody requestBody);

    @GET("/chat/im-profile")
    Observable<BasicResponse<ImProfileData>> getImProfile(@Query("uid") String uid);

    @GET("/chat/shortcut-list")
    Observable<BasicResponse<ShortCutDataList>> getShortCutList();

    /**
     * The body is a JSON object holding the list of user ids to look up, built by
     * ChatApiImpl.getUserRoomList.
     */
    @POST("/chat/user-room-list")
    Observable<BasicResponse<List<UserRoomList>>> getUserRoomList(@Body RequestBody requestBody);

    @GET("/feedback/firstDefaultTip")
    Observable<BasicResponse<Object>> firstDefaultTip();

    @GET("/bd/judge")
    Observable<BasicResponse<InviteButtonData>> judgeInviteVisible(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("/bd/invite")
    Observable<BasicResponse<String>> inviteBd(@Field("uid") String uid);

    @GET("/bd/newUserList")
    Observable<BasicResponse<List<ItemNewUser>>> getNewUserList();

    /**
     * The caller in ChatApiImpl fills the token field with the live-room region, not with a login
     * token.
     */
    @FormUrlEncoded
    @POST("/log/chat")
    Observable<BasicResponse<String>> reportMsg(@Field("token") String token, @Field("message") String message);
}
