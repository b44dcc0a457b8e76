/*
 * Turns TRTC SDK callbacks into changes to app state and into events on the event bus. Room entry
 * marks the voice engine as ready for the mic. A joining user who appears in the room history is
 * muted by numeric id. Volume reports become a speaker list, and after a reconnect the server room
 * state decides whether to leave or step down to audience. No state is held here; each callback
 * goes through the VoiceEngine and LiveRoomState singletons.
 */
package com.prilelor.elrorio.model.voice.voicesettings.trtc

import android.text.TextUtils
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.liveroom.roominfo.RoomApiImpl
import com.prilelor.elrorio.model.liveroom.roominfo.RoomState
import com.prilelor.elrorio.model.voice.Speaker
import com.prilelor.elrorio.model.voice.VoiceEngine
import com.prilelor.elrorio.model.voice.voicesettings.EngineSettings
import com.prilelor.elrorio.utils.LiveRoomState
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.retrofit.BasicResponse
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import app.event.RoomEvent
import java.util.ArrayList

class TRTCEngineListener : TRTCCloudListener() {

    override fun onEnterRoom(l: Long) {
        super.onEnterRoom(l)
        LogUtils2.logDebug("TRTCDebug", "OnEnterRoom Success")
        VoiceEngine.get().canOnMic = true
    }

    override fun onRemoteUserEnterRoom(s: String?) {
        @Suppress("UNCHECKED_CAST")
        val history = LiveRoomState.getInstance().history as List<String>
        // Every matching entry is handled, so a duplicated id in the history leads to repeated
        // mute calls. An id that is not a decimal integer is caught and only printed.
        for (userId in history) {
            if (userId == s) {
                try {
                    VoiceEngine.get().muteRemoteAudioStream(userId.toInt(), true)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onUserVoiceVolume(list: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, i: Int) {
        // While the user is kicked, no speaker event is posted at all.
        if (LiveRoomState.getInstance().isKicked) {
            return
        }
        list ?: return
        val speakers = ArrayList<Speaker>()
        for (info in list) {
            // Only volumes strictly above 10 with a non-empty user id are kept, so 10 is dropped
            // and 11 is kept. The list is posted even when nothing passes, so subscribers then
            // receive an empty list.
            if (info.volume > 10 && !TextUtils.isEmpty(info.userId)) {
                LogUtils2.logDebug("VolumesDebug", "Volumes : ${info.volume}")
                val speaker = Speaker()
                val userId = info.userId
                speaker.setSpeakerId(userId.toInt())
                speaker.setSpeakerVoice(info.volume)
                speakers.add(speaker)
            }
        }
        EventBus.getEventBus().sendEvent(RoomEvent.ofGifts(speakers))
    }

    override fun onConnectionRecovery() {
        super.onConnectionRecovery()
        LogUtils2.logVerbose("重新加入频道成功")
        // A heartbeat goes out first, and then the server is asked for this user's room state.
        GameMessageUtils.sendHeartbeat()
        RoomApiImpl.get().userRoomState
            .subscribe(
                    { response: BasicResponse<out Any>? ->
                        response?.let {
                            val data = response.data
                            // Null data means the room no longer exists, so voice and room are
                            // left and code event 12 is posted.
                            if (data == null) {
                                //房间不存在
                                GameMessageUtils.leaveVoiceAndRoom()
                                EventBus.getEventBus().sendEvent(RoomEvent.ofCode(12L))
                            } else {
                                val roomState = data as RoomState
                                // Position 0 means this user is no longer on a mic seat, so
                                // capture is stopped through the audience role and the lock flag
                                // is cleared.
                                if (roomState.position == 0) {
                                    //自己已经下麦
                                    VoiceEngine.get().setRole(EngineSettings.ROLE_AUDIENCE)
                                    LiveRoomState.getInstance().isLocked = false
                                }
                            }
                        }
                    },
                    { throwable -> throwable.printStackTrace() }
                )

    }

}
