/*
 * Shows the create-room card in a room list: binding sends a display usage event and attaches a
 * click handler that sends a click event and opens the add-room screen. The card type string given
 * to the constructor sets the "Type" value in both events.
 */
package app.cards2;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.activity.ActivityAddRoom;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.HashMap;

public class CreateRoomCardHolder extends BaseCardItemViewHolder {

    private String cardType;

    /**
     * The card type is kept as given; mapTypeName turns it into the "Type" value for every report
     * this holder sends.
     */
    public CreateRoomCardHolder(View itemView, String _cardType) {
        super(itemView);
        cardType = _cardType;
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int pos, int itemType, String... extras) {
        // display report with Type, Index and RoomId
        HashMap map = new HashMap();
        map.put("Type", mapTypeName(cardType));
        // Index is the position minus one, so a card bound at position 1 reports "0".
        map.put("Index", "" + (pos - 1));
        map.put("RoomId", "CreateRoom");
        // The JSON is built once per bind and captured by the click listener, so the click event
        // reports the same Type, Index and RoomId as the display event.
        String param = new Gson().toJson(map);
        UsageApiImpl.get().report(itemView.getContext(), "event_live_square_item_display", param);

        itemView.setOnClickListener(v -> onItemClick(param, v));
    }

    private void onItemClick(String param, View view) {
        // The display event is always sent, but the click event is sent only when the card type
        // maps to a known name.
        if (!TextUtils.isEmpty(mapTypeName(cardType))) {
            UsageApiImpl.get().report(itemView.getContext(), "event_live_square_item_click", param);
        }
        ActivityAddRoom.start(view.getContext(), null, "create_card_item");
    }

    /**
     * Maps "2", "3" and "4" to "Me", "Explore" and "New"; null, empty or any other value gives "".
     */
    public String mapTypeName(String cardType) {
        if (!TextUtils.isEmpty(cardType)) {
            if (cardType.equals("2")) {
                return "Me";
            } else if (cardType.equals("3")) {
                return "Explore";
            } else if (cardType.equals("4")) {
                return "New";
            }
        }
        return "";
    }
}
