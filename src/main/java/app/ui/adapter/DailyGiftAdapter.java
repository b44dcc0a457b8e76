/*
 * Shows a list of daily extra gifts in a RecyclerView, one row per DailyExtraGift. setData copies
 * a new list into the adapter's own list and redraws. onCreateViewHolder inflates a row, and
 * GiftViewHolder looks up its child views once. onBindViewHolder hands each row to bindGift, which
 * fills the icon, name and description and a seek bar whose progress is the gift's min out of its
 * max. A row counts as completed when min equals max.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.liveroom.dailybuy.DailyExtraGift;
import com.prilelor.elrorio.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DailyGiftAdapter extends RecyclerView.Adapter {
    /**
     * Adapter-owned list of gifts. setData replaces its contents but never the list object, and
     * getItemCount reads its size.
     */
    private List gifts = new ArrayList();
    /**
     * Created lazily from the first parent's context in onCreateViewHolder and reused for every
     * later row.
     */
    private LayoutInflater inflater;

    /**
     * Fills one row from the gift at that position. A position past the end of the list, or a null
     * gift, returns without touching the views, so the holder keeps whatever it last showed.
     */
    public void bindGift(GiftViewHolder holder, int position) {
        if (gifts.size() > position) {
            Context context = holder.itemView.getContext();
            DailyExtraGift gift = (DailyExtraGift) gifts.get(position);

            if (gift != null) {
                ImageLoader.loadImage(context, gift.getIconUrl(), GiftViewHolder.getIconView(holder));
                GiftViewHolder.getNameText(holder).setText(gift.getName());
                GiftViewHolder.getDescText(holder).setText(gift.getDesc());
                // Max is set before progress so the new progress is not clamped to the previous
                // row's max. With min 3 and max 5 the bar sits at 3 of 5 and the text reads 3/5.
                GiftViewHolder.getProgressBar(holder).setMax(gift.getMax());
                GiftViewHolder.getProgressBar(holder).setPadding(0, 0, 0, 0);
                GiftViewHolder.getProgressBar(holder).setProgress(gift.getMin());
                GiftViewHolder.getProgressText(holder).setText(gift.getMin() + "/" + gift.getMax());

                // Completion needs exact equality: 5/5 shows the completed marker and 4/5 hides
                // it. Both branches set the visibility, so a recycled row never keeps an old
                // marker.
                if (gift.getMin() == gift.getMax()) {
                    GiftViewHolder.getCompletedView(holder).setVisibility(View.VISIBLE);
                } else {
                    GiftViewHolder.getCompletedView(holder).setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        View view = inflater.inflate(ResourceIds2.resIdDailyExtraGiftItem, null);
        GiftViewHolder holder = new GiftViewHolder(view);

        return holder;
    }

    /**
     * Holds the row's child views, found once by id in the constructor. The static getters are how
     * bindGift reaches them.
     */
    public static class GiftViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameText;
        private TextView descText;
        private View completedView;
        private AppCompatSeekBar progressBar;
        private TextView progressText;

        public GiftViewHolder(View holderView) {
            super(holderView);

            iconView = holderView.findViewById(ResourceIds.resIdGiftIcon);
            nameText = holderView.findViewById(ResourceIds.resIdGiftName);
            descText = holderView.findViewById(ResourceIds.resIdGiftDesc);
            completedView = holderView.findViewById(ResourceIds.resIdGiftCompleted);
            progressBar = holderView.findViewById(ResourceIds.resIdGiftProgressBar);
            progressText = holderView.findViewById(ResourceIds.resIdGiftProgressText);
        }

        static ImageView getIconView(GiftViewHolder holder) {
            return holder.iconView;
        }

        static AppCompatSeekBar getProgressBar(GiftViewHolder holder) {
            return holder.progressBar;
        }

        static TextView getProgressText(GiftViewHolder holder) {
            return holder.progressText;
        }

        static View getCompletedView(GiftViewHolder holder) {
            return holder.completedView;
        }

        static TextView getDescText(GiftViewHolder holder) {
            return holder.descText;
        }

        static TextView getNameText(GiftViewHolder holder) {
            return holder.nameText;
        }
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GiftViewHolder.
        GiftViewHolder viewHolder = (GiftViewHolder) holder;
        bindGift(viewHolder, position);
    }

    public void setData(List items) {
        // A null list is ignored and the current rows stay. Any other list, even an empty one,
        // replaces the contents.
        if (items == null) {
            return;
        }

        gifts.clear();
        gifts.addAll(items);
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged();
    }
}
