/*
 * Keeps its own copy of the gift list and binds each entry to a holder. The holder looks up its
 * image and count views once, when created. setDatas swaps the list and redraws every row.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilelor.elrorio.model.bean.ItemGiftReceived;
import com.prilelor.elrorio.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * Grid of the gifts a user received (or sent): each gift's icon and "x" count.
 */
public class GiftReceivedAdapter extends RecyclerView.Adapter<GiftReceivedAdapter.GiftHolder> {

    private final List<ItemGiftReceived> gifts = new ArrayList<>();

    /**
     * Copies the elements, so later changes to the caller's list show only after another call. A
     * null list throws from addAll.
     */
    public void setDatas(List<ItemGiftReceived> list) {
        gifts.clear();
        gifts.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public GiftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.itemHonorGift, parent, false));
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(GiftHolder holder, int position) {
        ItemGiftReceived gift = gifts.get(position);
        ImageLoader.loadPlaceholderUrl(holder.itemView.getContext(), gift.url, DrawableIds.giftPlaceholder, holder.image);
        // A count of 3 is shown as x3.
        holder.count.setText("x" + gift.count);
    }

    static class GiftHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView count;

        GiftHolder(View itemView) {
            super(itemView);
            // Looked up once here so each bind only sets values.
            image = itemView.findViewById(ResourceIds.giftImage);
            count = itemView.findViewById(ResourceIds.giftText);
        }
    }
}
