// Stand-in for the IM SDK imported as com.custom.imsdk.v2 (not served): messages that reach the logged-in user.
package com.custom.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {}

    public void onRecvMessageRevoked(String msgID) {}
}
