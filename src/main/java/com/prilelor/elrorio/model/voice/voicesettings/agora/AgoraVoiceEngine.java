/*
 * Wraps an Agora RtcEngine behind the EngineSettings voice interface, so most methods forward to
 * the engine only when it exists; calls made before create or after destroy do nothing, and
 * getters return 0. create builds the engine once and attaches an AgoraVoiceEngineHandler that
 * receives its callbacks. It then sets the live-broadcasting profile, the client role, volume
 * reports, optional noise suppression and a log file. joinChannel sets the audio profile just
 * before joining. Noise-suppression tuning goes through private JSON parameter strings sent by
 * setParams.
 */
package com.prilelor.elrorio.model.voice.voicesettings.agora;

import android.content.Context;
import android.os.Environment;

import com.prilelor.elrorio.model.voice.voicesettings.EngineSettings;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.LogUtils2;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;

import java.io.File;

/**
 * Agora 配置方案
 */
public class AgoraVoiceEngine extends EngineSettings {

    /**
     * One engine instance is shared by every method. It is null before create and after destroy,
     * which turns most other calls into no-ops.
     */
    public RtcEngine mRtcEngine;

    /**
     * Sends one raw JSON parameter string to the engine and drops it when no engine exists. The
     * noise-suppression methods use it.
     */
    private void setParams(String params){
        if (mRtcEngine != null){
            mRtcEngine.setParameters(params);
        }
    }

    @Override
    public void adjustAudioMixingPlayoutVolume(int volume) {
        if (mRtcEngine != null) {
            mRtcEngine.adjustAudioMixingPlayoutVolume(volume);
        }
    }

    @Override
    public void adjustAudioMixingPublishVolume(int volume) {
        if (mRtcEngine != null){
            mRtcEngine.adjustAudioMixingPublishVolume(volume);
        }
    }

    @Override
    public void adjustAudioMixingVolume(int volume) {
        if (mRtcEngine != null) {
            mRtcEngine.adjustAudioMixingVolume(volume);
        }
    }

    @Override
    public void adjustPlaybackSignalVolume(int volume) {
        if (mRtcEngine != null){
            LogUtils2.logVerbose("Voice : "+ volume);
            mRtcEngine.adjustPlaybackSignalVolume(volume);
        }
    }

    @Override
    public void adjustRecordingSignalVolume(int volume) {
        if (mRtcEngine != null) {
            mRtcEngine.adjustRecordingSignalVolume(volume);
        }
    }

    @Override
    public void closeAINSSoft() {
        // Only the nsng switch that openAINSSoft turned on is cleared; the bound and mask values
        // it sent are not reset.
        setParams("{\"che.audio.enable.nsng\":false}");
    }

    @Override
    public void create(Context context, int role) {
        try {
            // Makes create run only once: a second call keeps the existing engine and skips all
            // setup below.
            if (mRtcEngine != null) return;
            // If create itself throws, mRtcEngine stays null and a later create can retry. If a
            // later step throws, the engine is kept and a retry returns at the guard above.
            mRtcEngine = RtcEngine.create(context,
                    "YOUR_AGORA_APP_ID",
                    new AgoraVoiceEngineHandler(context.getApplicationContext()));
            // The channel profile is set before setRole because Agora client roles only apply
            // under the live-broadcasting profile.
            setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            setRole(role);
            enableAudioVolumeIndication();


            // 降噪实验开关
            if ( GeneralPreference.hasAbTestFlag(4194304)) {
                openAINSSoft();
            }

            if (mRtcEngine != null) {
                // The log goes under the app's folder in external storage. For example, package
                // com.x gives <storage>/Android/data/com.x/agoralog/agora-rtc.log.
                mRtcEngine.setLogFile(Environment.getExternalStorageDirectory()
                        + File.separator + "Android/data/" + context.getPackageName() + "/agoralog/agora-rtc.log");
            }
        } catch (Exception e) {
            // Every failure above ends here, and the original exception is not attached, so
            // callers see only this message.
            throw new RuntimeException("Need to init rtc engine");
        }
    }

    @Override
    public void destroy() {
        if (mRtcEngine != null){
            // The reference is cleared first so the other methods stop forwarding.
            // RtcEngine.destroy() then runs even when no instance was created.
            mRtcEngine = null;
        }
        RtcEngine.destroy();
    }

    @Override
    public void disableAudio() {
        if (mRtcEngine != null){
            mRtcEngine.disableAudio();
        }
    }

    @Override
    public void enableAudio() {
        if (mRtcEngine != null){
            mRtcEngine.enableAudio();
        }
    }

    public void enableAudioVolumeIndication(){
        if (mRtcEngine != null){
            // Asks for speaker volumes every 500 ms with smoothing factor 3 and no voice-activity
            // flag. The reports arrive in AgoraVoiceEngineHandler.onAudioVolumeIndication.
            mRtcEngine.enableAudioVolumeIndication(500,3,false);
        }
    }

    @Override
    public int getMusicPosition() {
        if (mRtcEngine != null) {
            // Returns the playback position of the mixing track in milliseconds. With no engine it
            // returns 0, the same value as the start of a track.
            return mRtcEngine.getAudioMixingCurrentPosition();
        }
        return 0;
    }

    public int getMusicTotalPosition() {
        if (mRtcEngine != null){
            return  mRtcEngine.getAudioMixingDuration();
        }
        return 0;
    }

    @Override
    public void joinChannel(Context context, String token, String channel, int usrid, int updateId) {
        if (mRtcEngine!= null){
            // The profile and scenario are applied on every join, before joining, so each session
            // uses them. The empty string is Agora's optional info field. The context and updateId
            // arguments are not used.
            mRtcEngine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_STANDARD, Constants.AUDIO_SCENARIO_GAME_STREAMING);
            mRtcEngine.joinChannel(token,channel,"",usrid);
        }
    }

    @Override
    public void leaveChannel() {
        if (mRtcEngine != null){
            mRtcEngine.leaveChannel();
        }
    }

    @Override
    public void muteAllRemoteAudioStreams(boolean mute) {
        if (mRtcEngine != null){
            mRtcEngine.muteAllRemoteAudioStreams(mute);
        }
    }

    @Override
    public void muteLocalAudioStream(boolean mute) {
        if (mRtcEngine != null){
            // A kicked user is always muted whatever the argument. For example,
            // muteLocalAudioStream(false) after a kick still sends true.
            if (LiveRoomState.getInstance().isKicked()){
                mRtcEngine.muteLocalAudioStream(true);
            }else {
                mRtcEngine.muteLocalAudioStream(mute);
            }
        }
    }

    @Override
    public int muteRemoteAudioStream(int uid, boolean mute) {
        if (mRtcEngine != null){
            return mRtcEngine.muteRemoteAudioStream(uid, mute);
        }
        // Returns 0 with no engine, which matches the value Agora returns on success.
        return 0;
    }

    /**
     * 软件降噪
     */
    @Override
    public void openAINSSoft() {
        // The mode is set first, then the switch, then the tuning values, each in its own call.
        // All of them are dropped when no engine exists, which is why create calls this only after
        // building the engine.
        setParams("{\"che.audio.ns.mode\":2}");
        setParams("{\"che.audio.enable.nsng\":true}"); // 是否开启高性能降噪
        setParams("{\"che.audio.nsng.lowerBound\":80}"); // 降噪下界
        setParams("{\"che.audio.nsng.lowerMask\":50}"); // 降噪下界
        setParams("{\"che.audio.nsng.statisticalbound\":5}"); // 高性能降噪参数
        setParams("{\"che.audio.nsng.finallowermask\":30}"); // 高性能降噪参数
        setParams("{\"che.audio.nsng.enhfactorstastical\":200}"); // 高性能降噪参数
    }

    @Override
    public void pauseMusic() {
        if (mRtcEngine != null){
            mRtcEngine.pauseAudioMixing();
        }
    }

    @Override
    public void playMusic(String url) {
        if (mRtcEngine != null){
            // Arguments: remote users also hear the track (not loopback), the mic is not replaced,
            // and the track plays once. When it ends, the handler's onAudioMixingFinished starts
            // the next track.
            mRtcEngine.startAudioMixing(url,false,false,1);
        }
    }

    @Override
    public void resumeMusic() {
        if (mRtcEngine != null){
            mRtcEngine.resumeAudioMixing();
        }
    }

    @Override
    public void seekMusic(int position) {
        if (mRtcEngine != null){
            mRtcEngine.setAudioMixingPosition(position);
        }
    }

    @Override
    public void setBlueToothEnable(int on) {
        if (mRtcEngine != null){
            // The int is placed straight into the JSON. For example, on = 1 gives
            // {"che.audio.force.bluetooth.a2dp":1}.
            mRtcEngine.setParameters("{\"che.audio.force.bluetooth.a2dp\":" + on + "}");
        }
    }

    @Override
    public void setChannelProfile(int profile) {
        if (mRtcEngine != null){
            mRtcEngine.setChannelProfile(profile);
        }
    }

    @Override
    public void setEnableSpeakerphone(boolean enable) {
        if (mRtcEngine != null){
            mRtcEngine.setEnableSpeakerphone(enable);
        }
    }

    @Override
    public void setRole(int role) {
        // Any value other than ROLE_BROADCASTER, including unknown ones, maps to audience. The
        // role is only applied when an engine exists.
        int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
        if (role == ROLE_BROADCASTER){
            clientRole = Constants.CLIENT_ROLE_BROADCASTER;
        }
        if (mRtcEngine != null){
            mRtcEngine.setClientRole(clientRole);
        }
    }

    @Override
    public void stopMusic() {
        if (mRtcEngine != null){
            mRtcEngine.stopAudioMixing();
        }
    }

    @Override
    public void kick(String channelName, String uid) {

    }
}
