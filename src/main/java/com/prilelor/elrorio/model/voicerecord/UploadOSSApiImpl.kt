/*
 * Wraps UploadOSSApi behind a lazily created singleton that offers one method per upload step and
 * business type. Construction builds two Retrofit services into companion fields: one on the live
 * URL, used only by commitToServer, and one on the API URL, used by every other method. Most
 * methods unwrap the response's data field and subscribe on the IO scheduler, with results
 * observed on the Android main thread. The avatar and SVIP notices instead keep the Gson_Result
 * wrapper and apply RxThreadComposeUtil's schedulers.
 */
package com.prilelor.elrorio.model.voicerecord

import android.text.TextUtils

import com.norterix.amo.model.gson.Gson_Result
import com.prilelor.elrorio.model.liveroom.roomprofile.ResultLimitedInfo
import com.prilelor.elrorio.ui.ElroRioApplication
import com.prilelor.elrorio.utils.AppConfig
import com.prilelor.elrorio.utils.retrofit.BasicResponse
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory
import com.norterix.amo.model.retrofit.util.RxThreadComposeUtil
import com.prilelor.elrorio.utils.ToastUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UploadOSSApiImpl {

    init {
        initService()
    }

    private fun initService() {
        // Both services are stored in companion fields, so building another instance replaces them
        // for every holder of this class.
        mHttpService = RetrofitRxFactory.createService(AppConfig.liveUrl, UploadOSSApi::class.java, LiveHostInterceptor())
        mFunService = RetrofitRxFactory.createService(AppConfig.apiUrl, UploadOSSApi::class.java, FunHostInterceptor())
    }

    /**
     * 根据uploadId获取地址
     */
    fun getUrlByUploadId(uploadId: String, ossUploadBizType: String): Observable<BasicResponse<String>>? {
        // Unlike the other methods, this returns null when the API-host service is missing instead
        // of throwing, and it keeps the BasicResponse wrapper.
        return mFunService?.getUrlByUploadId(uploadId, ossUploadBizType)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 家族图标
     * bizType = 7
     * */
    fun postFamilyIcon(preUpload: String, bizParam: String): Observable<ResultLimitedInfo> {
        // The !! throws if the service was never built. flatMap emits t.data, and because RxJava
        // 2's just rejects null, a response with null data arrives as an error.
        return mFunService?.postFamilyIcon(preUpload, bizParam)!!.flatMap { t -> Observable.just(t.data) }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun postFamilyImageResultNotice(uploadId: String, result: Int, msg: String): Observable<NoticeResult> {
        // versionCode is hard-coded to 1, as in the avatar, SVIP and chat-image notices.
        return mFunService?.postFamilyIconResultNotice(uploadId, result, 1, msg)!!.flatMap { t -> Observable.just(t.data) }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * headImage头像
     * bizType=9
     * */
    fun postHead(preUpload: String, bizParam: String): Observable<ResultLimitedInfo> {
        return mFunService?.postHead(preUpload, bizParam)!!.flatMap { t -> Observable.just(t.data) }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun postHeadResultNotice(uploadId: String, result: Int, msg: String): Observable<Gson_Result<NoticeResult>> {
        // Returns the whole Gson_Result so callers can read its status fields themselves;
        // threading comes from the shared compose helper.
        return mFunService?.postHeadResultNotice(uploadId, result, 1, msg)!!.compose(RxThreadComposeUtil.applySchedulers<Gson_Result<NoticeResult>>())
    }


    /**
     * 上传录音
     * bizType = 6
     * */
    fun uploadRecordVoice(preUpload: String, bizParam: String): Observable<ResultLimitedInfo> {
        // Uses the generic getLimitedInfo endpoint with bizType 6 passed as a form field.
        return mFunService?.postRecordVoice(preUpload, 6, bizParam)!!.flatMap { t -> Observable.just(t.data) }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 语聊房-通知服务器上传结果
     */
    fun postRecordVoice(uploadId: String, result: Int, msg: String): Observable<Boolean> {
        // Reports the result for bizType 6. Unlike the other notices, it sends no versionCode and
        // emits the server's Boolean data.
        return mFunService?.postRecordVoiceResultNotice(uploadId, result, msg, 6)!!.flatMap { t -> Observable.just(t.data) }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * SVIP背景图片
     * bizType = 10
     */
    fun postSVIPBg(preUpload: String, bizParam: String): Observable<ResultLimitedInfo> {
        // The ?. chain ends in !!, so a missing service still throws, just as in the other
        // methods.
        return mFunService?.postSVIPBg(preUpload, bizParam)
                ?.flatMap { t -> Observable.just(t.data) }
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())!!
    }

    fun postSVIPBgResultNotice(uploadId: String, result: Int, msg: String): Observable<Gson_Result<NoticeResult>> {
        return mFunService?.postSVIPBgResultNotice(uploadId, result, 1, msg)!!.compose(RxThreadComposeUtil.applySchedulers<Gson_Result<NoticeResult>>())
    }


    /**
     * 发送图片
     * bizType = 8
     * */
    fun postSendImage(preUpload: String, bizParam: String): Observable<ResultLimitedInfo> {
        return mFunService?.postSendImg(preUpload, bizParam)!!.flatMap { t -> Observable.just(t.data) }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    fun postSendImageResultNotice(uploadId: String, result: Int, msg: String): Observable<NoticeResult> {

        return mFunService?.postSendImgResultNotice(uploadId, result, 1, msg)!!.flatMap { t ->

            if (t.code == 405 && !TextUtils.isEmpty(t.message)) {
                ToastUtils.showShort(ElroRioApplication.application, t.message)
            }
            Observable.just(t.data)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    fun commitToServer(url: String, time: String): Observable<String> {
        // Only this method uses the live-host service; it posts the url as record and the time as
        // seconds, then emits the data string.
        return mHttpService?.resultNotice(url, time)?.flatMap { t -> Observable.just(t.data) }?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())!!
    }

    companion object {

        /**
         * Set by initService on every construction and null until the first instance is built.
         */
        private var mHttpService: UploadOSSApi? = null
        private var mFunService: UploadOSSApi? = null
        /**
         * Public and mutable, so outside code can replace or clear the instance that get()
         * returns.
         */
        var serviceApi: UploadOSSApiImpl? = null

        /**
         * On the first call, builds the single instance and with it both services; later calls
         * return the cached one.
         */
        fun get(): UploadOSSApiImpl {
            if (serviceApi == null) {
                serviceApi = UploadOSSApiImpl()
            }
            return serviceApi!!
        }
    }
}
