/*
 * A share-option list for a dialog that behaves like ShareAdapter but forces every row to a fixed
 * width. Each bind sets the icon and name, attaches a click handler that passes the item's
 * drawable id to the listener and dismisses the dialog, then resizes the row.
 */
package com.prilelor.elrorio.ui.base.view;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.LayoutIds;

import com.norterix.amo.model.item.entity.ItemShareBottom;
import com.prilelor.elrorio.utils.ScreenUtils;

import java.util.List;

class WideShareAdapter extends RecyclerView.Adapter {

    final Dialog dialog;
    final List items;
    final DialogHelper.IndexCallback listener;

    WideShareAdapter(List items, DialogHelper.IndexCallback listener, Dialog dialog) {
        this.items = items;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WideShareItemHolder vh = (WideShareItemHolder) holder;
        vh.iconView.setImageResource(((ItemShareBottom) items.get(position)).drawable);
        vh.titleView.setText(((ItemShareBottom) items.get(position)).name);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The current adapter position is used so a click maps to the item now at this
                    // row. The listener gets the drawable id.
                    listener.onOptionSelected(((ItemShareBottom)items.get(holder.getAdapterPosition())).drawable);
                }
                dialog.dismiss();
            }
        });

        // The cast holds because inflating with the RecyclerView as parent gives the row
        // RecyclerView layout params.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)vh.itemView.getLayoutParams();
        // Width is set on every bind, so recycled rows also get 80 dp, converted to pixels for the
        // device.
        layoutParams.width = ScreenUtils.dpToPx(vh.itemView.getContext(), 80.0F);
        vh.itemView.setLayoutParams(layoutParams);
        vh.itemView.requestLayout();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(LayoutIds.shareItemLayout, parent, false);
        return new WideShareItemHolder(itemView);
    }

}
