/*
 * Shows payment channels in a RecyclerView list with a single highlighted choice. setDatas
 * replaces the backing list and redraws. Each bind fills in the icon, name and optional discount,
 * and gives the row at selectedPosition the selected background while recording its channel in
 * selectedChannel. Tapping a row moves selectedPosition and rebinds the old and new rows, so
 * getSelectedChannel reflects a tap only after the tapped row has been bound again.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;

import com.prilelor.elrorio.model.billing.BillingChannel;
import com.prilelor.elrorio.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BillingChannelAdapter extends RecyclerView.Adapter {
    private List channels;
    /**
     * Index of the highlighted row, starting at the first row. setDatas does not reset it, so
     * after a list swap the highlight stays at the same index.
     */
    private int selectedPosition;
    private LayoutInflater inflater;
    /**
     * Set only as a side effect of binding the row at selectedPosition, so it stays null until
     * that row has been bound.
     */
    private BillingChannel selectedChannel;

    public BillingChannelAdapter() {
        this.channels = new ArrayList();
        this.selectedPosition = 0;
    }

    public BillingChannel getSelectedChannel() {
        return selectedChannel;
    }

    public void bindChannel(BillingChannelViewHolder holder, int position) {
        // Positions past the end of the list leave the holder unchanged.
        if (this.channels.size() <= position) {
            return;
        }
        Context context = holder.itemView.getContext();
        BillingChannel channel = (BillingChannel)channels.get(position);
        if (channel == null) {
            return;
        }
        ImageLoader.loadImage(context, channel.getIconUrl(), holder.iconView);
        holder.nameView.setText(channel.getName());
        // For example, with selectedPosition 0, row 0 gets the selected background and becomes
        // selectedChannel, while every other row gets the normal background.
        if (selectedPosition == position) {
            selectedChannel = channel;
            holder.backgroundView.setBackgroundResource(DrawableIds.channelSelectedBackground);
        } else {
            holder.backgroundView.setBackgroundResource(DrawableIds.channelNormalBackground);
        }
        // Both branches set visibility because holders are reused across rows.
        if (TextUtils.isEmpty(channel.discount)) {
            holder.discountView.setVisibility(View.GONE);
        } else {
            holder.discountView.setVisibility(View.VISIBLE);
            holder.discountView.setText(channel.discount);
        }
        // Move the selection highlight to the tapped channel
        holder.itemView.setOnClickListener(v -> {
            // Rebinds the previous row first so it loses the highlight, then rebinds the tapped
            // row; position is the index captured when this row was bound. For example, with row 0
            // selected, tapping row 2 repaints row 0 as normal and row 2 as selected, and
            // selectedChannel becomes the channel at 2.
            notifyItemChanged(selectedPosition);
            selectedPosition = position;
            notifyItemChanged(position);
        });
    }

    @Override
    public BillingChannelViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        View view = inflater.inflate(LayoutIds.itemBillingChannel, null);
        return new BillingChannelViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChannel((BillingChannelViewHolder)holder, position);
    }

    /**
     * Clears before adding, so the adapter keeps its own list; the argument must be non-null for
     * addAll.
     */
    public void setDatas(List list) {
        channels.clear();
        channels.addAll(list);
        notifyDataSetChanged();
    }

    public class BillingChannelViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private ImageView backgroundView;
        private TextView discountView;

        public BillingChannelViewHolder(View view) {
            super(view);
            iconView = view.findViewById(ResourceIds.icon);
            nameView = view.findViewById(ResourceIds.channelName);
            backgroundView = view.findViewById(ResourceIds.channelBackground);
            discountView = view.findViewById(ResourceIds.discount);
        }
    }

}
