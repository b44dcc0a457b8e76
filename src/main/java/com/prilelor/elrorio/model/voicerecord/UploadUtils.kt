/*
 * Sends a chat image in three steps. uploadSendImg asks the upload API for an upload slot, giving
 * the image size and room. uploadImageImpl puts the file to each returned object key on OSS, using
 * the slot's STS credentials. notifyUploadResult then reports the outcome to the API. Only when
 * that notice succeeds after a successful upload is the image URL reported, sent to the room
 * channel and posted on the EventBus. The failure paths record uuid with addPendingName and post a
 * SendFailed RoomEvent with the same uuid, uri and type.
 */
package com.prilelor.elrorio.model.voicerecord

import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import app.event.RoomEvent
import com.alibaba.sdk.android.oss.model.OSSResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.google.gson.Gson
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.chat.ChatApiImpl
import com.prilelor.elrorio.model.liveroom.roomprofile.BizParam
import com.prilelor.elrorio.model.liveroom.roomprofile.ResultLimitedInfo
import com.prilelor.elrorio.ui.ElroRioApplication
import com.prilelor.elrorio.utils.AppConfig
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.LiveRoomState
import com.norterix.amo.util.OssClientFactory
import com.prilelor.elrorio.utils.UriFileConverter
import com.prilelor.elrorio.utils.UserManager2
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object UploadUtils {
    private  fun notifyUploadResult(uri: Uri, uploadId: String, uuid: String, status:Int, msg:String, type:Int){
        // retry(3) resubscribes up to three more times, so the notice is tried at most four times
        // before the error handler runs.
        val postSendImage =UploadOSSApiImpl.get().postSendImageResultNotice(uploadId, status, msg).retry(3)
        postSendImage.subscribe (
            { emitter ->
                if(emitter!=null && emitter.isResult){
                    if(status == 1){
                        // When no room user is set, nothing is sent even though the notice
                        // succeeded, because the channel message takes that user as an argument.
                        if(uri!=null && LiveRoomState.getInstance().roomUser!=null)
                        {
                            ChatApiImpl.get().reportMsg(emitter.url)

                            GameMessageUtils.sendChannelImage(
                                ElroRioApplication.getApplication(),
                                uuid,
                                emitter.url,
                                LiveRoomState.getInstance().roomUser,type
                            )

                            // On success the same RoomEvent carries the server URL in the field
                            // where failures carry "SendFailed".
                            EventBus.getEventBus().sendEvent(RoomEvent.ofTitleUri(uuid,emitter.url,uri,type))
                        }
                    }
                }
            },
            {t->
                // A failed notice after a successful upload is treated like a failed upload: uuid is
                // marked pending and SendFailed is posted. A failed upload has already done both.
                if(status == 1){
                    UserManager2.getInstance().addPendingName(uuid)
                    EventBus.getEventBus().sendEvent(RoomEvent.ofTitleUri(uuid,"SendFailed",uri,type))
                }
                t.printStackTrace()
            }
        )
    }
    /**
     * Inside this method, it is the ResultLimitedInfo parameter, not an implicit lambda argument,
     * so the lambdas below read uploadId and noCallBack from it.
     */
    private fun uploadImageImpl(it: ResultLimitedInfo,uri: Uri,uuid: String,type: Int):Unit{
        val client = OssClientFactory.createOssClient(
            ElroRioApplication.getApplication(),
            it.endpoint,
            it.ossSTSToken?.stsAccessKey,
            it.ossSTSToken?.stsAccessKeySecret,
            it.ossSTSToken?.securityToken
        )
         val list: MutableList<Completable> = ArrayList()
         val bucket: String? = it.bucket
          // Each object key gets its own Completable, and each one uploads the same file from uri;
          // two keys mean two puts of one file.
          for (index in it.objectKeys.indices) {
            val imageKey : String? = it.objectKeys[index]
            // putObject and doesObjectExist block, and they run on the subscribing thread, which
            // subscribeOn(Schedulers.io()) keeps off the main thread.
            val completable = Completable.create { emitter ->
                try {
                    val request =PutObjectRequest(
                        bucket,
                        imageKey,
                        UriFileConverter.toFile(uri, ElroRioApplication.getApplication())
                    )

                    if(!it.noCallBack) {
                        request.callbackParam = object :
                            HashMap<String, String>() {
                            init {
                                put("callbackUrl", AppConfig.getApiUrl() + "oss/uploadCallback")
                                // The escaped ${...} placeholders are sent literally so that OSS
                                // fills them in when it calls back. ${x:uploadId} is taken from
                                // callbackVars.
                                put(
                                    "callbackBody",
                                    "object=\${object}&bucket=\${bucket}&size=\${size}&imageInfo.width=\${imageInfo.width}&imageInfo.height=\${imageInfo.height}&uploadId=\${x:uploadId}"
                                )
                            }
                        }
                    }
                    // callbackVars is set even when noCallBack skips callbackParam.
                    request.callbackVars = object :
                        HashMap<String, String>() {
                        init {
                            put("x:uploadId", it.uploadId)
                        }
                    }

                    val ossResult: OSSResult =
                        client.putObject(
                            request
                        )
                    // A put counts as done only if it returns 200 and a follow-up existence check
                    // finds the object.
                    if (ossResult.statusCode == 200) {
                        Log.d("OssUploadDebug", "Code 200 imageKey : $imageKey")
                        if (client.doesObjectExist(bucket, imageKey)) {
                            emitter.onComplete()
                        } else emitter.onError(Throwable("File not exist"))
                    } else emitter.onError(Throwable("Not Post Success : " + ossResult.statusCode))
                } catch (e: Exception) {
                    // Once merge has disposed this emitter after another put failed, calling
                    // onError would send the error to RxJava's global error handler instead.
                    if (!emitter.isDisposed) emitter.onError(e)
                }
            }
            list.add(completable)
         }
         // merge completes only after every put completes, and it fails on the first error. An
         // empty objectKeys list completes at once, so status 1 is reported without any upload.
         Completable.merge(list).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    notifyUploadResult(uri,it.uploadId,uuid,1,"",type)
                        },

                { e ->
                    notifyUploadResult(uri,it.uploadId,uuid,2,e.message ?: e.toString(),type)
                    // Here uuid is marked pending whatever the failure notice returns, unlike the
                    // notice-failure path, which does this only for status 1.
                    UserManager2.getInstance().addPendingName(uuid)
                            EventBus.getEventBus().sendEvent(RoomEvent.ofTitleUri(uuid,"SendFailed",uri,type))
                    e.printStackTrace()
                }
            )


    }



    fun uploadSendImg(path: Uri,uuid: String,options: BitmapFactory.Options,type:Int){
        val bizParam = BizParam()
        bizParam.height = options.outHeight.toString()  //图片高宽
        bizParam.width = options.outWidth.toString()
        bizParam.roomId = GeneralPreference.getFunId(ElroRioApplication.getApplication())
        val json = Gson().toJson(bizParam)
        // The file type is always given as "jpg", whatever the real image format is.
        val postSendImage =UploadOSSApiImpl.get().postSendImage("jpg", json!!)
        postSendImage.subscribe(
            {
                // A null slot posts neither a success event nor SendFailed for uuid.
                if (it != null) {
                    uploadImageImpl(it,path,uuid,type)
                }

            },
            {
                UserManager2.getInstance().addPendingName(uuid)

                EventBus.getEventBus().sendEvent(RoomEvent.ofTitleUri(uuid,"SendFailed",path,type))
                it.printStackTrace()
            }
        )
    }


}
