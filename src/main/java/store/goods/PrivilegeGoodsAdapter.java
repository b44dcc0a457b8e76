/*
 * Adapts the shared store goods list to privilege items, with an optional header row at position
 * 0. getItemViewType marks only position 0 as type 0, and onCreateViewHolder turns that into a
 * PrivilegeViewHolder only when the first item carries a ResultPrivilegeInfo. onBindViewHolder
 * then dispatches on the holder's class, binding either the header or a regular goods row. Header
 * taps lead to a toast, the rules web dialog or the privilege page; row taps go through
 * onItemClick to the base class's goods or detail dialog. createDialog previews resUrl as MP4,
 * SVGA or a still image and shows a 4-column MicSeatAdapter grid only for productType 0.
 */
package store.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import app.gift2.GiftCache;

import com.prilelor.elrorio.model.bean.ItemStoreGoods;
import com.prilelor.elrorio.model.bean.ResultPrivilegeInfo;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.activity.ActivityCustomPrivileges;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.ui.view.SPAView;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.MediaTypeHelper;
import com.prilelor.elrorio.utils.SvgaCache;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.uikit.svgaplayer.SVGADrawable;
import com.prilelor.uikit.svgaplayer.SVGAImageView;
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.util.HashMap;

import app.ui.adapter.MicSeatAdapter;

public class PrivilegeGoodsAdapter extends StoreGoodsAdapter {

    /**
     * Holds the adapter from the latest setupGrid call; each call replaces it.
     */
    private MicSeatAdapter gridAdapter;

    public PrivilegeGoodsAdapter(boolean userGoods, int type, Listener listener) {
        super(userGoods, type, listener);
    }

    class PrivilegeViewHolder extends RecyclerView.ViewHolder{
        public ImageView iconView;
        public TextView nameView,amountView,actionView;

        public PrivilegeViewHolder(View view) {
            super(view);
            iconView = view.findViewById(ResourceIds.privilege_icon);
            nameView = view.findViewById(ResourceIds.privilege_name);
            amountView = view.findViewById(ResourceIds.privilege_amount);
            actionView = view.findViewById(ResourceIds.privilege_action);
        }

        /**
         * Reads the item at this position from the base goods list. With no privilege info, the
         * method returns before setting a click listener or texts, so those views keep whatever
         * the layout or an earlier bind left.
         */
        public void bindPrivilege(int position){
            ItemStoreGoods item = (ItemStoreGoods) goods.get(position);
            ResultPrivilegeInfo privilegeInfo = item.resultPrivilegeInfo;
            if (privilegeInfo == null){
                return;
            }

            // amount is captured once here, so both the click branches and the labels below use
            // the value present at bind time.
            int amount = privilegeInfo.amount;
            itemView.setOnClickListener(view -> {
                Context context = itemView.getContext();
                // A non-empty toast takes priority over amount: it is shown and reported as type 2
                // with the toast text, and no page opens.
                if (!TextUtils.isEmpty(privilegeInfo.toast)){
                    ToastUtils.showShort(context,privilegeInfo.toast);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("type",2);
                    map.put("toast",privilegeInfo.toast);
                    UsageApiImpl.get().reportVn("event_custom_theme_click_enter", map,true);

                }else {
                    // With amount 0 the rules open in a web dialog, reported as type 0, but only
                    // when ruleContent is non-empty; otherwise the tap does nothing. The cast
                    // requires the row's context to be an Activity.
                    if (amount == 0){
                        if (!TextUtils.isEmpty(privilegeInfo.ruleContent)){
                            DialogHelper.showWebDialog((Activity) context,context.getString(StringRes.privilege_rules_title),privilegeInfo.ruleContent);
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("type",0);
                            UsageApiImpl.get().reportVn("event_custom_theme_click_enter", map,true);
                        }
                    }else {
                        // Any non-zero amount opens ActivityCustomPrivileges with the rules, type
                        // 2 and the whole item as extras, then reports type 1.
                        Intent intent = new Intent(context, ActivityCustomPrivileges.class);
                        intent.putExtra("rule_content",privilegeInfo.ruleContent);
                        intent.putExtra("type",2);
                        intent.putExtra("item",item);
                        context.startActivity(intent);

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("type",1);
                        UsageApiImpl.get().reportVn("event_custom_theme_click_enter", map,true);
                    }
                }
            });
            // The labels mirror the click rule. Amount 0 shows the rules title on an inactive
            // button. Any other amount, for example 3, shows "3 " followed by the unit string on
            // an active button.
            if (amount == 0){
                amountView.setText(amountView.getContext().getString(StringRes.privilege_rules_title));
                actionView.setBackgroundResource(DrawableIds.bg_privilege_action_inactive);
            }else {
                amountView.setText(amount + " " +amountView.getContext().getString(StringRes.privilege_amount_unit));
                actionView.setBackgroundResource(DrawableIds.bg_goods_action_active);
            }
        }
    }

    /**
     * The grid sits inside the dialog's content, so nested scrolling is off and the 4-column
     * layout manager refuses vertical scrolling, leaving the outer view to scroll. A new
     * MicSeatAdapter is swapped in on each call, removing and recycling any rows the previous
     * adapter left.
     */
    private void setupGrid(View root) {
        RecyclerView grid = root.findViewById(ResourceIds.privilege_grid);
        grid.setHasFixedSize(true);
        grid.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(root.getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        grid.setLayoutManager(gridLayoutManager);
        gridAdapter = new MicSeatAdapter(root.getContext(), true);
        grid.swapAdapter(gridAdapter, true);
    }

    /**
     * Only productType 0 shows the grid and builds its adapter. Any other type hides the
     * container, so the grid is never set up for those types.
     */
    private void updateGridVisibility(int type, View grid, View root) {
        if (type == 0) {
            grid.setVisibility(View.VISIBLE);
            setupGrid(root);
        } else {
            grid.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can become the header; every later position is a goods row, even if its
        // item has privilege info.
        if (position == 0){
            return 0;
        }else {
            return 1;
        }
    }

    @Override
    protected int getDialogLayout() {
        return ResourceIds2.dialog_privilege_goods;
    }

    @Override
    protected Dialog createDialog(Activity context, int coin, View root, ItemStoreGoods item) {
        // The base dialog gets a fixed 50 for coin. The preview and grid are then filled into
        // root, and the same dialog is returned.
        Dialog dialog = super.createDialog(context,50,root,item);
        String svga = item.resUrl;
        int type = item.productType;
        // Only a non-empty URL with a supported suffix is played as an animation; everything else,
        // including an empty URL, goes to the still-image branch.
        if(!TextUtils.isEmpty(svga) && MediaTypeHelper.isSupportedSuffix(svga)) {
                SVGAImageView effectView = root.findViewById(ResourceIds.preview_svga_view);
                SPAView spaView = root.findViewById(ResourceIds.preview_spa_view);
                // The loop count is set before either branch, so an MP4 later played through the
                // SPAView repeats Integer.MAX_VALUE times.
                spaView.setLoopCount(Integer.MAX_VALUE);
                View grid = root.findViewById(ResourceIds.privilege_grid_container);
                // Among supported suffixes, .mp4 goes to the SPAView and anything else to SVGA
                // loading. Each branch hides the other view first.
                if (svga.endsWith(".mp4")) {
                    spaView.setVisibility(View.VISIBLE);
                    effectView.setVisibility(View.GONE);
                    spaView.preloadWithListener(svga, new SPAView.LoadListener() {
                        @Override
                        public void loadFailed() {
                        }

                        @Override
                        public void loadFinished() {
                            // The grid is set up only after the preview loads. A failed load,
                            // whose callback is empty, leaves the grid container as laid out.
                            updateGridVisibility(type, grid, root);
                        }
                    });
                } else {
                    effectView.setVisibility(View.VISIBLE);
                    spaView.setVisibility(View.GONE);
                    MediaTypeHelper.loadByType(context, svga, new SvgaCache.LoadListener() {
                        @Override
                        public void loadFailed() {
                        }

                        @Override
                        public void loadFinished(SVGAVideoEntity entity, SVGADrawable drawable) {
                            effectView.setVisibility(View.VISIBLE);
                            effectView.setImageDrawable(drawable);
                            effectView.startAnimation();
                            // The SVGA path likewise updates the grid only on success. The
                            // GiftCache listener below ignores both outcomes, so a file result
                            // shows nothing.
                            updateGridVisibility(type, grid, root);
                        }
                    }, new GiftCache.LoadListener() {
                        @Override
                        public void loadFailed(String message) {

                        }

                        @Override
                        public void loadSuccess(File file) {

                        }
                    });

                }
        }else {
            ImageView imageView = root.findViewById(ResourceIds.preview_image);
            // productType 1 uses the alternative image view; other types use the default one. The
            // grid state is applied at once because no load has to finish first.
            if (type == 1){
                imageView = root.findViewById(ResourceIds.preview_image_alt);
            }
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadActivityImage(context, svga, imageView);

            View grid = root.findViewById(ResourceIds.privilege_grid_container);
            updateGridVisibility(type, grid, root);
        }
        return dialog;
    }

    @Override
    protected int getDetailLayout() {
        return ResourceIds2.detail_privilege_goods;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than position, so position 0 is bound as a goods row
        // whenever onCreateViewHolder made a GoodsViewHolder for it.
        if (holder instanceof PrivilegeViewHolder){
            PrivilegeViewHolder privilegeViewHolder = (PrivilegeViewHolder) holder;
            privilegeViewHolder.bindPrivilege(position);
            return;
        }else {
            ItemStoreGoods item = (ItemStoreGoods) goods.get(position);
            GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
            // effectView is hidden on every bind. Icons with a supported animation suffix, like
            // empty ones, show the static placeholder instead.
            viewHolder.effectView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.icon) && !MediaTypeHelper.isSupportedSuffix(item.icon)) {
                viewHolder.icon.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithPlaceholder(viewHolder.itemView.getContext(), item.icon, viewHolder.icon, 8);
            } else {
                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.icon.setImageResource(DrawableIds.ic_goods_placeholder);
            }

            viewHolder.nameText.setText(item.name);
            // coinIcon may be absent from the row layout, so each use checks for null. It starts
            // hidden and is shown only for state 0 with storeType 0, where it loads the user's
            // head URL.
            if (viewHolder.coinIcon != null){
                viewHolder.coinIcon.setVisibility(View.GONE);
            }
            // Text direction is set on every bind so a recycled row never keeps the direction from
            // an earlier bind.
            if (GeneralPreference.isLayoutRtlOrArabic(viewHolder.itemView.getContext())) {
                viewHolder.expireText.setTextDirection(View.TEXT_DIRECTION_RTL);
                viewHolder.unitText.setTextDirection(View.TEXT_DIRECTION_RTL);
            } else {
                viewHolder.expireText.setTextDirection(View.TEXT_DIRECTION_LTR);
                viewHolder.unitText.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
            // For the user's own goods, state picks the button style. States 1 and 2 use the
            // active background and white text. States 0, 3, 4, 5 and any other value use the
            // inactive background, with the #b3 alpha dimming the white. States 3 and 5 also hide
            // the expiry text that was set above.
            if (isMine) {
                if (TextUtils.isEmpty(item.expire)) {
                    viewHolder.expireText.setVisibility(View.GONE);
                } else {
                    viewHolder.expireText.setVisibility(View.VISIBLE);
                    viewHolder.expireText.setText(item.expire);
                }
                if (item.state == 0) {
                    viewHolder.actionButton.setBackgroundResource(DrawableIds.bg_goods_action_inactive);
                    viewHolder.actionButton.setText(viewHolder.itemView.getContext().getString(StringRes.goods_state_label_0));
                    viewHolder.actionButton.setTextColor(Color.parseColor("#b3ffffff"));

                    if ((viewHolder.coinIcon != null)&&storeType == 0){
                        viewHolder.coinIcon.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(holder.itemView.getContext(), GeneralPreference.getUserHeadUrl(holder.itemView.getContext()), viewHolder.coinIcon);
                    }
                }
                else if (item.state == 1) {
                    viewHolder.actionButton.setBackgroundResource(DrawableIds.bg_goods_action_active);
                    viewHolder.actionButton.setText(viewHolder.itemView.getContext().getString(StringRes.goods_state_label_1));
                    viewHolder.actionButton.setTextColor(Color.parseColor("#ffffff"));



                }
                else if (item.state == 2) {
                    viewHolder.actionButton.setBackgroundResource(DrawableIds.bg_goods_action_active);
                    viewHolder.actionButton.setText(viewHolder.itemView.getContext().getString(StringRes.goods_state_label_2));
                    viewHolder.actionButton.setTextColor(Color.parseColor("#ffffff"));
                }
                else if (item.state == 3) {
                    viewHolder.actionButton.setBackgroundResource(DrawableIds.bg_goods_action_inactive);
                    viewHolder.actionButton.setText(viewHolder.itemView.getContext().getString(StringRes.goods_state_label_3));
                    viewHolder.expireText.setVisibility(View.GONE);
                    viewHolder.actionButton.setTextColor(Color.parseColor("#b3ffffff"));
                }
                else if (item.state == 4) {
                    viewHolder.actionButton.setBackgroundResource(DrawableIds.bg_goods_action_inactive);
                    viewHolder.actionButton.setText(viewHolder.itemView.getContext().getString(StringRes.goods_state_label_4));

                    viewHolder.actionButton.setTextColor(Color.parseColor("#b3ffffff"));
                }
                else if (item.state == 5) {
                    viewHolder.actionButton.setBackgroundResource(DrawableIds.bg_goods_action_inactive);
                    viewHolder.actionButton.setText(viewHolder.itemView.getContext().getString(StringRes.goods_state_label_5));
                    viewHolder.expireText.setVisibility(View.GONE);
                    viewHolder.actionButton.setTextColor(Color.parseColor("#b3ffffff"));
                }else {
                    viewHolder.actionButton.setBackgroundResource(DrawableIds.bg_goods_action_inactive);
                    viewHolder.actionButton.setText(viewHolder.itemView.getContext().getString(StringRes.goods_state_label_other));
                    viewHolder.actionButton.setTextColor(Color.parseColor("#b3ffffff"));
                }
                // The expiry icon uses absolute left placement here, while the store branch below
                // uses relative start placement.
                viewHolder.expireText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_goods_expire,0, 0,0);
            } else {
                // In the store listing, expireText carries the price and unitText the period. For
                // example, price 300 with expire "30 days" reads "300" then "/30 days". An empty
                // expire hides unitText.
                viewHolder.expireText.setText(String.valueOf(item.price));
                if(TextUtils.isEmpty(item.expire)){
                    viewHolder.unitText.setVisibility(View.GONE);
                }else {
                    viewHolder.unitText.setVisibility(View.VISIBLE);
                    viewHolder.unitText.setText("/" + item.expire);
                }
                viewHolder.actionButton.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.actionButton.setBackgroundResource(DrawableIds.bg_goods_action_active);
                viewHolder.actionButton.setText(viewHolder.itemView.getContext().getString(StringRes.goods_store_action));
                // The price icon follows storeType: 0 and 3 each have their own icon, and every
                // other value uses the fallback.
                if (storeType == 0){
                    viewHolder.expireText.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_price_primary, 0, 0,0);
                }else if (storeType == 3){
                    viewHolder.expireText.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_price_secondary, 0, 0,0);
                }else {
                    viewHolder.expireText.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_price_fallback, 0, 0,0);
                }
            }
            holder.itemView.setOnClickListener((view) -> {
                onItemClick(item,viewHolder,view);
            });
        }
    }

    // The first row shows the privilege summary when the first item carries one.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The isEmpty check stops get(0) from throwing on an empty list. In that case, or when
        // there is no privilege info, type 0 still gets a normal goods row.
        if (viewType == 0 && !goods.isEmpty() && ((ItemStoreGoods) goods.get(0)).resultPrivilegeInfo != null){
            View view = inflater.inflate(ResourceIds2.item_privilege_header, parent, false);
            return new PrivilegeViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIds2.item_privilege_goods, parent, false);
        return new GoodsViewHolder(view);
    }


    /**
     * Own goods open the base goods dialog only for states 2, 1 and 6, each with its own pair of
     * flags. State 6 binds with the fallback label above, and any other state ignores the tap.
     * Store goods open the detail dialog and report a preview event with the goods name. The
     * parameter goods shadows the adapter's list field.
     */
    private void onItemClick(ItemStoreGoods goods, GoodsViewHolder holder, View view) {
        if (isMine) {
            if (goods.state == 2) {
                showGoodsDialog((Activity) holder.itemView.getContext(), goods, true, false);
            }
            else if (goods.state == 1) {
                showGoodsDialog((Activity) holder.itemView.getContext(), goods, false, false);
            }else if(goods.state == 6){
                showGoodsDialog((Activity) holder.itemView.getContext(), goods, false, true);
            }
        } else {
            showDetailDialog((Activity) holder.itemView.getContext(), goods, false);
            UsageApiImpl.get().report(holder.itemView.getContext(), "event_store_goods_preview", goods.name);
        }
    }


}
