/*
 * Retrofit declarations of the room-profile HTTP endpoints; each call yields an RxJava Observable
 * of a BasicResponse, so no request is sent until something subscribes.
 */
package com.prilelor.elrorio.model.liveroom.roomprofile

import com.prilelor.elrorio.utils.retrofit.BasicResponse

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RoomProfileApi {

    /**
     * Form-encoded POST with bizType=3 fixed in the URL query, so callers supply only preUpload
     * and bizParam.
     */
    @FormUrlEncoded
    @POST("/oss/getLimitedInfo?bizType=3")
    fun postRoomIcon(
            @Field("preUpload") preUpload: String,
            @Field("bizParam") bizParam: String
    ): Observable<BasicResponse<ResultLimitedInfo>>

    /**
     * Same fixed bizType=3 query; uploadId, result and msg go as form fields.
     */
    @FormUrlEncoded
    @POST("/oss/resultNotice?bizType=3")
    fun postRoomIconResultNotice(
            @Field("uploadId") uploadId: String,
            @Field("result") result: Int,
            @Field("msg") msg: String
    ): Observable<BasicResponse<Boolean>>

    @GET("/room/poster/checkBeforeOpenGifUploadBox")
    fun checkUploadGifCover(): Observable<BasicResponse<Any>>

    @GET("/roomCard/profile")
    fun getRoomProfile(@Query("roomId") roomId: String):
            Observable<BasicResponse<RoomProfileResult>>

    /**
     * Takes a raw RequestBody, so the caller builds the whole payload and its content type.
     */
    @POST("/voice_room/update_profile")
    fun modifyRoomInfo(@Body body: RequestBody):
            Observable<BasicResponse<String>>

    @GET("/voice_room/get_setting")
    fun getSettings(@Query("roomId") roomId: String):
            Observable<BasicResponse<RoomSettingResult>>

    @GET("/voice_room/position_mode/list")
    fun getRoomMode(@Query("roomId") roomId: String):
            Observable<BasicResponse<List<ItemRoomMode>>>

}
