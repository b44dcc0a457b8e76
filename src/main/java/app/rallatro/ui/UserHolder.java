/*
 * Binds one subscriber row: the data is cast to RoomUser, whose avatar is loaded as a circle image
 * and whose name is shown.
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
 * A subscriber row of a party: avatar and name.
 */
public class UserHolder extends BaseCardItemViewHolder {
    private final ImageView avatarView;
    private final TextView nameView;

    public UserHolder(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(ResourceIds.userAvatar);
        nameView = itemView.findViewById(ResourceIds.userName);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object data, int position, int location, String... extras) {
        // Unlike ActiveHolder there is no type check, so the data must be a non-null RoomUser.
        RoomUser user = (RoomUser) data;
        ImageLoader.loadCircleImage(itemView.getContext(), user.getAvatar(), avatarView);
        nameView.setText(user.getName());
    }
}
