/*
 * Turns conversation updates from the IM SDK into ConversationInfo lists and hands them to an
 * optional receive listener. Both callbacks check the list and then call convertConversations,
 * which maps each conversation through getConversationByType. Custom last messages fill in message
 * fields only when their ext contains mExt.
 */
package com.prilelor.im.model.tim

import android.text.TextUtils
import com.custom.imsdk.v2.V2TIMConversation
import com.custom.imsdk.v2.V2TIMConversationListener
import com.google.gson.Gson
import com.prilelor.im.base.EngineIM
import com.prilelor.im.model.base.ConversationInfo
import com.prilelor.im.model.customElem.CustomIMData
import com.prilelor.im.utils.IMUtils

/**
 * mExt filters which custom messages fill in message fields, and mListener may be null, which
 * means no update is passed on.
 */
class TIMConversationListener(
    private val mExt: String, private var mListener: EngineIM.ReceiveMessageListener?
) : V2TIMConversationListener() {
    /**
     * The result keeps the SDK's order, and a null list throws at the loop.
     */
    private fun convertConversations(list: MutableList<V2TIMConversation>?): ArrayList<ConversationInfo> {
        val result: ArrayList<ConversationInfo> = ArrayList<ConversationInfo>()
        for (item in list!!) {
            val conversationToUserInfo = getConversationByType(item)
            if (conversationToUserInfo != null) {
                result.add(conversationToUserInfo)
            }
        }
        return result
    }

    private fun getConversationByType(item: V2TIMConversation): ConversationInfo? {
        val conversationInfo = ConversationInfo()
        conversationInfo.setConversationId(item.conversationID)
        conversationInfo.setLastModifyTime(if (item.lastMessage != null) item.lastMessage.timestamp else 0)
        conversationInfo.setUnReadCount(item.unreadCount)
        conversationInfo.setUserName(item.showName)
        conversationInfo.setUserIcon(item.faceUrl)
        conversationInfo.setUid(item.userID)
        conversationInfo.setMsgStatus(if (item.lastMessage != null) item.lastMessage.status else -100)
        // Element types: 1 = text, 2 = custom, 4 = voice
        when (item.lastMessage?.elemType) {
            1 -> {
                conversationInfo.setMessageType(IMUtils.TYPE_TEXT)
                val content = item.lastMessage?.textElem?.text
                conversationInfo.setMessageText(content)
            }


            // Voice messages set only the type and carry no text.
            4 -> conversationInfo.setMessageType(IMUtils.TYPE_VOICE)
            2 -> {
                val gso = Gson()
                // The custom element's bytes are read as UTF-8 JSON; missing or unparsable data
                // keeps only the base fields.
                val customElem = try { gso.fromJson(
                    String(
                        item.lastMessage?.customElem?.data!!,
                        Charsets.UTF_8
                    ), CustomIMData::class.java
                ) } catch (e: Exception) { null }
                // Custom data is only taken over when its ext contains mExt
                if (!TextUtils.isEmpty(mExt) && customElem != null && customElem.ext != null && customElem.ext!!.contains(
                        mExt
                    )
                ) {
                    // Because contains is a substring test, mExt "chat" matches ext "groupchat". A
                    // missing customData or type gives type 0.
                    conversationInfo.setMessageType(customElem?.customData?.type ?: 0)
                    conversationInfo.setMessageData(customElem)
                    conversationInfo.setFromUid(customElem?.customData?.fromUid)
                    conversationInfo.setToUid(customElem?.customData?.toUid)
                }
            }
        }
        return conversationInfo
    }

    override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) {
        // A null list throws here, and an empty list skips the callback.
        if (conversationList!!.isEmpty().not()) {
            // Because of the safe call, the conversion is skipped entirely when mListener is null.
            mListener?.receiveMessage(convertConversations(conversationList))
        }
    }

    /**
     * Changed conversations are handled the same way as new ones.
     */
    override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {
        if (conversationList!!.isEmpty().not()) {
            mListener?.receiveMessage(convertConversations(conversationList))
        }
    }
}
