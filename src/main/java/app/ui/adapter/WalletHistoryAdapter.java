/*
 * Lists wallet history entries. Each row shows a description, a signed amount, and the creation
 * moment split into a date and a time. setData replaces the entries and addHistory appends more;
 * both redraw the whole list, and every row uses the same layout and holder.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.bean.ItemWalletHistory;
import com.prilelor.elrorio.utils.TimeFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WalletHistoryAdapter extends RecyclerView.Adapter {
    private List history = new ArrayList();

    static class WalletHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView count;
        TextView date;
        TextView desc;
        TextView time;

        public WalletHistoryViewHolder(View view) {
            super(view);
            this.count = view.findViewById(ResourceIds.count);
            this.desc = view.findViewById(ResourceIds.desc);
            this.date = view.findViewById(ResourceIds.date);
            this.time = view.findViewById(ResourceIds.time);
        }
    }

    /**
     * Appends without clearing, which suits paging, but notifyDataSetChanged redraws every row
     * rather than only the added range.
     */
    public void addHistory(List list) {
        this.history.addAll(list);
        notifyDataSetChanged();
    }

    public void bindHistory(WalletHistoryViewHolder walletHistoryViewHolder, int i) {
        // The history list is raw, so each element must be an ItemWalletHistory or this cast
        // throws.
        ItemWalletHistory itemWalletHistory = (ItemWalletHistory) this.history.get(i);
        walletHistoryViewHolder.desc.setText(itemWalletHistory.desc);
        // Positive amounts get a dark colour and an explicit plus sign, while zero and negative
        // amounts are red and shown as-is. For example, 5 shows "+5", -5 shows "-5" and 0 shows
        // "0".
        if (itemWalletHistory.count > 0L) {
            walletHistoryViewHolder.count.setTextColor(Color.parseColor("#303133"));
            walletHistoryViewHolder.count.setText("+" + itemWalletHistory.count);
        } else {
            walletHistoryViewHolder.count.setTextColor(Color.parseColor("#F54646"));
            walletHistoryViewHolder.count.setText(String.valueOf(itemWalletHistory.count));
        }
        // Two Locale.US formatters are built on each bind from the same creatTime: the date as
        // day/month then a four-digit year, and the time as 24-hour clock with seconds.
        walletHistoryViewHolder.date.setText(TimeFormatter.formatDate(itemWalletHistory.creatTime, new SimpleDateFormat("dd/MM yyyy", Locale.US)));
        walletHistoryViewHolder.time.setText(TimeFormatter.formatDate(itemWalletHistory.creatTime, new SimpleDateFormat("HH:mm:ss", Locale.US)));
    }

    @Override
    public int getItemCount() {
        return this.history.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHistory((WalletHistoryViewHolder) viewHolder, i);
    }

    @Override
    public WalletHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WalletHistoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIds2.itemWalletHistory, viewGroup, false));
    }

    public void setData(List list) {
        this.history.clear();
        this.history.addAll(list);
        notifyDataSetChanged();
    }
}
