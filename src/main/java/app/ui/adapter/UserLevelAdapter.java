/*
 * Shows a table of user levels, one row per level, each with a nameplate badge, a level label and
 * the consumption figure for that level. Rows come only from setDatas, which appends, and each
 * bind reads the level at that position.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ResourceIds;

import com.prilelor.elrorio.model.privilege.UserLevel;
import com.prilelor.elrorio.utils.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public class UserLevelAdapter extends RecyclerView.Adapter {
    private List items;
    private LayoutInflater inflater;

    public UserLevelAdapter() {
        this.items = new ArrayList();
    }

    public void bindLevel(UserLevelViewHolder holder, int position) {
        // Positions past the end of the list are skipped.
        if (items.size() <= position) {
            return;
        }
        UserLevel level = (UserLevel)items.get(position);
        if (level == null) {
            return;
        }
        // The badge and the level label both show Lv. followed by the number, so level 5 shows
        // Lv.5; the badge background is the nameplate drawable for that level.
        holder.levelView.setText("Lv." + level.getLevel());
        holder.levelView.setBackground(LogUtils2.getNameplateDrawable(holder.itemView.getContext(), level.getLevel()));
        holder.rankView.setText("Lv." + level.getLevel());
        // Concatenating with an empty string turns the consumption value into its text form.
        holder.consumptionView.setText(level.getConsumption() + "");
    }

    @Override
    public UserLevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(LayoutIds.itemUserLevel, null);
        UserLevelViewHolder vh = new UserLevelViewHolder(view);
        return vh;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLevel((UserLevelViewHolder)holder, position);
    }

    public void setDatas(List list) {
        // Adds to the rows already present instead of replacing them, so calling it twice with the
        // same list shows each level twice.
        items.addAll(list);
        notifyDataSetChanged();
    }

    public class UserLevelViewHolder extends RecyclerView.ViewHolder {
        private TextView levelView;
        private TextView rankView;
        private TextView consumptionView;

        public UserLevelViewHolder(View view) {
            super(view);
            levelView = view.findViewById(ResourceIds.levelBadge);
            rankView = view.findViewById(ResourceIds.level);
            consumptionView = view.findViewById(ResourceIds.consumption);
        }
    }

}
