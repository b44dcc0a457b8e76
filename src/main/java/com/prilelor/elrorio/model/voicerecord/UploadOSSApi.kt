/*
 * Declares Retrofit endpoints for a two-step upload handshake, run separately for each business
 * type. A getLimitedInfo call returns a ResultLimitedInfo, and a matching resultNotice call
 * reports the upload outcome for an uploadId. For most pairs the business type is fixed in the
 * query string; the voice-record pair sends bizType as a form field instead. Every call returns an
 * RxJava Observable, and the base URL and interceptors come from whoever builds the service.
 * Responses are wrapped in BasicResponse or Gson_Result depending on the endpoint.
 */
package com.prilelor.elrorio.model.voicerecord

import com.norterix.amo.model.gson.Gson_Result
import com.prilelor.elrorio.model.liveroom.roomprofile.ResultLimitedInfo
import com.prilelor.elrorio.utils.retrofit.BasicResponse

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UploadOSSApi {

    /**
     * 根据uploadId获取地址
     */
    @GET("/oss/getUrlByUploadId")
    fun getUrlByUploadId(@Query("uploadId") uploadId: String,
                         @Query("ossUploadBizType") ossUploadBizType: String): Observable<BasicResponse<String>>


    /**
     * Unlike the other getLimitedInfo calls, bizType travels as a form field here, so the caller
     * picks the business type; UploadOSSApiImpl passes 6.
     */
    @FormUrlEncoded
    @POST("/oss/getLimitedInfo")
    fun postRecordVoice(@Field("preUpload") preUpload: String,
                        @Field("bizType") bizType: Int,
                        @Field("bizParam") ossBizUploadParam: String): Observable<BasicResponse<ResultLimitedInfo>>


    /**
     * headImage头像
     * bizType=9
     * */
    @FormUrlEncoded
    @POST("/oss/getLimitedInfo?bizType=9")
    fun postHead(@Field("preUpload") preUpload: String,
                 @Field("bizParam") ossBizUploadParam: String): Observable<BasicResponse<ResultLimitedInfo>>

    /**
     * Reports the avatar upload result for bizType 9. Its response is wrapped in Gson_Result
     * rather than BasicResponse, unlike the chat-image and family-icon notices.
     */
    @FormUrlEncoded
    @POST("/oss/resultNotice?bizType=9")
    fun postHeadResultNotice(@Field("uploadId") uploadId: String,
                             @Field("result") result: Int,
                             @Field("versionCode") versionCode: Int,
                             @Field("msg") msg: String): Observable<Gson_Result<NoticeResult>>


    /**
     * 发送图片
     * bizType = 8
     * */
    @FormUrlEncoded
    @POST("/oss/getLimitedInfo?bizType=8")
    fun postSendImg(@Field("preUpload") preUpload: String, @Field("bizParam") ossBizUploadParam: String): Observable<BasicResponse<ResultLimitedInfo>>


    /**
     * Reports the chat-image upload result for bizType 8, sending versionCode alongside result and
     * msg.
     */
    @FormUrlEncoded
    @POST("/oss/resultNotice?bizType=8")
    fun postSendImgResultNotice(@Field("uploadId") uploadId: String,
                                @Field("result") result: Int,
                                @Field("versionCode") versionCode: Int,
                                @Field("msg") msg: String): Observable<BasicResponse<NoticeResult>>


    /**
     * Posts to a stage activity path rather than an oss path, with record and seconds both sent as
     * strings; UploadOSSApiImpl calls it through the live-host service.
     */
    @FormUrlEncoded
    @POST("/stage/activity/upload")
    fun resultNotice(@Field("record") record: String,
                     @Field("seconds") seconds: String): Observable<BasicResponse<String>>


    /**
     * 语聊房-通知服务器上传结果
     */
    @FormUrlEncoded
    @POST("/oss/resultNotice")
    fun postRecordVoiceResultNotice(@Field("uploadId") uploadId: String,
                                    @Field("result") result: Int,
                                    @Field("msg") msg: String,
                                    @Field("bizType") bizType: Int): Observable<BasicResponse<Boolean>>


    /**
     * SVIP 背景图片
     * */
    @FormUrlEncoded
    @POST("/oss/getLimitedInfo?bizType=10")
    fun postSVIPBg(@Field("preUpload") preUpload: String, @Field("bizParam") ossBizUploadParam: String): Observable<BasicResponse<ResultLimitedInfo>>

    /**
     * Reports the SVIP background upload result for bizType 10; like the avatar notice, it returns
     * Gson_Result.
     */
    @FormUrlEncoded
    @POST("/oss/resultNotice?bizType=10")
    fun postSVIPBgResultNotice(@Field("uploadId") uploadId: String,
                               @Field("result") result: Int,
                               @Field("versionCode") versionCode: Int,
                               @Field("msg") msg: String): Observable<Gson_Result<NoticeResult>>

    /**
     * 家族图标
     * */
    @FormUrlEncoded
    @POST("/oss/getLimitedInfo?bizType=7")
    fun postFamilyIcon(@Field("preUpload") preUpload: String,
                       @Field("bizParam") ossBizUploadParam: String): Observable<BasicResponse<ResultLimitedInfo>>

    /**
     * Reports the family-icon upload result for bizType 7, wrapped in BasicResponse.
     */
    @FormUrlEncoded
    @POST("/oss/resultNotice?bizType=7")
    fun postFamilyIconResultNotice(@Field("uploadId") uploadId: String,
                                   @Field("result") result: Int,
                                   @Field("versionCode") versionCode: Int,
                                   @Field("msg") msg: String): Observable<BasicResponse<NoticeResult>>

}
