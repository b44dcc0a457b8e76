/*
 * Shows a list of Wheel rewards, inflating one row layout per holder and filling its icon through
 * ImageLoader and its name from the reward. setDatas copies the given list, so later changes to
 * the caller's list do not reach the rows until the next call.
 */
package app.wheel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import res.LayoutIds;

import com.prilelor.elrorio.model.game.wheel.Wheel;
import com.prilelor.elrorio.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The rewards of one lucky-wheel draw, each shown as its icon over its name.
 */
public class RewardListAdapter extends RecyclerView.Adapter<RewardListAdapter.RewardHolder> {
    private final List<Wheel> datas = new ArrayList<>();

    /**
     * Takes a raw List; null just clears the rows. Elements are not checked here, so a non-Wheel
     * element only fails with ClassCastException when its row binds.
     */
    public void setDatas(List list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RewardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent false, since RecyclerView attaches the row itself.
        return new RewardHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.wheel_reward_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RewardHolder holder, int position) {
        Wheel reward = datas.get(position);
        ImageLoader.loadImage(holder.itemView.getContext(), reward.getIconUrl(), holder.icon);
        holder.name.setText(reward.getName());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class RewardHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        RewardHolder(View itemView) {
            super(itemView);
            // Both views are found once per holder and reused on every bind.
            icon = itemView.findViewById(ResourceIds.itemIcon);
            name = itemView.findViewById(ResourceIds.itemName);
        }
    }
}
