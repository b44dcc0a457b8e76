// Stand-in for the Agora RTC 3.x SDK (served but native; see io.agora.rtc.Constants): the events
// RtcEngine reports, each a no-op to override.
package io.agora.rtc;

import io.agora.rtc.models.UserInfo;

public abstract class IRtcEngineEventHandler {
    /**
     * Agora's AudioVolumeInfo also has vad and channelId fields.
     */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    /**
     * Only totalDuration here; Agora's RtcStats carries many more call statistics.
     */
    public static class RtcStats {
        public int totalDuration;
    }

    public static class RemoteAudioStats {
        public int uid;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onLeaveChannel(RtcStats stats) {}

    public void onClientRoleChanged(int oldRole, int newRole) {}

    public void onConnectionStateChanged(int state, int reason) {}

    public void onUserJoined(int uid, int elapsed) {}

    public void onUserOffline(int uid, int reason) {}

    public void onUserInfoUpdated(int uid, UserInfo userInfo) {}

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}

    public void onLocalAudioStateChanged(int state, int error) {}

    public void onRemoteAudioStats(RemoteAudioStats stats) {}

    public void onAudioMixingFinished() {}
}
