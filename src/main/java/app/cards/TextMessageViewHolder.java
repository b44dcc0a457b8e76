/*
 * Binds a room-chat announcement row: the item is cast to RmMessage, its data bytes are parsed as
 * an RmAnnouncement protobuf, and the announcement's message text is shown.
 */
package app.cards;

import android.view.View;
import android.widget.TextView;

import app.res.ResourceIds;

import com.google.protobuf.InvalidProtocolBufferException;
import com.prilelor.elrorio.net.message.RmAnnouncement;
import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

/**
 * Binds an announcement of the room chat: its text. A payload that does not parse clears the
 * text.
 */
public class TextMessageViewHolder extends BaseCardItemViewHolder {
    private final TextView contentView;

    public TextMessageViewHolder(View itemView) {
        super(itemView);
        contentView = itemView.findViewById(ResourceIds.item_content_text);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int position, int cardsLocation, String... extras) {
        try {
            // The item must be an RmMessage. The payload is parsed again on every bind.
            contentView.setText(RmAnnouncement.parseFrom(((RmMessage) item).getData()).getMessage());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            // Clearing the text keeps a recycled row from showing the previous announcement when
            // the payload does not parse.
            contentView.setText("");
        }
    }
}
