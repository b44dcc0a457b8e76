/*
 * Spinner adapter over a String array. Each entry is shown in one text view, using one layout for
 * the closed spinner and another for the drop-down. Drop-down rows show a divider on every entry
 * except the last. The observer and theme methods do nothing, and every view is freshly inflated.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.ThemedSpinnerAdapter;

import app.res.LayoutIds;
import app.res.ResourceIds;

public class StringSpinnerAdapter implements ThemedSpinnerAdapter {
    private Context context;
    private String[] items;
    private String roomStatus;

    public StringSpinnerAdapter(Context ctx, String[] values, String status) {
        context = ctx;
        // The array is kept by reference, so later changes to it show up in new views.
        items = values;
        roomStatus = status;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(LayoutIds.itemSpinnerDropDown, null);
        ((TextView)convertView.findViewById(ResourceIds.titleText)).setText(items[position]);
        // For example, with 3 entries only position 2 hides its divider.
        convertView.findViewById(ResourceIds.itemDivider).setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    public Resources.Theme getDropDownViewTheme() {
        return null;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
    }

    public void setDropDownViewTheme(Resources.Theme theme) {
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    public int getCount() {
        return items.length;
    }

    public Object getItem(int position) {
        return items[position];
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public int getItemViewType(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The passed-in convertView is replaced, so views are never reused.
        convertView = LayoutInflater.from(context).inflate(LayoutIds.itemSpinner, null);
        TextView textView = convertView.findViewById(ResourceIds.titleText);
        roomStatus.equals("not_in_room");

        textView.setText(items[position]);
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isEmpty() {
        return false;
    }
}
