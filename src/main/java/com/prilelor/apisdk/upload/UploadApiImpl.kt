/*
 * Uploads local files or images to Alibaba OSS with temporary STS credentials, then reports the
 * outcome to a backend through a Retrofit service. A caller first gets a LimitInfo from
 * getLimitedInfo and passes it to uploadFile or uploadImage. Those methods pair each object key
 * with a local path by position, put every object from the io scheduler and forward progress to
 * the UploadListener on the main thread. When all puts finish, or the first one fails,
 * notifyUploadResult posts the result to the server, and the server's answer decides which
 * listener callback fires. The constructor sets mBaseUrl, mService and mListener, and all of these
 * calls share them.
 */
package com.prilelor.apisdk.upload

import android.content.Context
import android.util.Log

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.prilelor.elrorio.utils.retrofit.BasicResponse
import com.norterix.amo.model.item.moment.Image
import com.prilelor.apisdk.beans.upload.LimitInfo
import com.prilelor.apisdk.retrofit.RetrofitFactory

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.EventListener
import okhttp3.Interceptor

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

open class UploadApiImpl {
    private var mBaseUrl: String
    var mService: UploadApi? = null
    private var mListener: UploadListener? = null

    /**
     * Share of the progress bar counted as done before the transfer starts. Progress is weight +
     * (1 - weight) * sent/total, so with 0.2 and 512 of 1024 bytes sent the listener gets 0.6.
     * Nothing in this class changes it from 0, so the reported value is the plain sent fraction.
     */
    private var flowProgressWeight = 0f

    constructor(
        baseUrl: String,
        listener: UploadListener,
        interceptor: Interceptor?,
        eventListenerFactory: EventListener.Factory?
    ) : this(baseUrl, listener, null, interceptor, eventListenerFactory) {
    }

    constructor(
        baseUrl: String,
        listener: UploadListener,
        extraInterceptor: Interceptor?,
        interceptor: Interceptor?,
        eventListenerFactory: EventListener.Factory?
    ) {
        mBaseUrl = baseUrl
        mListener = listener
        // The Retrofit service for baseUrl receives both interceptors and the event listener
        // factory.
        mService = RetrofitFactory.createService(
            baseUrl,
            UploadApi::class.java,
            interceptor,
            extraInterceptor,
            eventListenerFactory
        )
    }

    /**
     * Returns null only when mService is null. The Retrofit Observable is cold, so no request is
     * sent until the caller subscribes.
     */
    fun getLimitedInfo(
        preUpload: String?,
        bizType: String?,
        bizParam: String?
    ): Observable<BasicResponse<LimitInfo>>? {
        return mService?.getLimitedInfo(preUpload, bizType, bizParam)
    }

    interface UploadApi {
        @FormUrlEncoded
        @POST("/oss/getLimitedInfo")
        fun getLimitedInfo(
            @Field("preUpload") preUpload: String?,
            @Field("bizType") bizType: String?,
            @Field("bizParam") bizParam: String?
        ): Observable<BasicResponse<LimitInfo>>

        /**
         * The upload methods send result 1 after every put succeeded and 2 after the first
         * failure.
         */
        @FormUrlEncoded
        @POST("/oss/resultNotice")
        fun notifyUploadResult(
            @Field("uploadId") uploadId: String?,
            @Field("bizType") bizType: String?,
            @Field("result") result: Int,
            @Field("msg") msg: String?
        ): Observable<BasicResponse<Boolean>>
    }

    /**
     * All three callbacks arrive on the main thread: onProcess through the progress hop in the
     * upload methods, and the other two through notifyUploadResult.
     */
    interface UploadListener {
        fun onProcess(uploadId: String?, process: Float)
        fun onUploadSuccess(uploadId: String?, success: Boolean, message: String?)
        fun onUploadFailed(uploadId: String?, success: Boolean, message: String?)
    }


    /**
     * The server reply picks the callback. An ok reply with result 1 gives onUploadSuccess with
     * the caller's message. An ok reply with any other result, or a non-ok reply, gives
     * onUploadFailed with the server's message, or an empty string if it has none. A transport
     * error gives onUploadFailed with the caller's message. So even when every byte was stored, a
     * rejected report ends in onUploadFailed.
     */
    fun notifyUploadResult(uploadId: String?, result: Int, message: String?, bizType: String?) {
        mService?.notifyUploadResult(uploadId, bizType, result, message)?.subscribeOn(
            Schedulers.io()
        )?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                if (it?.isOk == true) {
                    if (result == 1) {
                        mListener?.onUploadSuccess(uploadId, result == 1, message)
                    } else {
                        mListener?.onUploadFailed(uploadId, result == 1, it?.message ?: "")
                    }
                } else {
                    mListener?.onUploadFailed(uploadId, false, it?.message ?: "")
                }
            }, {
                mListener?.onUploadFailed(uploadId, false, message)
            })
    }

    /**
     * Requires info and info.objectKeys to be non-null, or a NullPointerException is thrown.
     * filePaths must hold at least one path per object key; extra paths are ignored. A shorter
     * list throws IndexOutOfBoundsException while the Completables are being built, before any
     * upload starts.
     */
    fun uploadFile(
        context: Context,
        bizType: String?,
        info: LimitInfo?,
        filePaths: List<String>,
        deleteAfterUpload: Boolean
    ) {
        val appContext = context.applicationContext
        // The client is built before info is checked for null, so each argument is read
        // null-safely here.
        val ossClient = OSSClientUtils.getClient(
            appContext,
            info?.endpoint,
            info?.ossSTSToken?.stsAccessKey,
            info?.ossSTSToken?.stsAccessKeySecret,
            info?.ossSTSToken?.securityToken
        )
        val bucket = info?.bucket
        val completableList = mutableListOf<Completable>()
        // one upload per object key
        for (index in 0 until info!!.objectKeys!!.size) {
            val file = filePaths[index]
            val fileKey = info.objectKeys!![index]
            // Each Completable does a blocking put only when it is subscribed, so nothing is
            // uploaded until the merge below subscribes.
            completableList.add(Completable.create { emitter ->
                try {
                    val request = PutObjectRequest(bucket, fileKey, file)
                    if (!info.noCallBack) {
                        // OSS calls the server after storing the object only when noCallBack is
                        // false. The escaped dollar signs stop Kotlin from interpolating, so OSS
                        // receives the placeholders and fills them itself, taking x:uploadId from
                        // callbackVars. mBaseUrl needs a trailing slash because the path is
                        // appended to it directly.
                        request.callbackParam = object : HashMap<String, String?>() {
                            init {
                                put("callbackUrl", "${mBaseUrl}oss/uploadCallback")
                                put(
                                    "callbackBody",
                                    "object=\${object}&bucket=\${bucket}&size=\${size}&uploadId=\${x:uploadId}"
                                )
                            }
                        }
                    }

                    request.callbackVars = object : HashMap<String, String?>() {
                        init {
                            put("x:uploadId", info.uploadId)
                        }
                    }
                    // Runs on the thread doing the put. Deferring onProcess onto the main thread
                    // keeps listener calls there, and each call is a separate subscription that
                    // nothing keeps.
                    request.setProgressCallback { oosRequest, currentSize, totalSize ->
                        val weight = flowProgressWeight
                        val process =
                            weight + (1 - weight) * (currentSize.toFloat() / totalSize)
                        Observable.defer {
                            mListener?.onProcess(info?.uploadId, process)
                            Observable.just(true)
                        }.subscribeOn(AndroidSchedulers.mainThread()).subscribe()
                    }
                    val result = ossClient.putObject(request)
                    // If the merge was already disposed because another upload failed, this upload
                    // signals nothing.
                    if (!emitter.isDisposed) {
                        if (result.statusCode == 200) {
                            Log.d("OssUploadDebug", "Code 200 imageKey : ${fileKey}")
                            // A second request confirms the object exists on the bucket before the
                            // local file is deleted and completion is signalled. A missing object
                            // fails this upload.
                            if (ossClient.doesObjectExist(bucket, fileKey)) {
                                if (deleteAfterUpload) {
                                    val localFile = File(file)
                                    if (localFile.exists())
                                        localFile.delete()
                                }
                                emitter.onComplete()
                            } else
                                emitter.onError(Throwable("File not exist"))
                        } else
                            emitter.onError(Throwable("Not Post Success : ${result.statusCode}"))
                    }
                } catch (exception: Exception) {
                    Log.d("UploadTag", "upload $file failed: ${exception.message}")
                    if (!emitter.isDisposed) {
                        emitter.onError(exception)
                    }
                }

            })
        }
        // merge subscribes to each source in turn on one io thread, and every source blocks in
        // putObject, so the uploads run one after another. The first error ends the batch and
        // reports 2 with its message; otherwise 1 is reported with an empty message.
        Completable.merge(completableList).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(Action {
                notifyUploadResult(info.uploadId, 1, "", bizType)
            }, Consumer {
                it.printStackTrace()
                notifyUploadResult(info.uploadId, 2, it.message, bizType)
            })
    }

    /**
     * Same flow and the same null and size preconditions as uploadFile, but each path comes from
     * an Image. The callback body also asks OSS for the stored image's width and height.
     */
    fun uploadImage(
        context: Context,
        bizType: String?,
        info: LimitInfo?,
        images: List<Image>,
        deleteAfterUpload: Boolean
    ) {
        val appContext = context.applicationContext
        val ossClient = OSSClientUtils.getClient(
            appContext,
            info?.endpoint,
            info?.ossSTSToken?.stsAccessKey,
            info?.ossSTSToken?.stsAccessKeySecret,
            info?.ossSTSToken?.securityToken
        )
        val bucket = info?.bucket
        val completableList = mutableListOf<Completable>()

        // 循环处理每个文件
        for (index in 0 until info!!.objectKeys!!.size) {
            val image = images[index]
            val imageKey = info.objectKeys!![index]
            completableList.add(Completable.create { emitter ->
                try {
                        val request = PutObjectRequest(bucket, imageKey, image.path)
                        if (!info.noCallBack) {
                            request.callbackParam = object : HashMap<String, String?>() {
                                init {
                                    put("callbackUrl", "${mBaseUrl}oss/uploadCallback")
                                    put(
                                        "callbackBody",
                                        "object=\${object}&bucket=\${bucket}&size=\${size}&imageInfo.width=\${imageInfo.width}&imageInfo.height=\${imageInfo.height}&uploadId=\${x:uploadId}"
                                    )
                                }
                            }
                        }
                        request.callbackVars = object : HashMap<String, String?>() {
                            init {
                                put("x:uploadId", info.uploadId)
                            }
                        }
                        request.setProgressCallback { oosRequest, currentSize, totalSize ->
                            val weight = flowProgressWeight
                            val process =
                                weight + (1 - weight) * (currentSize.toFloat() / totalSize)
                            Observable.defer {
                                mListener?.onProcess(info?.uploadId, process)
                                Observable.just(true)
                            }.subscribeOn(AndroidSchedulers.mainThread()).subscribe()
                        }
                        val result = ossClient.putObject(request)
                        if (!emitter.isDisposed) {
                            if (result.statusCode == 200) {
                                Log.d("OssUploadDebug", "Code 200 imageKey : ${imageKey}")
                                if (ossClient.doesObjectExist(bucket, imageKey)) {
                                    if (deleteAfterUpload) {
                                        // Runs only after the object is confirmed on the bucket
                                        // and only when deleteAfterUpload is true. The result of
                                        // delete is ignored.
                                        val file = File(image.path)
                                        if (file.exists())
                                            file.delete()
                                    }
                                    emitter.onComplete()
                                } else
                                    emitter.onError(Throwable("File not exist"))
                            } else
                                emitter.onError(Throwable("Not Post Success : ${result.statusCode}"))
                        }
                } catch (exception: Exception) {
                    Log.d("UploadTag", "upload ${image.path} failed: ${exception.message}")
                    if (!emitter.isDisposed) {
                        emitter.onError(exception)
                    }
                }
            })
        }
        // Reports 1 when every image is stored, or 2 with the first error's message.
        Completable.merge(completableList).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(Action {
                notifyUploadResult(info.uploadId, 1, "", bizType)
            }, Consumer {
                it.printStackTrace()
                notifyUploadResult(info.uploadId, 2, it.message, bizType)
            })
    }
}
