// Stand-in for Agora RTM 1.x (io.agora.rtm:rtm-sdk, not served): events of a joined channel.
package io.agora.rtm;

public interface RtmChannelListener {
    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);

    void onMemberJoined(RtmChannelMember member);

    void onMemberLeft(RtmChannelMember member);
}
