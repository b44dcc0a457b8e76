/*
 * Lists long values, each shown next to the result of dividing it by a shared divisor, and reports
 * taps by position. setData stores the divisor and swaps in the new values only when the list is
 * non-empty. bindItem computes each quotient at bind time and forwards taps to the
 * AdapterView.OnItemClickListener passed to the constructor.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ValueListAdapter extends RecyclerView.Adapter {

    /**
     * Set by setData and used by every bind; it must be non-zero by the first bind, because long
     * division by zero throws ArithmeticException.
     */
    private int divisor;
    private AdapterView.OnItemClickListener itemClickListener;

    private List<Long> values = new ArrayList<>();

    public ValueListAdapter(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindItem(ValueViewHolder holder, int pos) {
        Long value = values.get(pos);
        if (value != null) {
            // Integer division truncates: a value of 2500 with divisor 100 shows 25, and 2599 also
            // shows 25.
            long quotient = value / divisor;
            holder.quotientText.setText(String.valueOf(quotient));
            holder.valueText.setText(String.valueOf(value));

            holder.rowView.setOnClickListener(view -> {
                // Only the position is meaningful here; the parent and view are passed as null and
                // the id as 0.
                itemClickListener.onItemClick(null, null, pos, 0);
            });
        }
    }

    @Override
    public ValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIds2.w4, parent, false);
        return new ValueViewHolder(v);
    }

    public void setData(int divisor, List<Long> values) {
        this.divisor = divisor;
        // A null or empty list updates the divisor but keeps the old values and does not notify,
        // so the visible quotients stay as they were until the next rebind.
        if (!CollectionUtils.isEmpty(values)) {
            this.values.clear();
            this.values.addAll(values);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ValueViewHolder) holder, position);
    }

    static class ValueViewHolder extends RecyclerView.ViewHolder {

        View rowView;
        TextView quotientText;
        TextView valueText;

        public ValueViewHolder(View itemView) {
            super(itemView);
            valueText = itemView.findViewById(ResourceIds.k7);
            quotientText = itemView.findViewById(ResourceIds.o6);
            rowView = itemView.findViewById(ResourceIds.q6);
        }
    }
}
