/*
 * Receives the SDK's send-result callbacks for one outgoing message and passes them to an optional
 * EngineIM.SendMessageListener as ChatInfo objects. On success, convertChat turns the message the
 * SDK hands back into a TimChatInfo, copying the header fields and then filling in the type and
 * payload by element kind. On failure, onError builds a plain ChatInfo from the message given at
 * construction. The ext string from the constructor decides whether image and voice payloads are
 * attached.
 */
package com.prilelor.im.model.tim

import android.text.TextUtils

import com.custom.imsdk.v2.V2TIMMessage
import com.custom.imsdk.v2.V2TIMSendCallback
import com.google.gson.Gson
import com.prilelor.im.base.EngineIM
import com.prilelor.im.model.base.ChatInfo
import com.prilelor.im.model.base.CustomImage
import com.prilelor.im.model.base.CustomSound
import com.prilelor.im.model.base.ItemImage
import com.prilelor.im.model.customElem.CustomData
import com.prilelor.im.model.customElem.CustomIMData
import com.prilelor.im.utils.IMUtils

import kotlin.text.Charsets

/**
 * 发送消息监听类
 */
open class TIMSendMessageListener(v2TIMMessage: V2TIMMessage, mListener: EngineIM.SendMessageListener?, ext: String) : V2TIMSendCallback<V2TIMMessage?> {

    private var mListener: EngineIM.SendMessageListener? = null
    /**
     * The message as sent, kept because onError receives no message of its own.
     */
    private var mV2TIMMessage: V2TIMMessage? = null
    /**
     * Ext tag copied into every image and voice payload; when it is empty, those payloads are not
     * attached to the result.
     */
    private var mExt: String

    init {
        this.mV2TIMMessage = v2TIMMessage
        this.mListener = mListener
        this.mExt = ext
    }


    /**
     * A null chat, or an element kind not matched below, yields a ChatInfo with only the header
     * fields set, and timestamp 0 when chat is null.
     */
    private fun convertChat(chat: V2TIMMessage?): ChatInfo {

        val chatInfo: ChatInfo = TimChatInfo(chat)
        chatInfo.setMsgId(chat?.msgID)
        chatInfo.setUid(chat?.userID)
        chatInfo.setUserName(chat?.nickName)
        chatInfo.setUserIcon(chat?.faceUrl)
        chatInfo.setTimeStamp(chat?.timestamp ?: 0)
        chatInfo.setSelf(chat?.isSelf)
        chatInfo.setExtra(chat)
        chatInfo.setMsgStatus(chat?.status)
        chatInfo.setMsgLocalStatus(chat?.localCustomInt)

        when (chat?.elemType) {

            //Text
            1 -> {
                chatInfo.setMessageType(IMUtils.TYPE_TEXT)
                chatInfo.setMessageText(chat.textElem?.text)
            }

            //Image
            3 -> {
                val mCustomIMData = CustomIMData()
                val mCustomData = CustomData()
                val mCustomImage = CustomImage()
                // Each image variant becomes one entry in the array; the uuid is overwritten on
                // every pass, so the last variant's uuid is the one kept.
                for (item in chat.imageElem.imageList) {
                    val itemImage = ItemImage()
                    itemImage.setType(item.type)
                    itemImage.setUrl(item.url)
                    itemImage.setWidth(item.width)
                    itemImage.setHeight(item.height)
                    mCustomImage.getImageInfoArray().add(itemImage)
                    mCustomImage.setUuid(item.uuid)
                }
                mCustomData.setType(IMUtils.TYPE_IMAGE)
                mCustomData.setData(Gson().toJson(mCustomImage))
                mCustomIMData.setCustomData(mCustomData)
                mCustomIMData.setExt(mExt)
                // Type and serialized payload reach chatInfo only when mExt is non-empty and
                // contained in the stored ext; otherwise this message is left with no message
                // type.
                if (!TextUtils.isEmpty(mExt) && mCustomIMData.getExt() != null && mCustomIMData.getExt()!!.contains(mExt)) {
                    chatInfo.setMessageType(mCustomIMData.getCustomData()?.getType())
                    chatInfo.setMessageData(mCustomIMData)
                }
            }

            //Voice
            4 -> {
                val mCustomIMData = CustomIMData()
                val mCustomData = CustomData()

                val mCustomSound = CustomSound()
                mCustomSound.setUrl(chat.soundElem?.path)
                // A missing duration or size falls back to 0.
                mCustomSound.setSecond(chat.soundElem?.duration?.toLong() ?: 0)
                mCustomSound.setUuid(chat.soundElem?.uuid)
                mCustomSound.setSize(chat.soundElem?.dataSize?.toLong() ?: 0)

                mCustomData.setType(IMUtils.TYPE_VOICE)
                mCustomData.setData(Gson().toJson(mCustomSound))
                mCustomIMData.setCustomData(mCustomData)
                mCustomIMData.setExt(mExt)
                if (!TextUtils.isEmpty(mExt) && mCustomIMData.getExt() != null && mCustomIMData.getExt()!!.contains(mExt)) {
                    chatInfo.setMessageType(mCustomIMData.getCustomData()?.getType())
                    chatInfo.setMessageData(mCustomIMData)
                }
            }

            //Custom
            2 -> {
                // The custom element bytes are read as UTF-8 JSON and parsed straight into
                // CustomIMData, whose inner type becomes the message type.
                val ss = String(chat?.customElem?.data!!, Charsets.UTF_8)
                val mCustomIMData = Gson().fromJson(ss, CustomIMData::class.java)
                chatInfo.setMessageType(mCustomIMData?.customData?.type)
                chatInfo.setMessageData(mCustomIMData)
            }
        }
        return chatInfo
    }

    override fun onProgress(progress: Int) {
    }

    override fun onError(errCode: Int, errMsg: String?) {
        // A plain ChatInfo rather than TimChatInfo, so later local-status changes are not written
        // back to the SDK message.
        val chatInfo: ChatInfo = ChatInfo()
        chatInfo.setMsgId(mV2TIMMessage?.msgID)
        chatInfo.setUid(mV2TIMMessage?.userID)
        chatInfo.setUserName(mV2TIMMessage?.nickName)
        chatInfo.setUserIcon(mV2TIMMessage?.faceUrl)
        chatInfo.setTimeStamp(mV2TIMMessage?.timestamp ?: 0)
        chatInfo.setSelf(mV2TIMMessage?.isSelf)
        chatInfo.setExtra(mV2TIMMessage)
        chatInfo.setMsgStatus(mV2TIMMessage?.status)
        chatInfo.setMsgLocalStatus(mV2TIMMessage?.localCustomInt)
        mListener?.onFailed(chatInfo, errCode, errMsg)
    }

    override fun onSuccess(message: V2TIMMessage?) {
        // Converts the message the SDK returned, not the stored one.
        val chatInfo = convertChat(message)
        mListener?.onSuccess(chatInfo)
    }
}
