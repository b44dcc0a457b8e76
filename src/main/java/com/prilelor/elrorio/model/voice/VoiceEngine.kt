/*
 * Wraps one of two voice SDK backends, an Agora or a TRTC engine held behind EngineSettings, as a
 * process-wide singleton reached through get(). starRoom picks and builds the backend from the
 * type code, joins the voice channel and then moves the RTM room and global channels. Later calls
 * forward to whichever backend is held and do nothing while none is. Music state (isPlayMusic,
 * state, selectedSong) and the local-silence flag live here and are reset together by
 * leaveChannel.
 */
package com.prilelor.elrorio.model.voice

import android.content.Context
import app.event.RoomEvent
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.bean.Song
import com.prilelor.elrorio.model.rtm.RtmManager
import com.prilelor.elrorio.model.voice.voicesettings.EngineSettings
import com.prilelor.elrorio.model.voice.voicesettings.agora.AgoraVoiceEngine
import com.prilelor.elrorio.model.voice.voicesettings.trtc.TRTCVoiceEngine
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.GameMessageUtils
import java.lang.ref.WeakReference

class VoiceEngine {
    var isPlayMusic = false
        private set
    var selectedSong: Song? = null
    private var mType = 0
    var state = State.STOP
    private var mVoiceEngine: EngineSettings? = null
    var isOpenMic = false
    var isLocalSilence = false
    private val TYPE_ZEGO = 1
    private var TYPE_AGORA = 0
    private val TYPE_TRTC = 2
    /**
     * Applies the mic flag right after creation, so a closed mic (isOpenMic false) starts muted.
     */
    fun create(context: Context, role: Int) {
        mVoiceEngine?.create(context, role)
        mVoiceEngine?.muteLocalAudioStream(!isOpenMic)
    }

    fun muteLocalAudioStream(mute: Boolean) {
        mVoiceEngine?.muteLocalAudioStream(mute)
    }

    fun muteAllRemoteAudioStreams(mute: Boolean) {
        mVoiceEngine?.muteAllRemoteAudioStreams(mute)
    }

    /**
     * Returns the backend's result, or null when no backend has been chosen yet.
     */
    fun muteRemoteAudioStream(uid: Int, mute: Boolean): Int? {
        return if (mVoiceEngine != null) {
            mVoiceEngine!!.muteRemoteAudioStream(uid, mute)
        } else null
    }

    /**
     * Re-applies the mic mute after the role change, then posts a RoomEvent whose flag is true
     * only for ROLE_BROADCASTER.
     */
    fun setRole(role: Int) {
        mVoiceEngine?.setRole(role)
        mVoiceEngine?.muteLocalAudioStream(!isOpenMic)
        EventBus.getEventBus().sendEvent(RoomEvent.ofFlag(role == EngineSettings.ROLE_BROADCASTER))
    }

    /**
     * Resets all music and mic flags before leaving. For TRTC the backend is also destroyed and
     * the singleton dropped, while an Agora backend stays for reuse by the next starRoom.
     */
    fun leaveChannel() {
        isPlayMusic = false
        selectedSong = null
        isOpenMic = false
        isLocalSilence = false
        state = State.STOP
        mVoiceEngine?.leaveChannel()
        if (mType == TYPE_TRTC) {
            destroy()
        }
    }

    fun destroy() {
        mVoiceEngine?.destroy()
        mInstance = null
    }

    fun adjustRecordingSignalVolume(volume: Int) {
        mVoiceEngine?.adjustRecordingSignalVolume(volume)
    }

    fun enableAudio() {
        if (mType == TYPE_AGORA) {
            mVoiceEngine?.enableAudio()
        }
    }

    fun disableAudio() {
        if (mType == TYPE_AGORA) {
            mVoiceEngine?.disableAudio()
        }
    }

    /**
     * Reads the track length from the concrete backend and returns 0 with no backend or with a
     * type code other than Agora or TRTC.
     */
    fun getMusicTotalPosition(): Int {
        var time = 0
        if (mVoiceEngine == null) {
            return time
        }
        time = if (mType == TYPE_AGORA) {
            (mVoiceEngine as AgoraVoiceEngine?)!!.musicTotalPosition
        } else if (mType == TYPE_TRTC) {
            (mVoiceEngine as TRTCVoiceEngine?)!!.getMusicTotalPosition()
        } else {
            return 0
        }
        return time
    }

    fun setMusicVolume(volume: Int) {
        adjustAudioMixingPublishVolume(volume)
        adjustAudioMixingPlayoutVolume(volume)
    }

    /**
     * Scales by MUSIC_MAX_PERCENT: 100 becomes 60, and 1 becomes 0 and is restored to 1 below. Any
     * negative volume is clamped to 0, and -1 in particular marks the local listener as silenced.
     */
    fun adjustAudioMixingPlayoutVolume(volume: Int) {
        var realVolume = if (volume < 0) {
            0
        } else {
            (volume * MUSIC_MAX_PERCENT).toInt()
        }
        // keep a small positive volume audible after scaling
        if (volume > 0 && realVolume == 0) {
            realVolume = volume
        }
        mVoiceEngine?.adjustAudioMixingPlayoutVolume(realVolume)
        isLocalSilence = volume == -1
    }

    fun adjustAudioMixingPublishVolume(volume: Int) {
        // No clamp here: -1 gives -0.6, which toInt truncates to 0.
        var realVolume = (volume * MUSIC_MAX_PERCENT).toInt()
        if (volume > 0 && realVolume == 0) {
            realVolume = volume
        }
        mVoiceEngine?.adjustAudioMixingPublishVolume(realVolume)
    }

    fun getMusicPosition(): Int {
        var time = 0
        if (mVoiceEngine == null) {
            return time
        }
        time = if (mType == TYPE_AGORA) {
            (mVoiceEngine as AgoraVoiceEngine?)!!.musicPosition
        } else if (mType == TYPE_TRTC) {
            (mVoiceEngine as TRTCVoiceEngine?)!!.musicPosition
        } else {
            return 0
        }
        return time
    }

    fun seekMusic(time: Int) {
        if (mVoiceEngine != null) {
            if (mType == TYPE_AGORA) {
                (mVoiceEngine as AgoraVoiceEngine?)!!.seekMusic(time)
            } else if (mType == TYPE_TRTC) {
                (mVoiceEngine as TRTCVoiceEngine?)!!.seekMusic(time)
            }
        }
    }

    /**
     * Re-applies playout volume 0 after starting when the listener is silenced, so the new track
     * stays muted locally.
     */
    fun playMusic(path: String) {
        LogUtils2.logDebug("ZegoDebug", "playMusic out : $path")
        isPlayMusic = true
        mVoiceEngine?.playMusic(path)
        state = State.START
        if (isLocalSilence) {
            adjustAudioMixingPlayoutVolume(-1)
        }
    }

    fun pauseMusic() {
        isPlayMusic = false
        mVoiceEngine?.pauseMusic()
        state = State.PAUSE
    }

    /**
     * Same silence re-apply as playMusic, for the resumed track.
     */
    fun resumeMusic() {
        isPlayMusic = true
        mVoiceEngine?.resumeMusic()
        state = State.RESUME
        if (isLocalSilence) {
            adjustAudioMixingPlayoutVolume(-1)
        }
    }

    /**
     * Keeps the existing backend when it already matches the type code and builds a new one
     * otherwise. canOnMic becomes true for Agora and false only when a new TRTC backend is built.
     */
    fun starRoom(context: Context, role: Int, uid: Int, rtcToken: String,
                 room: String, allGiftRoom: String, type: Int) {
        mType = type
        if (mType == TYPE_AGORA) {
            if (mVoiceEngine == null || mVoiceEngine !is AgoraVoiceEngine) {
                mVoiceEngine = AgoraVoiceEngine()
            }
            canOnMic = true
        } else if (mType == TYPE_TRTC) {
            if (mVoiceEngine == null || mVoiceEngine !is TRTCVoiceEngine) {
                mVoiceEngine = TRTCVoiceEngine()
                canOnMic = false
            }
        }
        create(context.applicationContext, role)
        mVoiceEngine?.joinChannel(context.applicationContext, rtcToken, room, uid, role)
        // Carries an earlier local silence over to the new channel by muting every remote stream.
        if (isLocalSilence) {
            muteAllRemoteAudioStreams(isLocalSilence)
        }
        // Leaves the RTM room channel only when the requested room differs from
        // GameMessageUtils.roomChannel, and does the same for the global channel. It then starts
        // the heartbeat and joins both channels.
        if (room != GameMessageUtils.roomChannel) {
            RtmManager.get().leaveRoomChannel()
        }
        if (allGiftRoom != GameMessageUtils.bcChannel) {
            RtmManager.get().leaveGlobalChannel()
        }
        RtmManager.get().keepHeart()
        RtmManager.get().joinRoomChannel(room)
        RtmManager.get().joinGlobalChannel(allGiftRoom)
    }

    fun setBlueToothEnable(enable: Int) {
        mVoiceEngine?.setBlueToothEnable(enable)
    }

    val engine: EngineSettings?
        get() = mVoiceEngine

    /**
     * Shuffles a copy of the saved song list, finds the selected song by fileUrl and plays the one
     * after it, wrapping to index 0. Example: with shuffled [B, A, C], selecting A plays C and
     * selecting C plays B. Nothing plays when no song is selected or the selected song is not in
     * the list.
     */
    fun playNextMusic(context: Context) {
        val reference = WeakReference(context)
        val songList: MutableList<Song> = ArrayList()
        songList.addAll(GeneralPreference.getSongList(reference.get()))
        songList.shuffle()
        for (i in songList.indices) {
            val song = songList[i]
            if (selectedSong != null && song.fileUrl == selectedSong!!.fileUrl) {
                if (i + 1 < songList.size) {
                    selectedSong = songList[i + 1]
                    playMusic(selectedSong!!.fileUrl)
                    return
                } else {
                    selectedSong = songList[0]
                    playMusic(selectedSong!!.fileUrl)
                    return
                }
            }
        }
    }

    //audio setting
    lateinit var ON: String
    lateinit var OFF: String
    lateinit var DISABLED: String
    lateinit var ENABLED: String
    var micStatus: String
    var soundStatus: String
    var canOnMic = false

    /**
     * Last music command issued; leaveChannel sets it to STOP.
     */
    enum class State {
        START, PAUSE, RESUME, STOP
    }

    companion object {
        private const val MUSIC_MAX_PERCENT = 0.6f
        /**
         * Created on first read, so get() never returns null; destroy() nulls it so the next get()
         * builds a new instance.
         */
        private var mInstance: VoiceEngine? = null
            get() {
                if (field == null) {
                    field = VoiceEngine()
                }
                return field
            }

        fun get(): VoiceEngine {
            return mInstance!!
        }
    }

    /**
     * Mic status starts disabled and sound status on until callers change these strings.
     */
    init {
        ON = "on"
        OFF = "off"
        DISABLED = "disabled"
        ENABLED = "enabled"
        micStatus = DISABLED
        soundStatus = ON
    }
}
