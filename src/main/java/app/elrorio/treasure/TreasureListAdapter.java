/*
 * Shows the treasure levels with the highest at the top, while the list keeps them in ascending
 * order. setSelected and a tap on a row both redraw every row, so only the selected level uses its
 * selected box image. After a tap the listener gets the chosen level and its row.
 */
package app.elrorio.treasure;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

import com.prilelor.elrorio.R;
import com.prilelor.elrorio.net.message.NtTreasureDetail;
import com.prilelor.elrorio.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The treasure levels, highest first: level L (1-based) sits at row size - L. A tap on a level
 * selects it and tells the listener the level and its row.
 */
public class TreasureListAdapter extends RecyclerView.Adapter<TreasureListAdapter.LevelHolder> {

    /**
     * levels.get(i) is level i + 1; submitList copies the given list in its order.
     */
    private final List<NtTreasureDetail> levels = new ArrayList<>();
    private final OnItemSelectedListener listener;
    /**
     * Starts at 0, which matches no level, so no row shows selected until setSelected or a tap.
     */
    private int selected;

    public TreasureListAdapter(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** The selected level, 1-based. */
    public void setSelected(int level) {
        selected = level;
        notifyDataSetChanged();
    }

    public void submitList(List<NtTreasureDetail> list) {
        levels.clear();
        levels.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public LevelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LevelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.treasure_level_item, parent, false));
    }

    @Override
    public void onBindViewHolder(LevelHolder holder, int position) {
        // With 5 levels, row 0 shows level 5 (list index 4) and row 4 shows level 1 (list index
        // 0).
        int level = levels.size() - position;
        NtTreasureDetail detail = levels.get(level - 1);
        ImageLoader.loadImage(holder.itemView.getContext(),
                level == selected ? detail.getBoxSelectedImg() : detail.getBoxUnSelectedImg(), holder.icon);
        holder.name.setText(detail.getName());
        // A tap first redraws all rows with the new selection, then passes the 1-based level and
        // the row's current adapter position.
        holder.itemView.setOnClickListener(v -> {
            setSelected(level);
            listener.onItemSelected(level, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    public interface OnItemSelectedListener {
        /**
         * position receives the 1-based level and finalPosition the row.
         */
        void onItemSelected(int position, int finalPosition);
    }

    static class LevelHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        LevelHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(ResourceIds.iconView);
            name = itemView.findViewById(ResourceIds.labelText);
        }
    }
}
