/*
 * Gives every FunRtmClient operation an empty body, so subclasses override only what they need.
 * Left as is, each call does nothing, no callback or listener is ever invoked, and
 * createRtmChannel returns null.
 */
package com.prilelor.rtm.base

import android.content.Context

import com.prilelor.rtm.model.FunMessage

open class FunRtmClientImpl : FunRtmClient() {

    override fun init(context: Context, data: RtmInitData?, listener: FunRtmClientListener?) {
    }

    override fun logout(back: FunRtmResultCallBack?) {
    }

    override fun login(token: String, userId: String, back: FunRtmResultCallBack?) {
    }

    override fun login(token: String, userId: String, type: Int, back: FunRtmResultCallBack?) {
    }

    /**
     * Callers of this default get no channel and must handle null.
     */
    override fun createRtmChannel(channelId: String, listener: FunRtmChannelListener?): FunRtmChannel? {
        return null
    }

    override fun sendRtmMessage(targetId: String, message: FunMessage, sendMsgListener: FunRtmResultCallBack?) {
    }

    override fun sendMessageToPeer(targetId: String, message: FunMessage, back: FunRtmResultCallBack?) {
    }


    override fun release() {
    }

}
