/*
 * Each channel object's open flag holds the open state, so the state lives in the same objects the
 * caller passed in. The loading flag and the product adapter are shared by the whole adapter. A
 * bind shows the product list and loading bar only in a type-1 row that is open. A tap on a type-1
 * name flips that flag, redraws, and reports the position to the host.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilelor.elrorio.model.bean.ResultProductListAll;
import com.prilelor.elrorio.ui.base.ActivityViewHost;

import java.util.ArrayList;
import java.util.List;

import actionrouter.ActionRouter;

/**
 * The wallet's pay channels, one row each. The Google Play channel (type 1) opens under its row
 * the product list of the product adapter, with a loading bar while the products are queried;
 * any other channel opens its action (a web pay page). Only one row is open at a time.
 */
public class PayChannelAdapter extends RecyclerView.Adapter<PayChannelAdapter.ChannelHolder> {

    private final ActivityViewHost host;
    private final List<ResultProductListAll.ItemPayChannel> channels = new ArrayList<>();
    /**
     * Attached at bind time to the open type-1 row. It is null after releaseSubAdapters, so that
     * row's product list is left empty.
     */
    private RecyclerView.Adapter productAdapter;
    private boolean loading;

    public PayChannelAdapter(ActivityViewHost host) {
        this.host = host;
    }

    public void setProductAdapter(RecyclerView.Adapter productAdapter) {
        this.productAdapter = productAdapter;
    }

    /**
     * The lucky-recharge offer and the seller are shown by the host, not by a row.
     */
    public void setChannels(List<ResultProductListAll.ItemPayChannel> list, String luckyRecharge, String sellerFunId) {
        // Holds the same channel objects as the given list, so their open flags are shared with
        // the caller. A null list empties the rows.
        channels.clear();
        if (list != null) {
            channels.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * true shows the loading bar in the Google Play row (its products are being queried).
     */
    public void setExpanded(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    /**
     * Cancels the countdown only when the adapter is a ProductListAdapter, then drops the
     * reference in every case.
     */
    public void releaseSubAdapters() {
        if (productAdapter instanceof ProductListAdapter) {
            ((ProductListAdapter) productAdapter).cancelCountdown();
        }
        productAdapter = null;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ChannelHolder(row);
    }

    @Override
    public void onBindViewHolder(ChannelHolder holder, int position) {
        ResultProductListAll.ItemPayChannel channel = channels.get(position);
        // With name Card and discount 10% the text is "Card  10%", two spaces apart. A null
        // discount shows the name alone.
        holder.name.setText(channel.discount == null ? channel.name : channel.name + "  " + channel.discount);
        boolean google = channel.type == 1;
        holder.products.setVisibility(google && channel.open ? View.VISIBLE : View.GONE);
        // Closed and non-type-1 rows get a null adapter, so a recycled holder stops showing
        // products from an earlier bind.
        holder.products.setAdapter(google && channel.open ? productAdapter : null);
        holder.loading.setVisibility(google && channel.open && loading ? View.VISIBLE : View.GONE);
        holder.name.setOnClickListener(v -> {
            // Read at click time, since the row may have moved after it was bound.
            int pos = holder.getBindingAdapterPosition();
            if (!google) {
                Activity activity = host.getActivity2();
                ActionRouter.startActivityWithFallback(activity, channel.action, channel.action);
                return;
            }
            // The new state is taken before the loop clears every flag; otherwise a tapped open
            // row would reopen. So tapping an open row leaves all rows closed.
            boolean open = !channel.open;
            for (ResultProductListAll.ItemPayChannel c : channels) {
                c.open = false;
            }
            channel.open = open;
            notifyDataSetChanged();
            host.onViewClick(pos, holder.itemView);
        });
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final RecyclerView products;
        final ProgressBar loading;

        ChannelHolder(LinearLayout row) {
            super(row);
            name = new TextView(row.getContext());
            // Converts 16 dp to pixels: at density 2.0 this is 32.
            int pad = Math.round(16 * row.getResources().getDisplayMetrics().density);
            name.setPadding(pad, pad, pad, pad);
            row.addView(name);
            loading = new ProgressBar(row.getContext());
            row.addView(loading);
            products = new RecyclerView(row.getContext());
            products.setLayoutManager(new LinearLayoutManager(row.getContext()));
            row.addView(products);
        }
    }
}
