/*
 * Implements EngineSettings on top of a shared TRTCCloud instance held in mRtcEngine. create must
 * run first: it fetches the instance, applies the initial role, installs TRTCEngineListener and
 * turns on volume evaluation. Every other call is null-safe and does nothing until then.
 * joinChannel and leaveChannel enter and exit rooms, and setRole switches local capture together
 * with the anchor or audience role. Background music runs through the audio effect manager under
 * the single music id 1, and the last path and playout volume are remembered so the next track
 * reuses that volume.
 */
package com.prilelor.elrorio.model.voice.voicesettings.trtc

import android.content.Context
import com.prilelor.elrorio.model.voice.VoiceEngine
import com.prilelor.elrorio.model.voice.voicesettings.EngineSettings
import com.prilelor.elrorio.ui.ElroRioApplication
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.LiveRoomState
import com.prilelor.apisdk.rxbus.EventBus
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import app.event.RoomEvent

/**
 * 集成腾讯实时音频TRTC
 */
class TRTCVoiceEngine : EngineSettings() {
    /**
     * Stays null until create runs. Later create calls return early, so the first instance and
     * listener stay in place.
     */
    private var mRtcEngine: TRTCCloud? = null
    /**
     * Stays null until adjustAudioMixingPlayoutVolume runs. playMusic then reapplies this value to
     * both publish and playout volume.
     */
    private var mCurrentVolume: Int? = null
    /**
     * Path of the last track passed to playMusic, used by getMusicTotalPosition to look up its
     * duration.
     */
    private var mCurrentPath: String? = null

    /**
     * ROLE_BROADCASTER starts capture as anchor, and any other value stops capture as audience.
     * The media volume type is set again after every switch.
     */
    override fun setRole(role: Int) {
        val roleCode: Int
        if (role == EngineSettings.ROLE_BROADCASTER) {
            mRtcEngine?.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT)
            roleCode = TRTCCloudDef.TRTCRoleAnchor
        } else {
            mRtcEngine?.stopLocalAudio()
            roleCode = TRTCCloudDef.TRTCRoleAudience
        }
        mRtcEngine?.switchRole(roleCode)
        mRtcEngine?.setSystemVolumeType(TRTCCloudDef.TRTCSystemVolumeTypeMedia)
    }

    override fun setChannelProfile(profile: Int) {}

    override fun create(context: Context, role: Int) {
        if (mRtcEngine != null) return
        mRtcEngine = TRTCCloud.sharedInstance(context)
        setRole(role)
        mRtcEngine?.setListener(TRTCEngineListener())
        enableAudioVolumeEvaluation()
    }

    fun enableAudioVolumeEvaluation() {
        // The interval is 300 ms, so TRTCEngineListener.onUserVoiceVolume fires about every 300
        // ms.
        mRtcEngine?.enableAudioVolumeEvaluation(300)
    }

    override fun joinChannel(context: Context, userSig: String, strRoomId: String, userId: Int, role: Int) {
        val params = TRTCCloudDef.TRTCParams()
        // TRTC SDK app id
        params.sdkAppId = 0
        // The int id is sent as its decimal string, which matches the toInt parsing in
        // TRTCEngineListener and the string built in muteRemoteAudioStream.
        params.userId = userId.toString()
        params.strRoomId = strRoomId
        params.userSig = userSig

        // Maps the role the same way as setRole.
        params.role = if (role == EngineSettings.ROLE_BROADCASTER) {
            TRTCCloudDef.TRTCRoleAnchor
        } else {
            TRTCCloudDef.TRTCRoleAudience
        }

        mRtcEngine?.enterRoom(params, 3)
    }

    override fun leaveChannel() {
        mRtcEngine?.exitRoom()
    }

    override fun destroy() {
    }

    override fun setEnableSpeakerphone(enabled: Boolean) {
    }

    override fun setBlueToothEnable(enable: Int) {
    }

    override fun muteAllRemoteAudioStreams(mute: Boolean) {
        mRtcEngine?.muteAllRemoteAudio(mute)
    }

    override fun muteRemoteAudioStream(uid: Int, mute: Boolean): Int {
        // Returns 0 whatever the SDK does.
        mRtcEngine?.muteRemoteAudio("$uid", mute)
        return 0
    }

    override fun muteLocalAudioStream(mute: Boolean) {
        // While the user is kicked, local audio stays muted whatever mute value is passed.
        if (LiveRoomState.getInstance().isKicked) {
            mRtcEngine?.muteLocalAudio(true)
        } else {
            mRtcEngine?.muteLocalAudio(mute)
        }
    }

    override fun kick(userId: String?, reason: String?) {
    }

    override fun disableAudio() {
    }

    override fun enableAudio() {
    }

    override fun playMusic(path: String?) {
        mCurrentPath = path
        // All tracks share id 1, so the previous track is stopped before the observer and the new
        // track are set up.
        mRtcEngine?.audioEffectManager?.stopPlayMusic(1)
        val param = TXAudioEffectManager.AudioMusicParam(1, path)
        // Publishing mixes the music into the outgoing stream, so it is not only heard locally.
        param.publish = true
        mRtcEngine?.audioEffectManager?.setMusicObserver(1, object : TXAudioEffectManager.TXMusicPlayObserver {
            override fun onStart(id: Int, errCode: Int) {}

            override fun onPlayProgress(id: Int, curPtsMS: Long, durationMS: Long) {}

            // On completion, VoiceEngine picks and starts the next track, and then loaded event 3
            // is posted with false.
            override fun onComplete(id: Int, errCode: Int) {
                LogUtils2.logVerbose("PlayNext")
                VoiceEngine.get().playNextMusic(ElroRioApplication.getDefaultApplication())
                EventBus.getEventBus().sendEvent(RoomEvent.ofLoaded(3L, false))
            }
        })

        mRtcEngine?.audioEffectManager?.startPlayMusic(param)

        // After adjustAudioMixingPlayoutVolume(60), for example, the next track starts with both
        // publish and playout volume at 60.
        mCurrentVolume?.let {
            adjustAudioMixingPublishVolume(it)
            adjustAudioMixingPlayoutVolume(it)
        }
    }

    override fun stopMusic() {
        mRtcEngine?.audioEffectManager?.stopPlayMusic(1)
    }

    override fun pauseMusic() {
        mRtcEngine?.audioEffectManager?.pausePlayMusic(1)
    }

    override fun resumeMusic() {
        mRtcEngine?.audioEffectManager?.resumePlayMusic(1)
    }

    /**
     * Returns 0 when there is no engine or no effect manager, and the SDK's millisecond position
     * is narrowed to Int.
     */
    override fun getMusicPosition(): Int {
        return if (mRtcEngine?.audioEffectManager != null)
            mRtcEngine?.audioEffectManager?.getMusicCurrentPosInMS(1)?.toInt() ?: 0
        else
            0
    }

    fun getMusicTotalPosition(): Int {
        return if (mRtcEngine?.audioEffectManager != null)
            // Queries the duration of mCurrentPath and returns 0 when the engine, the manager or
            // the result is missing.
            mRtcEngine?.audioEffectManager?.getMusicDurationInMS(mCurrentPath)?.toInt()
                    ?: 0
        else
            0
    }

    override fun seekMusic(positionMs: Int) {
        mRtcEngine?.audioEffectManager?.seekMusicToPosInMS(1, positionMs)
    }

    override fun adjustAudioMixingVolume(volume: Int) {
    }

    /**
     * The publish volume is not remembered. Only the playout setter updates mCurrentVolume.
     */
    override fun adjustAudioMixingPublishVolume(volume: Int) {
        LogUtils2.logDebug("MusicDebug", "Publish Voice : $volume")
        mRtcEngine?.audioEffectManager?.setMusicPublishVolume(1, volume)
    }

    override fun adjustAudioMixingPlayoutVolume(volume: Int) {
        LogUtils2.logDebug("MusicDebug", "Playout Voice : $volume")
        mRtcEngine?.audioEffectManager?.setMusicPlayoutVolume(1, volume)
        mCurrentVolume = volume
    }

    override fun closeAINSSoft() {
    }

    override fun openAINSSoft() {
    }

    /**
     * The microphone capture volume is passed straight to the SDK.
     */
    override fun adjustRecordingSignalVolume(volume: Int) {
        mRtcEngine?.setAudioCaptureVolume(volume)
    }

    override fun adjustPlaybackSignalVolume(volume: Int) {
    }

}
