/*
 * Shows billing orders in a RecyclerView, one inflated row per order. setOrders fills or extends
 * the backing list and refreshes all rows. onBindViewHolder hands each row to bindOrder, which
 * writes the ID, dates, product, price and channel into the holder's cached views and sets up an
 * action button from the order state. A state-0 tap goes to onFirstActionClick, which either opens
 * the order's Android action or passes the button's screen rectangle to the ClickRectListener. In
 * states 2 to 4, a tap opens the action directly, but only when one is present.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import actionrouter.ActionRouter;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.prilelor.elrorio.model.bean.ItemBillingOrder;
import com.prilelor.elrorio.model.common.PostActionResult;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.TimeFormatter;
import com.prilelor.uikit.util.TypeFaceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BillingOrderAdapter extends RecyclerView.Adapter<BillingOrderAdapter.BillingOrderViewHolder> {
    /**
     * Backing list owned by the adapter. setOrders copies entries into it, so adding to or
     * removing from the caller's list later is not reflected until setOrders runs again.
     */
    private List<ItemBillingOrder> orders = new ArrayList<>();
    /**
     * Receives the action button's on-screen rectangle when a state-0 row without an action is
     * tapped. It may be null, and then that tap does nothing.
     */
    private BillingOrderAdapter.ClickRectListener clickRectListener;
    /**
     * Overwritten by each setOrders call with the tag passed there.
     */
    private String sourceTag;

    public BillingOrderAdapter(ClickRectListener listener) {
        clickRectListener = listener;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Called for each row RecyclerView shows; position must index the orders list.
     */
    public void bindOrder(BillingOrderViewHolder holder, int position) {
        ItemBillingOrder order = orders.get(position);
        if (order != null) {
            holder.idText.setText("ID:" + order.id);
            // A new SimpleDateFormat is built on every bind with a fixed day/month year pattern
            // and the US locale, so the text does not follow the device locale.
            holder.createTimeText.setText(TimeFormatter.formatDate(order.createTime,
                    new SimpleDateFormat("dd/MM yyyy HH:mm:ss", Locale.US)));

            // A finishTime of zero or less counts as not finished. State 3 then shows its own
            // label, and every other state shows the default one.
            if (order.finishTime > 0) {
                holder.finishTimeText.setText(TimeFormatter.formatDate(order.finishTime,
                        new SimpleDateFormat("dd/MM yyyy HH:mm:ss", Locale.US)));
            } else {
                holder.finishTimeText.setText(order.state == 3 ? holder.itemView.getContext().getString(StringRes.finishTimeState3) :
                        holder.itemView.getContext().getString(StringRes.finishTimeDefault));
            }

            // Product, price and channel texts all use the same font, loaded by file name through
            // TypeFaceUtils.
            holder.productText.setTypeface(TypeFaceUtils.getInstance().getTypeFace("Roboto-Medium.ttf"));
            // productType 0 shows the diamond count with an icon and its own colour. Any other
            // type shows the product title and name with the icon removed and a different colour,
            // so a recycled diamond row does not keep its icon.
            if (order.productType == 0) {
                holder.productTitleText.setText(holder.itemView.getContext().getString(StringRes.diamondsTitle));
                holder.productText.setText(String.valueOf(order.diamonds));

                holder.productText.setTextColor(Color.parseColor("#ff8a4dff"));
                holder.productText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DrawableIds.diamondIcon, 0, 0, 0);
            } else {
                holder.productTitleText.setText(order.productTitle);
                holder.productText.setText(String.valueOf(order.productName));

                holder.productText.setTextColor(Color.parseColor("#ff161823"));
                holder.productText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }

            holder.priceText.setTypeface(TypeFaceUtils.getInstance().getTypeFace("Roboto-Medium.ttf"));
            holder.priceText.setText(order.priceDesc);

            holder.channelText.setTypeface(TypeFaceUtils.getInstance().getTypeFace("Roboto-Medium.ttf"));
            // A null or empty channel hides the whole channel container, label included.
            if (TextUtils.isEmpty(order.channel)) {
                holder.channelContainer.setVisibility(View.GONE);
            } else {
                holder.channelContainer.setVisibility(View.VISIBLE);
                holder.channelText.setText(order.channel);
            }

            // Resets the background, icon, padding, listener and text before the state switch,
            // because rows are recycled and the branches below set only some of these. Without the
            // reset, a row rebound from state 0 to state 1 would keep the old arrow padding and
            // click listener. States outside 0 to 4 stop here with a blank button that ignores
            // taps and the default background.
            holder.rowBackground.setBackgroundResource(DrawableIds.orderBackgroundDefault);
            holder.actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.actionButton.setCompoundDrawablePadding(0);
            holder.actionButton.setOnClickListener(null);
            holder.actionButton.setText("");
            // State 0 always gets a listener. Whether a tap opens an action or reports the
            // rectangle is decided at tap time in onFirstActionClick.
            if (order.state == 0) {
                holder.actionButton.setText(holder.itemView.getContext().getString(StringRes.orderState0));
                holder.actionButton.setCompoundDrawablePadding(ScreenUtils.dpToPx(holder.itemView.getContext(), 3.0F));
                holder.actionButton.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.actionArrow,
                        0, 0, 0);
                holder.actionButton.setOnClickListener(v -> onFirstActionClick(order, holder, v));
            } else if (order.state == 1) {
                holder.actionButton.setText(holder.itemView.getContext().getString(StringRes.orderState1));
                holder.actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.rowBackground.setBackgroundResource(DrawableIds.orderBackgroundState1);
            } else if (order.state == 2) {
                // States 2, 3 and 4 get the arrow and a listener only when actions holds a
                // non-empty Android action; otherwise only the label is shown.
                if (order.actions != null && !TextUtils.isEmpty(order.actions.getAndroid().getAction())) {
                    holder.actionButton.setCompoundDrawablePadding(ScreenUtils.dpToPx(holder.itemView.getContext(), 3.0F));
                    holder.actionButton.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.actionArrow, 0, 0, 0);
                    holder.actionButton.setOnClickListener(v -> onSecondActionClick(holder,
                            order, v));
                } else {
                    holder.actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                holder.actionButton.setText(holder.itemView.getContext().getString(StringRes.orderState2));
                holder.rowBackground.setBackgroundResource(DrawableIds.orderBackgroundState2);
            } else if (order.state == 3) {
                holder.actionButton.setText(holder.itemView.getContext().getString(StringRes.orderState3));
                if (order.actions != null && !TextUtils.isEmpty(order.actions.getAndroid().getAction())) {
                    holder.actionButton.setCompoundDrawablePadding(ScreenUtils.dpToPx(holder.itemView.getContext(), 3.0F));
                    holder.actionButton.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.actionArrow,
                            0, 0, 0);
                    holder.actionButton.setOnClickListener(v -> onThirdActionClick(holder, order, v));
                } else {
                    holder.actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                holder.rowBackground.setBackgroundResource(DrawableIds.orderBackgroundState3);
            } else if (order.state == 4) {
                if (order.actions != null && !TextUtils.isEmpty(order.actions.getAndroid().getAction())) {
                    holder.actionButton.setCompoundDrawablePadding(ScreenUtils.dpToPx(holder.itemView.getContext(), 3.0F));
                    holder.actionButton.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.actionArrow,
                            0, 0, 0);
                    holder.actionButton.setOnClickListener(v -> onFourthActionClick(holder, order, v));
                } else {
                    holder.actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                holder.actionButton.setText(holder.itemView.getContext().getString(StringRes.orderState4));
                // State 4 reuses the state-2 background drawable.
                holder.rowBackground.setBackgroundResource(DrawableIds.orderBackgroundState2);
            }
        }
    }

    /**
     * Used by state-0 rows; order and holder are the ones captured at bind time. When the order
     * carries a non-empty Android action, ActionRouter starts it with the default action as
     * fallback; otherwise the branch below runs.
     */
    private void onFirstActionClick(ItemBillingOrder order, BillingOrderViewHolder holder, View v) {
        PostActionResult actions = order.actions;
        if (actions != null && !TextUtils.isEmpty(actions.getAndroid().getAction())) {
            ActionRouter.startActivityWithFallback(holder.itemView.getContext(),
                    order.actions.getAndroid().getAction(), order.actions.getAndroid().getDefaultAction());
        } else {
            // Without an action, hand the button's on-screen area to the listener
            Rect rect = new Rect();

            // Fills rect with the visible part of the button in global coordinates of the view
            // hierarchy.
            holder.actionButton.getGlobalVisibleRect(rect);

            if (clickRectListener != null) {
                clickRectListener.onRectVisible(rect);
            }
        }
    }

    /**
     * Wired only when the order has a non-empty Android action, so orders without one never reach
     * these chained getters.
     */
    private static void onSecondActionClick(BillingOrderViewHolder holder, ItemBillingOrder order, View v) {
        ActionRouter.startActivityWithFallback(holder.itemView.getContext(),
                order.actions.getAndroid().getAction(), order.actions.getAndroid().getDefaultAction());
    }

    /**
     * Same routing as onSecondActionClick, wired for state-3 rows.
     */
    private static void onThirdActionClick(BillingOrderViewHolder holder, ItemBillingOrder order, View v) {
        ActionRouter.startActivityWithFallback(holder.itemView.getContext(),
                order.actions.getAndroid().getAction(), order.actions.getAndroid().getDefaultAction());
    }

    /**
     * Same routing as onSecondActionClick, wired for state-4 rows.
     */
    private static void onFourthActionClick(BillingOrderViewHolder holder, ItemBillingOrder order, View v) {
        ActionRouter.startActivityWithFallback(holder.itemView.getContext(),
                order.actions.getAndroid().getAction(), order.actions.getAndroid().getDefaultAction());
    }

    @Override
    public BillingOrderAdapter.BillingOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false so RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        View itemView = inflater.inflate(ResourceIds2.billingOrderItem, parent, false);
        return new BillingOrderAdapter.BillingOrderViewHolder(itemView);
    }

    /**
     * With clear true the list is replaced; with false the new orders go after the current ones,
     * so 20 shown plus 10 passed gives 30 rows. orders must not be null. Every call redraws all
     * rows through notifyDataSetChanged.
     */
    public void setOrders(List<ItemBillingOrder> orders, boolean clear, String sourceTag) {
        this.sourceTag = sourceTag;
        if (clear) {
            this.orders.clear();
        }
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(BillingOrderAdapter.BillingOrderViewHolder holder, int position) {
        bindOrder(holder, position);
    }

    /**
     * Implemented by the host to handle a state-0 tap on an order that has no action.
     */
    public interface ClickRectListener {
        void onRectVisible(Rect rect);
    }

    /**
     * Looks up each row view once at creation so binding never searches the layout again. The
     * casts assume those IDs are TextViews in the inflated layout.
     */
    static class BillingOrderViewHolder extends RecyclerView.ViewHolder {
        TextView idText;
        TextView actionButton;
        TextView createTimeText;
        TextView finishTimeText;
        TextView productTitleText;
        TextView productText;
        TextView priceText;
        TextView channelText;
        View channelContainer;
        View rowBackground;

        public BillingOrderViewHolder(View itemView) {
            super(itemView);
            idText = (TextView) itemView.findViewById(ResourceIds.orderId);
            actionButton = (TextView) itemView.findViewById(ResourceIds.orderAction);
            createTimeText = (TextView) itemView.findViewById(ResourceIds.createTime);
            finishTimeText = (TextView) itemView.findViewById(ResourceIds.finishTime);
            productTitleText = (TextView) itemView.findViewById(ResourceIds.productTitle);
            productText = (TextView) itemView.findViewById(ResourceIds.productValue);
            priceText = (TextView) itemView.findViewById(ResourceIds.price);
            channelText = (TextView) itemView.findViewById(ResourceIds.channel);
            channelContainer = itemView.findViewById(ResourceIds.channelLayout);
            rowBackground = itemView.findViewById(ResourceIds.orderBackground);
        }

    }
}
