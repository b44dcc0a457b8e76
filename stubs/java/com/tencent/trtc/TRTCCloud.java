// Stand-in for Tencent TRTC (served, but its engine is native: libliteavsdk.so). No audio is captured or played.
// enterRoom reports onEnterRoom (success, with the time it took); with volume evaluation on, the
// listener gets onUserVoiceVolume at the set interval while in a room, the local user at volume 0.
// Callbacks come on the cloud's own thread.
package com.tencent.trtc;

import android.content.Context;

import com.tencent.liteav.audio.TXAudioEffectManager;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TRTCCloud {
    private static TRTCCloud instance;
    private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "trtc-cloud");
        t.setDaemon(true);
        return t;
    });
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams room;
    private int volumeInterval;
    private ScheduledFuture<?> volumeTask;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public void setListener(TRTCCloudListener listener) { this.listener = listener; }

    public TXAudioEffectManager getAudioEffectManager() { return audioEffectManager; }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = System.currentTimeMillis();
        thread.execute(() -> {
            room = params;
            if (listener != null) listener.onEnterRoom(Math.max(1, System.currentTimeMillis() - start));
            startVolume();
        });
    }

    public void exitRoom() {
        thread.execute(() -> {
            room = null;
            startVolume();
        });
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
        thread.execute(() -> {
            volumeInterval = intervalMs;
            startVolume();
        });
    }

    private void startVolume() {
        if (volumeTask != null) volumeTask.cancel(false);
        volumeTask = null;
        if (room == null || volumeInterval <= 0) return;
        // Each tick lists only the local user, at volume 0, with total volume 0; TRTC lists the
        // users it hears at their measured volume.
        volumeTask = thread.scheduleAtFixedRate(() -> {
            ArrayList<TRTCCloudDef.TRTCVolumeInfo> list = new ArrayList<>();
            TRTCCloudDef.TRTCVolumeInfo self = new TRTCCloudDef.TRTCVolumeInfo();
            self.userId = room.userId;
            list.add(self);
            if (listener != null) listener.onUserVoiceVolume(list, 0);
        }, volumeInterval, volumeInterval, TimeUnit.MILLISECONDS);
    }

    public void switchRole(int role) {}

    /**
     * Empty here, so nothing is captured; TRTC starts capturing and sending the microphone.
     */
    public void startLocalAudio(int quality) {}

    public void stopLocalAudio() {}

    public void muteLocalAudio(boolean mute) {}

    public void muteRemoteAudio(String userId, boolean mute) {}

    public void muteAllRemoteAudio(boolean mute) {}

    public void setSystemVolumeType(int type) {}

    public void setAudioCaptureVolume(int volume) {}
}
