/*
 * Lists vehicle goods either for the store or for the user's own inventory, as chosen by isMine,
 * and can put a privilege row at the top. Each goods row gets an icon, a badge for customized
 * rides, a name, an expiry or price, and an action button whose label and colors follow the item's
 * state. A tap opens an inventory dialog or a store detail dialog. The preview dialog plays either
 * the user's customized ride through VehiclePlayView or the item's resource as SVGA or as a file
 * in AnimView. Row zero gets its own view type so that a privilege row can be built there.
 */
package store.goods;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gift2.GiftCache;
import app.gift2.SvgaResourceFetcher;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.prilelor.elrorio.model.bean.ItemStoreGoods;
import com.prilelor.elrorio.model.bean.ResultPrivilegeInfo;
import com.prilelor.elrorio.model.liveroom.custom.VehicleCustomInfo;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.view.custom.VehiclePlayView;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.MediaTypeHelper;
import com.prilelor.elrorio.utils.SvgaCache;
import com.prilelor.uikit.animplayer.AnimView;
import com.prilelor.uikit.animplayer.util.ScaleType;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;

import java.io.File;

public class VehicleGoodsAdapter extends StoreGoodsAdapter {

    public VehicleGoodsAdapter(boolean isMine, int type, Listener l) {
        super(isMine, type, l);
    }

    /**
     * In inventory mode the state picks the dialog flags: 1 gives (false, false), 2 and 8 give
     * (true, false), and 6 gives (false, true); any other state ignores the tap. In store mode the
     * detail dialog opens and a preview event is reported with the item name. The holder's context
     * is cast to Activity, so the list must sit in an Activity.
     */
    private void onItemClick(ItemStoreGoods itemStoreGoods, GoodsViewHolder holder, View view) {
        if (isMine) {
            switch (itemStoreGoods.state) {
                case 1:
                    showGoodsDialog((Activity) holder.itemView.getContext(), itemStoreGoods, false, false);
                    break;
                case 2:
                case 8:
                    showGoodsDialog((Activity) holder.itemView.getContext(), itemStoreGoods, true, false);
                    break;
                case 6:
                    showGoodsDialog((Activity) holder.itemView.getContext(), itemStoreGoods, false, true);
                    break;
            }
        } else {
            showDetailDialog((Activity) holder.itemView.getContext(), itemStoreGoods, false);
            UsageApiImpl.get().report(holder.itemView.getContext(), "event_store_goods_preview", itemStoreGoods.name);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }

        return 1;
    }

    @Override
    protected int getDialogLayout() {
        return ResourceIds2.vehicleDialogLayout;
    }

    @Override
    protected Dialog createDialog(Activity activity, int layoutId, View view, ItemStoreGoods itemShop) {
        // Using super class method to initialize most of view.
        final Dialog dialog = super.createDialog(activity, 50, view, itemShop);
        // A customized ride takes priority; when it is present, resUrl is not looked at.
        VehicleCustomInfo custom = itemShop.userCustomizedRide;
        // Extra processing to display animation.
        if (null != custom) {
            VehiclePlayView playView = view.findViewById(ResourceIds.vehiclePlayView);
            if (null != playView) {
                playView.setVisibility(View.VISIBLE);
                // Loops the ride with the user's effects, skin, video, face image and user name.
                // If the layout lacks the play view, nothing is shown.
                playView.playWithLooping(true,
                        custom.getEffects(), custom.getSkin(),
                        custom.getVehicleMp4Url(), custom.getFaceImgUrl(), custom.getUserName());
            }
        } else {
            //Objects indicated by resUrl may have two types: video or svga
            if (!TextUtils.isEmpty(itemShop.resUrl) && MediaTypeHelper.isSupportedSuffix(itemShop.resUrl)) {
                final SVGAImageView svgaView = view.findViewById(ResourceIds.svgaView);
                final AnimView animView = view.findViewById(ResourceIds.animView);
                // The AnimView is configured before loading starts, so its scale, mask and loop
                // settings are in place when a file arrives. setLoop asks for the largest loop
                // count an int allows.
                animView.setScaleType(ScaleType.FIT_CENTER);
                animView.supportMask(true, true);
                animView.setLoop(Integer.MAX_VALUE);
                // loadByType is given one listener for SVGA results and one for file results. Each
                // view becomes visible only on its own success, and both failure callbacks do
                // nothing.
                MediaTypeHelper.loadByType(activity, itemShop.resUrl, new SvgaCache.LoadListener() {
                    @Override
                    public void loadFailed() {

                    }

                    @Override
                    public void loadFinished(SVGAVideoEntity videoEntity, SVGADrawable drawable) {
                        svgaView.setVisibility(View.VISIBLE);
                        svgaView.setImageDrawable(drawable);
                        svgaView.startAnimation();
                    }
                }, new GiftCache.LoadListener() {
                    @Override
                    public void loadFailed(String s) {
                    }

                    @Override
                    public void loadSuccess(File file) {
                        animView.setVisibility(View.VISIBLE);
                        // The fetcher is set before startPlay so it is in place when playback
                        // begins.
                        animView.setFetchResource(new SvgaResourceFetcher(activity, null));
                        animView.startPlay(file);
                    }
                });
            }
        }
        return dialog;
    }

    @Override
    protected int getDetailLayout() {
        return ResourceIds2.vehicleDetailLayout;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than view type, because row 0 gets a
        // GoodsViewHolder when the first item has no privilege info.
        if (holder instanceof PrivilegeViewHolder) {
            ((PrivilegeViewHolder) holder).bind(position);
            return;
        }
        final ItemStoreGoods itemStoreGoods = (ItemStoreGoods) goods.get(position);
        final GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
        // Holders are recycled, so views touched conditionally below are reset on each bind. The
        // effect view is always hidden for vehicles.
        goodsHolder.effectView.setVisibility(View.GONE);
        // Some vehicle may not have icons, displayed icons are indicated by icon
        if (!TextUtils.isEmpty(itemStoreGoods.icon) && !MediaTypeHelper.isSupportedSuffix(itemStoreGoods.icon)) {
            goodsHolder.frame.setVisibility(View.VISIBLE);
            ImageLoader.loadImageWithPlaceholder(goodsHolder.itemView.getContext(), itemStoreGoods.icon, goodsHolder.icon, 8);
        } else {
            goodsHolder.frame.setVisibility(View.VISIBLE);
            goodsHolder.icon.setImageResource(DrawableIds.defaultGoodsIcon);
        }
        // Show customized token
        VehicleCustomInfo custom = itemStoreGoods.userCustomizedRide;
        // The badge marks a customized ride only when it has a video URL, so a custom ride with an
        // empty URL shows no badge.
        if (null != custom && !TextUtils.isEmpty(custom.getVehicleMp4Url())) {
            goodsHolder.badge.setVisibility(View.VISIBLE);
        } else {
            goodsHolder.badge.setVisibility(View.GONE);
        }
        goodsHolder.nameText.setText(itemStoreGoods.name);
        // Hidden first because only the owned state in store type 0 shows it again. The null check
        // allows layouts without a coin icon.
        if (null != goodsHolder.coinIcon) {
            goodsHolder.coinIcon.setVisibility(View.GONE);
        }
        // Isolate layout direction
        if (GeneralPreference.isLayoutRtlOrArabic(goodsHolder.itemView.getContext())) {
            goodsHolder.expireText.setTextDirection(View.TEXT_DIRECTION_RTL);
            goodsHolder.unitText.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            goodsHolder.expireText.setTextDirection(View.TEXT_DIRECTION_LTR);
            goodsHolder.unitText.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        // Inventory mode shows the expiry string and a state-driven button. States 3 and 5 also
        // hide the expiry even when one exists.
        if (isMine) {
            // Display expiration time
            if (TextUtils.isEmpty(itemStoreGoods.expire)) {
                goodsHolder.expireText.setVisibility(View.GONE);
            } else {
                goodsHolder.expireText.setVisibility(View.VISIBLE);
                goodsHolder.expireText.setText(itemStoreGoods.expire);
            }
            switch (itemStoreGoods.state) {
                case 0:
                    goodsHolder.actionButton.setBackgroundResource(DrawableIds.actionBgDim);
                    goodsHolder.actionButton.setText(goodsHolder.itemView.getContext().getString(
                            StringRes.labelOwned));
                    goodsHolder.actionButton.setTextColor(Color.parseColor("#b3FFFFFF"));
                    // For owned items in store type 0, the coin icon slot shows the user's own
                    // head image from preferences.
                    if (null != goodsHolder.coinIcon && storeType == 0) {
                        goodsHolder.coinIcon.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(goodsHolder.itemView.getContext(),
                                GeneralPreference.getUserHeadUrl(goodsHolder.itemView.getContext()),
                                goodsHolder.coinIcon);
                    }
                    break;
                case 1:
                    goodsHolder.actionButton.setBackgroundResource(DrawableIds.actionBgPrimary);
                    goodsHolder.actionButton.setText(goodsHolder.itemView.getContext().getString(
                            StringRes.labelUse));
                    goodsHolder.actionButton.setTextColor(Color.parseColor("#FFffffff"));
                    break;
                case 2:
                case 8:
                    goodsHolder.actionButton.setBackgroundResource(DrawableIds.actionBgPrimary);
                    goodsHolder.actionButton.setText(goodsHolder.itemView.getContext().getString(
                            StringRes.labelBuy));
                    goodsHolder.actionButton.setTextColor(Color.parseColor("#FFffffff"));
                    break;
                case 3:
                    goodsHolder.actionButton.setBackgroundResource(DrawableIds.actionBgInactive);
                    goodsHolder.actionButton.setText(goodsHolder.itemView.getContext().getString(
                            StringRes.labelExpired));
                    goodsHolder.expireText.setVisibility(View.GONE);
                    goodsHolder.actionButton.setTextColor(Color.parseColor("#FFffffff"));
                    break;
                case 4:
                    goodsHolder.actionButton.setBackgroundResource(DrawableIds.actionBgHighlight);
                    goodsHolder.actionButton.setText(goodsHolder.itemView.getContext().getString(
                            StringRes.labelRenew));
                    goodsHolder.actionButton.setTextColor(Color.parseColor("#FFFFA200"));
                    break;
                case 5:
                    goodsHolder.actionButton.setBackgroundResource(DrawableIds.actionBgInactive);
                    goodsHolder.actionButton.setText(goodsHolder.itemView.getContext().getString(
                            StringRes.labelEquip));
                    goodsHolder.expireText.setVisibility(View.GONE);
                    goodsHolder.actionButton.setTextColor(Color.parseColor("#FFffffff"));
                    break;
                case 6:
                    goodsHolder.actionButton.setBackgroundResource(DrawableIds.actionBgPrimary);
                    goodsHolder.actionButton.setText(goodsHolder.itemView.getContext().getString(
                            StringRes.labelSend));
                    goodsHolder.actionButton.setTextColor(Color.parseColor("#FFffffff"));
                    break;
                default:
                    goodsHolder.actionButton.setBackgroundResource(DrawableIds.actionBgInactive);
                    goodsHolder.actionButton.setText(goodsHolder.itemView.getContext().getString(
                            StringRes.labelDefault));
                    goodsHolder.actionButton.setTextColor(Color.parseColor("#FFffffff"));
                    break;
            }
            // Uses absolute left placement here, while the store branch below uses relative start
            // placement, so in RTL the two icons sit on different sides.
            goodsHolder.expireText.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableIds.expireIcon, 0, 0, 0);
        } else {
            // In store mode the expiry view holds the price and the unit view holds the period.
            // For example, price 300 with expire "30 days" reads 300 and "/30 days"; with no
            // expire only the price shows.
            goodsHolder.expireText.setText(String.valueOf(itemStoreGoods.price));
            if (TextUtils.isEmpty(itemStoreGoods.expire)) {
                goodsHolder.unitText.setVisibility(View.GONE);
            } else {
                goodsHolder.unitText.setVisibility(View.VISIBLE);
                goodsHolder.unitText.setText("/" + itemStoreGoods.expire);
            }
            goodsHolder.actionButton.setTextColor(Color.parseColor("#FFffffff"));
            goodsHolder.actionButton.setBackgroundResource(DrawableIds.actionBgPrimary);
            goodsHolder.actionButton.setText(goodsHolder.itemView.getContext().getString(
                    StringRes.labelGet));
            // The price icon depends on the store type
            if (storeType == 0) {
                goodsHolder.expireText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DrawableIds.priceIconPrimary, 0, 0, 0);
            } else if (storeType == 3) {
                goodsHolder.expireText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DrawableIds.priceIconSecondary, 0, 0, 0);
            } else {
                goodsHolder.expireText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DrawableIds.priceIconDefault, 0, 0, 0);
            }
        }
        // The listener captures this bind's item and holder, so a tap acts on the item bound at
        // that time.
        goodsHolder.itemView.setOnClickListener((v) -> onItemClick(itemStoreGoods, goodsHolder, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // A privilege row is built only for view type 0 with a non-empty list whose first item has
        // privilege info. Otherwise row 0 gets an ordinary vehicle row.
        if (viewType == 0 && !goods.isEmpty() && null != ((ItemStoreGoods) goods.get(0)).resultPrivilegeInfo) {
            View view = layoutInflater.inflate(ResourceIds2.privilegeItemLayout, parent, false);
            return new PrivilegeViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.vehicleItemLayout, parent, false);
        return new GoodsViewHolder(view);
    }

    /**
     * Inner rather than static, so it can read the adapter's goods and call its openPrivilege.
     */
    class PrivilegeViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView titleText, amountText;
        public TextView actionView;

        public PrivilegeViewHolder(View view) {
            super(view);
            icon = view.findViewById(ResourceIds.icon);
            titleText = view.findViewById(ResourceIds.titleView);
            amountText = view.findViewById(ResourceIds.amountView);
            actionView = view.findViewById(ResourceIds.actionView);
        }

        private void onPrivilegeClicked(ResultPrivilegeInfo resultPrivilegeInfo, ItemStoreGoods itemStoreGoods, View view) {
            VehicleGoodsAdapter.this.openPrivilege(itemView.getContext(), resultPrivilegeInfo, itemStoreGoods, null);
        }

        /**
         * With no privilege info the row keeps whatever the layout or a previous bind left, and no
         * new click listener is set.
         */
        public void bind(int position) {
            final ItemStoreGoods privilegeObj = (ItemStoreGoods) goods.get(position);
            final ResultPrivilegeInfo resultPrivilegeInfo = privilegeObj.resultPrivilegeInfo;
            if (null == resultPrivilegeInfo) {
                return;
            }
            int amount = resultPrivilegeInfo.amount;
            itemView.setOnClickListener((v) -> onPrivilegeClicked(resultPrivilegeInfo, privilegeObj, v));
            // The int is promoted to long for this comparison, so it is a plain zero check. Zero
            // shows the none label on the empty background; otherwise, for example, 3 shows "3 "
            // followed by the count label.
            if (amount == 0L) {
                amountText.setText(amountText.getContext().getString(StringRes.labelNone));
                actionView.setBackgroundResource(DrawableIds.privilegeActionBgEmpty);
            } else {
                amountText.setText(amount + " " + amountText.getContext().getString(StringRes.labelCount));
                actionView.setBackgroundResource(DrawableIds.actionBgPrimary);
            }
        }
    }
}
