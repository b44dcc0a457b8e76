package app.viewholders;

import android.view.View;
import android.widget.TextView;

import app.res.ResourceIds;

import com.prilelor.elrorio.model.liveroom.roominfo.RoomInfo;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

/**
 * The empty row of a room list: it shows the row's desc as its text.
 */
public class EmptyViewHolder extends BaseCardItemViewHolder {

    private final TextView emptyText;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        emptyText = itemView.findViewById(ResourceIds.emptyText);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int position, int cardsLocation, String... extras) {
        emptyText.setText(((RoomInfo) item).getDesc());
    }
}
