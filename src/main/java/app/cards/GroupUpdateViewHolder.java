/*
 * Shows a notice that a user updated the group, putting the nested user name into a format string
 * resource. It also decides whether to show a join button. That choice reads the shared
 * LiveRoomState singleton when the card is bound, so a change in membership shows only after a
 * rebind. Tapping the button posts a RoomEvent with code 18 on the event bus.
 */
package app.cards;

import android.view.View;
import android.widget.TextView;

import app.event.RoomEvent;
import app.res.ResourceIds;
import app.res.StringRes;

import com.google.protobuf.InvalidProtocolBufferException;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.net.message.RmGroupUpdate;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.Locale;

public class GroupUpdateViewHolder extends BaseCardItemViewHolder{
    private TextView messageText;
    private View joinButton;

    public GroupUpdateViewHolder(View view) {
        super(view);

        messageText = view.findViewById(ResourceIds.groupUpdateText);
        joinButton = view.findViewById(ResourceIds.groupJoinButton);

    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int type, int pos, String... params) {
        bindGroupUpdate(adapter, (RmMessage)item, type, pos, params);
    }

    public void bindGroupUpdate(BaseCardAdapter adapter, RmMessage msg, int type, int pos, String... params){
        // A null message returns early and leaves the text and button exactly as the previous bind
        // set them.
        if(msg == null){
            return;
        }
        try {
            // A parse failure is logged. The text is then cleared and the button is hidden.
            RmGroupUpdate updateMessage = RmGroupUpdate.parseFrom(msg.getData());
            if (updateMessage != null) {
                // The name is read through two nested getUser calls on the parsed message before
                // formatting.
                messageText.setText(String.format(Locale.US, itemView.getContext().getString(StringRes.groupUpdateFormat),
                        updateMessage.getUser().getUser().getName()));
                // Offer the join button only to users who are not yet group members
                if(LiveRoomState.getInstance().getRoomUser() != null && !LiveRoomState.getInstance().getRoomUser().getIsGroupMemeber()) {

                    // The click listener is set again on every bind where the button is shown.
                    joinButton.setVisibility(View.VISIBLE);
                    joinButton.setOnClickListener( view -> joinGroup(view));
                }else{
                    // This branch also covers a null room user, so the button is hidden when no
                    // room user is known. Any earlier listener stays attached, but a hidden view
                    // receives no taps.
                    joinButton.setVisibility(View.GONE);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            messageText.setText("");
            joinButton.setVisibility(View.GONE);
            joinButton.setOnClickListener(null);
        }
    }


    /**
     * Sends code 18 with no subject; whatever listens on the bus performs the join.
     */
    private static void joinGroup(View view) {
        RoomEvent event = RoomEvent.ofCode(18L);
        EventBus.getEventBus().sendEvent(event);
    }

}
