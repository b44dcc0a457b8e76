/*
 * Declares what a voice engine backend must provide: setup and teardown, joining and leaving a
 * channel under a role, and muting and volume control for local, remote and mixed audio. It also
 * covers music file playback, speakerphone and Bluetooth routing, kicking a uid from a channel,
 * and AINS soft mode. Implementations supply all behaviour; nothing here fixes a call order.
 */
package com.prilelor.elrorio.model.voice.voicesettings;

import android.content.Context;

public abstract class EngineSettings {

    /**
     * ROLE_BROADCASTER and ROLE_AUDIENCE are the role values for joinChannel and setRole. They are
     * static but not final, so any code can reassign them, and a switch cannot use them as case
     * labels.
     */
    public static int ROLE_BROADCASTER = 1;

    public static int ROLE_AUDIENCE = 2;

    public abstract void create(Context context, int channelType);

    public abstract void joinChannel(Context context, String channelName, String extra, int userId, int role);

    public abstract void leaveChannel();

    public abstract void destroy();

    public abstract void setRole(int role);

    public abstract void adjustRecordingSignalVolume(int id);

    public abstract void adjustAudioMixingVolume(int vol);

    public abstract void setBlueToothEnable(int bluetoothEnable);

    public abstract void setChannelProfile(int profile);

    public abstract void adjustAudioMixingPlayoutVolume(int vol);

    public abstract void adjustAudioMixingPublishVolume(int vol);

    public abstract void adjustPlaybackSignalVolume(int v);

    public abstract void muteAllRemoteAudioStreams(boolean muted);

    public abstract void muteLocalAudioStream(boolean mute);

    public abstract void disableAudio();

    public abstract void enableAudio();

    /**
     * Unlike the other mute calls, this one returns an int, and its meaning is left to the
     * implementation.
     */
    public abstract int muteRemoteAudioStream(int uid,boolean muted);

    public abstract void playMusic(String filePath);

    public abstract void pauseMusic();

    public abstract void resumeMusic();

    public abstract void stopMusic();

    public abstract void seekMusic(int position);

    public abstract int getMusicPosition();

    public abstract void setEnableSpeakerphone(boolean isOpen);

    public abstract void kick(String channelName, String uid);

    public abstract void openAINSSoft();

    public abstract void closeAINSSoft();
}
