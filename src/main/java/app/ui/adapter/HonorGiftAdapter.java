/*
 * Shows honor gifts as square tiles, each with a count label. Tapping a tile opens a small dialog
 * with the gift's name, price and image. setData replaces the list and appendGifts adds to its
 * end; bindGift sizes and fills each tile.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.bean.ItemHonorGift;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HonorGiftAdapter extends RecyclerView.Adapter {

    private ArrayList gifts = new ArrayList();

    public void setData(List list) {
        this.gifts.clear();
        this.gifts.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Notifies only the inserted range: 8 gifts plus 4 new ones reports positions 8 to 11.
     */
    public void appendGifts(List list) {
        int oldSize = this.gifts.size();
        this.gifts.addAll(list);
        this.notifyItemRangeInserted(oldSize, list.size());
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.itemHonorGift, parent, false);
        return new GiftViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.gifts.size();
    }

    public void bindGift(GiftViewHolder holder, int position) {
        final ItemHonorGift gift = (ItemHonorGift)this.gifts.get(position);
        // A null entry is skipped, so that row keeps whatever it showed before.
        if (gift != null) {
            ViewGroup.LayoutParams layoutParams = holder.giftImageView.getLayoutParams();
            // Fits four tiles per row after 68 dp is taken off the width. If that comes to 204 px
            // on a 1080-px screen, each tile is (1080 - 204) / 4 = 219 px square.
            int size = (ScreenUtils.getCachedScreenWidth(holder.itemView.getContext()) - ScreenUtils.dpToPx(holder.itemView.getContext(), 68.0F)) / 4;
            layoutParams.height = size;
            layoutParams.width = size;
            // Small screens load the image with a 120 by 120 size, while others load it at full
            // size.
            if (AppEnvUtils.isSmallScreen()) {
                ImageLoader.loadSizedPlaceholderImage(holder.itemView.getContext(), gift.url, DrawableIds.giftPlaceholder, holder.giftImageView, 120, 120);
            } else {
                ImageLoader.loadPlaceholderUrl(holder.itemView.getContext(), gift.url, DrawableIds.giftPlaceholder, holder.giftImageView);
            }

            TextView countView = holder.countView;
            // The count reads, for example, as x3.
            StringBuilder builder = new StringBuilder();
            builder.append("x");
            builder.append(gift.count);
            countView.setText(builder.toString());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HonorGiftAdapter.this.onGiftClick(holder, gift, view);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindGift((GiftViewHolder) holder, position);
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder {
        ImageView giftImageView;
        TextView countView;

        public GiftViewHolder(View itemView) {
            super(itemView);
            this.giftImageView = (ImageView)itemView.findViewById(ResourceIds.giftImage);
            this.countView = (TextView)itemView.findViewById(ResourceIds.giftText);
        }
    }

    private void onGiftClick(GiftViewHolder holder, ItemHonorGift gift, View view) {
        this.showGiftDialog(holder.itemView.getContext(), gift);
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The no-title feature is requested before setContentView, which Dialog requires. The 218 dp
     * width is applied after the content is set, and the close button listener is added once the
     * dialog is showing.
     */
    private void showGiftDialog(Context context, ItemHonorGift gift) {
        final Dialog dialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(ResourceIds2.dialogHonorGift, null);
        ((TextView) dialogView.findViewById(ResourceIds.giftText)).setText(gift.name + " " + gift.price);
        ImageView imageView = (ImageView) dialogView.findViewById(ResourceIds.giftDialogImage);
        ImageLoader.loadImage(context, gift.url, imageView);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = ScreenUtils.dpToPx(context, 218.0F);
        dialog.getWindow().setAttributes(attributes);
        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.bgHonorGiftDialog);
        dialog.show();
        dialogView.findViewById(ResourceIds.giftDialogClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HonorGiftAdapter.dismissDialog(dialog, view);
            }
        });
    }
}
