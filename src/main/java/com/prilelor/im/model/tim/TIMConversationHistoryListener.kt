/*
 * Receives one page of the conversation list from the IM SDK and reports it to the
 * ReceiveMessageListener as ConversationInfo items, together with the next page's sequence number
 * as a string. convertConversations walks the page in order and keeps only the conversations for
 * which getConversationByType returns a value. That method copies identity, unread count, and the
 * last message's time and status. It then sets the preview type and either the text or the custom
 * data from the last message's element type.
 */
package com.prilelor.im.model.tim

import android.text.TextUtils
import com.custom.imsdk.v2.V2TIMConversation
import com.custom.imsdk.v2.V2TIMConversationResult
import com.custom.imsdk.v2.V2TIMMessage
import com.custom.imsdk.v2.V2TIMValueCallback
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.prilelor.im.base.EngineIM
import com.prilelor.im.model.base.ConversationInfo
import com.prilelor.im.model.customElem.CustomIMData
import com.prilelor.im.utils.IMUtils
import kotlin.text.Charsets

class TIMConversationHistoryListener(private val mExt: String, private var mListener: EngineIM.ReceiveMessageListener?) :
    V2TIMValueCallback<V2TIMConversationResult> {

    override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
        val v2TIMConversations = v2TIMConversationResult?.conversationList
        // A null result or list throws. An empty page is passed on to the listener as an empty
        // list.
        if (v2TIMConversations?.size!! > 0) {
            val conversations = convertConversations(v2TIMConversations)
            // nextSeq is converted with toString in both branches, so the listener always gets the
            // sequence as decimal text; for example, 42 becomes "42".
            mListener?.receiveMessage(conversations, v2TIMConversationResult!!.nextSeq.toString())
        } else {
            mListener?.receiveMessage(arrayListOf<ConversationInfo>(), v2TIMConversationResult!!.nextSeq.toString())
        }
    }

    override fun onError(code: Int, desc: String?) {
        mListener?.onError(code, desc!!)
    }

    private fun convertConversations(conversations: List<V2TIMConversation>?): ArrayList<ConversationInfo> {
        //数据转换
        val conversationInfoList = arrayListOf<ConversationInfo>()
        for (v2TIMConversation in conversations!!) {
            val conversation = getConversationByType(v2TIMConversation)
            if (conversation != null) {
                conversationInfoList.add(conversation)
            }
        }
        return conversationInfoList
    }

    private fun getConversationByType(conversation: V2TIMConversation?): ConversationInfo? {
        // A conversation with no last message, or whose last message has no element type, is
        // dropped from the page rather than shown with an empty preview.
        if (conversation?.lastMessage?.elemType == null) {
            return null
        }
        val conversationInfo = ConversationInfo()

        conversationInfo.conversationId = conversation.conversationID
        conversationInfo.uid = conversation.userID
        // lastModifyTime is taken from the last message's timestamp, not from a conversation
        // field.
        conversationInfo.lastModifyTime = conversation.lastMessage?.timestamp ?: 0
        conversationInfo.unReadCount = conversation.unreadCount!!
        conversationInfo.userName = conversation.showName
        conversationInfo.userIcon = conversation.faceUrl
        conversationInfo.msgStatus = conversation.lastMessage?.status ?: -100

        when (conversation.lastMessage?.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT/*普通文本*/ -> {
                conversationInfo.messageType = IMUtils.TYPE_TEXT
                conversationInfo.messageText = conversation.lastMessage?.textElem?.text
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM/*自定义消息*/ -> {
                val data = try { Gson().fromJson<CustomIMData>(conversation.lastMessage?.customElem?.data?.toString(Charsets.UTF_8),
                    CustomIMData::class.java) } catch (e: JsonParseException) { null }
                if (!TextUtils.isEmpty(mExt)) {
                    if (data?.ext?.contains(mExt) == true) {
                        // A missing customData type falls back to 0 here, unlike in the chat
                        // listeners. The sender and receiver ids come from the payload rather than
                        // from the conversation.
                        conversationInfo.messageType = data.customData?.type ?: 0
                        conversationInfo.messageData = data
                        conversationInfo.fromUid = data.customData?.fromUid
                        conversationInfo.toUid = data.customData?.toUid
                    }
                }
            }
            // Voice and image previews carry only a type, with no text or data. Any other element
            // type leaves messageType unset.
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND /*语音*/ -> {
                conversationInfo.messageType = IMUtils.TYPE_VOICE
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE /*图片*/ -> {
                conversationInfo.messageType = IMUtils.TYPE_IMAGE
            }
        }

        return conversationInfo
    }
}
