/*
 * Shows the store's category tabs and tracks the chosen one through each ItemStoreType's checked
 * flag. setData checks the first entry, and a click or select moves the flag. Each change redraws
 * the whole list, so the colors in onBindViewHolder follow the flags.
 */
package store.goods;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.bean.ItemStoreType;
import com.prilelor.elrorio.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StoreTypeAdapter extends RecyclerView.Adapter {

    public interface OnTypeSelectListener {

        /**
         * Receives the tapped row's position, not an id stored in the item.
         */
        void onTypeSelected(int type);
    }

    static class TypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameView;

        public TypeViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(ResourceIds.icon);
            nameView = itemView.findViewById(ResourceIds.nameView);
        }
    }

    private OnTypeSelectListener listener;
    private List<ItemStoreType> items = new ArrayList<>();

    public StoreTypeAdapter(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is told before the flags change, so it runs while the old tab is still checked.
     * The clicked item is then checked, every other one is cleared, and all rows rebind.
     */
    private void onTypeClicked(int position, ItemStoreType item, View view) {
        if (null != listener) {
            listener.onTypeSelected(position);
        }
        item.checked = true;
        for (int i=0; i<items.size(); i++) {
            if (i != position) {
                items.get(i).checked = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * type is a row index. An index at or past the end leaves every flag and the display
     * unchanged; for example, with 3 items select(3) does nothing.
     */
    public void select(int type) {
        if (items.size() > type) {
            for (int i=0; i<items.size(); i++) {
                items.get(i).checked = (i == type);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemStoreType item = items.get(position);
        final TypeViewHolder typeViewHolder = (TypeViewHolder) holder;
        typeViewHolder.nameView.setText(item.name);
        typeViewHolder.nameView.setSelected(true);
        ImageLoader.loadImage(typeViewHolder.itemView.getContext(), item.icon, typeViewHolder.icon);
        if (item.checked) {
            typeViewHolder.nameView.setTextColor(Color.parseColor("#FF303133"));
            typeViewHolder.itemView.setBackgroundColor(Color.parseColor("#FFffffff"));
        } else {
            typeViewHolder.nameView.setTextColor(Color.parseColor("#FF9b9ca1"));
            typeViewHolder.itemView.setBackgroundColor(Color.parseColor("#FFf4f4f4"));
        }
        // The lambda captures the position and item from this bind, so a click reports the row's
        // position as it was when bound.
        holder.itemView.setOnClickListener((v) -> onTypeClicked(position, item, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.storeTypeItemLayout, parent, false);
        return new TypeViewHolder(view);
    }

    public void setData(List<ItemStoreType> lists) {
        items.clear();
        // Requires a non-empty list, because the first entry is marked checked before copying. The
        // caller's objects are stored by reference, so their flags change with later clicks.
        lists.get(0).checked = true;
        items.addAll(lists);
        notifyDataSetChanged();
    }
}
