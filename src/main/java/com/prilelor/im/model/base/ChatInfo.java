/*
 * Carries one message's sender, time, statuses and content between the IM layer and the chat list.
 * The content is either plain text or a CustomIMData for custom types. Every field has a setter,
 * and compareTo orders messages by timeStamp alone, so sorting a list puts the oldest first. The
 * boxed fields can be null, so callers must check them before unboxing.
 */
package com.prilelor.im.model.base;

import com.prilelor.im.model.customElem.CustomIMData;

/**
 * One chat message as the chat screens show it; lists of them sort by time stamp.
 */
public class ChatInfo implements Comparable<ChatInfo> {
    private String msgId;
    private String uid;
    private String userName;
    private String userIcon;
    private long timeStamp;
    /**
     * This field is public as well as reachable through isSelf and setSelf, and it is boxed, so it
     * may be null; using isSelf() in a condition without a null check throws NullPointerException.
     */
    public Boolean self;
    /**
     * Untyped slot: this class never reads it, so its type is whatever the caller stores.
     */
    private Object extra;
    private Integer msgStatus;
    private Integer msgLocalStatus;
    private Integer messageType;
    private String messageText;
    private CustomIMData messageData;
    private boolean displayTime;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Boolean isSelf() {
        return self;
    }

    public void setSelf(Boolean self) {
        this.self = self;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public Integer getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(Integer msgStatus) {
        this.msgStatus = msgStatus;
    }

    public Integer getMsgLocalStatus() {
        return msgLocalStatus;
    }

    /**
     * Both this method and setLocalMsgStatus write msgLocalStatus, but only this one accepts null.
     */
    public void setMsgLocalStatus(Integer msgLocalStatus) {
        this.msgLocalStatus = msgLocalStatus;
    }

    public void setLocalMsgStatus(int localMsgStatus) {
        this.msgLocalStatus = localMsgStatus;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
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

    public boolean isDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(boolean displayTime) {
        this.displayTime = displayTime;
    }

    /**
     * Long.compare returns -1, 0 or 1: 1000 against 2000 gives -1, so the earlier message sorts
     * first. Equal stamps give 0, and a stable sort such as Collections.sort keeps those messages
     * in their existing order. A null other throws NullPointerException.
     */
    @Override
    public int compareTo(ChatInfo other) {
        return Long.compare(timeStamp, other.timeStamp);
    }

    /**
     * Leaves out names, icons, text and payload, so log lines show only ids, time and states.
     */
    @Override
    public String toString() {
        return "ChatInfo{msgId=" + msgId + ", uid=" + uid + ", timeStamp=" + timeStamp + ", self=" + self
                + ", msgStatus=" + msgStatus + ", messageType=" + messageType + "}";
    }
}
