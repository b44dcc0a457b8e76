/*
 * Keeps one chat conversation as a single ChatMessageCard in a card list. Construction starts
 * three requests: the block status for the current target, the first page of history, and a live
 * listener for new messages. Every path that changes messages alters that one card and notifies
 * the list. These paths are history pages, live messages, local adds, removals, replacements,
 * revocations and failed sends. The three paths that add messages also re-add the card with
 * addCard, mark the conversation read when autoMarkRead is on, and report unread counts to the
 * ChatListener. The block status is stored in ChatUtils per target uid and is read back by
 * isReceiveDisabled.
 */
package com.norterix.amo.ui.adatper;

import android.text.TextUtils;

import app.chat.card.ChatMessageCard;

import com.norterix.amo.model.chat.ChatUtils;
import com.norterix.amo.model.retrofit.chatlimit.canchat.CanChatResult;
import com.norterix.amo.model.retrofit.chatlimit.canreceive.CanReceiveApiImpl;
import com.norterix.amo.util.IMLoginHelper;
import com.prilelor.im.base.EngineIM;
import com.prilelor.im.model.base.ChatInfo;
import com.prilelor.im.module.IMManager;
import com.prilelor.elrorio.model.chat.ChatApiImpl;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatCardAdapter extends BaseCardAdapter {

    private ChatListener listener;
    /**
     * Null until the first message or history page arrives; after that, every change goes to this
     * one card.
     */
    private ChatMessageCard chatCard;
    private String conversationId;
    private int unreadCount;

    /**
     * Filled from the block-status result in applyChatStatus, together with reportUserAction.
     */
    public String reportMessageAction;
    public String reportUserAction;
    public String targetName;
    public String targetAvatar;
    /** The bubble pictures' URLs of the user's and the target's texts; null shows the default bubbles. */
    public String myChatBubble;
    public String targetChatBubble;
    public String selectedTag;
    /**
     * The paging token from the last history result; it is null when that result carried none.
     */
    private Object pageToken;
    private boolean inputDisabled = false;
    /**
     * When this is true, the history, live and local add paths mark the conversation read after
     * each add. It is read through isMarkReadEnabled.
     */
    private boolean autoMarkRead = true;
    private int pendingCount = 0;

    public ChatCardAdapter(String conversationId, ChatListener listener) {
        super();
        this.conversationId = conversationId;
        this.listener = listener;

        // Both message paths feed the same chatCard, and whichever delivers first creates it.
        loadReceiveStatus();
        loadMessages(null);
        listenForMessages();
    }

    private void applyChatStatus(CanChatResult chatStatus) {
        // A nonzero block status marks receiving as disabled; zero enables it.
        setReceiveState(chatStatus.getBlockStatus() != 0);
        reportMessageAction = chatStatus.reportMsgAction;
        reportUserAction = chatStatus.reportUserAction;
    }

    private static void printError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * 添加新消息
     */
    public void addMessage(ChatInfo chatInfo, boolean mine) {
        List<ChatInfo> list = new ArrayList<>();
        list.add(chatInfo);
        // The first message creates the card with the given mine flag; later messages are appended
        // with their own flag.
        if (this.chatCard == null) {
            this.chatCard = new ChatMessageCard(list, mine);
        } else {
            this.chatCard.addMessages(list, mine);
        }
        addCard(this.chatCard);
        notifyDataSetChanged();
        if (isMarkReadEnabled()) {
            IMManager.Companion.get().markMessageAsRead(conversationId);
        }
        if (listener != null) {
            // Each local add reports 0 unread added.
            listener.onUnreadChanged(0);
        }
    }

    public void updateMessageText(String evtId) {
        // Does nothing before any message exists or when the id is empty; otherwise the card
        // removes the message with that evtId.
        if (this.chatCard == null || TextUtils.isEmpty(evtId)) {
            return;
        }
        this.chatCard.removeMessage(evtId);
        notifyDataSetChanged();
    }

    public void replaceMessage(ChatInfo chatInfo, String msgId, String text) {
        if (this.chatCard != null) {
            // Ignored until the card exists.
            this.chatCard.replaceMessage(chatInfo,  msgId,  text);
            addCard(this.chatCard);
            notifyDataSetChanged();
        }
    }

    public void removeMessage(String evtId) {
        if (this.chatCard != null) {
            // The message is marked, not deleted: the card's markRevoked is called with evtId.
            this.chatCard.markRevoked(evtId);
            notifyDataSetChanged();
        }
    }

    public void setReceiveState(boolean isDisabled) {
        // The receive map stores the opposite of isDisabled for the current target uid. The
        // listener is called directly here, so it must be non-null whenever a status arrives.
        ChatUtils.getInstance().updateReceiveMap(ChatUtils.getInstance().getTargetUid(), !isDisabled);
        listener.onReceiveStateChanged(isDisabled);
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setTarget(String uname, String uavatar) {
        targetName = uname;
        targetAvatar = uavatar;
        notifyDataSetChanged();
    }

    public void setInputDisabled(boolean disabled) {
        this.inputDisabled = disabled;
    }

    public void markAllRead() {
        IMManager.Companion.get().markMessageAsRead(conversationId);
    }


    public void recallMessage(ChatInfo msgInfo) {
        if (this.chatCard != null) {
            // The message's extra data is updated on the card first, and then its id is marked as
            // failed to send.
            this.chatCard.updateExtra(msgInfo);
            this.chatCard.markSendFailed(msgInfo.getMsgId());
            notifyDataSetChanged();
        }
    }

    public void setAutoMarkRead(boolean enabled) {
        autoMarkRead = enabled;
    }

    public void loadReceiveStatus() {
        // Logs only whether a token exists, not the token itself.
        LogUtils2.logDebug("IMDebug", "Token present : " + !TextUtils.isEmpty(ChatUtils.getInstance().getToken()));
        LogUtils2.logDebug("IMDebug", "TargetUid : " + ChatUtils.getInstance().getTargetUid());
        // 获取当前和其他人聊天是否被封
        CanReceiveApiImpl.get()
                .canReceiveMessage(ChatUtils.getInstance().getToken(), ChatUtils.getInstance().getTargetUid())
                .subscribe(canChatResults -> {
                    // Errors are only printed, so the receive state stays as it was.
                    applyChatStatus(canChatResults);
                }, ChatCardAdapter::printError);

    }

    public void loadMessages(Object startToken) {
        IMManager.Companion.get().getMessageList(conversationId, startToken, new EngineIM.ReceiveMessageListener() {

            private void retryLoadMessages() {
                loadMessages(null);
                listenForMessages();
            }

            public void receiveMessage(Object result, Object... paramValue) {
                // Each history result resets pendingCount to 0.
                pendingCount = 0;
                if (result instanceof List) {
                    List<ChatInfo> list = (List<ChatInfo>) result;
                    if (chatCard == null) {
                        chatCard = new ChatMessageCard(list, false);
                    } else {
                        chatCard.addMessages(list, false);
                    }
                    //聊天记录为空，调用接口拉取默认提示
                    if(list.isEmpty() && conversationId != null && conversationId.equals("customer")) {
                        ChatApiImpl
                                .get()
                                .firstDefaultTip()
                                .subscribe(tipResult -> { }, ChatCardAdapter::printError);
                    }

                    addCard(chatCard);
                    notifyDataSetChanged();
                    if (isMarkReadEnabled()) {
                        IMManager.Companion.get().markMessageAsRead(conversationId);
                    }
                    // The first extra callback value becomes the token for the next page; an empty
                    // varargs sets it to null.
                    pageToken = paramValue.length > 0 ? paramValue[0] : null;
                    if (listener != null) {
                        // The listener is told how many messages this page added, for example 20
                        // for a page of 20.
                        listener.onUnreadChanged(list.size());
                    }
                }
            }

            public void onError(int code, String desc) {
                // The retry restarts history with no start token and registers the live listener
                // again.
                IMLoginHelper.reportImErrorWithRetry("Chat_getMessage", code, desc, this::retryLoadMessages);
            }
        });
    }
    public void listenForMessages() {
        IMManager.Companion.get().receiveMessage(conversationId, new EngineIM.ReceiveMessageListener() {
            public void onError(int code, String desc) {
                IMLoginHelper.reportImError("Chat_receiveMessage", code, desc);
            }

            public void receiveMessage(Object chatInfo, Object... paramValue) {
                // Only ChatInfo payloads are handled; anything else is ignored. Each message is
                // appended as not mine and reported with 0 unread added.
                if (chatInfo instanceof ChatInfo) {
                    List<ChatInfo> list = new ArrayList<>();
                    list.add((ChatInfo) chatInfo);
                    if (chatCard == null) {
                        chatCard = new ChatMessageCard(list, false);
                    } else {
                        chatCard.addMessages(list, false);
                    }
                    addCard(chatCard);
                    notifyDataSetChanged();
                    if (isMarkReadEnabled()) {
                        IMManager.Companion.get().markMessageAsRead(conversationId);
                    }
                    if (listener != null) {
                        listener.onUnreadChanged(0);
                    }
                }
            }
        });
    }

    public Object getPageToken() {
        return pageToken;
    }

    public boolean isMarkReadEnabled() {
        return autoMarkRead;
    }

    public Boolean isReceiveDisabled() {
        Boolean canReceiveState = ChatUtils.getInstance().getReceiveState(ChatUtils.getInstance().getTargetUid());
        // A missing state counts as not disabled; only a stored false returns true.
        return canReceiveState != null && !canReceiveState;
    }

    public interface ChatListener {
        void onUnreadChanged(int unreadAdded);

        void onReceiveStateChanged(Boolean isDisabled);
    }
}
