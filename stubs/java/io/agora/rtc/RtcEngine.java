// Stand-in for the Agora RTC 3.x SDK (served but native; see io.agora.rtc.Constants). No audio is
// captured or played. Channels are kept in this process: joining reports onJoinChannelSuccess and
// the connection state, and every engine already in the channel and the newcomer are told of each
// other (onUserJoined); leaving reports onLeaveChannel and onUserOffline to the others. With volume
// indication on, each engine in a channel gets onAudioVolumeIndication at the set interval, every
// volume 0. Callbacks come on the engine's own thread. Mixing plays nothing: position and
// duration stay 0 and it never finishes.
package io.agora.rtc;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class RtcEngine {
    private static final ScheduledExecutorService THREAD = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "rtc-engine");
        t.setDaemon(true);
        return t;
    });
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final List<RtcEngine> ENGINES = new ArrayList<>();

    private final IRtcEngineEventHandler handler;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private String channel;
    private int uid;
    private int volumeInterval;
    private ScheduledFuture<?> volumeTask;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** Each call makes an engine of its own, so two users can share a channel in one process. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        RtcEngine engine = new RtcEngine(handler);
        ENGINES.add(engine);
        return engine;
    }

    /** Ends every engine made by create: each leaves its channel. */
    public static synchronized void destroy() {
        for (RtcEngine engine : ENGINES) engine.leaveChannel();
        ENGINES.clear();
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        THREAD.execute(() -> {
            if (channel != null) return;
            channel = channelName;
            uid = optionalUid;
            List<RtcEngine> others = new ArrayList<>(CHANNELS.computeIfAbsent(channelName, k -> new ArrayList<>()));
            CHANNELS.get(channelName).add(this);
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
            handler.onJoinChannelSuccess(channelName, uid, 0);
            for (RtcEngine other : others) {
                handler.onUserJoined(other.uid, 0);
                other.handler.onUserJoined(uid, 0);
            }
            startVolume();
        });
        return 0;
    }

    public int leaveChannel() {
        THREAD.execute(() -> {
            if (channel == null) return;
            List<RtcEngine> members = CHANNELS.get(channel);
            members.remove(this);
            if (members.isEmpty()) CHANNELS.remove(channel);
            channel = null;
            if (volumeTask != null) volumeTask.cancel(false);
            handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
            for (RtcEngine other : members) other.handler.onUserOffline(uid, Constants.USER_OFFLINE_QUIT);
        });
        return 0;
    }

    public int setClientRole(int newRole) {
        THREAD.execute(() -> {
            int old = role;
            role = newRole;
            if (channel != null && old != newRole) handler.onClientRoleChanged(old, newRole);
        });
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        THREAD.execute(() -> {
            volumeInterval = interval;
            startVolume();
        });
        return 0;
    }

    private void startVolume() {
        if (volumeTask != null) volumeTask.cancel(false);
        volumeTask = null;
        if (channel == null || volumeInterval <= 0) return;
        volumeTask = THREAD.scheduleAtFixedRate(() -> {
            List<RtcEngine> members = CHANNELS.get(channel);
            if (members == null) return;
            IRtcEngineEventHandler.AudioVolumeInfo[] speakers = new IRtcEngineEventHandler.AudioVolumeInfo[members.size()];
            for (int i = 0; i < speakers.length; i++) {
                speakers[i] = new IRtcEngineEventHandler.AudioVolumeInfo();
                speakers[i].uid = members.get(i) == this ? 0 : members.get(i).uid;
            }
            handler.onAudioVolumeIndication(speakers, 0);
        }, volumeInterval, volumeInterval, TimeUnit.MILLISECONDS);
    }

    public int setChannelProfile(int profile) { return 0; }

    public int setAudioProfile(int profile, int scenario) { return 0; }

    public int setParameters(String parameters) { return 0; }

    public int setLogFile(String filePath) { return 0; }

    public int enableAudio() { return 0; }

    public int disableAudio() { return 0; }

    public int muteLocalAudioStream(boolean muted) { return 0; }

    public int muteRemoteAudioStream(int uid, boolean muted) { return 0; }

    public int muteAllRemoteAudioStreams(boolean muted) { return 0; }

    public int setEnableSpeakerphone(boolean enabled) { return 0; }

    public int adjustRecordingSignalVolume(int volume) { return 0; }

    public int adjustPlaybackSignalVolume(int volume) { return 0; }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) { return 0; }

    public int stopAudioMixing() { return 0; }

    public int pauseAudioMixing() { return 0; }

    public int resumeAudioMixing() { return 0; }

    public int adjustAudioMixingVolume(int volume) { return 0; }

    public int adjustAudioMixingPlayoutVolume(int volume) { return 0; }

    public int adjustAudioMixingPublishVolume(int volume) { return 0; }

    public int getAudioMixingCurrentPosition() { return 0; }

    public int getAudioMixingDuration() { return 0; }

    public int setAudioMixingPosition(int pos) { return 0; }
}
