/*
 * Puts the Tencent IM SDK behind the EngineIM interface. Each call forwards to V2TIMManager or
 * TIMFriendshipManager and adapts the SDK callback to the app's own callback types, passing the
 * error code and description through on failure. The mExt string from setExt is captured into each
 * listener when that listener is built, so it must be set before receiveMessage,
 * setConversationListener, getConversationList or getMessageList for those calls to use it.
 */
package com.prilelor.im.model.tim

import android.content.Context

import com.prilelor.im.base.EngineIM
import com.prilelor.im.model.base.OnlineStatus
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener

abstract class TIMManagerImpl : EngineIM() {
    /**
     * The one message listener this class has registered with the SDK message manager, or null
     * when none is registered.
     */
    private var mChatListener: TIMChatListener? = null
    /**
     * Extra text handed to every listener built after setExt; empty until then.
     */
    private var mExt: String = ""
    /**
     * Key in a user's profile custom info whose value marks the user as online.
     */
    val ONLINE = "Online"
    /**
     * 初始化 IM SDK
     */
    fun init(context: Context, appId: Int, callBack: InitSDKListener) {
        // Only the log level differs from the default config.
        val v2TIMSDKConfig = V2TIMSDKConfig()
        v2TIMSDKConfig.logLevel = V2TIMSDKConfig.V2TIM_LOG_INFO
        V2TIMManager.getInstance().initSDK(
            context,
            appId,
            v2TIMSDKConfig,
            object : V2TIMSDKListener() {
                // The callback hears only about connection results: success once connected, or
                // failure with the SDK code and message.
                override fun onConnectSuccess() {
                    callBack.onSuccess()
                }

                override fun onConnectFailed(code: Int, error: String?) {
                    callBack.onFailed(code, error)
                }
            }
        )
    }

    /**
     * 使用给定的用户ID和签名登录IM，支持回调
     */
    override fun login(userId: String, userSign: String, callBack: AccountLogCallBack) {
        // Failure passes the SDK error code and description to the callback unchanged.
        V2TIMManager.getInstance()
            .login(userId, userSign, object : V2TIMCallback {
                override fun onSuccess() {
                    callBack.onSuccess()
                }

                override fun onError(code: Int, desc: String?) {
                    callBack.onFailed(code, desc)
                }
            })
    }

    /**
     *    im注销
     */
    override fun logout(callBack: AccountLogCallBack) {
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
     *  向指定IM用户发送自定义消息
     */
    override fun sendMessage(text: ByteArray, targetUserId: String, listener: SendMessageListener?) {
        // The raw bytes go out as a custom C2C message; TIMSendMessageListener carries the SDK
        // result to the listener, which may be null.
        V2TIMManager.getInstance()
            .sendC2CCustomMessage(text, targetUserId, TIMSendMessageListener(listener))
    }

    /**
     * 设置传给消息监听器的扩展信息
     */
    fun setExt(ext: String) {
        mExt = ext
    }

    /**
     * 接收消息
     */
    override fun receiveMessage(userId: String, listener: ReceiveMessageListener?) {
        // The previous listener is cleared first, so at most one listener from this class is
        // registered and switching users does not deliver messages twice.
        removeReceiveListener()
        // The current mExt is captured here; later setExt calls do not change this listener.
        mChatListener = TIMChatListener(userId, mExt, listener)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mChatListener);
    }

    /**
     * 删除接收监听
     */
    override fun removeReceiveListener() {
        // A second call does nothing, since the field is cleared after removal.
        if (null != mChatListener) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(mChatListener);
            mChatListener = null
        }
    }

    /**
     * 标记与指定用户的单聊消息为已读
     *
     * @param userId 目标用户标识
     */

    override fun markMessageAsRead(userId: String) {
        // No callback is passed, so the outcome of marking is not reported.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, null)
    }


    /**
     * 反初始化 IM SDK
     */
    fun unInit() {
        V2TIMManager.getInstance().unInitSDK()

    }


    /**
     * Each call builds a new listener with the current mExt and gives it to the SDK conversation
     * manager.
     */
    override fun setConversationListener(listener: ReceiveMessageListener?) {

        V2TIMManager.getConversationManager()
            .setConversationListener(TIMConversationListener(mExt, listener))
    }


    /**
     * 获取会话列表
     */
    override fun getConversationList(
        pageIndex: Long,
        pageSize: Int,
        listener: ReceiveMessageListener?
    ) {

        // pageIndex and pageSize go straight to the SDK; results reach the listener through
        // TIMConversationHistoryListener with the current mExt.
        V2TIMManager.getConversationManager()
            .getConversationList(
                pageIndex,
                pageSize,
                TIMConversationHistoryListener(mExt, listener)
            )

    }

    /**
     *
     *获取c2c历史消息，每次20条
     */
    override fun getMessageList(
        userId: String,
        message: V2TIMMessage?,
        listener: ReceiveMessageListener
    ) {

        // Fetches 20 messages per call with message as the page anchor; TIMChatHistoryListener
        // adapts the result with the user ID and current mExt.
        V2TIMManager.getMessageManager()
            .getC2CHistoryMessageList(
                userId,
                20,
                message,
                TIMChatHistoryListener(userId, mExt, listener)
            )


    }


    /**
     * 删除会话
     */

    override fun deleteConversation(userId: String, callBack: DeleteConversationCallBack) {
        // Success and failure map one to one onto the app callback.
        V2TIMManager.getConversationManager()
            .deleteConversation(userId, object : V2TIMCallback {
                override fun onSuccess() {
                    callBack.onSuccess()
                }

                override fun onError(code: Int, desc: String?) {
                    callBack.onFailed(code, desc)
                }
            })
    }

    /**
     * 在线状态
     *
     */
    override fun getUsersOnlineStatus(
        userIds: List<String>,
        forceRefresh: Boolean,
        callBack: OnlineCallBack
    ) {

        // Online status is read from each user's profile custom info; forceRefresh is passed on to
        // the SDK profile lookup.
        TIMFriendshipManager.getInstance()
            .getUsersProfile(userIds, forceRefresh, object : TIMValueCallBack<List<TIMUserProfile>> {
                override fun onError(code: Int, desc: String?) {
                    callBack.onFailed(code, desc)
                }

                override fun onSuccess(profiles: List<TIMUserProfile>?) {
                    // A null profile list gives an empty result rather than a failure.
                    var onlineList: ArrayList<OnlineStatus> = ArrayList<OnlineStatus>()
                    profiles?.let {
                        for (timUserProfile in it) {
                            var onlineStatus: OnlineStatus = OnlineStatus()
                            onlineStatus.setUserId(timUserProfile?.identifier)
                            // A user counts as online only when the Online value decodes to the
                            // integer 1: bytes reading 1 give true, while 0, non-numeric text, a
                            // missing key or no custom info give false.
                            var isOnline: Boolean =
                                timUserProfile?.customInfo?.let {
                                    return@let if (timUserProfile.customInfo.get(ONLINE) != null) {
                                        String(timUserProfile.customInfo.get(ONLINE)!!).toIntOrNull() == 1
                                    } else {
                                        false
                                    }
                                } ?: false
                            onlineStatus.setOnline(isOnline)
                            onlineList.add(onlineStatus)
                        }

                    }

                    // Entries keep the order of the returned profiles.
                    callBack.onSuccess(onlineList)
                }
            })
    }
}
