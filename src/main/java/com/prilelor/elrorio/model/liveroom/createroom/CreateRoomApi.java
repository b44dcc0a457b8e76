package com.prilelor.elrorio.model.liveroom.createroom;

import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoint that creates the user's room, resolved against the live host.
 */
public interface CreateRoomApi {

    @FormUrlEncoded
    @POST("/room/create")
    Observable<BasicResponse<String>> createRoom(@Field("roomName") String roomName, @Field("roomType") String roomType);
}
