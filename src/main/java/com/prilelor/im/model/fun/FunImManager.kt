/*
 * Keeps one shared FunImManager that turns IM actions into protobuf MessageEnvelope builders, each
 * tagged with a CommandType. It sends them through FunImApiImpl and turns reply envelopes back
 * into ChatInfo and ConversationInfo objects. init must run first, because it stores the host and
 * path that every request URL is built from; before it runs, buildUrl yields null. Request
 * builders pack their arguments into a typed payload and store its bytes as the envelope data. The
 * parsers decode the same bytes, and for CUSTOM messages they also read a JSON payload that is
 * filtered by mExt.
 */
package com.prilelor.im.model.`fun`

import android.text.TextUtils
import android.util.Log

import app.message.Alert
import app.message.AppInfo2
import app.message.CommandType
import app.message.CounterMessage
import app.message.DataRecord
import app.message.EmptyMessage
import app.message.EventRecord
import app.message.EventRecord2
import app.message.Label
import app.message.LabelRecord
import app.message.Level2
import app.message.ListResult
import app.message.MessageEnvelope
import app.message.Note
import app.message.RepeatedStringMessage
import app.message.ServerConfig
import app.message.StringList
import app.message.StringLists

import com.google.gson.Gson
import com.google.protobuf.ByteString
import com.prilelor.im.base.EngineIM.ClientMessageCallBack
import com.prilelor.im.model.base.ChatInfo
import com.prilelor.im.model.base.ConversationInfo
import com.prilelor.im.model.customElem.CustomIMData
import com.prilelor.im.utils.IMUtils

import java.util.UUID

class FunImManager {

    companion object {
        private var mIMManager: FunImManager? = null
        /**
         * Creates the instance on the first call and returns that same object afterwards, so the
         * host, path and mExt set on it are shared by all callers.
         */
        fun get(): FunImManager {
            if (mIMManager == null) {
                mIMManager = FunImManager()
            }
            return mIMManager!!
        }
    }

    /**请求地址*/
    private var mHost: String = ""
    /**
     * Set only by init, together with mHost; buildUrl puts them in front of the command number, so
     * both must be non-empty for any request to get a URL.
     */
    private var mPath: String = ""

    /**
     * 查询用户在线状态
     */
    fun getImUserStatus(userIds: List<String>, back: ClientMessageCallBack?) {
        val messageEnvelope = userStatusMessage(userIds)
        // Uses the same UsersStatus command and payload shape as getLoginStatus; the two differ
        // only in whether the id list may be null.
        FunImApiImpl.get().sendClientMessage(buildUrl(CommandType.UsersStatus), messageEnvelope, back)
    }

    /**
     * 登录
     */
    fun login(token: String, callBack: ClientMessageCallBack) {
        FunImApiImpl.get().sendClientMessage(buildUrl(CommandType.Login), loginMessage(token), callBack)
    }

    /**
     * 登出
     */
    fun logout(callBack: ClientMessageCallBack) {
        FunImApiImpl.get().sendClientMessage(buildUrl(CommandType.Logout), logoutMessage(), callBack)
    }

    /**
     * 查询登录状态
     */
    fun getLoginStatus(userIds: List<String>?, back: ClientMessageCallBack?) {
        val messageEnvelope = getLoginStatusMessage(userIds)
        FunImApiImpl.get().sendClientMessage(buildUrl(CommandType.UsersStatus), messageEnvelope, back)
    }

    /**
     * 删除会话
     */
    fun deleteConversation(conversationId: String?, back: ClientMessageCallBack?) {
        FunImApiImpl.get().sendClientMessage(buildUrl(CommandType.ConversationDelete), conversationDeleteMessage(conversationId), back)
    }

    /**
     * 获取会话列表
     */
    fun getConversationList(count: Int, timestamp: Long, back: ClientMessageCallBack?) {
        FunImApiImpl.get().sendClientMessage(buildUrl(CommandType.ConversationList), getConversationListMessage(count, timestamp), back)
    }

    /**
     * 分页获取聊天消息列表
     */
    fun getMessageList(chatId: String?, count: Int, cursor: String?, back: ClientMessageCallBack?) {
        FunImApiImpl.get().sendClientMessage(buildUrl(CommandType.ChatMessageList), getChatListMessage(chatId, count, cursor), back)
    }

    /**
     * 发送自定义消息
     */
    fun sendMessage(data: ByteString?, message: String?, tag: String?, callBack: ClientMessageCallBack): String {
        // The random id is written into the Alert title by chatCustomMessage and also returned, so
        // the caller holds the id of the message just sent.
        val messageId = UUID.randomUUID().toString()
        FunImApiImpl.get().sendClientMessage(buildUrl(CommandType.ChatMessageSend), chatCustomMessage(messageId, data, message, tag), callBack)
        return messageId
    }

    /**
     * 发送语音消息（当前仅生成消息ID，不发送）
     */
    fun sendVoiceMessage(data: ByteString?, message: String?, tag: String?, callBack: ClientMessageCallBack): String {
        val messageId = UUID.randomUUID().toString()
        return messageId
    }

    /**
     * 修改消息
     */
    fun modifyMessage(message: EventRecord?, back: ClientMessageCallBack?) {
        FunImApiImpl.get().sendClientMessage(buildUrl(CommandType.ChatMessageModify), modifyMessageBuilder(message), back)
    }

    /**
     * 删除消息
     */
    fun deleteMessage(msgIds: MutableList<String>, back: ClientMessageCallBack?) {
        FunImApiImpl.get().sendClientMessage(buildUrl(CommandType.ChatMessageDelete), deleteMessageBuilder(msgIds), back)
    }

    /**
     * 消息标记已读
     */
    fun markAsRead(messageId: String?, back: ClientMessageCallBack?) {
        // A null id becomes an empty string, so the list always has exactly one entry.
        val messageList = mutableListOf(messageId ?: "")
        FunImApiImpl.get().sendClientMessage(buildUrl(CommandType.ChatMessageAsRead), markAsReadMessage(messageList), back)
    }

    /**
     * 初始化
     *
     * @param imClientInfo 初始化参数
     * @param urlPath      fun_im/sink/
     * @param host         服务地址
     */
    fun init(imClientInfo: AppInfo2, host: String, urlPath: String) {
        // Client info is stored globally through IMUtils, while host and path stay on this
        // instance for buildUrl; the service is initialised with the host alone.
        IMUtils.setClientInfo(imClientInfo)
        mHost = host
        mPath = urlPath
        FunImApiImpl.get().initService(host)
    }

    /**
     * Joins the parts with no separator: host "h/", path "p/" and a command whose number is 5 give
     * "h/p/5". If either part is empty, as before init, it returns null.
     */
    private fun buildUrl(cmd: CommandType): String? {
        var url: String? = null
        if (!TextUtils.isEmpty(mHost) && !TextUtils.isEmpty(mPath)) {
            url = mHost + mPath + cmd.number
        }
        return url
    }

    /**
     * Each user id becomes one entry of a RepeatedStringMessage; the envelope type repeats the
     * command used in the URL.
     */
    private fun userStatusMessage(uids: List<String>): MessageEnvelope.Builder =
        MessageEnvelope.newBuilder().setType(CommandType.UsersStatus).setData(RepeatedStringMessage.newBuilder().addAllStrings(uids).build().toByteString())

    /**
     * The token goes into the Note text field as the whole login payload.
     */
    fun loginMessage(data: String): MessageEnvelope.Builder =
        MessageEnvelope.newBuilder().setType(CommandType.Login).setData(Note.newBuilder().setText(data).build().toByteString())

    /**
     * Logout carries no arguments, so its payload is the bytes of an empty message.
     */
    fun logoutMessage(): MessageEnvelope.Builder = MessageEnvelope.newBuilder().setType(CommandType.Logout).setData(EmptyMessage.newBuilder().build().toByteString())

    private fun getLoginStatusMessage(uids: List<String>?): MessageEnvelope.Builder =
        MessageEnvelope.newBuilder().setType(CommandType.UsersStatus).setData(RepeatedStringMessage.newBuilder().addAllStrings(uids).build().toByteString())

    /**
     * The conversation id goes into the name field of a LabelRecord.
     */
    private fun conversationDeleteMessage(conversationId: String?): MessageEnvelope.Builder =
        MessageEnvelope.newBuilder().setType(CommandType.ConversationDelete).setData(LabelRecord.newBuilder().setName(conversationId).build().toByteString())

    /**
     * The paging pair is sent as a CounterMessage: count is the page size and timestamp is the
     * starting point.
     */
    private fun getConversationListMessage(count: Int, timestamp: Long): MessageEnvelope.Builder =
        MessageEnvelope.newBuilder().setType(CommandType.ConversationList)
            .setData(CounterMessage.newBuilder().setTimestamp(timestamp).setCount(count).build().toByteString())

    /**
     * The page size goes into the page field and the cursor into the note field. A null or empty
     * cursor is replaced by "", because protobuf-java setters do not accept null strings.
     */
    fun getChatListMessage(chatId: String?, count: Int, cursor: String?): MessageEnvelope.Builder =
        MessageEnvelope.newBuilder().setType(CommandType.ChatMessageList).setData(Label.newBuilder().setName(chatId).setPage(count).setNote(if (TextUtils.isEmpty(cursor)) "" else cursor).build().toByteString())

    /**
     * The data bytes are wrapped in a DataRecord target, and the level is set to CUSTOM, which the
     * parsers below check. An empty messageId is replaced by a fresh UUID; any other value, null
     * included, is passed on as given.
     */
    private fun chatCustomMessage(messageId: String?, data: ByteString?, message: String?, tag: String?): MessageEnvelope.Builder =
        MessageEnvelope.newBuilder().setType(CommandType.ChatMessageSend).setData(
            Alert.newBuilder().setTarget(DataRecord.newBuilder().setData(data).build())
                .setTitle(if (messageId != null && messageId.isEmpty()) UUID.randomUUID().toString() else messageId)
                .setMessage(message).setLevel(Level2.CUSTOM).setTag(tag).build().toByteString()
        )

    /**
     * Copies error, severity, name, context and extra from the EventRecord into a ServerConfig
     * payload of the same shape.
     */
    fun modifyMessageBuilder(message: EventRecord?): MessageEnvelope.Builder =
        MessageEnvelope.newBuilder().setType(CommandType.ChatMessageModify).setData(
            ServerConfig.newBuilder()
                .setError(message?.error)
                .setSeverity(message?.severity)
                .setName(message?.name)
                .setContext(message?.context)
                .setExtra(message?.extra).build().toByteString()
        )

    /**
     * The ids go into the list field of a StringList; markAsRead sends its single id through the
     * first list of a StringLists instead.
     */
    fun deleteMessageBuilder(ids: List<String>?): MessageEnvelope.Builder =
        MessageEnvelope.newBuilder().setType(CommandType.ChatMessageDelete).setData(StringList.newBuilder().addAllList(ids).build().toByteString())

    private fun markAsReadMessage(ids: List<String>?): MessageEnvelope.Builder =
        MessageEnvelope.newBuilder().setType(CommandType.ChatMessageAsRead).setData(StringLists.newBuilder().addAllFirstList(ids).build().toByteString())

    //    -----------------------------------------------------------解析
    fun convertToChatInfo(envelope: MessageEnvelope?): ChatInfo {
        return convertToChatInfo(EventRecord.parseFrom(envelope?.data))
    }

    fun convertToChatInfo(message: EventRecord?): ChatInfo {
        val chatInfo = ChatInfo()
        chatInfo.setMsgId(message?.name)
        chatInfo.setUid(message?.details)
        chatInfo.setUserName(message?.source)
        chatInfo.setUserIcon(message?.message)
        // A null record gives timestamp 0; the other fields are passed on as nullable values.
        chatInfo.setTimeStamp(message?.timestamp ?: 0L)
        chatInfo.setSelf(message?.isEnabled)
        chatInfo.setExtra(message)
        chatInfo.setMsgStatus(message?.status?.number)
        val elemType = message?.severity
        // Only CUSTOM records get a message type and data. The JSON is read from error.data and
        // decoded by Gson into CustomIMData. When mExt is set, the record keeps just the base
        // fields unless its ext contains mExt: with mExt "a", an ext of "abc" passes, while an ext
        // of "xyz" or null returns early.
        if (message != null && elemType == Level2.CUSTOM) {
            val customInfo = Gson().fromJson(String(message.error.data.toByteArray()), CustomIMData::class.java)
            if (!TextUtils.isEmpty(mExt)) {
                if (TextUtils.isEmpty(mExt) || customInfo?.ext == null || !customInfo.ext!!.contains(mExt)) {
                    return chatInfo
                }
            }
            chatInfo.setMessageType(customInfo?.customData?.type)
            chatInfo.setMessageData(customInfo)
        }
        return chatInfo
    }

    fun convertToConversationList(envelope: MessageEnvelope?): MutableList<ConversationInfo> {
        // Each item in the ListResult is itself an envelope whose data holds one conversation;
        // items that convert to null are left out of the result.
        val result = ListResult.parseFrom(envelope?.data).itemList
        val list = mutableListOf<ConversationInfo>()
        result.forEach {
            convertToConversationInfo(it)?.run {
                list.add(this)
            }
        }
        return list
    }

    private fun convertToConversationInfo(envelope: MessageEnvelope?): ConversationInfo? {
        // Decodes the item's data as an EventRecord2 and maps it with the public overload.
        val conversation = EventRecord2.parseFrom(envelope?.data) ?: return null
        return convertToConversationInfo(conversation)
    }

    fun convertToConversationInfo(conversation: EventRecord2?): ConversationInfo? {
        val conversationInfo = ConversationInfo()
        conversationInfo.setConversationId(conversation?.name)
        conversationInfo.setUid(conversation?.category)
        // The last-modified time and status are taken from options, which holds the last message.
        // They fall back to 0 and -100 when the conversation or its options are null.
        conversationInfo.setLastModifyTime(conversation?.options?.timestamp ?: 0L)
        conversationInfo.setUnReadCount(conversation?.count ?: 0)
        conversationInfo.setUserName(conversation?.source)
        conversationInfo.setUserIcon(conversation?.detail)
        conversationInfo.setMsgStatus(conversation?.options?.statusValue ?: -100)

        Log.d("IMRequest", "LastMessage elemType : " + conversation?.options?.severity?.name)

        // Follows the same CUSTOM decoding and mExt filter as convertToChatInfo. Here the JSON
        // also supplies the from and to uids, and a missing type becomes 0.
        if (conversation?.options?.severity == Level2.CUSTOM) {
            val customInfo = Gson().fromJson(String(conversation?.options?.error?.data?.toByteArray()!!), CustomIMData::class.java)
            if (!TextUtils.isEmpty(mExt)) {
                if (TextUtils.isEmpty(mExt) || customInfo?.ext == null || !customInfo.ext!!.contains(mExt)) {
                    return conversationInfo
                }
            }

            Log.d("IMRequest", "MessageType : " + customInfo?.customData?.type)
            conversationInfo.setMessageType(customInfo?.customData?.type ?: 0)
            conversationInfo.setMessageData(customInfo)
            conversationInfo.setFromUid(customInfo?.customData?.fromUid)
            conversationInfo.setToUid(customInfo?.customData?.toUid)
        }
        return conversationInfo
    }

    /**
     * When this is non-empty, CUSTOM messages whose ext does not contain it keep only their base
     * fields; when it is empty, no filtering happens.
     */
    private var mExt: String = ""
}
