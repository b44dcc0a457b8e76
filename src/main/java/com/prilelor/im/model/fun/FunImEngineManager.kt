/*
 * Adapts the EngineIM interface to the FunImManager singleton by forwarding each call to
 * FunImManager.get() and wrapping the caller's callback in an EngineIM.ClientMessageCallBack. On
 * success, each wrapper parses response.data as the protobuf type that request returns (Note,
 * ListResult, Section, Envelope or PartList). It turns the records into ChatInfo, ConversationInfo
 * or OnlineStatus and hands them to the caller's listener. On failure, the wrapper passes the code
 * and message straight through. The only state kept here is the conversation listener, which is
 * stored and read back but not used by the other methods.
 */
package com.prilelor.im.model.`fun`

import com.google.gson.Gson
import com.google.protobuf.ByteString
import com.prilelor.im.base.EngineIM
import com.prilelor.im.model.base.ChatInfo
import com.prilelor.im.model.base.ConversationInfo
import com.prilelor.im.model.base.OnlineStatus
import com.prilelor.im.model.customElem.CustomIMData
import com.prilelor.im.utils.IMUtils
import app.message.AppInfo2
import app.message.DataRecord
import app.message.Envelope
import app.message.EventRecord
import app.message.EventRecord2
import app.message.ListResult
import app.message.MessageEnvelope
import app.message.PartList
import app.message.Section
import app.message.StatusInfo
import app.message.Note

/**
 * Function : IM功能类
 */
class FunImEngineManager : EngineIM() {

    /**
     * Single slot for the conversation listener; each setConversationListener call replaces the
     * previous one, and passing null clears it.
     */
    private var mConversationListener: ReceiveMessageListener? = null

    /**
     * Forwards the client info, host and URL path to FunImManager without checking them.
     */
    fun init(imClientInfo: AppInfo2, host: String, urlPath: String) {
        FunImManager.get().init(imClientInfo, host, urlPath)
    }

    override fun login(userId: String, userSign: String, callBack: IMCallBack) {
        FunImManager.get().login(userSign, object : EngineIM.ClientMessageCallBack {
            override fun onSuccess(response: MessageEnvelope?) {
                // Only when the reply parses to a non-null Note does callBack get
                // onSuccess. Otherwise neither onSuccess nor onFailed is called.
                val messageInfo = Note.parseFrom(response?.data)
                if (messageInfo != null) {
                    // Copies the stored client info, replaces its osVersion with the Note's text
                    // and saves the result back through IMUtils, so later reads of the client info
                    // see the value from the login reply.
                    val info =
                        AppInfo2.newBuilder().mergeFrom(IMUtils.getClientInfo()).setOsVersion(messageInfo.text)
                            .build()
                    IMUtils.setClientInfo(info)
                    callBack.onSuccess()
                }
            }

            override fun onFailed(code: Int, message: String?) {
                callBack.onFailed(code, message)
            }

        })
    }

    override fun logout(callBack: IMCallBack) {
        FunImManager.get().logout(object : EngineIM.ClientMessageCallBack {
            override fun onSuccess(response: MessageEnvelope?) {
                callBack.onSuccess()
            }

            override fun onFailed(code: Int, message: String?) {
                callBack.onFailed(code, message)
            }

        })
    }

    override fun getConversationList(timeStamp: Long, quantity: Int, listener: ReceiveMessageListener?) {
        // FunImManager takes quantity before timeStamp, the reverse of this method's parameter
        // order.
        FunImManager.get().getConversationList(
            quantity,
            timeStamp,
            object : EngineIM.ClientMessageCallBack {
                override fun onSuccess(response: MessageEnvelope?) {

                    val listResult = ListResult.parseFrom(response?.data)
                    val conversationInfos: MutableList<ConversationInfo> = ArrayList()

                    // The server's timestamp goes back to the listener as a string alongside the
                    // list, for use as the timeStamp of the next page request.
                    val timestamp: Long = listResult.timestamp
                    for (item: EventRecord2 in listResult.itemList) {
                        // Records that convert to null are dropped, so the result can be shorter
                        // than listResult.itemList.
                        FunImManager.get().convertToConversationInfo(item)?.let {
                            conversationInfos.add(it)
                        }
                    }
                    listener?.receiveMessage(conversationInfos, timestamp.toString())

                }

                override fun onFailed(code: Int, message: String?) {
                    listener?.onError(code, message ?: "")
                }

            })
    }

    override fun getMessageList(
        userId: String,
        cursor: Any?,
        listener: ReceiveMessageListener
    ) {
        // The page size is fixed at 20. Kotlin's toString on a null cursor yields the text "null",
        // so that is what a request without a cursor sends.
        FunImManager.get().getMessageList(userId, 20, cursor.toString(), object : EngineIM.ClientMessageCallBack {
            override fun onSuccess(response: MessageEnvelope?) {
                val section = Section.parseFrom(response?.data)

                val chatInfos: MutableList<ChatInfo> = ArrayList()
                //从 section 对象中获取出聊天消息的分页标志 cursor
                val cursor = section.title
                for (chatMessage: EventRecord in section.entriesList) {
                    FunImManager.get().convertToChatInfo(chatMessage)?.let { chatInfos.add(it) }
                }

                // 不足一页时不回传 cursor
                if (chatInfos.isEmpty() || chatInfos.size < 20) {
                    listener?.receiveMessage(chatInfos)
                } else {
                    listener?.receiveMessage(chatInfos, cursor as Any)
                }
            }

            override fun onFailed(code: Int, message: String?) {
                listener?.onError(code, message ?: "")
            }

        })
    }

    /**
     * The bytes are copied into a ByteString and sent with an empty third argument; this method
     * returns whatever FunImManager.sendMessage returns for the send.
     */
    override fun sendMessage(text: ByteArray, uid: String, callBack: SendMessageListener?): String? {
        return FunImManager.get().sendMessage(
            ByteString.copyFrom(text),
            uid,
            "",
            object : EngineIM.ClientMessageCallBack {
                override fun onSuccess(response: MessageEnvelope?) {
                    // The reply is parsed as an Envelope and its payload is converted. Since
                    // convertToChatInfo can return null, as the let guards in the list methods
                    // show, onSuccess may receive null here.
                    val envelope = Envelope.parseFrom(response?.data)
                    callBack?.onSuccess(
                        FunImManager.get().convertToChatInfo(envelope.payload)
                    )
                }

                override fun onFailed(code: Int, message: String?) {
                    // No ChatInfo exists on failure, so null is passed as the first argument.
                    callBack?.onFailed(null, code, message)
                }
            }
        )
    }

    override fun sendMessage(
        recordPath: String,
        type: Int,
        receiver: String,
        callBack: SendMessageListener
    ): String? {
        return null
    }

    override fun sendMessage(
        imagePath: String,
        receiver: String,
        callBack: SendMessageListener
    ): String? {
        return null
    }

    override fun setConversationListener(listener: ReceiveMessageListener?) {
        mConversationListener = listener
    }

    override fun receiveMessage(peer: String, listener: ReceiveMessageListener?) {

    }

    override fun removeReceiveListener() {

    }

    /**
     * Lets other code read the listener stored by setConversationListener.
     */
    fun getConversationListener(): ReceiveMessageListener? {
        return mConversationListener
    }

    override fun markMessageAsRead(userId: String) {
        // Both outcomes are ignored, so callers get no signal about whether the mark-as-read
        // request succeeded.
        FunImManager.get().markAsRead(userId, object : EngineIM.ClientMessageCallBack {
            override fun onSuccess(response: MessageEnvelope?) {

            }

            override fun onFailed(code: Int, message: String?) {

            }

        })
    }

    fun getIMLoginStatus(onlineIdList: List<String>?, callBack: IMLoginStatusCallBack) {
        FunImManager.get().getLoginStatus(onlineIdList,
            object : EngineIM.ClientMessageCallBack {
                override fun onSuccess(response: MessageEnvelope?) {
                    // The StatusInfo list is passed through as it is, without the conversion to
                    // OnlineStatus that getUsersOnlineStatus performs.
                    val partList = PartList.parseFrom(response?.data)
                    callBack?.onSuccess(partList?.partList)
                }

                override fun onFailed(code: Int, message: String?) {
                    callBack?.onFailed(code, message)
                }

            })
    }

    override fun deleteConversation(userId: String, callBack: IMCallBack) {
        FunImManager.get().deleteConversation(userId, object :
            EngineIM.ClientMessageCallBack {
            override fun onSuccess(response: MessageEnvelope?) {
                callBack?.onSuccess()
            }

            override fun onFailed(code: Int, message: String?) {
                callBack?.onFailed(code, message)
            }
        })

    }

    override fun deleteMessages(chatInfos: List<out ChatInfo>, callBack: IMCallBack) {
        // A null msgId becomes an empty string, so the list holds one id per input item. The size
        // check below therefore skips the request only when chatInfos is empty, and in that case
        // callBack is never invoked.
        val list = ArrayList<String>()
        chatInfos.forEach {
            list.add(it?.msgId ?: "")
        }
        if (list.size > 0) {
            FunImManager.get().deleteMessage(list, object : EngineIM.ClientMessageCallBack {
                override fun onSuccess(response: MessageEnvelope?) {
                    callBack.onSuccess()
                }

                override fun onFailed(code: Int, desc: String?) {
                    callBack.onFailed(code, desc)
                }

            })
        }
    }


    override fun clearConversationUnreadMessageCount(conversationID: String, callBack: IMCallBack) {

    }

    override fun getUsersOnlineStatus(
        userIds: List<String>,
        force: Boolean,
        callBack: OnlineCallBack
    ) {
        FunImManager.get().getImUserStatus(userIds, object : EngineIM.ClientMessageCallBack {
            override fun onSuccess(response: MessageEnvelope?) {
                val partList: PartList? = PartList.parseFrom(response?.data)
                val onlineStatusList: MutableList<OnlineStatus> = ArrayList()
                // A null PartList yields an empty list, so onSuccess still fires, just with no
                // entries.
                val statusInfoList: List<StatusInfo> =
                    partList?.partList ?: ArrayList<StatusInfo>()
                statusInfoList.forEach {
                    val onlineStatus = OnlineStatus()
                    onlineStatus.userId = it.name
                    // Only StatusInfo.Status.ONLINE maps to true; every other status value maps to
                    // false.
                    onlineStatus.isOnline = it.status == StatusInfo.Status.ONLINE
                    onlineStatusList.add(onlineStatus)
                }
                callBack?.onSuccess(onlineStatusList)
            }

            override fun onFailed(code: Int, desc: String?) {
                callBack.onFailed(code, desc)
            }

        })
    }

    override fun subscribeUserStatusChanged(useridList: List<String>, callBack: IMCallBack) {

    }

    override fun onUserStatusChanged(callBack: OnlineCallBack) {

    }

    override fun modifyMessage(chatInfo: ChatInfo, callBack: IMCallBack) {
        // Only a ChatInfo whose extra holds an EventRecord can be modified; both rejections report
        // code -1 and return before any request is made.
        if (chatInfo.extra == null) {
            callBack.onFailed(-1, "No Message")
            return
        }
        if (chatInfo.extra !is EventRecord) {
            callBack.onFailed(-1, "Not IMChatMessage")
            return
        }
        val chatMessage: EventRecord = chatInfo.extra as EventRecord
        // messageData is serialized to JSON with Gson, using CustomIMData as the type.
        val data: String = Gson().toJson(
            chatInfo.messageData,
            CustomIMData::class.java
        )
        // The builder merges a copy of the original record, so chatInfo.extra itself is left
        // unchanged. The JSON's UTF-8 bytes become the data of a DataRecord that is set as the
        // record's error field, and the rest of the record is kept as it was.
        val message: EventRecord = EventRecord.newBuilder().mergeFrom(chatMessage)
            .setError(
                DataRecord.newBuilder().setData(ByteString.copyFrom(data.toByteArray(Charsets.UTF_8)))
            ).build()
        FunImManager.get().modifyMessage(message, object : EngineIM.ClientMessageCallBack {
            override fun onSuccess(response: MessageEnvelope?) {
                callBack?.onSuccess()
            }

            override fun onFailed(code: Int, desc: String?) {
                callBack?.onFailed(code, desc)
            }

        })
    }

    override fun revokeMessage(info: ChatInfo, callBack: IMCallBack) {

    }
}
