/*
 * Passes VoiceRecorder events for one press, started by VoiceRecordTouchListener, to the chat
 * screen. A start begins the voice timer; a finish resets the timer and may send the recording.
 */
package com.norterix.amo.ui.activity;

import android.view.View;

import voice.VoiceRecorder;

class VoiceRecordCallback implements VoiceRecorder.RecordCallback {
    VoiceRecordCallback(VoiceRecordTouchListener touchListener, View recordingView) {
        this.touchListener = touchListener;
        this.recordingView = recordingView;
    }

    @Override
    public void onRecordFinished(Boolean flag) {
        ActivityChat.resetVoiceTimerFor(this.touchListener.activity);
        // Sends only when the recorder reports success and the finger did not end on the cancel
        // target. Setting sendDisabled makes a later ACTION_UP or ACTION_CANCEL skip stopRecord;
        // the next ACTION_DOWN clears it.
        if (flag && !VoiceRecordTouchListener.isCancelArmed(this.touchListener)) {
            VoiceRecordTouchListener.setSendDisabled(this.touchListener, true);
            ActivityChat activity = this.touchListener.activity;
            ActivityChat.sendVoiceFor(activity, VoiceRecorder.Companion.getInstance().getRecordPath(), VoiceRecorder.Companion.getInstance().getRecordDuration());
            recordingView.setVisibility(View.INVISIBLE);
            ActivityChat.getRecordingView(activity).setVisibility(View.GONE);
        }

    }

    @Override
    public void onRecordStarted() {
        ActivityChat.startVoiceTimerFor(this.touchListener.activity);
    }

    final VoiceRecordTouchListener touchListener;
    final View recordingView;
}
