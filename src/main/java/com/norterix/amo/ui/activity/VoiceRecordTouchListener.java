/*
 * Drives press-and-hold voice recording on a chat view. After checking audio permissions, a press
 * shows the recording overlay, saves the cancel target's screen position into the shared location
 * array and starts VoiceRecorder with a VoiceRecordCallback. Moves show the target once the finger
 * has been dragged far enough vertically, and arm cancelling while the finger is inside a box
 * around it. Release or cancel hides the overlay, settles cancelArmed and stops the recorder. The
 * callback reads cancelArmed to decide whether to send, and sets sendDisabled once it has sent.
 */
package com.norterix.amo.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.norterix.amo.R;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.AppEnvUtils;

import java.util.HashMap;

import voice.VoiceRecorder;

/**
 * voice touch listener
 */
class VoiceRecordTouchListener implements View.OnTouchListener {

    final ActivityChat activity;
    /**
     * Screen x and y of the cancel target, written by getLocationOnScreen, so it needs at least
     * two slots; it is refreshed on each press.
     */
    final int[] location;
    private int startX = 0;
    private int startY = 0;
    /**
     * Last raw finger position, used for the hit test against the cancel target.
     */
    private int rawX = 0;
    private int rawY = 0;
    /**
     * True when the finger last ended on the cancel target or the gesture was cancelled; the
     * recording is then not sent.
     */
    private boolean cancelArmed = false;
    /**
     * Set by VoiceRecordCallback after it sends, so that ACTION_UP and ACTION_CANCEL skip
     * stopRecord; cleared on each press.
     */
    private boolean sendDisabled = false;

    VoiceRecordTouchListener(ActivityChat act, int[] location) {
        this.activity = act;
        this.location = location;
    }

    static boolean isCancelArmed(VoiceRecordTouchListener listener) {
        return listener.cancelArmed;
    }

    static void setSendDisabled(VoiceRecordTouchListener listener, boolean disabled) {
        listener.sendDisabled = disabled;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        };
        String[] permissions33 = new String[]{
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.RECORD_AUDIO
        };
        // Stops at the first permission not granted. The request is made only on ACTION_DOWN, so
        // moves do not prompt again. While anything is missing, the switch is skipped but the
        // event is still consumed.
        boolean allGranted = true;
        for (String permission : AppEnvUtils.isAndroid13OrAbove() ? permissions33 : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ActivityCompat.requestPermissions(activity, AppEnvUtils.isAndroid13OrAbove() ? permissions33 : permissions, 0);
                }
                allGranted = false;
                break;
            }
        }

        // diff is half the size of the square hit box around the target. Example: if dpToPx(46)
        // gives 92, a target at (500, 1200) is hit for x from 408 to 592 and y from 1108 to 1292.
        int diff = ScreenUtils.dpToPx(activity, 46);
        int cancelDistance = ScreenUtils.dpToPx(activity, 150);
        View preAnimView = ActivityChat.getRecordingView(activity).findViewById(R.id.q8);
        TextView action = ActivityChat.getRecordingView(activity).findViewById(R.id.Ta);
        // The label is reset on every event, before a move may change it.
        action.setText(R.string.A2);
        ImageView voiceLeftIcon = ActivityChat.getRecordingView(activity).findViewById(R.id.r8);
        ImageView voiceRightIcon = ActivityChat.getRecordingView(activity).findViewById(R.id.s8);
        ImageLoader.loadDrawableResource(view.getContext(), R.drawable.t1, voiceLeftIcon);
        ImageLoader.loadDrawableResource(view.getContext(), R.drawable.u1, voiceRightIcon);
        // all permissions granted
        if (allGranted) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("event", "voice_record_click");
                    UsageApiImpl.get().report(activity, "event_im", new Gson().toJson(map));
                    sendDisabled = false;
                    ActivityChat.getRecordingView(activity).setVisibility(View.VISIBLE);
                    preAnimView.getLocationOnScreen(location);
                    startX = (int) motionEvent.getRawX();
                    startY = (int) motionEvent.getRawY();
                    rawX = (int) motionEvent.getRawX();
                    rawY = (int) motionEvent.getRawY();
                    // preAnimView is passed along so the callback can hide it after sending.
                    VoiceRecorder.Companion.getInstance().startRecord(new VoiceRecordCallback(this, preAnimView));

                    break;
                case MotionEvent.ACTION_MOVE:
                    rawX = (int) motionEvent.getRawX();
                    rawY = (int) motionEvent.getRawY();
                    // Only vertical travel counts. Example: start y 1500, finger at 1300,
                    // cancelDistance 300 px: 200 is not over 300, so the target stays hidden.
                    if (Math.abs(startY - rawY) > cancelDistance) {
                        // dragged far enough: show the cancel target
                        if (preAnimView.getVisibility() != View.VISIBLE) {
                            preAnimView.setVisibility(View.VISIBLE);
                        }
                        action.setText(R.string.y);
                    } else {
                        if (preAnimView.getVisibility() != View.INVISIBLE) {
                            preAnimView.setVisibility(View.INVISIBLE);
                        }
                        action.setText(R.string.A2);
                    }
                    // Re-reads the target position only while the reading taken at press time is
                    // still (0, 0).
                    if (location[0] == 0 && location[1] == 0) {
                        preAnimView.getLocationOnScreen(location);
                    }
                    // need to cancel the voice recording
                    if (location[0] - diff <= rawX && location[0] + diff >= rawX && location[1] - diff <= rawY && location[1] + diff >= rawY) {
                        if (!cancelArmed){
                            ActivityChat.animateScaleFor(activity,preAnimView,1.0f,1.25f);
                        }
                        cancelArmed = true;
                        return true;
                    }
                    // Leaving the box scales the target back down once and disarms.
                    if (cancelArmed){
                        ActivityChat.animateScaleFor(activity,preAnimView,1.25f,1.0f);
                    }
                    cancelArmed = false;
                    break;
                case MotionEvent.ACTION_UP:
                    rawX = (int) motionEvent.getRawX();
                    rawY = (int) motionEvent.getRawY();
                    preAnimView.setVisibility(View.INVISIBLE);
                    ActivityChat.getRecordingView(activity).setVisibility(View.GONE);
                    // cancelArmed is set from the release point before stopRecord, because the
                    // callback reads it to decide whether to send.
                    if (location[0] - diff <= rawX && location[0] + diff >= rawX && location[1] - diff <= rawY && location[1] + diff >= rawY) {
                        cancelArmed = true;
                    } else {
                        cancelArmed = false;
                    }
                    if (!sendDisabled) {
                        VoiceRecorder.Companion.getInstance().stopRecord();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    preAnimView.setVisibility(View.INVISIBLE);
                    ActivityChat.getRecordingView(activity).setVisibility(View.GONE);
                    // A cancelled gesture always drops the recording.
                    cancelArmed = true;
                    if (!sendDisabled) {
                        VoiceRecorder.Companion.getInstance().stopRecord();
                    }
                    break;
                default:
                    break;
            }
        }
        // Every event is consumed, even when permissions are missing.
        return true;
    }
}
