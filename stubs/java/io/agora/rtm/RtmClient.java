// Stand-in for Agora RTM 1.x (io.agora.rtm:rtm-sdk, not served). Messaging is delivered for real
// within this process: every logged-in client is kept by user id, a peer message reaches the
// client logged in as that user (onMessageReceived with the sender's id) and fails with code 3
// when no such user is logged in; channels deliver to their other members. Callbacks come at once,
// on the calling thread.
package io.agora.rtm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmClient {
    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTED = 3;
    public static final int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;
    public static final int CONNECTION_CHANGE_REASON_LOGOUT = 8;
    private static final Map<String, RtmClient> ONLINE = new HashMap<>();
    private static final Map<String, List<RtmChannel>> CHANNELS = new HashMap<>();

    private final RtmClientListener listener;
    String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient(listener);
    }

    static List<RtmChannel> members(String channelId) {
        return CHANNELS.computeIfAbsent(channelId, k -> new ArrayList<>());
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        synchronized (RtmClient.class) {
            this.userId = userId;
            ONLINE.put(userId, this);
        }
        if (callback != null) callback.onSuccess(null);
        listener.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
    }

    public void logout(ResultCallback<Void> callback) {
        synchronized (RtmClient.class) {
            for (List<RtmChannel> list : CHANNELS.values()) list.removeIf(c -> c.client == this);
            if (userId != null && ONLINE.get(userId) == this) ONLINE.remove(userId);
            userId = null;
        }
        if (callback != null) callback.onSuccess(null);
        listener.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGE_REASON_LOGOUT);
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        return new RtmChannel(this, channelId, channelListener);
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, ResultCallback<Void> callback) {
        RtmClient peer;
        synchronized (RtmClient.class) {
            peer = userId == null ? null : ONLINE.get(peerId);
        }
        if (peer == null) {
            if (callback != null) callback.onFailure(new ErrorInfo(3, "peer unreachable"));
            return;
        }
        if (callback != null) callback.onSuccess(null);
        peer.listener.onMessageReceived(new RtmMessage(message.getText()), userId);
    }

    public void release() {
        if (userId != null) logout(null);
    }
}
