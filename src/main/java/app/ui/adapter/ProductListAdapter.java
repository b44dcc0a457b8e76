/*
 * Base RecyclerView adapter that renders purchasable items and leaves the gift and buy actions to
 * subclasses through claimGift and purchase. setDatas replaces the list and redraws. Each bind
 * fills a row's counts, price, badge and gift icon, and wires the price and gift views to those
 * abstract actions. Rows with remaining time share one countdown timer whose ticks write the
 * latest text into every registered countdown view; cancelCountdown is the only place that stops
 * it.
 */
package app.ui.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.prilelor.elrorio.model.bean.ItemProduct;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ProductListAdapter extends RecyclerView.Adapter {
    /**
     * Created on the first countdown bind and never reset, so once cancelCountdown has run, later
     * binds fall into the branch that shows stored text instead of starting a new timer.
     */
    private CountDownTimer countDownTimer;
    /**
     * Views are only ever added here, so a recycled row whose countdown was hidden with GONE still
     * has its text written on each tick.
     */
    private final ArrayList<TextView> countdownViews = new ArrayList<>();
    protected TextView countdownView;
    /**
     * Holds the most recent tick text and stays null until the first tick, so a view bound before
     * then is given null text, which a TextView shows as empty.
     */
    protected String countdownText;
    protected ArrayList products = new ArrayList();

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView assetCount;
        TextView countdown;
        TextView extraCount;
        ImageView firstGiftBadge;
        ImageView giftIcon;
        ImageView icon;
        TextView price;

        public ProductViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(ResourceIds.productIcon);
            this.assetCount = view.findViewById(ResourceIds.assetCount);
            this.extraCount = view.findViewById(ResourceIds.extraCount);
            this.price = view.findViewById(ResourceIds.price);
            this.giftIcon = view.findViewById(ResourceIds.giftIcon);
            this.firstGiftBadge = view.findViewById(ResourceIds.firstGiftBadge);
            this.countdown = view.findViewById(ResourceIds.countdown);
        }
    }

    public void cancelCountdown() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    protected abstract void claimGift(Activity activity);

    public void bindProduct(ProductViewHolder viewHolder, int i) {
        // The products list is raw, so each element must be an ItemProduct or this cast throws.
        final ItemProduct itemProduct = (ItemProduct) this.products.get(i);
        viewHolder.assetCount.setText(itemProduct.assetCount);
        // The row's context is cast to Activity, so the RecyclerView must live in an Activity
        // context.
        final Activity activity = (Activity) viewHolder.itemView.getContext();
        if (!TextUtils.isEmpty(itemProduct.extraCount)) {
            viewHolder.extraCount.setText("+" + itemProduct.extraCount);
        } else {
            viewHolder.extraCount.setText("");
        }
        // The concrete subclass picks the price field: the store adapter shows price, and any
        // other subclass shows priceDesc.
        if (this instanceof GooglePlayProductAdapter) {
            viewHolder.price.setText(itemProduct.price);
        } else {
            viewHolder.price.setText(itemProduct.priceDesc);
        }
        // Seconds become milliseconds for the timer; for example, 90 remaining seconds start a
        // 90000 ms countdown.
        if (itemProduct.remainingSeconds > 0L) {
            viewHolder.countdown.setVisibility(View.VISIBLE);
            startCountdown(viewHolder.countdown, activity.getString(StringRes.countdownPrefix), itemProduct.remainingSeconds * 1000L);
        } else {
            viewHolder.countdown.setVisibility(View.GONE);
        }
        if (itemProduct.isFirstGift) {
            viewHolder.firstGiftBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.firstGiftBadge.setVisibility(View.GONE);
        }
        // A gift URL takes priority over additionalCount: it shows and loads the gift icon, makes
        // it clickable and puts a lone "+" beside it.
        if (!TextUtils.isEmpty(itemProduct.giftUrl)) {
            viewHolder.giftIcon.setVisibility(View.VISIBLE);
            viewHolder.extraCount.setText("+");
            ImageLoader.loadActivityImage(activity, itemProduct.giftUrl, viewHolder.giftIcon);
            viewHolder.giftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductListAdapter.this.onGiftClick(activity, view);
                }
            });
        } else if (!TextUtils.isEmpty(itemProduct.additionalCount)) {
            viewHolder.giftIcon.setVisibility(View.VISIBLE);
            viewHolder.extraCount.setText("+ " + itemProduct.additionalCount);
        } else {
            viewHolder.giftIcon.setVisibility(View.GONE);
            viewHolder.extraCount.setText("");
        }
        // The listener captures this bind's item, so rebinding a recycled holder replaces it with
        // the new row's item.
        viewHolder.price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductListAdapter.this.onBuyClick(activity, itemProduct, view);
            }
        });
    }

    protected abstract void purchase(Activity activity, ItemProduct itemProduct);

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses this one layout, because getItemViewType is not overridden.
        return new ProductViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIds2.itemProduct, viewGroup, false));
    }

    // Only one timer runs; later calls just show the latest countdown text.
    protected void startCountdown(final TextView textView, final String prefix, long durationMillis) {
        // Every bound countdown view is kept, so ticks write into all of them. The prefix and
        // duration stay those of the first call.
        this.countdownView = textView;
        // The contains check stops a holder that is rebound from registering the same view twice.
        if (!this.countdownViews.contains(textView)) {
            this.countdownViews.add(textView);
        }
        if (this.countDownTimer == null) {
            this.countDownTimer = new CountDownTimer(durationMillis, 1000L) {
                @Override
                public void onFinish() {
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Remaining milliseconds are cut to whole seconds before formatting; for
                    // example, 3725400 ms becomes 3725 s.
                    ProductListAdapter.this.countdownText = prefix + TimeFormatUtils.formatHMS((int) (millisUntilFinished / 1000L));
                    for (TextView view : ProductListAdapter.this.countdownViews) {
                        view.setText(ProductListAdapter.this.countdownText);
                    }
                }
            }.start();
        } else {
            // When the timer is already running, the last tick text is shown at once instead of
            // waiting up to a second for the next tick.
            textView.setText(this.countdownText);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder comes from onCreateViewHolder, so this cast holds.
        bindProduct((ProductViewHolder) viewHolder, i);
    }

    private void onBuyClick(Activity activity, ItemProduct itemProduct, View view) {
        purchase(activity, itemProduct);
    }

    private void onGiftClick(Activity activity, View view) {
        claimGift(activity);
    }

    /**
     * Elements are copied into the adapter's own list, so later changes to the caller's list do
     * not appear until setDatas is called again.
     */
    public void setDatas(List list) {
        this.products.clear();
        this.products.addAll(list);
        notifyDataSetChanged();
    }
}
