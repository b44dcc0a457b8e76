/*
 * Binds the preview's group name and its mic list under a LinearLayout root, in that order. It
 * throws naming the first of the two that is absent.
 */
package app.ui.binding2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norterix.amo.R;

/**
 * The mic seats of the theme preview under the room's group name.
 */
public final class RoomPreviewMicBinding {
    private final LinearLayout rootView;
    public final TextView groupName;
    public final RecyclerView micRecyclerView;

    private RoomPreviewMicBinding(LinearLayout rootView, TextView groupName, RecyclerView micRecyclerView) {
        this.rootView = rootView;
        this.groupName = groupName;
        this.micRecyclerView = micRecyclerView;
    }

    public static RoomPreviewMicBinding bind(View rootView) {
        // id is assigned before each lookup, so if the group name is absent the message names
        // preview_group_name, and otherwise preview_mic_list.
        int id = R.id.preview_group_name;
        TextView groupName = ViewBindings.findChildViewById(rootView, id);
        if (groupName != null) {
            id = R.id.preview_mic_list;
            RecyclerView micRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (micRecyclerView != null) {
                // The root is cast only after both children are found, so a root that is not a
                // LinearLayout throws ClassCastException, not the missing-view error.
                return new RoomPreviewMicBinding((LinearLayout) rootView, groupName, micRecyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
