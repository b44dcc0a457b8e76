/*
 * Builds a clickable progress tile for an ItemActive from the same item layout that the SVGA tile
 * uses. It shows the description only when one is set, drives the progress bar from the numeric
 * string imgValue, loads the image and, on tap, routes to the item's action and reports a click.
 * The constructor calls bindView, so the tile is bound when it is constructed.
 */
package app.entrance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.liveroom.common.active.ItemActive;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.utils.ImageLoader;

import actionrouter.ActionRouter;

public class ActiveProgressItemView extends LinearLayout {
    public ActiveProgressItemView(Context context, final ItemActive item) {
        super(context);
        bindView(context, item);
    }

    public void bindView(Context context, final ItemActive item) {
        View view = View.inflate(context, ResourceIds2.activeItemLayout, this);

        ImageView img = (ImageView) view.findViewById(ResourceIds.imageId);
        TextView name = (TextView) view.findViewById(ResourceIds.descTextId);
        ProgressBar pb = (ProgressBar) view.findViewById(ResourceIds.progressBarId);

        if(TextUtils.isEmpty(item.imgDesc)) {
            name.setVisibility(INVISIBLE);
        } else {
            name.setVisibility(VISIBLE);
            name.setText(item.imgDesc);
        }

        // Both branches make the bar visible; an empty imgValue only skips setting the progress.
        if(TextUtils.isEmpty(item.imgValue)) {
            pb.setVisibility(VISIBLE);
        } else {
            pb.setVisibility(VISIBLE);
            // The value must parse as a decimal int: "75" gives progress 75. A value like "75%" is
            // caught and printed, and the bar keeps its existing progress.
            try {
                int count = Integer.valueOf(item.imgValue);
                pb.setProgress(count);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        ImageLoader.loadImage(context, item.imgUrl, img);

        setOnClickListener(v -> onItemClick(context, item, v));
    }

    private static void onItemClick(Context context, final ItemActive item, View v) {
        ActionRouter.startActivityWithFallback(context, item.action, item.defaultAction);
        if (!TextUtils.isEmpty(item.usage)) {
            UsageApiImpl.get().report(context, "event_live_active_click", item.usage);
        }
    }
}
