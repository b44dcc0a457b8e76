/*
 * Posts a message envelope to a host over HTTP and reports the decoded reply through a callback.
 * get() returns one shared instance, and initService must run before sending so the companion-held
 * service exists. sendClientMessage adds client info when present, Base64-encodes the serialized
 * envelope as plain text and enqueues the POST. It then decodes the response's data string back
 * into a message and routes it to onSuccess or onFailed by its error code.
 */
package com.prilelor.im.model.`fun`

import android.util.Base64
import android.util.Log
import app.message.ErrorCode
import app.message.MessageEnvelope
import com.prilelor.im.base.EngineIM
import com.prilelor.elrorio.utils.retrofit.BasicResponse
import com.prilelor.im.utils.IMUtils
import com.prilelor.elrorio.utils.retrofit.RequestParamsInterceptor
import com.prilelor.im.utils.retrofit.RetrofitRxFactory
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response

class FunImApiImpl {

    /**
     * The service is kept in the companion, so every instance shares it; host becomes the Retrofit
     * base URL.
     */
    fun initService(host: String) {
        mHttpService =
            RetrofitRxFactory.createService(host, FunImApi::class.java, RequestParamsInterceptor())
    }


    fun sendClientMessage(
        host: String?,
        message: MessageEnvelope.Builder,
        back: EngineIM.ClientMessageCallBack?
    ) {
        // A null host returns without sending and without any callback.
        if (host == null) {
            return
        }

        val info = IMUtils.getClientInfo()
        val messageEnvelope = if (info != null) {
            message.setClientInfo(info).build()
        } else {
            message.build()
        }
        // The serialized envelope is sent as Base64 plain text
        val requestBody: RequestBody = RequestBody.create(
            "text/plain".toMediaTypeOrNull(),
            Base64.encodeToString(messageEnvelope.toByteArray(), Base64.NO_WRAP)
        )

        // If initService has not run, mHttpService is null, so nothing is sent and back is never
        // called.
        mHttpService?.sendClientMessage(host, requestBody)?.enqueue(
            object :
                retrofit2.Callback<BasicResponse<String>?> {
                override fun onResponse(
                    call: Call<BasicResponse<String>?>,
                    response: Response<BasicResponse<String>?>
                ) {
                    if (response.isSuccessful) {
                        val responseMessage =
                            IMUtils.getIMMessage(response.body()?.data)
                        Log.d(
                            "IMRequest",
                            "Type Value : " + responseMessage?.typeValue
                        )
                        Log.d(
                            "IMRequest",
                            "responseMessage?.error?.code : " + responseMessage?.error?.codeValue
                        )
                        // Only ErrorCode.OK counts as success; if the data cannot be decoded to a
                        // message, onFailed gets code 0 and a null message.
                        if (responseMessage?.error?.code == ErrorCode.OK) {
                            back?.onSuccess(responseMessage)
                        } else {
                            back?.onFailed(
                                responseMessage?.error?.codeValue ?: 0,
                                responseMessage?.error?.message
                            )
                        }
                    } else {
                        // A non-2xx reply reports the HTTP status code and its reason text.
                        back?.onFailed(response.code(), response.message())
                    }
                }

                override fun onFailure(call: Call<BasicResponse<String>?>, t: Throwable) {
                    // Transport or conversion errors are reported with code -1.
                    back?.onFailed(-1, t.message)
                }
            })
    }


    companion object {
        var serviceApi: FunImApiImpl? = null

        var mHttpService: FunImApi? = null
        /**
         * Creates the shared instance on the first call and returns that same instance afterwards.
         */
        fun get(): FunImApiImpl {
            if (serviceApi == null) serviceApi =
                FunImApiImpl()
            return serviceApi!!
        }
    }


}
