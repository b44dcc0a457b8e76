/*
 * Declares the contract an IM backend subclass must fulfil: session login and logout, three ways
 * to send, listener registration, online-status queries and subscriptions, and conversation and
 * message management. All members are abstract, so behaviour, threading and required call order
 * come from the subclass. Results come back through the nested callback interfaces rather than
 * return values, except that each sendMessage overload also returns a nullable String.
 */
package com.prilelor.im.base

import app.message.MessageEnvelope
import app.message.StatusInfo
import com.prilelor.im.model.base.ChatInfo
import com.prilelor.im.model.base.OnlineStatus

/**
 * EngineIM抽象类定义IM子类必须实现的方法
 */
abstract class EngineIM {

    abstract fun login(identifier: String, signature: String, callBack: IMCallBack)
    abstract fun logout(callBack: IMCallBack)

    /**
     * The overloads differ in payload and addressing: a recipient with a String body, raw bytes
     * tagged with a String type and no recipient argument, or a recipient with an Int type; only
     * the byte overload accepts a null listener.
     */
    abstract fun sendMessage(
        toFunId: String,
        message: String,
        sendMessageListener: SendMessageListener
    ):String?

    abstract fun sendMessage(
        metaData: ByteArray,
        type: String,
        sendMessageListener: SendMessageListener?
    ):String?

    abstract fun sendMessage(
        toFunId: String,
        type: Int,
        message: String,
        sendMessageListener: SendMessageListener
    ):String?

    abstract fun setConversationListener(receiveMessageListener: ReceiveMessageListener?)

    abstract fun onUserStatusChanged(onlineCallBack: OnlineCallBack)

    abstract fun getUsersOnlineStatus(identifiers: List<String>, forceUpdate: Boolean, onlineCallBack: OnlineCallBack)

    abstract fun subscribeUserStatusChanged(identifiers: List<String>, imCallBack: IMCallBack)

    abstract fun receiveMessage(type: String, receiveMessageListener: ReceiveMessageListener?)
    abstract fun removeReceiveListener()
    abstract fun getConversationList(timestamp:Long,pageSize:Int, listener: ReceiveMessageListener?)
    abstract fun getMessageList(funId: String, lastMsg: Any?, listener: ReceiveMessageListener)
    abstract fun deleteMessages(list: List<ChatInfo>, listener: IMCallBack)

    abstract fun modifyMessage(receiveMessageListener: ChatInfo, listener: IMCallBack)

    abstract fun clearConversationUnreadMessageCount(userFunId: String, listener: IMCallBack)
    abstract fun deleteConversation(userFunId: String, listener: IMCallBack)
    abstract fun markMessageAsRead(userFunId: String)
    abstract fun revokeMessage(baseMsg: ChatInfo, callBack: IMCallBack)

     interface IMCallBack{
        fun onSuccess()
        fun onFailed(code: Int, desc: String?)
    }

     interface SendMessageListener {
        fun onSuccess(baseMsg: ChatInfo)
        fun onFailed(baseMsg: ChatInfo?, code: Int, desc: String?)
    }
    
     interface ReceiveMessageListener {
        /**
         * One listener type is shared by receiveMessage, setConversationListener,
         * getConversationList and getMessageList, so the payload is generic with untyped vararg
         * extras and the listener must know which T each call delivers.
         */
        fun <T> receiveMessage(t: T,vararg type: Any?)
        fun onError(code: Int, msg: String)
    }

     interface OnlineCallBack {
        fun onSuccess(status: List<OnlineStatus>)
        fun onFailed(code: Int, desc: String?)
    }

    interface IMLoginStatusCallBack{
        fun onSuccess(list: List<StatusInfo>?)
        fun onFailed(code: Int, desc: String?)
    }

     interface InitSDKListener {
        fun onSuccess()
        fun onConnecting()
        fun onFailed(code: Int, desc: String?)
    }
    interface UnDoCallback{
        fun onRecvMessageRevoked(msgID: String?)
    }
    interface ClientMessageCallBack {
        fun onSuccess(messageEnvelope: MessageEnvelope?)
        fun onFailed(code: Int, desc: String?)
    }

}
