/*
 * Receives voice-engine callbacks from the Zego SDK and turns a few of them into app actions.
 * Stream additions and removals in a room start or stop playback of those streams on the current
 * VoiceEngine, provided its engine is a ZegoVoiceEngine. Remote and locally captured sound levels
 * are filtered by a threshold, turned into Speaker entries and posted on the app EventBus as a
 * RoomEvent. All other callbacks only defer to the base handler.
 */
package com.prilelor.elrorio.model.voice.voicesettings.zego

import app.event.RoomEvent
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.voice.Speaker
import com.prilelor.elrorio.model.voice.VoiceEngine
import com.prilelor.elrorio.ui.ElroRioApplication
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.LogUtils2

import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoEngineState
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo
import im.zego.zegoexpress.entity.ZegoUser

import org.json.JSONObject

/**
 * Every override calls super first, so the base IZegoEventHandler behaviour is kept; only the
 * stream-update, remote sound level and captured sound level callbacks add logic.
 */
class ZegoVoiceEngineHandler : IZegoEventHandler() {

    override fun onRoomStateUpdate(
        roomID: String,
        state: ZegoRoomState,
        errorCode: Int,
        extendedData: JSONObject
    ) {
        super.onRoomStateUpdate(roomID, state, errorCode, extendedData)
    }

    override fun onRoomUserUpdate(
        roomID: String,
        updateType: ZegoUpdateType,
        userList: ArrayList<ZegoUser>
    ) {
        super.onRoomUserUpdate(roomID, updateType, userList)
    }

    override fun onRoomOnlineUserCountUpdate(roomID: String, count: Int) {
        super.onRoomOnlineUserCountUpdate(roomID, count)
    }

    override fun onRoomExtraInfoUpdate(
        roomID: String,
        roomExtraInfoList: ArrayList<ZegoRoomExtraInfo>
    ) {
        super.onRoomExtraInfoUpdate(roomID, roomExtraInfoList)
    }

    override fun onRoomStreamUpdate(
        roomID: String,
        updateType: ZegoUpdateType,
        streamList: ArrayList<ZegoStream>
    ) {
        super.onRoomStreamUpdate(roomID, updateType, streamList)
        // Only ADD and DELETE are handled; any other update type does nothing after the base call.
        // Each stream is handled on its own, so skipping one does not stop the loop.
        if (updateType == ZegoUpdateType.ADD) {
            for (stream in streamList) {
                LogUtils2.logDebug("ZegoDebug", "Add stream.streamID : " + stream.streamID)
                // With no VoiceEngine or no engine yet, the stream is skipped, and nothing in this
                // handler plays it later.
                if (VoiceEngine.get() == null || VoiceEngine.get().engine == null) continue
                // Playback is started only when the active engine is the Zego implementation; with
                // any other engine the stream event is ignored.
                if (VoiceEngine.get().engine is ZegoVoiceEngine) {
                    (VoiceEngine.get().engine as ZegoVoiceEngine).startPlayingStream(stream.streamID)
                }
            }
        } else if (updateType == ZegoUpdateType.DELETE) {
            // Mirrors the ADD branch, stopping playback of each removed stream.
            for (stream in streamList) {
                LogUtils2.logDebug("ZegoDebug", "Remove stream.streamID : " + stream.streamID)
                if (VoiceEngine.get() == null || VoiceEngine.get().engine == null) continue
                if (VoiceEngine.get().engine is ZegoVoiceEngine) {
                    (VoiceEngine.get().engine as ZegoVoiceEngine).stopPlayingStream(stream.streamID)
                }
            }
        }
    }

    override fun onRoomStreamExtraInfoUpdate(
        roomID: String,
        streamList: ArrayList<ZegoStream>
    ) {
        super.onRoomStreamExtraInfoUpdate(roomID, streamList)
    }

    override fun onPublisherCapturedAudioFirstFrame() {
        super.onPublisherCapturedAudioFirstFrame()
    }

    override fun onPublisherStateUpdate(
        streamID: String,
        state: ZegoPublisherState,
        errorCode: Int,
        extendedData: JSONObject
    ) {
        super.onPublisherStateUpdate(streamID, state, errorCode, extendedData)
    }

    override fun onPublisherQualityUpdate(
        streamID: String,
        quality: ZegoPublishStreamQuality
    ) {
        super.onPublisherQualityUpdate(streamID, quality)
    }

    override fun onPublisherRelayCDNStateUpdate(
        streamID: String,
        infoList: ArrayList<ZegoStreamRelayCDNInfo>
    ) {
        super.onPublisherRelayCDNStateUpdate(streamID, infoList)
    }

    override fun onPlayerStateUpdate(
        streamID: String,
        state: ZegoPlayerState,
        errorCode: Int,
        extendedData: JSONObject
    ) {
        super.onPlayerStateUpdate(streamID, state, errorCode, extendedData)
    }

    override fun onPlayerRecvAudioFirstFrame(streamID: String) {
        super.onPlayerRecvAudioFirstFrame(streamID)
    }

    override fun onPlayerQualityUpdate(streamID: String, quality: ZegoPlayStreamQuality) {
        super.onPlayerQualityUpdate(streamID, quality)
    }

    override fun onPlayerMediaEvent(streamID: String, event: ZegoPlayerMediaEvent) {
        super.onPlayerMediaEvent(streamID, event)
    }

    override fun onPlayerRecvSEI(streamID: String, data: ByteArray) {
        super.onPlayerRecvSEI(streamID, data)
    }

    override fun onDeviceError(errorCode: Int, deviceName: String) {
        super.onDeviceError(errorCode, deviceName)
    }

    override fun onEngineStateUpdate(state: ZegoEngineState) {
        super.onEngineStateUpdate(state)
    }

    override fun onDebugError(errorCode: Int, funcName: String, info: String) {
        super.onDebugError(errorCode, funcName, info)
    }

    /**
     * soundLevels maps each remote stream ID to its level; the stream ID is converted to Int and
     * used as the speaker ID.
     */
    override fun onRemoteSoundLevelUpdate(soundLevels: HashMap<String, Float>) {
        super.onRemoteSoundLevelUpdate(soundLevels)
        // Nothing is posted while the user is logged out.
        if (GeneralPreference.isLoggedIn(ElroRioApplication.getDefaultApplication())) {
            val list = ArrayList<Speaker>()
            for (key in soundLevels.keys) {
                val value = soundLevels[key]
                // Levels of 3 or below are left out. For 1001 at 5.7 and 1002 at 2.0, the list
                // holds one Speaker with id 1001 and voice 5, since toInt truncates.
                if (value != null && value > 3) {
                    val speaker = Speaker()
                    speaker.speakerId = key?.toInt()
                    speaker.speakerVoice = value.toInt()
                    list.add(speaker)
                }

            }

            // The list is posted even when empty, so receivers get a new snapshot on every
            // callback, and a missing speaker means a level of 3 or below.
            EventBus.getEventBus().sendEvent(RoomEvent.ofGifts(list))

        }


    }

    override fun onRemoteAudioSpectrumUpdate(audioSpectrums: HashMap<String, FloatArray>) {
        super.onRemoteAudioSpectrumUpdate(audioSpectrums)
    }

    override fun onRemoteMicStateUpdate(streamID: String, state: ZegoRemoteDeviceState) {
        super.onRemoteMicStateUpdate(streamID, state)
    }

    override fun onIMRecvBroadcastMessage(
        roomID: String,
        messageList: ArrayList<ZegoBroadcastMessageInfo>
    ) {
        super.onIMRecvBroadcastMessage(roomID, messageList)
    }

    override fun onIMRecvBarrageMessage(
        roomID: String,
        messageList: ArrayList<ZegoBarrageMessageInfo>
    ) {
        super.onIMRecvBarrageMessage(roomID, messageList)
    }

    override fun onIMRecvCustomCommand(roomID: String, fromUser: ZegoUser, command: String) {
        super.onIMRecvCustomCommand(roomID, fromUser, command)
    }

    override fun onMixerSoundLevelUpdate(soundLevels: HashMap<Int, Float>) {
        super.onMixerSoundLevelUpdate(soundLevels)
    }

    override fun onMixerRelayCDNStateUpdate(
        taskID: String,
        infoList: ArrayList<ZegoStreamRelayCDNInfo>
    ) {
        super.onMixerRelayCDNStateUpdate(taskID, infoList)
    }

    /**
     * Reports the local user's own level in the same Speaker form as remote levels, using the
     * stored speaker ID.
     */
    override fun onCapturedSoundLevelUpdate(soundLevel: Float) {
        super.onCapturedSoundLevelUpdate(soundLevel)
        // With the mic closed no event is sent at all, unlike the logged-in remote path, which
        // posts an empty list.
        if (!VoiceEngine.get().isOpenMic) return
        val list = ArrayList<Speaker>()
        // Same threshold of 3 as for remote levels: a level of 12.4 gives speakerVoice 12, while
        // 2.5 leaves the list empty.
        if (soundLevel > 3) {
            val speakerId = GeneralPreference.getSpeakerId(ElroRioApplication.getDefaultApplication())
            val speaker = Speaker()
            speaker.speakerId = speakerId.toInt()
            speaker.speakerVoice = soundLevel.toInt()
            list.add(speaker)
        }
        // Posted even when empty, so receivers still get an update when the local level drops to 3
        // or below.
        EventBus.getEventBus().sendEvent(RoomEvent.ofGifts(list))


    }

    override fun onCapturedAudioSpectrumUpdate(audioSpectrum: FloatArray) {
        super.onCapturedAudioSpectrumUpdate(audioSpectrum)
    }
}
