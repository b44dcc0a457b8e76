/*
 * Shows a read-only list of wheel prize history rows, each with an image loaded by URL, name,
 * money, a date and time split from one string, an "xN" count and an underlined action text. For
 * gift rows the action tap goes to the listener; for other rows it starts the row's button action
 * through ActionRouter with a fallback. The list is fixed when the adapter is constructed, and the
 * adapter has no method that changes it later.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import actionrouter.ActionRouter;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.wheel.ui.WheelHistoryView;

import com.prilelor.elrorio.model.game.wheel.WheelHistory;
import com.prilelor.elrorio.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WheelHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Raw list filled once in the constructor; bindItem casts each element to WheelHistory.
     */
    private List items = new ArrayList();
    private LayoutInflater inflater;
    private WheelHistoryView.ActionListener listener;

    public WheelHistoryAdapter(List items, WheelHistoryView.ActionListener listener) {
        this.listener = listener;
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Gift taps pass no row data; the listener only learns that an action happened, and a null
     * listener makes the tap do nothing.
     */
    private void onGiftClick(View view) {
        if (listener != null) { listener.onAction(); }
    }

    /**
     * Rows without a button action ignore the tap. Otherwise the router gets the action and the
     * default action to use as a fallback.
     */
    private static void openButtonAction(WheelHistory history, Context context, View view) {
        if (history.getButtonAction() == null) { return; }
        ActionRouter.startActivityWithFallback(context,
                history.getButtonAction().getAction(),
                history.getButtonAction().getDefaultAction());
    }

    public void bindItem(final HistoryViewHolder holder, int position) {
        // Positions past the end leave the row as it was bound before.
        if (items.size() > position) {
            // Underline the action text
            holder.actionView.setPaintFlags(holder.actionView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            final WheelHistory history = (WheelHistory) items.get(position);
            final Context context = holder.itemView.getContext();
            // A null element leaves every field and listener from the row's previous binding in
            // place.
            if (history != null) {
                ImageLoader.loadImage(context, history.getIconUrl(), holder.iconView);
                holder.nameView.setText(history.getName());
                holder.moneyView.setText(history.getMoney());
                // Time is "date time", shown in two views
                String[] times = history.getTime().split(" ");
                holder.dateView.setText(times[0]);
                holder.timeView.setText(times[1]);
                // The click listener is replaced on every bind, so a recycled view never runs the
                // previous row's action.
                if (history.isGift()) {
                    holder.actionView.setOnClickListener(WheelHistoryAdapter.this::onGiftClick);
                } else {
                    holder.actionView.setOnClickListener(view ->
                            WheelHistoryAdapter.openButtonAction(history, context, view));
                }
                // A count of 3 is shown as "x3".
                holder.countView.setText("x" + history.getCount());
            }
        }
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflater comes from the first parent's context and is reused for every later row.
        if (inflater == null) { inflater = LayoutInflater.from(viewGroup.getContext()); }
        final View view = inflater.inflate(ResourceIds2.itemWheelHistory, viewGroup, false);
        HistoryViewHolder holder = new HistoryViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
        bindItem(holder, i);
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView moneyView;
        private TextView dateView;
        private TextView timeView;
        private TextView actionView;
        private TextView countView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(ResourceIds.icon);
            nameView = itemView.findViewById(ResourceIds.name);
            moneyView = itemView.findViewById(ResourceIds.money);
            dateView = itemView.findViewById(ResourceIds.date);
            timeView = itemView.findViewById(ResourceIds.time);
            actionView = itemView.findViewById(ResourceIds.action);
            countView = itemView.findViewById(ResourceIds.count);
        }
    }
}
