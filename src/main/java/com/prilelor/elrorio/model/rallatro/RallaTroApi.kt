/*
 * Declares the Retrofit endpoints under /room_ac for activity tabs, listings, details,
 * subscribers, subscribing, creation and guest replies, plus two /oss calls with a fixed bizType
 * query. Each method returns an RxJava Observable of BasicResponse around its payload type, so
 * nothing is sent until a caller subscribes, and callers unwrap the data themselves. GET calls
 * send their arguments as query parameters, while every POST is form-encoded with fields.
 */
package com.prilelor.elrorio.model.rallatro

import com.prilelor.elrorio.model.liveroom.roomprofile.ResultLimitedInfo
import com.prilelor.elrorio.utils.retrofit.BasicResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RallaTroApi {
    @GET("/room_ac/tabs")
    fun getRoomActiveTabs(): Observable<BasicResponse<RoomActiveTabsList>>

    /**
     * 判断当前是否允许创建活动
     */
    @GET("/room_ac/beforeCreate")
    fun getAllowCreateActivity(): Observable<BasicResponse<BeforeCreate>>

    /**
     * 获取所有的房间页面图片
     */
    @GET("/room_ac/templates")
    fun getImages(): Observable<BasicResponse<RoomActiveIcons>>

    @GET("/room_ac/tabDetail")
    fun getRoomActiveTabDetail(
        @Query("tabId") tabId: String,
    ): Observable<BasicResponse<RoomActiveDetail>>


    /**
     * Two overloads hit this same path: this one sends no page parameter, and the other adds page
     * between categoryId and version.
     */
    @GET("/room_ac/activities")
    fun getRallaTroByCategory(
        @Query("tabId") tabId: String,
        @Query("categoryId") categoryId: String,
        @Query("version") version : Int
    ): Observable<BasicResponse<RoomActiveItemList>>

    /**
     * @param page 页码
     */
    @GET("/room_ac/activities")
    fun getRallaTroByCategory(
        @Query("tabId") tabId: String,
        @Query("categoryId") categoryId: String,
        @Query("page") page: Int,
        @Query("version") version : Int
    ): Observable<BasicResponse<RoomActiveItemList>>

    /**
     * Takes an activityId rather than the tabId used by the tab-level calls above.
     */
    @GET("/room_ac/activityDetail")
    fun getRoomActiveDetail(
        @Query("activityId") activityId: String,
    ): Observable<BasicResponse<ActiveDetail>>

    /**
     * @param activityId 活动id
     * @param page 页码
     */
    @GET("/room_ac/subscribeList")
    fun getRoomActiveSubscriber(
        @Query("activityId") activityId: String,
        @Query("page") page: Int,
    ): Observable<BasicResponse<ActiveSubscriber>>


    @FormUrlEncoded
    @POST("/room_ac/subscribe")
    fun subscribe(
        @Field("type") type: Boolean,
        @Field("activityId") activityId: String,
    ): Observable<BasicResponse<RoomActiveAlert>>

    @FormUrlEncoded
    @POST("/room_ac/addActivity")
    fun createActive(
        @Field("activityId") activityId: String,
        @Field("theme") theme: String,
        @Field("notifyFollower") notifyFollower: Boolean,
        @Field("guestUid") guestUid: List<String>,
        @Field("name") name: String,
        @Field("desc") desc: String,
        @Field("beginDate") beginDate: Long,
        @Field("duration") duration: Long,
        @Field("cover") cover: String,
        @Field("coverId") coverId: String,
    ): Observable<BasicResponse<RoomActiveCreateState>>

    @FormUrlEncoded
    @POST("/room_ac/guestReply")
    fun guestReply(
        @Field("accept") accept: Boolean,
        @Field("activityId") activityId: String,
    ): Observable<BasicResponse<Any>>


    /**
     * The bizType query is fixed in the path, while preUpload and bizParam travel in the form
     * body.
     */
    @FormUrlEncoded
    @POST("/oss/getLimitedInfo?bizType=4")
    fun postActiveIcon(
        @Field("preUpload") preUpload: String,
        @Field("bizParam") bizParam: String,
    ): Observable<BasicResponse<ResultLimitedInfo>>

    /**
     * Reports an upload outcome under the same fixed bizType as postActiveIcon, sending uploadId,
     * an integer result and a message.
     */
    @FormUrlEncoded
    @POST("/oss/resultNotice?bizType=4")
    fun postActiveIconResultNotice(
        @Field("uploadId") uploadId: String,
        @Field("result") result: Int,
        @Field("msg") msg: String,
    ): Observable<BasicResponse<Boolean>>


}
