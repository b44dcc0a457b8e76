/*
 * Wraps one Zego Express engine behind the EngineSettings calls. create builds the engine once and
 * starts sound-level monitoring. joinChannel logs into the room, using the user's id as text for
 * both the Zego user and the stream id, then applies the role, which starts or stops publishing
 * that stream. The room id is shared state: setRole does nothing until joinChannel has set it, and
 * leaveChannel clears it, so later role changes are ignored. Remote users are heard by playing
 * their streams, whose ids are their uids as text.
 */
package com.prilelor.elrorio.model.voice.voicesettings.zego;

import android.app.Application;
import android.content.Context;

import com.prilelor.elrorio.model.voice.voicesettings.EngineSettings;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoUser;

/**
 * Zego 配置方案. The user logs into the room and publishes the stream named by their uid while a
 * broadcaster; the streams of the room's other users are played as ZegoVoiceEngineHandler hears
 * of them. Zego mixes no music here, so the music calls do nothing and the position is 0.
 */
public class ZegoVoiceEngine extends EngineSettings {

    /**
     * Null until create and again after destroy; each call checks it first, so calls outside that
     * span do nothing, and muteRemoteAudioStream returns -1.
     */
    private ZegoExpressEngine mEngine;
    /**
     * Set by joinChannel and cleared by leaveChannel; logout and publishing both need it non-null.
     */
    private String mRoomId;
    /**
     * The uid as text (userId 42 gives "42"). It is not cleared on leave.
     */
    private String mStreamId;

    @Override
    public void create(Context context, int role) {
        // A repeated create reuses the first engine. The role argument is not used here; the role
        // takes effect at join.
        if (mEngine == null) {
            mEngine = ZegoExpressEngine.createEngine(0L, "", false, ZegoScenario.GENERAL,
                    (Application) context.getApplicationContext(), new ZegoVoiceEngineHandler());
            mEngine.startSoundLevelMonitor();
        }
    }

    @Override
    public void joinChannel(Context context, String token, String channel, int userId, int role) {
        if (mEngine == null) return;
        mRoomId = channel;
        mStreamId = String.valueOf(userId);
        mEngine.loginRoom(channel, new ZegoUser(mStreamId));
        // Comes after mRoomId is set, because setRole returns early without a room; a broadcaster
        // therefore starts publishing as soon as they join.
        setRole(role);
    }

    @Override
    public void leaveChannel() {
        if (mEngine != null && mRoomId != null) {
            mEngine.logoutRoom(mRoomId);
        }
        mRoomId = null;
    }

    @Override
    public void destroy() {
        // Logout must come before the engine is dropped, since leaveChannel needs mEngine to call
        // logoutRoom.
        leaveChannel();
        mEngine = null;
        ZegoExpressEngine.destroyEngine();
    }

    /**
     * Only a broadcaster in a room publishes; any other role stops publishing.
     */
    @Override
    public void setRole(int role) {
        if (mEngine == null || mRoomId == null) return;
        if (role == ROLE_BROADCASTER) {
            mEngine.startPublishingStream(mStreamId);
        } else {
            mEngine.stopPublishingStream();
        }
    }

    public void startPlayingStream(String streamId) {
        if (mEngine != null) {
            mEngine.startPlayingStream(streamId);
        }
    }

    public void stopPlayingStream(String streamId) {
        if (mEngine != null) {
            mEngine.stopPlayingStream(streamId);
        }
    }

    @Override
    public void muteLocalAudioStream(boolean mute) {
        if (mEngine != null) {
            mEngine.muteMicrophone(mute);
        }
    }

    @Override
    public void muteAllRemoteAudioStreams(boolean muted) {
        if (mEngine != null) {
            mEngine.muteSpeaker(muted);
        }
    }

    @Override
    public int muteRemoteAudioStream(int uid, boolean muted) {
        // Muting stops playing the stream named by the uid as text and unmuting starts it again,
        // matching the stream id each user publishes under.
        if (mEngine == null) return -1;
        if (muted) {
            mEngine.stopPlayingStream(String.valueOf(uid));
        } else {
            mEngine.startPlayingStream(String.valueOf(uid));
        }
        return 0;
    }

    @Override
    public void adjustRecordingSignalVolume(int volume) {
    }

    @Override
    public void adjustAudioMixingVolume(int volume) {
    }

    @Override
    public void setBlueToothEnable(int bluetoothEnable) {
    }

    @Override
    public void setChannelProfile(int profile) {
    }

    @Override
    public void adjustAudioMixingPlayoutVolume(int volume) {
    }

    @Override
    public void adjustAudioMixingPublishVolume(int volume) {
    }

    @Override
    public void adjustPlaybackSignalVolume(int volume) {
    }

    @Override
    public void disableAudio() {
    }

    @Override
    public void enableAudio() {
    }

    @Override
    public void playMusic(String filePath) {
    }

    @Override
    public void pauseMusic() {
    }

    @Override
    public void resumeMusic() {
    }

    @Override
    public void stopMusic() {
    }

    @Override
    public void seekMusic(int position) {
    }

    @Override
    public int getMusicPosition() {
        return 0;
    }

    @Override
    public void setEnableSpeakerphone(boolean isOpen) {
    }

    @Override
    public void kick(String channelName, String uid) {
    }

    @Override
    public void openAINSSoft() {
    }

    @Override
    public void closeAINSSoft() {
    }
}
