/*
 * Backs a list of share options shown inside a dialog. Each row displays an item's icon and name,
 * and a tap hands the item's drawable id to the listener and closes the dialog. Rows use
 * ShareItemHolder views inflated from the share-item layout.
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

import java.util.List;

class ShareAdapter extends RecyclerView.Adapter {

    final Dialog dialog;
    /**
     * Elements are cast to ItemShareBottom when bound and when clicked.
     */
    final List items;
    final DialogHelper.IndexCallback listener;

    ShareAdapter(List items, DialogHelper.IndexCallback listener, Dialog dialog) {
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
        ShareItemHolder vh = (ShareItemHolder) holder;
        vh.iconView.setImageResource(((ItemShareBottom) items.get(position)).drawable);
        vh.titleView.setText(((ItemShareBottom) items.get(position)).name);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Uses the holder's current adapter position rather than the bound position,
                    // so the chosen item matches the row even if items shifted after binding. The
                    // listener receives the drawable resource id, not an index.
                    listener.onOptionSelected(((ItemShareBottom)items.get(holder.getAdapterPosition())).drawable);
                }
                // The dialog closes whether or not a listener is set.
                dialog.dismiss();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(LayoutIds.shareItemLayout, parent, false);
        return new ShareItemHolder(itemView);
    }

}
