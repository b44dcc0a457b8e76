/*
 * Lists noble-privilege entries, each with an icon, a description and content text, and opens an
 * ActiveStatusDialog when a logged-in user taps one. setData fills the list, and onBindViewHolder
 * passes each row to bindItem, which binds the text, loads the icon and sets the click handler. A
 * tap first goes through ensureLoggedIn, which sends a guest to the login screen instead of
 * opening the dialog.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.bean.ItemNobleIntroduce;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;

import app.notice.ActiveStatusDialog;
import actionrouter.AppNavigator;

import java.util.ArrayList;
import java.util.List;

public class NobleIntroduceAdapter extends RecyclerView.Adapter {

    private List<ItemNobleIntroduce> items = new ArrayList<>();

    /**
     * Returns true only when the stored login flag is set; otherwise it opens the login page,
     * tagged with the given source string, and returns false so that the caller stops.
     */
    private boolean ensureLoggedIn(Activity activity, String from) {
        if (!GeneralPreference.isLogined(activity)) {
            AppNavigator.openLiveLogin(activity, from);
            return false;
        }
        return true;
    }

    private void onItemClicked(NobleViewHolder vh, ItemNobleIntroduce item, View view) {
        // The item view's context is cast to Activity, so the list must be inflated from an
        // Activity context or the cast throws ClassCastException.
        Activity activity = (Activity) (vh.itemView.getContext());
        if (!ensureLoggedIn(activity, "live_noble_item_click")) {
            return;
        }
        // The dialog receives the item's numeric from value as a string, together with its args.
        new ActiveStatusDialog().show(activity, String.valueOf(item.from), item.args);
    }

    @Override
    public NobleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.y5, parent, false);
        return new NobleViewHolder(v);
    }

    public void bindItem(NobleViewHolder nviewholder, int position) {

        // Guards an empty list; the list is never null here, because setData skips a null input
        // instead of assigning it.
        if (items == null || items.size() <= 0) {
            return;
        }
        ItemNobleIntroduce item = items.get(position);

        nviewholder.descView.setText(item.desc);
        nviewholder.contentView.setText(item.content);

        ImageLoader.loadImage(nviewholder.itemView.getContext(), item.icon, nviewholder.iconView);

        nviewholder.itemView.setOnClickListener(v -> {
            onItemClicked(nviewholder, item, v);
        });
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((NobleViewHolder) holder, position);
    }

    /**
     * A null list clears the rows instead of throwing, which leaves an empty adapter.
     */
    public void setData(List<ItemNobleIntroduce> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }



    /**
     * Caches the icon, description and content views that bindItem fills.
     */
    static class NobleViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView descView;
        TextView contentView;

        public NobleViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(ResourceIds.lc);
            descView = itemView.findViewById(ResourceIds.qh);
            contentView = itemView.findViewById(ResourceIds.h6);
        }
    }

}
