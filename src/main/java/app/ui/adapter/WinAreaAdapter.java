/*
 * Shows one row per WinArea with three cells. The cell whose index matches the area's win value
 * reads Win on the win background, and the other two read Fail on the fail background.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.game.WinArea;

import java.util.ArrayList;
import java.util.List;

public class WinAreaAdapter extends RecyclerView.Adapter<WinAreaAdapter.WinAreaViewHolder> {

    /**
     * Created from the first parent's context and reused for all later rows.
     */
    private LayoutInflater inflater;
    private List<WinArea> areas = new ArrayList<>();

    /**
     * Copies the given elements, so later additions or removals on the caller's list do not change
     * this adapter; the list must not be null.
     */
    public WinAreaAdapter(List<WinArea> areas) {
        this.areas.addAll(areas);
    }

    /**
     * Inner class holding the three cell views, found once per inflated row.
     */
    public class WinAreaViewHolder extends RecyclerView.ViewHolder {
        private TextView winText1;
        private TextView winText2;
        private TextView winText3;

        public WinAreaViewHolder(View view) {
            super(view);
            winText1 = (TextView) view.findViewById(ResourceIds.firstArea);
            winText2 = (TextView) view.findViewById(ResourceIds.secondArea);
            winText3 = (TextView) view.findViewById(ResourceIds.thirdArea);
        }
    }

    @Override
    public WinAreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        View view = inflater.inflate(ResourceIds2.winAreaItem, parent, false);
        WinAreaViewHolder viewHolder = new WinAreaViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(WinAreaViewHolder holder, int position) {
        bindArea(holder, position);
    }

    /**
     * Out-of-range positions and null entries are skipped. A getWinArea() of 2 gives Fail, Win,
     * Fail; any value other than 1, 2 or 3 gives Fail in all three cells.
     */
    public void bindArea(WinAreaViewHolder holder, int position) {
        if (areas.size() > position) {
            WinArea winArea = areas.get(position);
            if (winArea != null) {
                holder.winText1.setText(winArea.getWinArea() == 1 ? "Win" : "Fail");
                holder.winText2.setText(winArea.getWinArea() == 2 ? "Win" : "Fail");
                holder.winText3.setText(winArea.getWinArea() == 3 ? "Win" : "Fail");

                holder.winText1.setBackgroundResource(winArea.getWinArea() == 1 ? DrawableIds.winBackground : DrawableIds.failBackground);
                holder.winText2.setBackgroundResource(winArea.getWinArea() == 2 ? DrawableIds.winBackground : DrawableIds.failBackground);
                holder.winText3.setBackgroundResource(winArea.getWinArea() == 3 ? DrawableIds.winBackground : DrawableIds.failBackground);
            }
        }
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }
}
