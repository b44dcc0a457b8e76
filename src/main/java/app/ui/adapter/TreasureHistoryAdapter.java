/*
 * Shows treasure reward history rows, each with icon, name, reward value, time and an action
 * button. The adapter copies the list given to its constructor and does not change it afterwards.
 * A gift row's button calls the listener supplied at construction. Any other row's button routes
 * to the record's own button action through ActionRouter, falling back to its default action.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import actionrouter.ActionRouter;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.wheel.ui.WheelHistoryView;

import com.prilelor.elrorio.model.game.treasure.TreasureHistory;
import com.prilelor.elrorio.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TreasureHistoryAdapter extends RecyclerView.Adapter {
    private List items;
    private LayoutInflater inflater;
    private WheelHistoryView.ActionListener actionListener;

    /**
     * The list is copied into the adapter's own ArrayList, so later changes to the caller's list
     * do not appear; a null list would fail in addAll.
     */
    public TreasureHistoryAdapter(List list, WheelHistoryView.ActionListener listener) {
        this.items = new ArrayList();
        this.actionListener = listener;
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the adapter was built with a null listener.
     */
    private void onGiftClicked(View v) {
        if (actionListener != null) {
            actionListener.onAction();
        }
    }

    private static void onActionClicked(TreasureHistory history, Context context, View v) {
        // Rows whose record has no button action ignore the tap.
        if (history.getButtonAction() == null) {
            return;
        }
        ActionRouter.startActivityWithFallback(context, history.getButtonAction().getAction(), history.getButtonAction().getDefaultAction());
    }

    public void bindHistory(TreasureViewHolder holder, int position) {
        // Positions past the end of the list are left unbound.
        if (items.size() <= position) {
            return;
        }
        TreasureHistory history = (TreasureHistory)items.get(position);
        Context context = holder.itemView.getContext();
        if (history == null) {
            return;
        }
        ImageLoader.loadImage(context, history.getIconUrl(), holder.iconView);
        holder.nameView.setText(history.getName());
        holder.valueView.setText(history.rewardValue);
        holder.timeView.setText(history.getTime());
        // The listener is set in both branches, so a reused holder never keeps the previous row's
        // handler.
        if (history.isGift()) {
            holder.actionView.setOnClickListener(v -> onGiftClicked(v));
        } else {
            holder.actionView.setOnClickListener(v -> onActionClicked(history, context, v));
        }
    }

    @Override
    public TreasureViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        View view = inflater.inflate(LayoutIds.itemTreasureHistory, null);
        return new TreasureViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHistory((TreasureViewHolder)holder, position);
    }

    public class TreasureViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView valueView;
        private TextView timeView;
        private TextView actionView;

        public TreasureViewHolder(View view) {
            super(view);
            iconView = view.findViewById(ResourceIds.icon);
            nameView = view.findViewById(ResourceIds.treasureName);
            valueView = view.findViewById(ResourceIds.rewardValue);
            timeView = view.findViewById(ResourceIds.time);
            actionView = view.findViewById(ResourceIds.actionButton);
        }
    }

}
