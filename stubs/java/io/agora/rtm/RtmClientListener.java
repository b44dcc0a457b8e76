// Stand-in for Agora RTM 1.x (io.agora.rtm:rtm-sdk, not served): events of a logged-in client.
package io.agora.rtm;

import java.util.Map;

public interface RtmClientListener {
    void onConnectionStateChanged(int state, int reason);

    /** A message from user {@code peerId}. */
    void onMessageReceived(RtmMessage message, String peerId);

    void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus);

    void onTokenExpired();

    void onTokenPrivilegeWillExpire();
}
