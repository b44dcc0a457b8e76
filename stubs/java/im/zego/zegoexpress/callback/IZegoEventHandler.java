// Stand-in for the Zego Express SDK (not served): the engine's events, each a no-op to override.
// ZegoExpressEngine raises them.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo;
import im.zego.zegoexpress.entity.ZegoUser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class IZegoEventHandler {
    public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {}

    public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {}

    public void onRoomOnlineUserCountUpdate(String roomID, int count) {}

    public void onRoomExtraInfoUpdate(String roomID, ArrayList<ZegoRoomExtraInfo> roomExtraInfoList) {}

    public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList) {}

    public void onRoomStreamExtraInfoUpdate(String roomID, ArrayList<ZegoStream> streamList) {}

    public void onPublisherCapturedAudioFirstFrame() {}

    public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {}

    public void onPublisherQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {}

    public void onPublisherRelayCDNStateUpdate(String streamID, ArrayList<ZegoStreamRelayCDNInfo> infoList) {}

    public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {}

    public void onPlayerRecvAudioFirstFrame(String streamID) {}

    public void onPlayerQualityUpdate(String streamID, ZegoPlayStreamQuality quality) {}

    public void onPlayerMediaEvent(String streamID, ZegoPlayerMediaEvent event) {}

    public void onPlayerRecvSEI(String streamID, byte[] data) {}

    public void onDeviceError(int errorCode, String deviceName) {}

    public void onEngineStateUpdate(ZegoEngineState state) {}

    public void onDebugError(int errorCode, String funcName, String info) {}

    public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels) {}

    public void onRemoteAudioSpectrumUpdate(HashMap<String, float[]> audioSpectrums) {}

    public void onRemoteMicStateUpdate(String streamID, ZegoRemoteDeviceState state) {}

    public void onIMRecvBroadcastMessage(String roomID, ArrayList<ZegoBroadcastMessageInfo> messageList) {}

    public void onIMRecvBarrageMessage(String roomID, ArrayList<ZegoBarrageMessageInfo> messageList) {}

    public void onIMRecvCustomCommand(String roomID, ZegoUser fromUser, String command) {}

    public void onMixerSoundLevelUpdate(HashMap<Integer, Float> soundLevels) {}

    public void onMixerRelayCDNStateUpdate(String taskID, ArrayList<ZegoStreamRelayCDNInfo> infoList) {}

    public void onCapturedSoundLevelUpdate(float soundLevel) {}

    public void onCapturedAudioSpectrumUpdate(float[] audioSpectrum) {}
}
