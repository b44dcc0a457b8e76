/*
 * Spinner adapter over a copy of wallet-history entries that shows each entry's name. The selected
 * view and the drop-down rows use two different layouts. Both are inflated fresh on every call
 * from the parent's context, and convertView is not used. The observer methods and the drop-down
 * theme setter do nothing, and nothing here changes the list after construction.
 */
package app.ui.adapter;

import android.content.res.Resources;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.ThemedSpinnerAdapter;

import app.res.LayoutIds;
import app.res.ResourceIds;

import com.prilelor.elrorio.model.bean.ItemWalletHistoryMessage;

import java.util.ArrayList;
import java.util.List;

public class WalletHistorySpinnerAdapter implements ThemedSpinnerAdapter {
    private List<ItemWalletHistoryMessage> items = new ArrayList<>();

    public WalletHistorySpinnerAdapter(List<ItemWalletHistoryMessage> items) {
        this.items.clear();
        // Entries are copied in, so later changes to the caller's list don't reach the spinner.
        this.items.addAll(items);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list throws from the list. There is no negative-position check
        // here.
        return items.get(position);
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
        // Inflated with a null root, so the inflater does not apply the layout_* attributes on the
        // layout's root.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.small_item_wallet_history_selected, null);
        TextView nameView = view.findViewById(ResourceIds.name);
        nameView.setText(items.get(position).name);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.small_item_walletstream_type, null);
        TextView nameView = view.findViewById(ResourceIds.name);
        nameView.setText(items.get(position).name);
        return view;
    }

    @Override
    public Resources.Theme getDropDownViewTheme() {
        // No theme is supplied, so drop-down rows take the theme of the parent's context.
        return null;
    }

    @Override
    public void setDropDownViewTheme(Resources.Theme theme) {

    }
}
