/*
 * Holds one row of the conversation list: the conversation's id, last change time and unread
 * count, the other user's name and icon, and the last message's status, type, content, sender and
 * receiver. It is a plain bean with a getter and a setter per field and no logic, so whoever fills
 * it must keep the fields consistent with each other.
 */
package com.prilelor.im.model.base;

import com.prilelor.im.model.customElem.CustomIMData;

/**
 * One conversation of the conversation list: the other user and the last message.
 */
public class ConversationInfo {
    private String conversationId;
    private long lastModifyTime;
    /**
     * Primitive, so an unset count reads as 0, not null.
     */
    private int unReadCount;
    private String userName;
    private String userIcon;
    private String uid;
    /**
     * Unlike in ChatInfo, status and type are primitive ints here, so an absent value reads as 0
     * and cannot be told apart from a real 0.
     */
    private int msgStatus;
    private int messageType;
    private String messageText;
    private CustomIMData messageData;
    /**
     * Kept separate from uid: fromUid and toUid give the last message's direction, which this
     * class does not compare with the conversation's user.
     */
    private String fromUid;
    private String toUid;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public CustomIMData getMessageData() {
        return messageData;
    }

    public void setMessageData(CustomIMData messageData) {
        this.messageData = messageData;
    }

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }
}
