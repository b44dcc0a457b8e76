/*
 * Binds the preview top bar's name, id and count texts under a LinearLayout root, checking them in
 * that order. It throws naming the first one that is absent.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norterix.amo.R;

/**
 * The room's top bar in the theme preview: room name, room id and the online count.
 */
public final class RoomPreviewTopBinding {
    private final LinearLayout rootView;
    public final TextView roomName;
    public final TextView roomId;
    public final TextView countText;

    private RoomPreviewTopBinding(LinearLayout rootView, TextView roomName, TextView roomId, TextView countText) {
        this.rootView = rootView;
        this.roomName = roomName;
        this.roomId = roomId;
        this.countText = countText;
    }

    public static RoomPreviewTopBinding bind(View rootView) {
        // Each lookup nests inside the one before and overwrites id first, so when the room id is
        // absent the loop ends with id equal to preview_room_id and that is what gets reported.
        int id = R.id.preview_room_name;
        TextView roomName = ViewBindings.findChildViewById(rootView, id);
        if (roomName != null) {
            id = R.id.preview_room_id;
            TextView roomId = ViewBindings.findChildViewById(rootView, id);
            if (roomId != null) {
                id = R.id.preview_room_count;
                TextView countText = ViewBindings.findChildViewById(rootView, id);
                if (countText != null) {
                    // Reached only when all three texts exist; a root that is not a LinearLayout
                    // then throws ClassCastException.
                    return new RoomPreviewTopBinding((LinearLayout) rootView, roomName, roomId, countText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
