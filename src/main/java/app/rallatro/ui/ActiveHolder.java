/*
 * Binds the owner row of a party's detail. When the data is a RoomUser, its avatar is loaded as a
 * circle image and its name is shown; any other data returns without touching the views.
 */
package app.rallatro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ResourceIds;

import com.prilelor.elrorio.model.rallatro.RoomUser;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

/**
 * The owner row of a party's detail: avatar and name. Null data leaves the row as it is.
 */
public class ActiveHolder extends BaseCardItemViewHolder {
    private final ImageView avatarView;
    private final TextView nameView;

    public ActiveHolder(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(ResourceIds.avatarImage);
        nameView = itemView.findViewById(ResourceIds.nameText);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object data, int position, int location, String... extras) {
        // instanceof is false for null, so this one check turns away both null and data of another
        // type.
        if (!(data instanceof RoomUser)) return;
        RoomUser owner = (RoomUser) data;
        ImageLoader.loadCircleImage(itemView.getContext(), owner.getAvatar(), avatarView);
        nameView.setText(owner.getName());
    }
}
