// Stand-in for Agora RTM 1.x (io.agora.rtm:rtm-sdk, not served): a channel as one client sees it.
// Messages reach the other members that joined the channel in this process (see RtmClient).
package io.agora.rtm;

import java.util.ArrayList;
import java.util.List;

public class RtmChannel {
    final RtmClient client;
    final String channelId;
    final RtmChannelListener listener;
    private boolean joined;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public String getId() { return channelId; }

    public void join(ResultCallback<Void> callback) {
        List<RtmChannel> others;
        synchronized (RtmClient.class) {
            if (client.userId == null) {
                if (callback != null) callback.onFailure(new ErrorInfo(102, "not logged in"));
                return;
            }
            others = new ArrayList<>(RtmClient.members(channelId));
            if (!joined) RtmClient.members(channelId).add(this);
            joined = true;
        }
        if (callback != null) callback.onSuccess(null);
        for (RtmChannel other : others) {
            if (other.listener != null) other.listener.onMemberJoined(new RtmChannelMember(client.userId, channelId));
        }
    }

    public void leave(ResultCallback<Void> callback) {
        List<RtmChannel> others;
        synchronized (RtmClient.class) {
            RtmClient.members(channelId).remove(this);
            others = new ArrayList<>(RtmClient.members(channelId));
            joined = false;
        }
        if (callback != null) callback.onSuccess(null);
        for (RtmChannel other : others) {
            if (other.listener != null) other.listener.onMemberLeft(new RtmChannelMember(client.userId, channelId));
        }
    }

    /** Delivers to every other member of the channel. */
    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        List<RtmChannel> others;
        synchronized (RtmClient.class) {
            if (!joined) {
                if (callback != null) callback.onFailure(new ErrorInfo(5, "not in the channel"));
                return;
            }
            others = new ArrayList<>(RtmClient.members(channelId));
            others.remove(this);
        }
        if (callback != null) callback.onSuccess(null);
        for (RtmChannel other : others) {
            if (other.listener != null) {
                other.listener.onMessageReceived(new RtmMessage(message.getText()), new RtmChannelMember(client.userId, channelId));
            }
        }
    }

    public void release() {
        if (joined) leave(null);
    }
}
