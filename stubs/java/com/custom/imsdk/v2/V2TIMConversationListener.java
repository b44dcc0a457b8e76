// Stand-in for the IM SDK imported as com.custom.imsdk.v2 (not served): conversation list changes.
package com.custom.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {}

    public void onConversationChanged(List<V2TIMConversation> conversationList) {}
}
