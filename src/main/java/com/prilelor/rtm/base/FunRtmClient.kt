/*
 * Defines the contract for a real-time messaging client: setup with a context, configuration and
 * listener, login and logout, channel creation, sending to a session or a peer, and teardown, with
 * results reported through optional callbacks.
 */
package com.prilelor.rtm.base

import android.content.Context

import com.prilelor.rtm.model.FunMessage

abstract class FunRtmClient {

    abstract fun init(context: Context, data: RtmInitData?, listener: FunRtmClientListener?)

    abstract fun logout(back: FunRtmResultCallBack?)

    abstract fun login(token: String, userId: String, back: FunRtmResultCallBack?)

    /**
     * Same as the login above, with an extra integer type passed to the implementation.
     */
    abstract fun login(token: String, userId: String, type: Int,
                       back: FunRtmResultCallBack?)

    /**
     * The return type is nullable, so callers must handle getting no channel back.
     */
    abstract fun createRtmChannel(channelId: String, listener:FunRtmChannelListener?): FunRtmChannel?

    abstract fun sendRtmMessage(sessionId: String, message: FunMessage,
                                sendMsgListener: FunRtmResultCallBack?)

    abstract fun sendMessageToPeer(accountTo: String, message: FunMessage, back: FunRtmResultCallBack?)

    abstract fun release()
}
