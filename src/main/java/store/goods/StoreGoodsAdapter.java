/*
 * A RecyclerView adapter base that lists store goods either as owned items (isMine) or as shop
 * items, and turns row clicks into dialogs. Shop rows open a purchase dialog built by
 * showDetailDialog, whose buy button runs buyGoods and then purchase. purchase either opens a
 * recharge sheet when the cached diamond balance is too low, or posts a buy request and, on
 * success, shows the owned-item dialog for the returned item. Owned rows open showGoodsDialog,
 * whose action button renews, cancels, applies or uses the item and then asks the Listener to
 * refresh. The goods list, the cached userProfile balance and the single payDialog are shared
 * across these calls, and release() tears down the latter two hooks.
 */
package store.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notice.ActiveStatusDialog;
import app.recharge.BottomRechargeView;
import app.res.DrawableIds;
import res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;

import actionrouter.ActionRouter;

import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemStoreGoods;
import com.prilelor.elrorio.model.bean.ItemStoreGoodsTimePrice;
import com.prilelor.elrorio.model.bean.ItemUserProfile;
import com.prilelor.elrorio.model.bean.ResultPrivilegeInfo;
import com.prilelor.elrorio.model.bean.ResultStoreBuy;
import com.prilelor.elrorio.model.signin.DaySignManager;
import com.prilelor.elrorio.model.store.StoreApiImpl;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.activity.ActivityCustomFrame;
import com.prilelor.elrorio.ui.activity.ActivityCustomPrivileges;
import com.prilelor.elrorio.ui.activity.ActivityStore;
import com.prilelor.elrorio.ui.activity.ActivityWebViewNormal;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.DialogUtil;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.MediaTypeHelper;
import com.prilelor.elrorio.utils.DialogRouter;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.uikit.animplayer.AnimView;
import com.prilelor.uikit.svgaplayer.SVGAImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses supply the two dialog layouts and the RecyclerView onCreateViewHolder, which must
 * return GoodsViewHolder instances because onBindViewHolder casts every holder to that type.
 */
public abstract class StoreGoodsAdapter extends RecyclerView.Adapter {

    /**
     * Chooses between owned-item binding (state-driven button, expiry text) and shop binding
     * (price, currency icon, buy button), and also between the two click paths in onItemClick.
     */
    protected boolean isMine;
    /**
     * Raw list of ItemStoreGoods; adapter positions index straight into it, and setData or
     * clearData replace its contents in place.
     */
    protected List goods = new ArrayList();
    /**
     * May be null, and release() sets it to null; onPurchased fires after a non-renew purchase,
     * onRefresh after a use or cancel response.
     */
    protected Listener listener;
    /**
     * 0 selects diamonds and the multi-option price grid, 3 selects the score icon and a special
     * buy-error dialog, and other values show the coin icon; values <= 0 also enable the
     * low-balance recharge check.
     */
    protected int storeType;
    /**
     * Fetched lazily from ActivityStore on the first purchase, then kept; its diamond field is
     * adjusted locally after a recharge and after a purchase so later balance checks use the new
     * figure.
     */
    protected ItemUserProfile userProfile;
    /**
     * At most one recharge view is kept: purchase destroys the previous one before building a new
     * one, and release() destroys the last one.
     */
    private BottomRechargeView payDialog;

    public interface Listener{
        void onRefresh();
        void onPurchased();
    }

    public StoreGoodsAdapter(boolean isMine, int storeType,  Listener listener){
        this.isMine = isMine;
        this.listener = listener;
        this.storeType = storeType;
    }

    /**
     * Layout for the owned-item dialog; showGoodsDialog expects ids close, title, expire,
     * description, action_button and tips, plus head_icon for state 7 items.
     */
    protected abstract int getDetailLayout();

    /**
     * Layout for the purchase dialog; showDetailDialog expects close, title, time_price_list,
     * price_text, original_price, action_button and tips, and for storeType above 0 also
     * single_price, single_unit and time_price_layout.
     */
    protected abstract int getDialogLayout();

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemStoreGoods item = (ItemStoreGoods)goods.get(position);
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder)holder;

        // Hidden on each bind so a recycled holder never keeps an effect visible from an earlier
        // item.
        goodsViewHolder.effectView.setVisibility(View.GONE);

        // A remote icon is loaded only when the URL is non-empty and
        // MediaTypeHelper.isSupportedSuffix returns false; every other case falls back to the
        // default drawable. Both branches force the view visible.
        if (!TextUtils.isEmpty(item.icon) && !MediaTypeHelper.isSupportedSuffix(item.icon)) {
            goodsViewHolder.icon.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(goodsViewHolder.itemView.getContext(), item.icon, goodsViewHolder.icon);
        }
        else {
            goodsViewHolder.icon.setVisibility(View.VISIBLE);
            goodsViewHolder.icon.setImageResource(DrawableIds.default_goods_icon);

        }
        goodsViewHolder.nameText.setText(item.name);
        // coinIcon is optional in the row layout, so it is null-checked here and below, unlike the
        // other views.
        if (goodsViewHolder.coinIcon != null) {
            goodsViewHolder.coinIcon.setVisibility(View.GONE);
        }
        // Direction is set in both branches so a recycled row never keeps the direction of an
        // earlier locale check.
        if (GeneralPreference.isLayoutRtlOrArabic(goodsViewHolder.itemView.getContext())) {
            goodsViewHolder.expireText.setTextDirection(TextView.TEXT_DIRECTION_RTL);
            goodsViewHolder.unitText.setTextDirection(TextView.TEXT_DIRECTION_RTL);
        }
        else {
            goodsViewHolder.expireText.setTextDirection(TextView.TEXT_DIRECTION_LTR);
            goodsViewHolder.unitText.setTextDirection(TextView.TEXT_DIRECTION_LTR);
        }
        // Owned rows map item.state to the button: 0 gives the disabled in_use look in grey, 1
        // gives use, 2 or 8 give renew, 6 gives cancel, 7 gives apply, and any other value gives
        // expired. onItemClick uses the same state values to pick a dialog.
        if (isMine) {
            if (TextUtils.isEmpty(item.expire)) {
                goodsViewHolder.expireText.setVisibility(View.GONE);
            }
            else {
                goodsViewHolder.expireText.setVisibility(View.VISIBLE);
                goodsViewHolder.expireText.setText(item.expire);
            }
            if (item.state == 0) {
                goodsViewHolder.actionButton.setBackgroundResource(DrawableIds.bg_button_disabled);
                goodsViewHolder.actionButton.setText(goodsViewHolder.itemView.getContext().getString(StringRes.in_use));
                goodsViewHolder.actionButton.setTextColor(Color.parseColor("#9b9ca1"));
                // Only state 0 rows in store type 0 with a coinIcon view show the user's head
                // image there; every other row leaves it hidden from the reset above.
                if (goodsViewHolder.coinIcon != null && storeType == 0) {
                    goodsViewHolder.coinIcon.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(goodsViewHolder.itemView.getContext(), GeneralPreference.getUserHeadUrl(goodsViewHolder.itemView.getContext()), goodsViewHolder.coinIcon);
                }
            }
            else if (item.state == 1) {
                goodsViewHolder.actionButton.setBackgroundResource(DrawableIds.bg_button_primary);
                goodsViewHolder.actionButton.setText(goodsViewHolder.itemView.getContext().getString(StringRes.use));
                goodsViewHolder.actionButton.setTextColor(Color.parseColor("#ffffff"));
            }
            else if (item.state == 2 || item.state == 8) {
                goodsViewHolder.actionButton.setBackgroundResource(DrawableIds.bg_button_primary);
                goodsViewHolder.actionButton.setText(goodsViewHolder.itemView.getContext().getString(StringRes.renew));
                goodsViewHolder.actionButton.setTextColor(Color.parseColor("#ffffff"));
            }
            else if (item.state == 6) {
                goodsViewHolder.actionButton.setBackgroundResource(DrawableIds.bg_button_primary);
                goodsViewHolder.actionButton.setText(goodsViewHolder.itemView.getContext().getString(StringRes.cancel));
                goodsViewHolder.actionButton.setTextColor(Color.parseColor("#ffffff"));
            }
            else if (item.state == 7) {
                goodsViewHolder.actionButton.setBackgroundResource(DrawableIds.bg_button_primary);
                goodsViewHolder.actionButton.setText(goodsViewHolder.itemView.getContext().getString(StringRes.apply));
                goodsViewHolder.actionButton.setTextColor(Color.parseColor("#ffffff"));
            }
            else {
                goodsViewHolder.actionButton.setBackgroundResource(DrawableIds.bg_button_expired);
                goodsViewHolder.actionButton.setText(goodsViewHolder.itemView.getContext().getString(StringRes.expired));
                goodsViewHolder.actionButton.setTextColor(Color.parseColor("#ffffff"));
            }
            // Text colors and the expiry drawable are reapplied because the shop branch shares
            // these same views.
            goodsViewHolder.expireText.setTextColor(Color.parseColor("#303133"));
            goodsViewHolder.unitText.setTextColor(Color.parseColor("#303133"));
            goodsViewHolder.expireText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_expire_time, 0, 0, 0);
        }
        else {
            // In shop mode expireText holds the price and unitText holds the period. For example,
            // price 100 with expire "30 days" shows "100" and "/30 days", and an empty expire
            // hides the unit.
            goodsViewHolder.expireText.setText(String.valueOf(item.price));
            if (TextUtils.isEmpty(item.expire)) {
                goodsViewHolder.unitText.setVisibility(View.GONE);
            }
            else {
                goodsViewHolder.unitText.setVisibility(View.VISIBLE);
                goodsViewHolder.unitText.setText("/" + item.expire);
            }
            
            goodsViewHolder.actionButton.setTextColor(Color.parseColor("#ffffff"));
            goodsViewHolder.actionButton.setBackgroundResource(DrawableIds.bg_button_primary);

            goodsViewHolder.actionButton.setText(goodsViewHolder.itemView.getContext().getString(StringRes.buy));

            // The currency icon follows storeType: 0 gives diamond, 3 gives score, and anything
            // else gives coin.
            if (storeType == 0) {
                goodsViewHolder.expireText.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_diamond, 0, 0, 0);
            }
            else if (storeType == 3){
                goodsViewHolder.expireText.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_score, 0, 0, 0);
            }
            else {
                goodsViewHolder.expireText.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_coin, 0, 0, 0);
            }

            goodsViewHolder.expireText.setTextColor(Color.parseColor("#303133"));
            goodsViewHolder.unitText.setTextColor(Color.parseColor("#303133"));
        }

        // The listener is replaced on every bind, so the lambda always captures the item now shown
        // at this position.
        goodsViewHolder.itemView.setOnClickListener(v -> onItemClick(item, goodsViewHolder, v));
    }

    /**
     * The adapter keeps its own list: the elements of data are copied in, so later adds or
     * removals on the caller's list are not seen. A null argument throws from addAll.
     */
    public void setData(List data){
        goods.clear();
        goods.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Always shows the diamond icon. When originalPrice is positive the old price is shown beside
     * the current one (struck through by showDetailDialog), and otherwise it is hidden.
     */
    protected void bindPrice(TextView priceTextView, TextView oldTextView, ItemStoreGoodsTimePrice timePrice){
        priceTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_diamond, 0, 0, 0);
        priceTextView.setText(String.valueOf(timePrice.price));
        if (timePrice.originalPrice > 0) {
            oldTextView.setVisibility(View.VISIBLE);
            oldTextView.setText(String.valueOf(timePrice.originalPrice));
        }
        else {
            oldTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the purchase dialog for a shop item or for a renewal; isRenew is carried through to
     * buyGoods and purchase, where it decides whether onPurchased fires. A null goods returns
     * before anything is inflated.
     */
    protected void showDetailDialog(Activity activity, ItemStoreGoods goods, boolean isRenew) {
        if (goods == null) return;
        View view = activity.getLayoutInflater().inflate(getDialogLayout(), null);
        Dialog dialog;
        if (this instanceof SvgaGoodsAdapter) {
            // 86 is passed as widthPercent, which createDialog subtracts through
            // ScreenUtils.dpToPx from the cached screen width.
            dialog = createDialog(activity, 86, view, goods);
        }
        else {
            dialog = createDialog(activity, 86, view, goods);
        }
        // The dialog is shown first and then filled; this works because the views are looked up on
        // the inflated content view that createDialog already attached.
        dialog.show();
        TextView description = view.findViewById(ResourceIds.description);
        if (description != null && !TextUtils.isEmpty(goods.desc)) {
            description.setText(goods.desc);
            description.setVisibility(View.VISIBLE);
        }
        RecyclerView timePriceView = view.findViewById(ResourceIds.time_price_list);
        TextView priceTextView = view.findViewById(ResourceIds.price_text);
        TextView oldTextView = view.findViewById(ResourceIds.original_price);
        // setFlags replaces every paint flag, which would also clear anti-aliasing, so the next
        // line turns it back on.
        oldTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldTextView.getPaint().setAntiAlias(true);
        TextView buyButton = view.findViewById(ResourceIds.action_button);
        buyButton.setText(view.getContext().getString(StringRes.buy_now));
        // The listener captures this dialog so a successful purchase can dismiss it.
        buyButton.setOnClickListener(v -> buyGoods(activity, goods, dialog, isRenew, v));

        TextView activeTips = view.findViewById(ResourceIds.tips);
        if (TextUtils.isEmpty(goods.tips)) {
            activeTips.setVisibility(View.GONE);
        }
        else {
            activeTips.setVisibility(View.VISIBLE);
            activeTips.setText(goods.tips);
        }

        // With null or empty timePrices none of the price views are filled, though the buy button
        // is still wired.
        if (goods.timePrices != null && goods.timePrices.size() > 0) {
            // The first entry is the fallback selection in both store-type branches.
            ItemStoreGoodsTimePrice defaultPrice = goods.timePrices.get(0);
            // Store types <= 0 offer every time option in a three-column grid, and the first entry
            // already marked checked becomes the shown price.
            if (storeType <= 0) {
                timePriceView.setLayoutManager(new GridLayoutManager(activity, 3));
                for (ItemStoreGoodsTimePrice price : goods.timePrices) {
                    if (price.checked) {
                        defaultPrice = price;
                        break;
                    }
                }
                // nothing selected yet: select the first option
                if (defaultPrice == goods.timePrices.get(0)) {
                    // Afterwards at least one entry is checked, which buyGoods needs when
                    // storeType is 0, because it buys only a checked entry.
                    defaultPrice.checked = true;
                }
                bindPrice(priceTextView, oldTextView, defaultPrice);

                // A single option with days <= 0 gets no selector: the price is bound, but the
                // grid has no adapter and shows nothing. For example, one entry with days 0
                // returns here.
                if (goods.timePrices.size() <= 1 && goods.timePrices.get(0).days <= 0) {
                    return;
                }
                // This inner adapter reads goods.timePrices live, so changes made by
                // selectTimePrice appear on the next rebind.
                timePriceView.setAdapter(new RecyclerView.Adapter() {
                    @Override
                    public int getItemCount() {
                        return goods.timePrices.size();
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                        final ItemStoreGoodsTimePrice timePrice = goods.timePrices.get(position);
                        TimePriceViewHolder viewHolder = (TimePriceViewHolder)holder;

                        // Discount is (original - price) / original * 100, shown with no fraction
                        // digits. For example, original 300 and price 200 give 33.33, shown as
                        // "33% off". The float cast keeps the division from truncating to 0.
                        if (timePrice.originalPrice > 0) {
                            viewHolder.discountText.setVisibility(View.VISIBLE);
                            NumberFormat form = NumberFormat.getInstance();
                            form.setMaximumFractionDigits(0);
                            viewHolder.discountText.setText(form.format(((float)(timePrice.originalPrice - timePrice.price) / timePrice.originalPrice) * 100) + "% off");
                        }
                        else {
                            viewHolder.discountText.setVisibility(View.GONE);
                        }

                        viewHolder.label.setText(timePrice.expire);
                        // The checked option gets the highlighted background and orange text, and
                        // the rest use the normal style; both are set because labels are recycled.
                        if (timePrice.checked) {
                            viewHolder.label.setBackgroundResource(DrawableIds.bg_time_price_checked);
                            viewHolder.label.setTextColor(Color.parseColor("#ff7100"));
                        }
                        else {
                            viewHolder.label.setBackgroundResource(DrawableIds.bg_time_price_normal);
                            viewHolder.label.setTextColor(Color.parseColor("#616366"));
                        }
                        // position is the one captured at bind time, which holds because the list
                        // is not reordered while the dialog is open.
                        viewHolder.label.setOnClickListener(v -> selectTimePrice(goods, position, priceTextView, oldTextView, viewHolder, v));
                    }

                    // Leaves exactly the clicked entry checked, shows its price through bindPrice,
                    // reports the chosen expire label, then rebinds every label so only one stays
                    // highlighted.
                    private void selectTimePrice(final ItemStoreGoods goods, final int position, TextView priceTextView, TextView oldTextView, TimePriceViewHolder viewHolder, View v) {
                        for (int i = 0;i < goods.timePrices.size();i++){
                            ItemStoreGoodsTimePrice timePrice = goods.timePrices.get(i);
                            if (i == position){
                                bindPrice(priceTextView, oldTextView, timePrice);
                                timePrice.checked = true;
                                UsageApiImpl.get().report(viewHolder.itemView.getContext(), "event_store_goods_price_click", timePrice.expire);

                            }else {
                                timePrice.checked = false;
                            }
                        }
                        // Called on the inner adapter, not the outer goods adapter, so only the
                        // option labels repaint.
                        this.notifyDataSetChanged();
                    }

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // Inflated with attachToRoot false, as RecyclerView adds the view itself.
                        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_time_price, parent, false);

                        return new TimePriceViewHolder(view);
                    }

                });
            }
            else {
                // Store types above 0 show only the first time option as a plain price; the grid
                // and its container are hidden, and buyGoods likewise buys entry 0 for these
                // types.
                TextView priceText = view.findViewById(ResourceIds.single_price);
                TextView unitText = view.findViewById(ResourceIds.single_unit);

                timePriceView.setVisibility(View.GONE);
                view.findViewById(ResourceIds.time_price_layout).setVisibility(View.GONE);

                priceText.setVisibility(View.VISIBLE);
                priceText.setText(String.valueOf(defaultPrice.price));
                if (GeneralPreference.isLayoutRtlOrArabic(activity)) {
                    priceText.setTextDirection(TextView.TEXT_DIRECTION_RTL);
                    unitText.setTextDirection(TextView.TEXT_DIRECTION_RTL);
                }
                else {
                    priceText.setTextDirection(TextView.TEXT_DIRECTION_LTR);
                    unitText.setTextDirection(TextView.TEXT_DIRECTION_LTR);
                }
                if (TextUtils.isEmpty(defaultPrice.expire)) {
                    unitText.setVisibility(View.GONE);
                }
                else {
                    unitText.setVisibility(View.VISIBLE);
                    // For example, price 50 with expire "7 days" shows "50" followed by " / 7
                    // days".
                    unitText.setText(" / " + defaultPrice.expire);
                }
                // bindPrice is not used here, so price_text and original_price stay as the layout
                // defines them.
                priceText.setCompoundDrawablesRelativeWithIntrinsicBounds(storeType == 3 ? DrawableIds.ic_score : DrawableIds.ic_coin, 0, 0, 0);
            }
        }
    }

    /**
     * Width is the cached screen width minus ScreenUtils.dpToPx(activity, widthPercent). For
     * example, if the width is 1080 and dpToPx returns 258, the dialog is 822 wide. The title
     * comes from goods.title, and both close and title views must exist in dialogView.
     */
    protected Dialog createDialog(final Activity activity, int widthPercent, View dialogView, ItemStoreGoods goods) {

        String title = goods.title;
        final Dialog dialog = new Dialog(activity);
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);

        // Width is applied through the window attributes after the content view is set; the height
        // keeps its existing value.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = ScreenUtils.getCachedScreenWidth(activity) - ScreenUtils.dpToPx(activity, widthPercent);
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.bg_dialog);

        View closeButton = dialogView.findViewById(ResourceIds.close);

        closeButton.setOnClickListener(v -> dialog.dismiss());

        TextView titleView = dialogView.findViewById(ResourceIds.title);
        titleView.setText(title);

        return dialog;
    }

    /**
     * Owned rows dispatch on state with flags for showGoodsDialog: 2 or 8 open it in renew mode, 6
     * in cancel mode, and 1 or 7 in plain mode. State 1 in an ImageGoodsAdapter opens an
     * ActiveStatusDialog instead. Any other state, including 0, does nothing on click.
     */
    private void onItemClick(ItemStoreGoods item, GoodsViewHolder holder, View v) {

        if (isMine) {
            if (item.state == 1) {
                if (this instanceof ImageGoodsAdapter) {
                    ActiveStatusDialog activeStatusDialog = new ActiveStatusDialog();
                    // The row's context is cast to Activity, so this adapter must be hosted in an
                    // Activity context.
                    activeStatusDialog.show((Activity) holder.itemView.getContext(), "40");
                }
                else {
                    showGoodsDialog((Activity)holder.itemView.getContext(), item, false, false);
                }
            }
            else if (item.state == 2 || item.state == 8) {
                showGoodsDialog((Activity)holder.itemView.getContext(), item, true, false);
            }
            else if (item.state == 6) {
                showGoodsDialog((Activity)holder.itemView.getContext(), item, false, true);
            }
            else if (item.state == 7) {
                showGoodsDialog((Activity)holder.itemView.getContext(), item, false, false);
            }
        }
        else {

            // Shop rows open the purchase dialog, then report the preview with the name and
            // storeType concatenated; for example, name "Rose" in type 0 reports "Rose0".
            showDetailDialog((Activity) holder.itemView.getContext(), item, false);

            UsageApiImpl.get().report(holder.itemView.getContext(), "event_store_goods_preview", item.name + storeType);

        }
    }

    /**
     * Shows the owned-item dialog, both from row clicks and after a successful purchase with the
     * item returned by the server. isRenew and isCancel only change the button label and the path
     * onActionClick takes.
     */
    protected void showGoodsDialog(Activity activity, final ItemStoreGoods item, boolean isRenew, final boolean isCancel) {
        if (item == null) return;

        View dialogView = activity.getLayoutInflater().inflate(getDetailLayout(), null);

        Dialog dialog;
        // The inset passed here is 120, against 86 in the purchase dialog.
        if (this instanceof SvgaGoodsAdapter) {
            dialog = createDialog(activity, 120, dialogView, item);
        }
        else if (this instanceof VehicleGoodsAdapter) {
            dialog = createDialog(activity, 120, dialogView, item);
        }
        else {
            dialog = createDialog(activity, 120, dialogView, item);
        }
        dialog.show();

        // The expiry line is hidden when item.expire is empty; otherwise its direction, color and
        // drawable are set to match the row binding.
        TextView expireText = dialogView.findViewById(ResourceIds.expire);
        if (TextUtils.isEmpty(item.expire)) {
            expireText.setVisibility(View.GONE);
        }
        else {

            if (GeneralPreference.isLayoutRtlOrArabic(activity)) {
                expireText.setTextDirection(TextView.TEXT_DIRECTION_RTL);
            }
            else {
                expireText.setTextDirection(TextView.TEXT_DIRECTION_LTR);
            }

            expireText.setTextColor(Color.parseColor("#303133"));
            expireText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_expire_time, 0, 0, 0);
            expireText.setText(item.expire);
            expireText.setVisibility(View.VISIBLE);
        }

        TextView description = dialogView.findViewById(ResourceIds.description);
        description.setText(item.desc);

        TextView actionButton = dialogView.findViewById(ResourceIds.action_button);
        // Label resolution: ok in ImageGoodsAdapter and use elsewhere. State 7 always gives apply
        // and loads the user's head image. Otherwise isCancel gives cancel and isRenew overrides
        // to renew; for example, a state 2 click arrives with isRenew true and shows renew.
        String text;
        if (this instanceof ImageGoodsAdapter) {
            text = dialogView.getContext().getString(StringRes.ok);
        }
        else {
            text = dialogView.getContext().getString(StringRes.use);
        }

        if (item.state == 7) {
            text = activity.getString(StringRes.apply);
            actionButton.setText(text);
            ImageView icon = dialogView.findViewById(ResourceIds.head_icon);
            ImageLoader.loadActivityImage(activity, GeneralPreference.getUserHeadUrl(activity), icon);
        }
        else {
            if (isCancel) {
                text = dialogView.getContext().getString(StringRes.cancel);
            }
            actionButton.setText(isRenew ? dialogView.getContext().getString(StringRes.renew) : text);

        }

        // The dialog is captured so each action can dismiss it once done.
        actionButton.setOnClickListener(view -> onActionClick(isRenew, item, activity, dialog, isCancel, view));

        TextView activeTips = dialogView.findViewById(ResourceIds.tips);
        if (TextUtils.isEmpty(item.tips)) {
            activeTips.setVisibility(View.GONE);
        }
        else {
            activeTips.setVisibility(View.VISIBLE);
            activeTips.setText(item.tips);
        }
    }

    /**
     * Reports the click with title plus storeType. Store type 0 buys the first checked option and
     * stops there, so it buys nothing if none is checked. Every other type buys entry 0.
     */
    private void buyGoods(final Activity activity, ItemStoreGoods item, final Dialog dialog, final boolean isRenew, View v) {
        UsageApiImpl.get().report(activity, "event_store_goods_buy_click", item.title + storeType);
        if (storeType == 0) {
            for (int i = 0;i < item.timePrices.size();i ++) {
                ItemStoreGoodsTimePrice timePrice = item.timePrices.get(i);
                if (timePrice.checked) {
                    purchase(activity, dialog, item, timePrice, isRenew);
                    break;
                }
            }
        }
        else {
            ItemStoreGoodsTimePrice timePrice = item.timePrices.get(0);
            purchase(activity, dialog, item, timePrice, isRenew);
        }
    }

    /**
     * The activity must be an ActivityStore, because the profile is taken from it on first use;
     * without a profile a toast is shown and nothing is bought. For example, with diamond 50 and
     * price 80 in type 0, the recharge sheet opens for 80 instead of a buy request.
     */
    protected void purchase(Activity activity, Dialog dialog, final ItemStoreGoods goods, ItemStoreGoodsTimePrice timePrice, final boolean isRenew) {
        if (userProfile == null) {
            userProfile = ((ActivityStore) activity).getUserProfile();
        }
        if (userProfile == null) {
            ToastUtils.showShort(activity, "Get account balance failed!");
            return;
        }
        // balance too low: offer a recharge instead of buying
        if (userProfile.diamond < timePrice.price && storeType <= 0) {
            DialogRouter.setSource("store");
            DialogUtil rechargeDialog = new DialogUtil();
            // Only one recharge view lives at a time, so the previous one is destroyed before a
            // new one is built.
            if (payDialog != null) {
                payDialog.destroy();
            }
            payDialog = new BottomRechargeView(activity, null, 0L, timePrice.price, rechargeDialog, new BottomRechargeView.RechargeCallback() {
                @Override
                public void failed() {
                    DialogHelper.showTipDialog(activity, activity.getString(StringRes.recharge_failed_title), activity.getString(StringRes.recharge_failed_message),
                            activity.getString(StringRes.ok), "", (di, which) -> di.dismiss(), true);
                }

                @Override
                public boolean interrupt(String action) {
                    // A non-empty action that ActionRouter manages to start closes the recharge
                    // dialog and returns true, telling the sheet the action is handled; anything
                    // else returns false.
                    if (!TextUtils.isEmpty(action) && ActionRouter.startActivityWithFallback(activity, action, null)) {
                        rechargeDialog.dismiss();
                        return true;
                    }
                    return false;
                }

                @Override
                public void success(long amount, long balance) {
                    UsageApiImpl.get().report(activity, "event_recharge_success", userProfile.uid);
                    // The cached balance grows by the recharged amount, so the next tap on buy
                    // compares against the new total without a refetch.
                    userProfile.diamond += amount;
                    DialogHelper.showTipDialog(activity, activity.getString(StringRes.recharge_success_title), activity.getString(StringRes.recharge_success_message),
                            activity.getString(StringRes.ok), "", (di, which) -> di.dismiss(), true);
                }
            });
            rechargeDialog.show(activity, payDialog, true);
        }
        else {
            // Sends the goods id, the chosen option's days, the "store" source and storeType. The
            // raw Observer gets each result in onNext, which casts it to Gson_Result.
            StoreApiImpl.postStoreBuy(goods.id, timePrice.days, "store", storeType).subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable disposable) {
                }

                @Override
                public void onNext(Object o) {
                    onBuyResult((Gson_Result) o);
                }

                private void onBuyResult(Gson_Result result) {
                    // Results that arrive after the activity starts finishing, or null results,
                    // are ignored.
                    if (!activity.isFinishing() && result != null) {
                        // A non-null data counts as success: the purchase dialog closes, the
                        // cached diamond balance drops by the option price, and the owned-item
                        // dialog opens for the returned ResultStoreBuy item.
                        if (result.data != null) {
                            dialog.dismiss();
                            userProfile.diamond -= (long) timePrice.price;
                            showGoodsDialog(activity, ((ResultStoreBuy) result.data).item, false, false);
                            // Renewals only report the event; listener.onPurchased runs only for
                            // first-time purchases.
                            if (isRenew) {
                                UsageApiImpl.get().report(activity, "event_mine_renew_buy_success", goods.name + storeType);
                            }
                            else if (listener != null) {
                                listener.onPurchased();
                            }
                        }
                        else if (!TextUtils.isEmpty(result.message)) {
                            // score store: point to the daily tasks on this error code
                            if (storeType == 3 && result.code == 20003) {
                                // The positive button reports the entry and opens the daily task
                                // page; the negative button only dismisses.
                                DialogHelper.showChoiceDialog(activity, result.message, activity.getString(StringRes.do_daily_task),
                                        activity.getString(StringRes.cancel), (di, which) -> {
                                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                di.dismiss();
                                            }
                                            else if (which == DialogInterface.BUTTON_POSITIVE) {
                                                HashMap<String, Object> from = new HashMap<>();
                                                from.put("from", "score_store");
                                                UsageApiImpl.get().reportVn("event_daily_task_enter", from, true);
                                                ActivityWebViewNormal.start(activity, DaySignManager.TASK_URL, "Daily Task", "false");
                                                di.dismiss();
                                            }
                                        });
                            }
                            else {
                                ToastUtils.showShort(activity, result.message);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }


    /**
     * Renew mode either opens the privilege flow (state 8) or reopens the purchase dialog with
     * isRenew true. Cancel mode posts a cancel. Otherwise an ImageGoodsAdapter just closes, a
     * state 7 item opens ActivityCustomFrame with its resUrl and id, and any other item posts a
     * use request.
     */
    private void onActionClick(boolean isRenew, final ItemStoreGoods goods, final Activity activity, final Dialog dialog, final boolean isCancel, View v) {
        if (isRenew) {
            if (goods.state == 8) {
                openPrivilege(activity, goods.resultPrivilegeInfo, goods, dialog);
            }
            else {
                UsageApiImpl.get().report(activity, "event_mine_renew_click", goods.name + storeType);
                showDetailDialog(activity, goods, true);
            }
        }
        else {
            if (isCancel) {
                // The dialog is dismissed right after subscribing, without waiting for the
                // response; onCancelResult dismisses it again when a result arrives.
                StoreApiImpl.postStoreCancel(goods.id)
                        .subscribe(result -> onCancelResult(activity, dialog, result), e -> logCancelError(e));
                dialog.dismiss();
            }
            else {
                if (this instanceof ImageGoodsAdapter) {
                    dialog.dismiss();
                }
                else {
                    if (goods.state == 7) {
                        ActivityCustomFrame.start(activity, goods.resUrl, goods.id);
                        dialog.dismiss();
                    }
                    else {
                        UsageApiImpl.get().report(activity, "event_mine_use_click", goods.name + storeType);
                        // Unlike cancel, the dialog stays open until onUseResult handles a
                        // non-null response.
                        StoreApiImpl.postStoreUse(goods.id)
                                .subscribe(result -> onUseResult(activity, dialog, result), e -> logUseError(e));
                    }
                }
            }
        }
    }

    /**
     * Only a non-null result toasts its message (when present), triggers onRefresh and dismisses;
     * a finishing activity skips all of it.
     */
    private void onCancelResult(Activity activity, Dialog dialog, Gson_Result result) {
        if (activity.isFinishing()) {
            return;
        }
        if (result != null) {
            if (!TextUtils.isEmpty(result.message)) {
                ToastUtils.showShort(activity, result.message);
            }
            if (listener != null){
                listener.onRefresh();
            }
            dialog.dismiss();
        }
    }

    /**
     * Failed cancel requests are only logged; the user sees no message.
     */
    private static void logCancelError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * A null result or an error leaves the dialog open; otherwise the message is toasted, the list
     * refreshed and the dialog closed.
     */
    private void onUseResult(Activity activity, Dialog dialog, Gson_Result result) {
        if (activity.isFinishing()) {
            return;
        }
        if (result != null) {
            if (!TextUtils.isEmpty(result.message)) {
                ToastUtils.showShort(activity, result.message);
            }
            if (listener != null){
                listener.onRefresh();
            }

            dialog.dismiss();
        }
    }

    /**
     * Failed use requests are only logged, and the dialog stays as it was.
     */
    private static void logUseError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * findViewById returns null for ids the row layout lacks. Binding null-checks only coinIcon,
     * so row layouts must contain icon, name, expire, unit, action and svga_view.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText;
        public TextView expireText;
        public TextView unitText;
        public TextView actionButton;
        public ImageView badge;
        public ImageView coinIcon;
        public View frame;
        public SVGAImageView effectView;
        public AnimView animView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(ResourceIds.icon);
            badge = itemView.findViewById(ResourceIds.badge);
            frame = itemView.findViewById(ResourceIds.frame);
            coinIcon = itemView.findViewById(ResourceIds.head_icon);
            effectView = itemView.findViewById(ResourceIds.svga_view);
            nameText = itemView.findViewById(ResourceIds.name);
            expireText = itemView.findViewById(ResourceIds.expire);
            unitText = itemView.findViewById(ResourceIds.unit);
            actionButton = itemView.findViewById(ResourceIds.action);
            animView = itemView.findViewById(ResourceIds.anim_view);
        }
    }

    /**
     * The item_time_price layout must provide price_text for the label and discount for the
     * percentage badge.
     */
    static class TimePriceViewHolder extends RecyclerView.ViewHolder{

        TextView label;
        TextView discountText;
        public TimePriceViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(ResourceIds.price_text);
            discountText = (TextView) itemView.findViewById(ResourceIds.discount);

        }
    }

    /**
     * Empties the list in place and redraws, so getItemCount returns 0 until setData is called
     * again.
     */
    public void clearData() {
        goods.clear();
        notifyDataSetChanged();
    }

    /**
     * resultPrivilegeInfo must be non-null. A non-empty toast is shown and reported as type 2.
     * Otherwise amount 0 opens a rule web dialog when ruleContent is present, reported as type 0.
     * Any other amount starts ActivityCustomPrivileges with the rule, type 3 and the item, reports
     * type 1 and closes the dialog if one was given.
     */
    protected void openPrivilege(Context context, ResultPrivilegeInfo resultPrivilegeInfo, ItemStoreGoods item, Dialog dialog) {
        if (!TextUtils.isEmpty(resultPrivilegeInfo.toast)) {
            ToastUtils.showShort(context, resultPrivilegeInfo.toast);
            HashMap<String, Object> from = new HashMap<>();
            from.put("type", 2);
            from.put("toast", resultPrivilegeInfo.toast);
            UsageApiImpl.get().reportVn("event_custom_car_click_enter", from, true);
        }
        else {
            if (resultPrivilegeInfo.amount == 0) {
                if (!TextUtils.isEmpty(resultPrivilegeInfo.ruleContent)) {
                    // The rule dialog needs an Activity, so context is cast here.
                    DialogHelper.showWebDialog((Activity) context, context.getString(StringRes.rule), resultPrivilegeInfo.ruleContent);
                    HashMap<String, Object> from = new HashMap<>();
                    from.put("type", 0);
                    UsageApiImpl.get().reportVn("event_custom_car_click_enter", from, true);
                }
            }
            else {
                Intent intent = new Intent(context, ActivityCustomPrivileges.class);
                intent.putExtra("rule_content", resultPrivilegeInfo.ruleContent);
                intent.putExtra("type", 3);
                // putExtra needs the item to be Serializable or Parcelable to compile.
                intent.putExtra("item", item);
                context.startActivity(intent);
                HashMap<String, Object> from = new HashMap<>();
                from.put("type", 1);
                UsageApiImpl.get().reportVn("event_custom_car_click_enter", from, true);

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * Clears the listener so late network results cannot call back into the host, and destroys the
     * recharge view if one was created.
     */
    public void release(){
        listener = null;
        if (payDialog != null) {
            payDialog.destroy();
        }
    }

}
