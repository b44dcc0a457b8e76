/*
 * Posts a text payload as a JSON request to the live-URL service and dispatches the reply to
 * registered listeners. get() lazily builds one shared instance, and constructing it sets the
 * companion-held HTTP service that sendMessage uses. The data string of a successful reply is
 * decoded into an NtCommand. Each listener receives it only if getSupportType accepts its type,
 * through onErrorReceived or onMessageReceived depending on the error code. The optional
 * SendMessageResult reports whether a usable reply arrived.
 */
package com.prilelor.elrorio.model.rtm.clientmessage

import android.text.TextUtils

import com.prilelor.elrorio.model.rtm.listener.ClientListener
import com.prilelor.elrorio.net.message.NtCommand
import com.prilelor.elrorio.net.message.NtErrorCode
import com.prilelor.elrorio.ui.ElroRioApplication
import com.prilelor.elrorio.utils.AppConfig
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.retrofit.BasicResponse
import com.prilelor.elrorio.utils.retrofit.LiveHostInterceptor
import com.prilelor.elrorio.utils.retrofit.RetrofitRxFactory

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MessageClient {
    interface SendMessageResult {
        fun onResult(succeed: Boolean)
    }

    private val mClientListeners = ArrayList<ClientListener>()


    init {
        initService()
    }


    private fun initService() {
        mHttpService = RetrofitRxFactory.createService(AppConfig.getLiveUrl(),
                ClientMessageApi::class.java, LiveHostInterceptor())
    }

    fun registerListener(listener: ClientListener) {
        // Duplicates are skipped, so a listener gets each command at most once.
        if (mClientListeners.contains(listener)) return
        mClientListeners.add(listener)
    }

    fun sendMessage(text: String, callback: SendMessageResult?) {
        // Without a stored token the call returns before any request is made, and the callback is
        // never invoked.
        if (TextUtils.isEmpty(GeneralPreference.getToken(ElroRioApplication.getApplication()))) {
            return
        }

        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), text)

        mHttpService.sendClientMessage(requestBody).enqueue(object : Callback<BasicResponse<String?>> {
            override fun onFailure(call: Call<BasicResponse<String?>>, t: Throwable) {
                callback?.onResult(false)
            }

            override fun onResponse(call: Call<BasicResponse<String?>>, response: Response<BasicResponse<String?>>) {
                // Only HTTP 200 with non-null data counts as success; any other reply reports
                // false without notifying listeners.
                if (response.code() == 200 &&
                        response.body() != null && response.body()?.data != null) {
                    val encodedCommand = response.body()?.data
                    val command: NtCommand = GameMessageUtils.decodeCommand(encodedCommand)
                    LogUtils2.logVerbose("Client type : " + command.type)
                    for (listener in this@MessageClient.mClientListeners) {
                        // A command with a non-OK error code goes to onErrorReceived; a null error
                        // or an OK code goes to onMessageReceived along with the still-encoded
                        // string.
                        if (command.error != null && command.error.code != NtErrorCode.OK) {
                            if (listener.getSupportType(command.type)) {
                                listener.onErrorReceived(command)
                            }
                        } else {
                            if (listener.getSupportType(command.type)) {
                                listener.onMessageReceived(command, encodedCommand)
                            }
                        }
                    }
                    // Reports true even when no listener supports the command type.
                    callback?.onResult(true)
                } else {
                    callback?.onResult(false)
                }
            }
        })

    }

    fun unregisterListener(listener: ClientListener) {
        mClientListeners.remove(listener)
    }

    companion object {
        /**
         * Assigned only by a constructor via initService, so an instance must exist before
         * sendMessage can use it.
         */
        private lateinit var mHttpService: ClientMessageApi

        var serviceApi: MessageClient? = null

        fun get(): MessageClient {
            if (serviceApi == null) {
                serviceApi = MessageClient()
            }
            return serviceApi!!
        }
    }
}
