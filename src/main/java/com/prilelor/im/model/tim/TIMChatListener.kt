/*
 * Listens for newly arriving IM messages and forwards each relevant one to the
 * ReceiveMessageListener, one at a time, as a TimChatInfo. onRecvNewMessage filters by sender,
 * then convertChat copies the header fields and maps text, custom and voice elements the same way
 * the history callback does. A null result from convertChat means no callback is made.
 */
package com.prilelor.im.model.tim

import android.text.TextUtils
import com.custom.imsdk.v2.V2TIMAdvancedMsgListener
import com.custom.imsdk.v2.V2TIMMessage
import com.google.gson.Gson
import com.prilelor.im.base.EngineIM
import com.prilelor.im.model.base.ChatInfo
import com.prilelor.im.model.base.CustomSound
import com.prilelor.im.model.customElem.CustomData
import com.prilelor.im.model.customElem.CustomIMData
import com.prilelor.im.utils.IMUtils
import kotlin.text.Charsets

class TIMChatListener(private val mUserId: String, private val mExt: String, private var mListener: EngineIM.ReceiveMessageListener?) : V2TIMAdvancedMsgListener() {

    override fun onRecvNewMessage(message: V2TIMMessage?) {
        // Only messages from the conversation partner mUserId, or messages this account sent
        // itself, are passed on. Messages from other users are dropped silently.
        if (mUserId == message?.userID || message?.isSelf!!) {
            val chatInfo = convertChat(message)
            if (chatInfo != null) {
                mListener?.receiveMessage(chatInfo)
            }
        }
    }

    private fun convertChat(message: V2TIMMessage?): ChatInfo? {
        // Header fields are set before the element switch, so element types that are not matched
        // still reach the listener with only these fields and no messageType.
        val chatInfo = TimChatInfo(message)

        chatInfo.msgId = message?.msgID
        chatInfo.uid = message?.userID
        chatInfo.userName = message?.nickName
        chatInfo.userIcon = message?.faceUrl
        chatInfo.timeStamp = message?.timestamp ?: 0
        chatInfo.self = message?.isSelf
        chatInfo.extra = message
        chatInfo.msgStatus = message?.status
        chatInfo.msgLocalStatus = message?.localCustomInt
        when (message?.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT/*普通文本*/ -> {
                chatInfo.messageType = IMUtils.TYPE_TEXT
                chatInfo.messageText = message?.textElem?.text
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM/*自定义消息*/ -> {
                // Unlike the history path, a custom message without valid payload data is skipped here.
                val data = try {
                    // The !! makes absent data throw inside the try, so the Exception catch
                    // handles both missing and malformed payloads.
                    Gson().fromJson<CustomIMData>(message?.customElem?.data!!.toString(Charsets.UTF_8), CustomIMData::class.java)
                } catch (e: Exception) {
                    return null
                }
                // Parsed data whose ext lacks mExt, or any data when mExt is empty, is still
                // delivered, just without messageType and messageData.
                if (!TextUtils.isEmpty(mExt)) {
                    if (data?.ext?.contains(mExt) == true) {
                        chatInfo.messageType = data.customData?.type
                        chatInfo.messageData = data
                    }
                }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND /*语音*/ -> {
                val customIMData = CustomIMData()
                val customData = CustomData()
                val customSound = CustomSound()

                customSound.url = message?.soundElem?.path
                customSound.second = message?.soundElem?.duration?.toLong() ?: 0
                customSound.uuid = message?.soundElem?.uuid
                customSound.size = message?.soundElem?.dataSize?.toLong() ?: 0

                customData.type = IMUtils.TYPE_VOICE
                customData.data = Gson().toJson(customSound)

                customIMData.customData = customData
                customIMData.ext = mExt
                // Because ext was assigned mExt two lines above, this check passes whenever mExt
                // is non-empty. With an empty mExt, the voice payload is never attached.
                if (!TextUtils.isEmpty(mExt)) {
                    if (customIMData.ext?.contains(mExt) == true) {
                        chatInfo.messageType = customIMData.customData?.type
                        chatInfo.messageData = customIMData
                    }
                }
            }
        }
        return chatInfo
    }
}
