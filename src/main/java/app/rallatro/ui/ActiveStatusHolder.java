/*
 * Binds the description row of a party's detail by casting the data to RoomActive and showing its
 * desc field.
 */
package app.rallatro.ui;

import android.view.View;
import android.widget.TextView;

import app.res.ResourceIds;

import com.prilelor.elrorio.model.rallatro.RoomActive;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

/**
 * The description row of a party's detail.
 */
public class ActiveStatusHolder extends BaseCardItemViewHolder {
    private final TextView descView;

    public ActiveStatusHolder(View itemView) {
        super(itemView);
        descView = itemView.findViewById(ResourceIds.descText);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object data, int position, int location, String... extras) {
        // Data that is not a RoomActive makes the cast throw, and null data makes the field read
        // throw.
        descView.setText(((RoomActive) data).desc);
    }
}
