/*
 * Adapts Agora RTM to the FunRtmClientImpl interface: init creates the one RtmClient, and each
 * later call goes through it. Before init or after release, when the client is null, those calls
 * do nothing. Agora results become FunRtmResultCallBack calls through callback. Channel messages
 * are Base64-decoded into FunMessage, and peer messages are Base64-encoded before sending.
 */
package com.prilelor.rtm.agora

import android.content.Context

import com.prilelor.rtm.base.FunRtmChannel
import com.prilelor.rtm.base.FunRtmChannelListener
import com.prilelor.rtm.base.FunRtmClientImpl
import com.prilelor.rtm.base.FunRtmClientListener
import com.prilelor.rtm.base.FunRtmResultCallBack
import com.prilelor.rtm.base.RtmInitData
import com.prilelor.rtm.model.FunErrorInfo
import com.prilelor.rtm.model.FunMessage
import com.prilelor.rtm.util.LogUtils

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmMessage

/**
 * The Agora RTM client (type 0). Payloads travel as Base64 text, the form
 * AgoraRtmClientInitListener decodes.
 */
class AgoraRtmClient : FunRtmClientImpl() {

    private var mRtmClient: RtmClient? = null

    override fun init(context: Context, data: RtmInitData?, listener: FunRtmClientListener?) {
        mRtmClient = RtmClient.createInstance(context, data?.appId, AgoraRtmClientInitListener(listener, data))
    }

    override fun login(token: String, userId: String, back: FunRtmResultCallBack?) {
        mRtmClient?.login(token, userId, callback(back))
    }

    override fun login(token: String, userId: String, type: Int, back: FunRtmResultCallBack?) {
        // The type argument is ignored, so both logins behave the same.
        login(token, userId, back)
    }

    override fun logout(back: FunRtmResultCallBack?) {
        mRtmClient?.logout(callback(back))
    }

    override fun createRtmChannel(channelId: String, listener: FunRtmChannelListener?): FunRtmChannel? {
        // Before init or after release there is no client, so no channel is made and null is
        // returned.
        val client = mRtmClient ?: return null
        val channel = client.createChannel(channelId, object : RtmChannelListener {
            override fun onMessageReceived(message: RtmMessage?, fromMember: RtmChannelMember?) {
                val funMessage = FunMessage()
                // A null message or text decodes as an empty payload; text that is not valid
                // Base64 makes the decoder throw IllegalArgumentException.
                funMessage.message = java.util.Base64.getDecoder().decode(message?.text ?: "")
                listener?.onMessageReceived(funMessage, fromMember?.userId)
            }

            // Member joins and leaves are dropped, so listeners hear only messages.
            override fun onMemberJoined(member: RtmChannelMember?) {
            }

            override fun onMemberLeft(member: RtmChannelMember?) {
            }
        })
        return object : FunRtmChannel(channelId) {
            override fun join(back: FunRtmResultCallBack?) {
                channel.join(callback(back))
            }

            override fun leave(back: FunRtmResultCallBack?) {
                channel.leave(callback(back))
                // The Agora channel is released straight after leave is requested, not when its
                // callback arrives.
                channel.release()
            }
        }
    }

    override fun sendMessageToPeer(targetId: String, message: FunMessage, back: FunRtmResultCallBack?) {
        // Without a client the message is dropped and back is never called.
        val client = mRtmClient ?: return
        val text = java.util.Base64.getEncoder().encodeToString(message.message ?: ByteArray(0))
        client.sendMessageToPeer(targetId, client.createMessage(text), callback(back))
    }

    override fun release() {
        LogUtils.D("Agora Release")
        mRtmClient?.release()
        // Cleared so that later calls fall into the null checks instead of using a released
        // client.
        mRtmClient = null
    }

    private fun callback(back: FunRtmResultCallBack?) = object : ResultCallback<Void> {
        override fun onSuccess(responseInfo: Void?) {
            back?.onSuccess()
        }

        override fun onFailure(errorInfo: ErrorInfo?) {
            val info = FunErrorInfo()
            // A missing Agora error becomes code -1 with an empty description, so back still
            // receives a FunErrorInfo.
            info.errorCode = errorInfo?.errorCode ?: -1
            info.errorDesc = errorInfo?.errorDescription ?: ""
            back?.onFailure(info)
        }
    }
}
