// Stand-in for Tencent TRTC's music player (served, but its engine is native: libliteavsdk.so). It plays nothing:
// a started piece reports onStart and then stays at position 0 (duration 0) until stopped.
package com.tencent.liteav.audio;

import java.util.HashMap;
import java.util.Map;

public class TXAudioEffectManager {
    private final Map<Integer, TXMusicPlayObserver> observers = new HashMap<>();

    public static class AudioMusicParam {
        public int id;
        public String path;
        public boolean publish;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    public interface TXMusicPlayObserver {
        void onStart(int id, int errCode);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }

    public void setMusicObserver(int id, TXMusicPlayObserver observer) { observers.put(id, observer); }

    /**
     * Calls onStart synchronously and never onPlayProgress or onComplete; TRTC plays the file and
     * reports both.
     */
    public boolean startPlayMusic(AudioMusicParam param) {
        TXMusicPlayObserver observer = observers.get(param.id);
        if (observer != null) observer.onStart(param.id, 0);
        return true;
    }

    public void stopPlayMusic(int id) {}

    public void pausePlayMusic(int id) {}

    public void resumePlayMusic(int id) {}

    public long getMusicCurrentPosInMS(int id) { return 0; }

    /**
     * Always 0 here; TRTC returns the file's length.
     */
    public long getMusicDurationInMS(String path) { return 0; }

    public void seekMusicToPosInMS(int id, int pts) {}

    public void setMusicPublishVolume(int id, int volume) {}

    public void setMusicPlayoutVolume(int id, int volume) {}
}
