// Stand-in for the IM SDK imported as com.custom.imsdk.v2 (not served): a one-to-one conversation
// as the logged-in user sees it ("c2c_" + peer id; no profiles, so the name shown is the peer id
// and the face is none, "").
package com.custom.imsdk.v2;

public class V2TIMConversation {
    private final String userID;
    private final V2TIMMessage lastMessage;
    private final int unreadCount;

    V2TIMConversation(String userID, V2TIMMessage lastMessage, int unreadCount) {
        this.userID = userID;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
    }

    public String getConversationID() { return "c2c_" + userID; }

    public String getUserID() { return userID; }

    public String getShowName() { return userID; }

    public String getFaceUrl() { return ""; }

    public V2TIMMessage getLastMessage() { return lastMessage; }

    public int getUnreadCount() { return unreadCount; }
}
