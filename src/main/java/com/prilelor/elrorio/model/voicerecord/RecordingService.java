/*
 * Owns one MediaRecorder from the first start command to onDestroy. The recorder field shows that
 * a recording is running and lets onDestroy find it. A start that fails logs the error, releases
 * the recorder and leaves the field null, so no stop event follows and a later start command tries
 * again.
 */
package com.prilelor.elrorio.model.voicerecord;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.IBinder;

import app.event.RoomEvent;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;

import java.io.File;

/**
 * Records the microphone into cacheDir/SoundRecorder/Voice_Record.mp4 while it runs. Starting it
 * posts RoomEvent code 50 with the start time (ms) as balance; stopping it stores the recorded
 * length (ms) as the session time (0 when the recorder fails to stop) and posts code 51.
 */
public class RecordingService extends Service {

    /**
     * Non-null only while a recording runs, which makes extra start commands no-ops.
     */
    private MediaRecorder mRecorder;
    /**
     * Wall-clock start time; onDestroy subtracts it from the stop time, so a start at 10000 and a
     * stop at 13500 store 3500 ms.
     */
    private long mStartTime;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mRecorder == null) {
            startRecording();
        }
        // The system does not restart the service by itself after killing it.
        return START_NOT_STICKY;
    }

    private void startRecording() {
        File file = new File(getCacheDir() + "/SoundRecorder", "Voice_Record.mp4");
        // The SoundRecorder folder must exist before prepare, or writing the output file fails.
        file.getParentFile().mkdirs();
        mRecorder = new MediaRecorder();
        // MediaRecorder needs the source, then the format, then the encoder, in this order, before
        // prepare.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setAudioChannels(1);
        mRecorder.setOutputFile(file.getPath());
        try {
            mRecorder.prepare();
            mRecorder.start();
            // The time is taken only after start succeeds, so the stored length leaves out
            // prepare.
            mStartTime = System.currentTimeMillis();
            EventBus.getEventBus().sendEvent(RoomEvent.ofBalance(mStartTime));
        } catch (Exception e) {
            LogUtils2.logDebug("RecordingService", "start failed: " + e.getMessage());
            mRecorder.release();
            mRecorder = null;
        }
    }

    @Override
    public void onDestroy() {
        if (mRecorder != null) {
            long sessionTime = 0;
            try {
                mRecorder.stop();
                sessionTime = System.currentTimeMillis() - mStartTime;
            } catch (RuntimeException e) {
                LogUtils2.logDebug("RecordingService", "stop failed: " + e.getMessage());
            }
            mRecorder.release();
            mRecorder = null;
            GeneralPreference.setSessionTime(sessionTime);
            EventBus.getEventBus().sendEvent(RoomEvent.ofRetry());
        }
        super.onDestroy();
    }
}
