/*
 * Receives a page of history messages from the IM SDK, turns each into a TimChatInfo and hands the
 * whole list to the ReceiveMessageListener. onSuccess runs convertChat once per message and keeps
 * the SDK's order. onError forwards the code and description unchanged. convertChat copies the
 * shared header fields first, then fills in the type and payload according to the element type;
 * custom and voice payloads are attached only when mExt is non-empty.
 */
package com.prilelor.im.model.tim

import android.text.TextUtils
import com.custom.imsdk.v2.V2TIMMessage
import com.custom.imsdk.v2.V2TIMValueCallback
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.prilelor.im.base.EngineIM
import com.prilelor.im.model.base.ChatInfo
import com.prilelor.im.model.base.CustomSound
import com.prilelor.im.model.customElem.CustomData
import com.prilelor.im.model.customElem.CustomIMData
import com.prilelor.im.utils.IMUtils
import kotlin.text.Charsets

class TIMChatHistoryListener(private val mUserId: String, private val mExt: String, private var mListener: EngineIM.ReceiveMessageListener?) :
    V2TIMValueCallback<List<V2TIMMessage>> {

    override fun onSuccess(v2TIMMessages: List<V2TIMMessage>?) {
        val messageList = arrayListOf<ChatInfo>()
        v2TIMMessages!!.forEach { message ->
            val chatInfo = convertChat(message)
            if (chatInfo != null) {
                messageList.add(chatInfo)
            }
        }
        // The threshold counts raw SDK messages, not converted ones. A page of 20 with one null
        // entry gives 19 ChatInfo items but still takes the second branch and passes the last raw
        // message. A page with fewer than 20 raw messages is reported without that message.
        if (v2TIMMessages.isNullOrEmpty() || v2TIMMessages.size < 20) {
            mListener?.receiveMessage(messageList)
        } else {
            mListener?.receiveMessage(messageList, v2TIMMessages.last())
        }
    }

    override fun onError(code: Int, desc: String?) {
        mListener?.onError(code, desc!!)
    }

    private fun convertChat(message: V2TIMMessage?): ChatInfo? {
        if (message == null) {
            return null
        }
        // Header fields are copied for every non-null message. Element types not matched below,
        // and custom data that fails the ext check, therefore still produce a list entry with no
        // messageType.
        val chatInfo = TimChatInfo(message)

        chatInfo.msgId = message.msgID
        chatInfo.uid = message.userID
        chatInfo.userName = message.nickName
        chatInfo.userIcon = message.faceUrl
        chatInfo.timeStamp = message.timestamp
        chatInfo.self = message.isSelf
        chatInfo.extra = message
        chatInfo.msgStatus = message.status
        chatInfo.msgLocalStatus = message.localCustomInt

        when (message.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT/*普通文本*/ -> {
                chatInfo.messageType = IMUtils.TYPE_TEXT
                chatInfo.messageText = message.textElem?.text
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM/*自定义消息*/ -> {
                // Malformed JSON becomes null instead of failing the whole page, and the ext check
                // below then leaves the type and data unset.
                val data = try { Gson().fromJson<CustomIMData>(message.customElem?.data?.toString(Charsets.UTF_8), CustomIMData::class.java) } catch (e: JsonParseException) { null }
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

                customSound.url = message.soundElem?.path
                customSound.second = message.soundElem?.duration?.toLong() ?: 0
                customSound.uuid = message.soundElem?.uuid
                customSound.size = message.soundElem?.dataSize?.toLong() ?: 0

                customData.type = IMUtils.TYPE_VOICE
                customData.data = Gson().toJson(customSound)

                customIMData.customData = customData
                customIMData.ext = mExt
                if (!TextUtils.isEmpty(mExt)) {
                    // ext was set to mExt just above, and a string contains itself, so with a
                    // non-empty mExt the voice payload is always attached. Duration and size fall
                    // back to 0 when the sound element is absent.
                    if (customIMData?.ext?.contains(mExt) == true) {
                        chatInfo.messageType = customIMData.customData?.type
                        chatInfo.messageData = customIMData
                    }
                }
            }
        }
        return chatInfo
    }
}
