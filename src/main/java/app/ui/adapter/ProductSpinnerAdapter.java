/*
 * Spinner adapter that shows a product list, with one layout for the selected view and another for
 * drop-down rows. The constructor copies the list once and nothing here changes it afterwards, so
 * observer registration does nothing and no change notices are sent. Both view methods inflate a
 * new layout on every call and do not use convertView. Each fills in the asset count and price,
 * and shows either a remote gift image or the diamond drawable depending on giftUrl.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ThemedSpinnerAdapter;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;

import com.prilelor.elrorio.model.bean.ItemProduct;
import com.prilelor.elrorio.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ProductSpinnerAdapter implements ThemedSpinnerAdapter {
    private Context context;
    private List<ItemProduct> products = new ArrayList<>();

    public ProductSpinnerAdapter(Context context, List<ItemProduct> datas) {
        this.context = context;
        products.addAll(datas);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        // A negative position returns null instead of throwing, but a position at or past the end
        // still throws from the list.
        return position < 0 ? null : products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.item_product_gift, null);
        TextView assetCountView = view.findViewById(ResourceIds.asset_count);
        TextView priceView = view.findViewById(ResourceIds.price);
        TextView rewardView = view.findViewById(ResourceIds.product_additional_count);
        ImageView giftIconView = view.findViewById(ResourceIds.product_gift_icon);
        View iconLayout = view.findViewById(ResourceIds.product_gift_layout);
        ItemProduct product = products.get(position);
        // The icon area is hidden only when both additionalCount and giftUrl are empty. giftUrl
        // takes precedence, so the reward text is set only when there is no giftUrl but there is
        // an additionalCount. Because every call inflates a new view, a branch that leaves
        // rewardView or the icon alone shows the layout's defaults, not values from an earlier
        // row.
        if (TextUtils.isEmpty(product.additionalCount) && TextUtils.isEmpty(product.giftUrl)) {
            iconLayout.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(product.giftUrl)) {
                ImageLoader.loadImage(context, product.giftUrl, giftIconView);
            } else if (!TextUtils.isEmpty(product.additionalCount)) {
                giftIconView.setImageResource(DrawableIds.ic_diamond);
                rewardView.setText(product.additionalCount);
            }
            iconLayout.setVisibility(View.VISIBLE);
        }
        assetCountView.setText(product.assetCount);
        priceView.setText(product.price);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.item_product_gift_block, null);
        TextView assetCountView = view.findViewById(ResourceIds.asset_count);
        TextView priceView = view.findViewById(ResourceIds.price);
        ItemProduct product = products.get(position);
        if (!TextUtils.isEmpty(product.giftUrl)) {
            // The drawable arrives later through the Glide target and is set on the captured
            // assetCountView when ready. The text is set right away.
            ImageLoader.loadImageInto(context, product.giftUrl, new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, Transition transition) {
                    assetCountView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
            });
            assetCountView.setText(product.assetCount);
        } else {
            // Rows without a giftUrl always show the diamond drawable at the start of the count.
            assetCountView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(DrawableIds.ic_diamond), null, null, null);
            if (!TextUtils.isEmpty(product.additionalCount)) {
                // For example, assetCount 100 with additionalCount 20 shows as 100+20.
                String text = product.assetCount + "+" + product.additionalCount;
                assetCountView.setText(text);
            } else {
                assetCountView.setText(product.assetCount);
            }

        }
        priceView.setText(product.price);
        return view;
    }

    @Override
    public Resources.Theme getDropDownViewTheme() {
        // No theme is returned and setDropDownViewTheme ignores its argument, so drop-down rows
        // take the theme of the adapter's context.
        return null;
    }

    @Override
    public void setDropDownViewTheme(Resources.Theme theme) {

    }
}
