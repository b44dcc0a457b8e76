/*
 * Lists sign-in reward records in a RecyclerView with a single view type. setData replaces the
 * whole list and redraws it. onCreateViewHolder always produces a SignRecordHolder, so the cast in
 * onBindViewHolder holds. bindRecord fills in the reward name, description, formatted sign-in time
 * and icon.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ResourceIds;

import com.prilelor.elrorio.model.bean.ItemSignRecord;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class SignRecordAdapter extends RecyclerView.Adapter {
    private List<ItemSignRecord> items = new ArrayList<>();


    static class SignRecordHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView titleView;
        TextView descriptionView;
        TextView timeView;

        public SignRecordHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(ResourceIds.icon);
            titleView = itemView.findViewById(ResourceIds.name);
            timeView = itemView.findViewById(ResourceIds.time);
            descriptionView = itemView.findViewById(ResourceIds.description);
        }
    }

    public void bindRecord(SignRecordHolder holder, int position) {
        ItemSignRecord record = items.get(position);
        // Null entries are skipped, so a recycled holder keeps showing whatever it last bound.
        if (null == record) return;
        holder.titleView.setText(record.rewardName);
        holder.descriptionView.setText(record.description);
        // signInTime is formatted with TimeFormatter's shared dateFormat pattern.
        holder.timeView.setText(TimeFormatter.formatDate(record.signInTime, TimeFormatter.dateFormat));
        ImageLoader.loadImage(holder.itemView.getContext(), record.rewardIcon, holder.icon);
    }

    @Override
    public SignRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row's layout params from XML
        // without adding the row to the parent.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.small_item_sign_record, parent, false);
        return new SignRecordHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecord((SignRecordHolder) holder, position);
    }

    /**
     * Clears and then copies, so later changes to the caller's list are not seen here. The whole
     * list is redrawn rather than only changed rows.
     */
    public void setData(List<ItemSignRecord> records) {
        items.clear();
        items.addAll(records);
        notifyDataSetChanged();
    }
}
