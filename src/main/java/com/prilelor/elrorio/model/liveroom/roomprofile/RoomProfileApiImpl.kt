/*
 * Wraps two Retrofit clients of the same RoomProfileApi interface, one for the live host and one
 * for the Fun host, behind one lazily created instance. Calling get() constructs that instance on
 * first use, and the constructor assigns both clients. Each public method issues one request, runs
 * it on the io scheduler and delivers results on the Android main thread. Several of them unwrap
 * the response envelope so that subscribers receive only its data field.
 */
package com.prilelor.elrorio.model.liveroom.roomprofile

import com.google.gson.Gson
import com.prilelor.elrorio.utils.AppConfig
import com.prilelor.elrorio.utils.retrofit.BasicResponse
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class RoomProfileApiImpl {
    companion object{
        /**
         * These are assigned only through initService in the constructor, so they are set before
         * any instance method can use them.
         */
        private lateinit var mHttpService: RoomProfileApi
        private lateinit var mFunService: RoomProfileApi
        var serviceApi : RoomProfileApiImpl? = null
        /**
         * The first call creates the instance and stores it in serviceApi, and later calls return
         * that same object.
         */
        fun get(): RoomProfileApiImpl {
            if (serviceApi == null) {
                serviceApi = RoomProfileApiImpl()
            }

            return serviceApi!!
        }
    }

    init {
        initService()
    }

    /**
     * The two clients differ only in base URL and host interceptor, so one interface serves both
     * back ends.
     */
    private fun initService(){
        // 设置、资料、模式等接口走 live 服务
        mHttpService = RetrofitRxFactory.createService(AppConfig.liveUrl, RoomProfileApi::class.java, LiveHostInterceptor())
        // 房间图标上传走 Fun 服务
        mFunService = RetrofitRxFactory.createService(AppConfig.apiUrl, RoomProfileApi::class.java, FunHostInterceptor())
    }

    // 获取房间资料 - 走 mHttpService
    fun getRoomProfile(roomId: String): Observable<RoomProfileResult> {
        // The flatMap re-emits item.data alone. Because RxJava's Observable.just rejects null, a
        // response with null data ends the stream with an error.
        return mHttpService.getRoomProfile(roomId)
            .flatMap { item ->
                Observable.just(item.data)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 房间设置 - 走 mHttpService
    fun getSettings(roomId: String): Observable<RoomSettingResult> {
        return mHttpService.getSettings(roomId)
            .flatMap { item ->
                Observable.just(item.data)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 房间信息变更 - 走 mHttpService
    fun modifyRoomInfo(name: String, announcement: String): Observable<BasicResponse<String>> {
        // The map is serialized with Gson into a JSON body. For example, name "A" and announcement
        // "B" become {"roomName":"A","roomAnnouncement":"B"}, although HashMap does not fix the
        // key order.
        val map = HashMap<String, String>()
        map["roomName"] = name
        map["roomAnnouncement"] = announcement
        val type = "application/json; charset=utf-8".toMediaTypeOrNull()
        val postBody = Gson().toJson(map)
        val body: RequestBody = RequestBody.create(type, postBody)
        return mHttpService.modifyRoomInfo(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 房间模式变化 - 走 mHttpService
    fun modifyRoomMode(mode: Int): Observable<BasicResponse<String>> {
        val map = HashMap<String, Int>()
        map["positionMode"] = mode
        val type = "application/json; charset=utf-8".toMediaTypeOrNull()
        val postBody = Gson().toJson(map)
        val body: RequestBody = RequestBody.create(type, postBody)
        // The mode change shares the modifyRoomInfo endpoint. Only the body differs: mode 2 is
        // sent as {"positionMode":2}.
        return mHttpService.modifyRoomInfo(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 检测是否允许上传GIF封面
    fun checkUploadGifCover(): Observable<BasicResponse<Any>> {
        return mHttpService.checkUploadGifCover()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 房间图片上传 - Fun服务走 mFunService
    fun postRoomImage(preUpload:String,bizParam:String): Observable<BasicResponse<ResultLimitedInfo>>{
        // The two string arguments go to the Fun-host client unchanged, and the full envelope is
        // returned without unwrapping.
        return mFunService.postRoomIcon(preUpload,bizParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 房间图片上传结果通知 - Fun服务走 mFunService
    fun postRoomImageResultNotice(uploadId:String,fileType:Int,msg:String): Observable<Boolean>{
        // This unwraps the envelope to its Boolean data, which follows the same null rule as
        // getRoomProfile.
        return mFunService.postRoomIconResultNotice(uploadId,fileType,msg)
            .flatMap { item->
                Observable.just(item.data)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 查询房间模式列表 - 走 mHttpService
    fun getRoomMode(roomId:String): Observable<List<ItemRoomMode>> {
        return mHttpService.getRoomMode(roomId)
            .flatMap { item ->
                Observable.just(item.data)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
