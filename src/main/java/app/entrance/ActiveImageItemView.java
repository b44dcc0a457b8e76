/*
 * Builds one clickable tile for an ItemActive: it inflates a layout into itself, loads the main
 * image and the avatar, and shows the name only when one is set. A tap routes to the item's action
 * and reports a click event. The constructor calls bindView, so a tile is fully bound as soon as
 * it is created.
 */
package app.entrance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.liveroom.common.active.ItemActive;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.utils.ImageLoader;

import actionrouter.ActionRouter;

public class ActiveImageItemView extends LinearLayout {
    public ActiveImageItemView(Context context, final ItemActive item) {
        super(context);
        bindView(context, item);
    }

    public void bindView(Context context, final ItemActive item) {
        // Inflating with this as the root attaches the layout's views to this LinearLayout, so the
        // findViewById lookups below search the new children.
        View view = View.inflate(context, ResourceIds2.activeImageItemLayout, this);

        ImageView img = (ImageView) view.findViewById(ResourceIds.imageId);
        ImageView avatar = (ImageView) view.findViewById(ResourceIds.activeAvatarId);
        TextView name = (TextView) view.findViewById(ResourceIds.activeNameTextId);

        ImageLoader.loadImage(context, item.imgUrl, img);
        ImageLoader.loadImage(context, item.avatar, avatar);

        if (!TextUtils.isEmpty(item.name)) {
            name.setText(item.name);
            name.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space reserved for the name in the layout.
            name.setVisibility(INVISIBLE);
        }

        setOnClickListener(v -> onItemClick(context, item, v));
    }

    /**
     * Navigation runs first. The usage report is sent only when item.usage is non-empty, and it
     * carries that string as the event's value.
     */
    private static void onItemClick(Context context, final ItemActive item, View v) {
        ActionRouter.startActivityWithFallback(context, item.action, item.defaultAction);
        if (!TextUtils.isEmpty(item.usage)) {
            UsageApiImpl.get().report(context, "event_live_active_click", item.usage);
        }
    }
}
