/*
 * Option menu for one seat: lock or unlock that seat, lock or unlock all seats, take the mic
 * there, or close. A mode of 2 sets both lock options to their unlock text and makes them send
 * unlock messages; any other mode means lock. Each option sends its message through
 * GameMessageUtils and then calls the listener's onAction. Closing also posts a RoomEvent carrying
 * the seat index.
 */
package app.quadelio;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.utils.DialogUtil;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.GameMessageUtils;

import app.event.RoomEvent;

public class MicOptionsView extends LinearLayout {

    private DialogUtil listener;
    /**
     * The seat index goes into the single-seat lock message, the record-permission request and the
     * close event.
     */
    private int seatIndex;
    private int mode;

    public MicOptionsView(Context context, int mode, int seatIndex, DialogUtil listener) {
        super(context);
        this.listener = listener;
        this.mode = mode;
        this.seatIndex = seatIndex;
        initViews(context);
    }

    private void initViews(Context context) {
        View root = inflate(context, ResourceIds2.viewMicOptions, this);

        View option1 = root.findViewById(ResourceIds.lockSeatOption);
        // The text chosen here must stay in step with the same mode test in onOption1Click, so the
        // label matches the message sent.
        if (mode == 2) {
            ((TextView) option1.findViewById(ResourceIds.lockSeatText)).setText(context.getString(StringRes.unlockSeat));
        } else {
            ((TextView) option1.findViewById(ResourceIds.lockSeatText)).setText(context.getString(StringRes.lockSeat));
        }
        option1.setOnClickListener(v -> onOption1Click(v));


        View option2 = root.findViewById(ResourceIds.lockAllSeatsOption);
        option2.setOnClickListener(v -> onOption2Click(v));

        if (mode == 2) {
            ((TextView) option2.findViewById(ResourceIds.lockAllSeatsText)).setText(context.getString(StringRes.unlockAllSeats));
        } else {
            ((TextView) option2.findViewById(ResourceIds.lockAllSeatsText)).setText(context.getString(StringRes.lockAllSeats));
        }

        //显示能上麦的按钮
        View hubMicOption = root.findViewById(ResourceIds.pickMicOption);
        // The pick-mic option appears only when the room is connected or the user is speaking;
        // when hidden it gets no click handler.
        if (!(LiveRoomState.getInstance().isConnected() || LiveRoomState.getInstance().isSpeaking())) {
            hubMicOption.setVisibility(View.GONE);
        } else {
            hubMicOption.setVisibility(View.VISIBLE);
            // onPickMicClick casts this context to FragmentActivity, so the view must be built
            // with a FragmentActivity when this option can show.
            hubMicOption.setOnClickListener(v -> onPickMicClick(context, v));
        }

        root.findViewById(ResourceIds.micOptionsClose).setOnClickListener(v -> onCloseClick(v));
    }

    private void onOption1Click(View view) {
        if (mode == 2) {
            // false asks the server side to unlock the seat and true to lock it, matching the
            // label shown for the mode.
            GameMessageUtils.sendRoomPositionLock(false, seatIndex);
        } else {
            GameMessageUtils.sendRoomPositionLock(true, seatIndex);
        }
        // Unlike close, the option handlers call the listener without a null check, so a listener
        // is required whenever these options can be tapped.
        listener.onAction();
    }

    private void onOption2Click(View view) {
        if (mode == 2) {
            GameMessageUtils.sendLockAllPositions(false);
        } else {
            GameMessageUtils.sendLockAllPositions(true);
        }
        listener.onAction();
    }

    private void onPickMicClick(Context context, View v) {
        UsageApiImpl.get().report(context, "event_pick_mic", "");
        // Passes the seat index to the record-permission request along with the activity.
        GameMessageUtils.requestRecordPermission((FragmentActivity) context, seatIndex);
        listener.onAction();
    }

    private void onCloseClick(View v) {
        if (listener != null) {
            listener.onAction();
        }
        // Posts event code 10 with the seat index after the listener runs, whether or not a
        // listener was given.
        EventBus.getEventBus().sendEvent(RoomEvent.ofSeatIndex(10L, seatIndex));
    }
}
