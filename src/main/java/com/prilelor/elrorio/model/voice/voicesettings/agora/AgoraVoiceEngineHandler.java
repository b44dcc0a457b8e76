/*
 * Receives the Agora engine's callbacks and turns them into app events and usage reports. Volume
 * reports above a threshold become a speaker list on the event bus unless the user is kicked, and
 * a finished mixing track advances the playlist. Connection changes and local audio errors are
 * reported to the usage API with room identifiers. After a rejoin, it checks the server's room
 * state and moves the user to audience or out of the room. The remaining callbacks only log or do
 * nothing.
 */
package com.prilelor.elrorio.model.voice.voicesettings.agora;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.liveroom.roominfo.RoomApiImpl;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.model.voice.Speaker;
import com.prilelor.elrorio.model.voice.VoiceEngine;
import com.prilelor.elrorio.model.voice.voicesettings.EngineSettings;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.elrorio.utils.UserManager2;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.models.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event.RoomEvent;

public class AgoraVoiceEngineHandler extends IRtcEngineEventHandler {

    /**
     * Holds the application context, since the handler lives as long as the engine.
     * onAudioMixingFinished uses it to start the next track.
     */
    private Context mContext;

    public AgoraVoiceEngineHandler(Context context){
        mContext = context.getApplicationContext();
    }

    /**
     * Turns the error code from onLocalAudioStateChanged into readable text for the RtcError
     * report. Codes 6, 7 and any other unlisted value fall back to "Unknown error"; for example,
     * errorDesc(6) returns it.
     */
    private String errorDesc(int error) {
        String desc = "Unknown error";
        switch (error) {
            case 0: {
                desc = "Local audio status is normal";
                break;
            }
            case 1: {
                desc = "The cause of the local audio error is unclear. It is recommended to prompt the user to try rejoining the channel";
                break;
            }
            case 2: {
                desc = "No permission to start the local audio capture device. Please prompt the user to grant permission";
                break;
            }
            case 3: {
                desc = "The local audio capture device is already in use. Please prompt the user to check if the microphone is being used by other applications. The local audio capture will automatically resume after the microphone is free for about 5 seconds, and you can also try rejoining the channel after the microphone is free";
                break;
            }
            case 4: {
                desc = "Local audio capture failed";
                break;
            }
            case 5: {
                desc = "Local audio encoding failed";
                break;
            }
            case 8: {
                desc = "Local audio capture was interrupted by a system call or alarm clock. To resume local audio capture, please ask the user to stop the call or alarm clock";
                break;
            }
        }

        return desc;
    }

    @Override
    public void onAudioMixingFinished() {
        super.onAudioMixingFinished();
        // mContext comes from the constructor, so it is normally set. Each finished track asks
        // VoiceEngine for the next one and then posts a loaded room event so listeners learn of
        // the change.
        if (mContext != null){
            LogUtils2.logVerbose("PlayNext");
            VoiceEngine.Companion.get().playNextMusic(mContext);
            EventBus.getEventBus().sendEvent(RoomEvent.ofLoaded(
                3L,false
            ));
        }
    }

    private static long lastUpdateTime = 0L;
    private final static int MIN_DELAY_TIME = 3000;  //设置间隔时间3秒钟

    /**
     * 音量检测监听
     * @param speakers
     * @param totalVolume
     */
    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        super.onAudioVolumeIndication(speakers, totalVolume);
        // Kicked users post no speaker events at all, in line with AgoraVoiceEngine forcing their
        // microphone muted.
        if (LiveRoomState.getInstance().isKicked()){
            return;
        }
        List<Speaker> speakerList = new ArrayList<>();
        for (AudioVolumeInfo info :speakers){
            // Only a volume above 10 counts as speaking. For example, a report of uid 5 at 40 and
            // uid 7 at 8 yields a list holding only uid 5.
            if (info.volume > 10 ){
                Speaker speaker = new Speaker();
                speaker.setSpeakerId(info.uid);
                speaker.setSpeakerVoice(info.volume);
                speakerList.add(speaker);
            }
        }
        // No event is posted when nobody passes the threshold, so a silent 500 ms interval
        // produces nothing.
        if (speakerList.size() > 0){
            EventBus.getEventBus().sendEvent(RoomEvent.ofGifts(speakerList));
        }
    }

    /**
     * 初始化频道角色，切换频道角色
     * @param oldRole
     * @param newRole
     */
    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        super.onClientRoleChanged(oldRole, newRole);
        LogUtils2.logVerbose("频道角色变化 : " + oldRole + "  新角色 ：" + newRole);
    }

    /**
     * 网络变更监听
     * @param state
     * @param reason
     */
    @Override
    public void onConnectionStateChanged(int state, int reason) {
        super.onConnectionStateChanged(state, reason);
        LogUtils2.logVerbose("网络变更, Reason : " + reason);

        // Both branches post the same ofLevel(8L, reason) event and differ only in the log, so
        // listeners must read the reason value themselves.
        if (reason == Constants.CONNECTION_CHANGED_INTERRUPTED) {
            LogUtils2.logVerbose("断网啦");
            EventBus.getEventBus().sendEvent(
                RoomEvent.ofLevel(8L, reason));
        }else{
            LogUtils2.logVerbose("连上啦");
            EventBus.getEventBus().sendEvent(RoomEvent.ofLevel(
                8L,reason
            ));
        }
        LogUtils2.logDebug("ReasonDebug", "Reason : " + reason);
        // The report always holds Reason and FunId as strings. RoomId is added only when
        // UserManager2 has a current room, and the map is sent as JSON.
        Map<String, String> map = new HashMap<>();
        map.put("Reason", reason + "");
        map.put("FunId", GeneralPreference.getFunId(ElroRioApplication.getApplication()));
        if (UserManager2.getInstance().getCurrentRoom() != null) {
            map.put("RoomId", UserManager2.getInstance().getCurrentRoom().getId());
        }
        UsageApiImpl.get().report(ElroRioApplication.getApplication(), "event_rtc_connect_change_result", new Gson().toJson(map));
    }

    /**
     * 第一次加入声网频道成功回调
     * @param channel
     * @param uid
     * @param elapsed
     */

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onJoinChannelSuccess(channel, uid, elapsed);
        LogUtils2.logVerbose( "进入频道成功 : "+ uid);
    }

    /**
     * 结束回调
     * @param stats
     */
    @Override
    public void onLeaveChannel(RtcStats stats) {
        super.onLeaveChannel(stats);
    }

    @Override
    public void onLocalAudioStateChanged(int state, int error) {
        super.onLocalAudioStateChanged(state, error);
        LogUtils2.logVerbose("error ："+ error);
        try {
            // Errors are reported only while LiveRoomState has a room id; outside a room the
            // callback just logs. The try keeps any failure while building or sending the report
            // out of the SDK callback.
            String roomId = LiveRoomState.getInstance().getRoomId();
            if (TextUtils.isEmpty(roomId)){
                return;
            }
            // 上报流程
            HashMap<String,String> map = new HashMap<>();
            // Every value is stored as a string. For example, state 3 with error 2 gives State
            // "3", ErrorCode "2", the permission text as ErrorDesc, and the room id as AmoId.
            map.put("State", state + "");
            map.put("ErrorCode", error + "");
            map.put("ErrorDesc", errorDesc(error));
            map.put("AmoId", roomId);
            UsageApiImpl.get().report(ElroRioApplication.getApplication(), "RtcError", new Gson().toJson(map));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 重新加入频道
     * @param channel
     * @param uid
     * @param elapsed
     */

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onRejoinChannelSuccess(channel, uid, elapsed);
        LogUtils2.logVerbose( "重新加入频道成功 : "+ channel);
        // 服务端数据是否不一致，不一致，强制下麦
        GameMessageUtils.sendHeartbeat();

        // A null data field means the server has no room for the user, so the user leaves voice
        // and the room and code 12 is posted. Position 0 is treated as unseated: the role drops to
        // audience and the room is unlocked. Any other position keeps the current role, and a null
        // response or an error only prints.
        RoomApiImpl.get().getUserRoomState()
                .subscribe(response -> {
                    if (response != null ){
                        if (response.data == null){
                            GameMessageUtils.leaveVoiceAndRoom();
                            EventBus.getEventBus().sendEvent(
                                    RoomEvent.ofCode(12L));
                        }else if (response.data != null && response.data.getPosition() == 0){
                            VoiceEngine.Companion.get().setRole(EngineSettings.ROLE_AUDIENCE);
                            LiveRoomState.getInstance().setLocked(false);
                        }
                    }
                },e->e.printStackTrace());
    }

    /**
     * 远程处理状态监听
     * @param stats
     */
    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        super.onRemoteAudioStats(stats);
    }

    /**
     * 更新用户加入的回调
     * @param uid
     * @param userInfo
     */
    @Override
    public void onUserInfoUpdated(int uid, UserInfo userInfo) {
        super.onUserInfoUpdated(uid, userInfo);
        LogUtils2.logVerbose("onUserInfoUpdated : " + uid + " User Info : " + userInfo.uid + "    " + userInfo.userAccount);
    }

    /**
     * 主播加入频道的回调
     * @param uid
     * @param elapsed
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        super.onUserJoined(uid, elapsed);
        // Only logs; remote users joining or leaving change no state here.
        LogUtils2.logVerbose("新主播加入（Agora 建议连麦主播不超过 17 人）, 主播ID : " + uid + "   elasped : " + elapsed);
    }

    /**
     * 主播退出频道的回调
     * @param uid
     * @param reason
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        super.onUserOffline(uid, reason);
        LogUtils2.logVerbose("主播退出, 主播Id : " + uid + "   退出理由 ： " + reason);
    }


}
