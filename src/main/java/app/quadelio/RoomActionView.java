/*
 * Shows two room actions in a dialog: one sends a reset message and the other switches the room to
 * normal game mode. Each action then closes the dialog through the DialogUtil passed in, if there
 * is one.
 */
package app.quadelio;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.net.message.NtVoiceRoomGameType;
import com.prilelor.elrorio.utils.DialogUtil;
import com.prilelor.elrorio.utils.GameMessageUtils;

public class RoomActionView extends LinearLayout {

    private View rootView;
    private DialogUtil callback;

    public RoomActionView(Context context, DialogUtil callback) {
        super(context);
        this.callback = callback;
        init(context);
    }

    private void init(Context context) {
        rootView = inflate(context, ResourceIds2.roomAction, this);
        View clearCalc = (View) rootView.findViewById(ResourceIds.roomActionReset);
        View backOption = (View) rootView.findViewById(ResourceIds.back);
        // The back view also switches the game mode, not only closes the dialog.
        clearCalc.setOnClickListener(this::onFirstAction);
        backOption.setOnClickListener(this::onSecondAction);
    }

    private void onFirstAction(View view) {
        GameMessageUtils.sendCalcReset();
        // The message goes out before the dismiss; with a null callback it is still sent, but the
        // dialog stays open.
        if (callback != null) {
            callback.dismiss();
        }
    }

    private void onSecondAction(View view) {
        GameMessageUtils.enterGameMode(NtVoiceRoomGameType.NORMAL_ROOM);
        if (callback != null) {
            callback.dismiss();
        }
    }


}
