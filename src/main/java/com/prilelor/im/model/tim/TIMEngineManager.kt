/*
 * Adapts the V2TIM instant-messaging SDK to the EngineIM abstraction. Each override turns
 * app-level arguments (paths, user IDs, ChatInfo) into SDK calls and wraps the SDK callbacks, so
 * results come back through IMCallBack, OnlineCallBack or ReceiveMessageListener. Revoke, modify
 * and delete expect ChatInfo.extra to hold the SDK's V2TIMMessage. The class keeps state across
 * calls: the active chat listener, the revoke listener, the init callback and the ext string mExt.
 * Every listener wrapper receives mExt when it is built, so setExt should run before those
 * wrappers are created.
 */
package com.prilelor.im.model.tim

import android.content.Context
import com.custom.imsdk.v2.V2TIMAdvancedMsgListener
import com.custom.imsdk.v2.V2TIMCallback
import com.custom.imsdk.v2.V2TIMManager
import com.custom.imsdk.v2.V2TIMMessage
import com.custom.imsdk.v2.V2TIMSDKConfig
import com.custom.imsdk.v2.V2TIMSDKListener
import com.custom.imsdk.v2.V2TIMUserStatus
import com.custom.imsdk.v2.V2TIMValueCallback
import com.google.gson.Gson
import com.prilelor.im.base.EngineIM
import com.prilelor.im.model.base.ChatInfo
import com.prilelor.im.model.base.OnlineStatus

open class TIMEngineManager : EngineIM() {

    /**
     * The single chat listener currently registered with the SDK; receiveMessage replaces it and
     * removeReceiveListener clears it.
     */
    private var mChatListener: TIMChatListener? = null
    /**
     * Wraps the raw bytes in an SDK custom message and sends it to receiver; the returned String
     * is whatever the SDK's sendMessage returns.
     */
    override fun sendMessage(text: ByteArray, receiver: String, listener: SendMessageListener?): String {

        val message = V2TIMManager.getMessageManager().createCustomMessage(text)
        return V2TIMManager.getMessageManager()
            .sendMessage(message, receiver, null, 0, false, null, TIMSendMessageListener(message,listener,mExt))
    }

    override fun sendMessage(imagePath: String, receiver: String, callBack: SendMessageListener): String {

        // 创建一个图片消息，并发送

        val message = V2TIMManager.getMessageManager().createImageMessage(imagePath)
        // 发送图片消息
        return V2TIMManager.getMessageManager().sendMessage(message, receiver, null, 0, false, null, TIMSendMessageListener(message, callBack, mExt))
    }

    /**
     * Same send path as the other overloads, but builds a sound message from a recording file and
     * its duration.
     */
    override fun sendMessage(recordPath: String, duration: Int, receiver: String, callBack: SendMessageListener): String {
        val message = V2TIMManager.getMessageManager().createSoundMessage(recordPath, duration)
        return V2TIMManager.getMessageManager().sendMessage(message, receiver, null, 0, false, null, TIMSendMessageListener(message, callBack, mExt))
    }

    override fun receiveMessage(userId: String, listener: ReceiveMessageListener?) {
        // Removing the old listener first keeps at most one chat listener registered, so switching
        // to another userId never leaves the previous chat still receiving callbacks.
        removeReceiveListener()
        mChatListener = TIMChatListener(userId, mExt, listener)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mChatListener)
    }

    override fun setConversationListener(listener: ReceiveMessageListener?) {
        V2TIMManager.getConversationManager().setConversationListener(TIMConversationListener(mExt, listener))
    }

    /**
     * Fetches one-to-one history in pages of 20; lastMessage is the paging anchor and is only used
     * when it is a V2TIMMessage, otherwise null is passed.
     */
    override fun getMessageList(userId: String, lastMessage: Any?, listener: ReceiveMessageListener) {
        var lastMsg: V2TIMMessage? = null
        if (lastMessage != null && lastMessage is V2TIMMessage) {
            lastMsg = lastMessage
        }
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, 20, lastMsg, TIMChatHistoryListener(userId, mExt, listener))
    }

    override fun getConversationList(nextSeq: Long, count: Int, listener: ReceiveMessageListener?) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, count, TIMConversationHistoryListener(mExt, listener))
    }

    override fun removeReceiveListener() {
        mChatListener?.let {
            // Removes mChatListener rather than it; both refer to the same object inside let.
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(mChatListener)
            mChatListener = null
        }
    }

    override fun login(userId: String, userSign: String, callBack: IMCallBack) {
        V2TIMManager.getInstance().login(userId, userSign, object : V2TIMCallback {
            override fun onSuccess() {
                // callBack is non-null in this signature, so the safe call always reaches
                // onSuccess.
                callBack?.onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                callBack?.onFailed(code, desc)
            }
        })

    }

    override fun logout(callBack: IMCallBack) {
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onSuccess() {
                callBack.onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                callBack.onFailed(code, desc)
            }
        })
    }

    /**
     * Passes no callback, so the outcome of marking the chat as read is not reported to the
     * caller.
     */
    override fun markMessageAsRead(userId: String) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, null)
    }

    override fun revokeMessage(info: ChatInfo, imCallBack: IMCallBack) {
        // The null and type checks fail locally with code -1 before any SDK call, so only a real
        // SDK message reaches revokeMessage.
        if (info.extra == null) {
            imCallBack.onFailed(-1, "No Message")
            return
        }
        if (info.extra !is V2TIMMessage) {
            imCallBack.onFailed(-1, "Not V2TIMMessage")
            return
        }
        val msg = info.extra as V2TIMMessage
        V2TIMManager.getMessageManager().revokeMessage(msg, object : V2TIMCallback {
            override fun onSuccess() {
                imCallBack.onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                imCallBack.onFailed(code, desc)
            }
        })
    }

    override fun modifyMessage(chatInfo: ChatInfo, callBack: IMCallBack) {
        if (chatInfo.extra == null) {
            callBack.onFailed(-1, "No Message")
            return
        }
        if (chatInfo.extra !is V2TIMMessage) {
            callBack.onFailed(-1, "Not V2TIMMessage")
            return
        }
        val msg = chatInfo.extra as V2TIMMessage
        val data = chatInfo.messageData
        // When messageData is set, the custom element's payload is replaced by its Gson JSON
        // encoded as UTF-8 bytes; when it is null, the message is sent to modifyMessage unchanged.
        if (data !=null){
            msg.customElem.data =Gson().toJson(data).toByteArray()
        }

        V2TIMManager.getMessageManager().modifyMessage(msg) { code, desc, data ->
            if (code == 0) callBack.onSuccess() else callBack.onFailed(code, desc)
        }
    }

    override fun onUserStatusChanged(callBack: OnlineCallBack) {

        // Each call registers another SDK listener, and this method removes none, so every
        // OnlineCallBack passed here keeps receiving status pushes.
        val listener = object : V2TIMSDKListener() {
            override fun onUserStatusChanged(userStatusList: List<V2TIMUserStatus>) {
                var list = ArrayList<OnlineStatus>()
                for (imUserStatus: V2TIMUserStatus in userStatusList) {
                    var status = OnlineStatus()
                    status.userId = imUserStatus.userID
                    // Only statusType 1 maps to online = true; any other value yields false.
                    status.online = imUserStatus.statusType == 1
                    list.add(status)
                }
                callBack.onSuccess(list)
            }
        }

        val manager = V2TIMManager.getInstance()
        manager.addIMSDKListener(listener)
    }

    val ONLINE = "Online"
    val ICON = "Icon"
    /**
     * The same statusType mapping as onUserStatusChanged, applied to a one-off query;
     * useFriendStatus is not passed on to the SDK.
     */
    override fun getUsersOnlineStatus(userIds: List<String>, useFriendStatus: Boolean, callBack: OnlineCallBack) {
        V2TIMManager.getInstance().getUserStatus(userIds, object : V2TIMValueCallback<List<V2TIMUserStatus>> {
            override fun onSuccess(userStatusList: List<V2TIMUserStatus>?) {
                // When the SDK delivers a null list, this returns early and neither callback
                // method runs.
                if (userStatusList == null) return
                var list = ArrayList<OnlineStatus>()
                for (imUserStatus: V2TIMUserStatus in userStatusList) {
                    var status = OnlineStatus()
                    status.userId = imUserStatus.userID
                    status.online = imUserStatus.statusType == 1
                    list.add(status)
                }
                callBack.onSuccess(list)
            }

            override fun onError(code: Int, desc: String?) {
                callBack.onFailed(code, desc)
            }
        })
    }
    /**
     * Subscribing asks the SDK to push status changes for these users; the pushes arrive through
     * the listeners added in onUserStatusChanged.
     */
    override fun subscribeUserStatusChanged(useridList: List<String>,  back: IMCallBack) {
        V2TIMManager.getInstance().subscribeUserStatus(useridList, object : V2TIMCallback {
            override fun onSuccess() {
                back.onSuccess()
            }

            override fun onError(code: Int, desc: String) {
                back.onFailed(code,desc)
            }

        })
    }


    override fun  deleteMessages(chatinfos:List<ChatInfo>,  callBack:IMCallBack) {
        var msgs = ArrayList<V2TIMMessage>()
        // Entries with no extra, or whose extra is not a V2TIMMessage, are skipped. For example,
        // of three entries holding a message, null and a String, one message is deleted.
        for (item in chatinfos){
            if (item.extra == null){
                continue
            }
            if (item.extra is V2TIMMessage){
                msgs.add(item.extra as V2TIMMessage)
            }
        }
        // If no entry held a V2TIMMessage, the SDK is not called and callBack.onFailed is invoked.
        if (msgs.size >0) {
            V2TIMManager.getMessageManager().deleteMessages(msgs, object : V2TIMCallback {
                override fun onSuccess() {
                    callBack.onSuccess()
                }

                override fun onError(code: Int, desc: String?) {
                    callBack.onFailed(code, desc)
                }
            })
        } else {
            callBack.onFailed(-1, "No Message")
        }
    }

    override fun deleteConversation(userId:String, callBack:IMCallBack) {
        V2TIMManager.getConversationManager().deleteConversation(userId, object : V2TIMCallback {
            override fun onSuccess() {
                callBack.onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                callBack.onFailed(code, desc)
            }
        })
    }

    /**
     * removePrefix leaves an ID without the prefix unchanged, so "c2c_42" becomes "42" and "42"
     * stays "42".
     */
    override fun clearConversationUnreadMessageCount(conversationID: String, callBack: IMCallBack) {
        // A one-to-one conversation's ID is "c2c_" + the peer's user ID; only that peer's messages are marked read.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(conversationID.removePrefix("c2c_"), object :V2TIMCallback{
            override fun onSuccess() {
                callBack.onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                callBack.onFailed(code, desc)
            }
        })
    }


    /**
     * Kept so that the next addRevokeMessageListener call can unregister it.
     */
    private var mRevokeListener: V2TIMAdvancedMsgListener? = null
    fun addRevokeMessageListener(unDoCallback:UnDoCallback) {
        // Each call replaces the previous listener, so only the latest unDoCallback receives
        // each revoke.
        mRevokeListener?.let { V2TIMManager.getMessageManager().removeAdvancedMsgListener(it) }
        mRevokeListener = object: V2TIMAdvancedMsgListener() {
            // Only the revoked message's ID is forwarded, which may be null as the SDK declares
            // it.
            override fun onRecvMessageRevoked(msgID: String?) {
                unDoCallback.onRecvMessageRevoked(msgID)
            }
        }
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mRevokeListener)
    }

    var mInitSDKListener:InitSDKListener? = null
    /**
     * mInitSDKListener is stored before initSDK runs, so connection events raised during
     * initialization reach the new callback. mSDKListener is removed and then added again, so
     * repeated init calls do not register it twice.
     */
    fun init(context: Context, sdkAppID: Int,  callBack: InitSDKListener){
        val config = V2TIMSDKConfig()
        // logLevel is passed to the SDK configuration as given.
        config.logLevel = 4
        mInitSDKListener = callBack
        if (mSDKListener!=null) {
            V2TIMManager.getInstance().removeIMSDKListener(mSDKListener)
        }
        V2TIMManager.getInstance().addIMSDKListener(mSDKListener)
        V2TIMManager.getInstance().initSDK(context, sdkAppID, config)
    }

    fun unInit(){
        V2TIMManager.getInstance().unInitSDK()
    }

    /**
     * Created with the instance and shared by every init call. It forwards connection events to
     * whichever InitSDKListener the latest init stored; before any init, the safe calls drop them.
     */
    private val mSDKListener = object :V2TIMSDKListener(){
        override fun onConnectFailed(code: Int, desc: String?) {
            mInitSDKListener?.onFailed(code,desc)
        }

        override fun onConnectSuccess() {
            mInitSDKListener?.onSuccess()
        }

        override fun onConnecting() {
            mInitSDKListener?.onConnecting()
        }
    }

    /**
     * Starts empty; listener wrappers made before setExt are given the empty value.
     */
    private var mExt = ""
    fun setExt(ext:String){
        mExt = ext
    }

    /**
     * Returns the SDK's login-status code unchanged; this class does not define the meaning of its
     * values.
     */
    fun getIMLoginStatus():Int{
        return  V2TIMManager.getInstance().loginStatus
    }
}
