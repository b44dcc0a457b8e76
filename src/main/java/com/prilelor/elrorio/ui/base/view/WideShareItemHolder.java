/*
 * Holds the title and icon views of one wide share row, found once by id when the holder is
 * created. It uses the same ids as ShareItemHolder.
 */
package com.prilelor.elrorio.ui.base.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

class WideShareItemHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public ImageView iconView;

    public WideShareItemHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(ResourceIds.shareItemName);
        iconView = itemView.findViewById(ResourceIds.shareItemIcon);
    }
}
