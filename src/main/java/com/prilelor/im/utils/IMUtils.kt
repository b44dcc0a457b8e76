package com.prilelor.im.utils

import com.prilelor.im.utils.encryption.Base64

import app.message.AppInfo2
import app.message.MessageEnvelope

import java.nio.charset.Charset

object IMUtils {

    /**
     * Stays null until setClientInfo is called, and getClientInfo returns it unchanged.
     */
    private var mConfig: AppInfo2? = null // 基础数据

    //系统消息
    val TYPE_SYSTEM = 0

    // 礼物消息
    val TYPE_GIFT = 1

    //阅后即焚
    val TYPE_SNAP_IMAGE = 2

    //音视频
    val TYPE_VIDEO_CALL = 3

    // 语音消息
    val TYPE_VOICE = 4

    // 贴图消息
    val TYPE_IMAGE = 5

    //文本消息
    val TYPE_TEXT = 6

    // 分享消息
    val TYPE_SHARE = -1

    //派对消息
    val TYPE_PARTY = 7

    // 图转文
    var TYPE_IMAGE_TEXT = 8

    // CP
    val TYPE_CP = 9

    // Share
    val TYPE_SHARE_AGENCY = 10

    // Family
    val TYPE_FAMILY = 11

    // Friend
    val TYPE_FRIEND = 12

    // Emoji
    val TYPE_EMOJI = 13

    // BD invite bind
    val TYPE_BD_INVITE_BIND = 14

    // BD inviter reward receive
    val TYPE_BD_INVITER_REWARD_RECEIVE = 15

    fun getClientInfo(): AppInfo2? {
        return mConfig
    }

    fun setClientInfo(config: AppInfo2) {
        mConfig = config
    }

    /**
     * Decodes a Base64 (ASCII) string into an IM message.
     *
     * @param content Base64 text
     * @return the parsed message, or null if decoding or parsing fails
     */
    @Synchronized
    fun getIMMessage(content: String?): MessageEnvelope? {
        // The result stays null unless both decoding and parsing succeed. Any exception from
        // either step is caught and dropped, so callers only ever see null on failure.
        var message: MessageEnvelope? = null
        try {
            // Base64 text uses only ASCII characters, so each character becomes exactly one byte
            // before decoding.
            val payload = content?.toByteArray(Charset.forName("ASCII"))
            val messageBytes: ByteArray = Base64.decode(payload)
            message = MessageEnvelope.parseFrom(messageBytes)
        } catch (e: Exception) {

        }
        return message
    }
}
