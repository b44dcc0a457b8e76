package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

import com.prilelor.elrorio.R;
import com.prilelor.elrorio.net.message.NtPrize;
import com.prilelor.elrorio.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The prizes of one treasure level: icon, name and diamonds of each.
 */
public class PrizeAdapter extends RecyclerView.Adapter<PrizeAdapter.PrizeHolder> {

    private final List prizes = new ArrayList();

    /**
     * Replaces the prizes. type is the prize kind of the level's tab, which the rows do not show.
     * The rows are redrawn only when notify is set.
     */
    public void setData(List data, int type, boolean notify) {
        prizes.clear();
        prizes.addAll(data);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public PrizeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrizeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.treasure_prize_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PrizeHolder holder, int position) {
        NtPrize prize = (NtPrize) prizes.get(position);
        ImageLoader.loadImage(holder.itemView.getContext(), prize.getIcon(), holder.icon);
        holder.name.setText(prize.getName());
        holder.diamonds.setText(String.valueOf(prize.getDiamonds()));
    }

    @Override
    public int getItemCount() {
        return prizes.size();
    }

    static class PrizeHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView diamonds;

        PrizeHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(ResourceIds.iconView);
            name = itemView.findViewById(ResourceIds.labelText);
            diamonds = itemView.findViewById(ResourceIds.countText);
        }
    }
}
