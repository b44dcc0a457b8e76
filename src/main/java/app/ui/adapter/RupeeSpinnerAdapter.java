/*
 * Spinner adapter over ItemBean2Rupee entries. Each row shows the entry's to and from values in
 * two text views, using one layout for the closed spinner and another for the drop-down. The item
 * list is filled only in the constructor. The observer and theme methods do nothing, and every
 * view is freshly inflated.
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

import com.prilelor.elrorio.model.bean.ItemBean2Rupee;

import java.util.ArrayList;
import java.util.List;

public class RupeeSpinnerAdapter implements ThemedSpinnerAdapter {
    private Context context;
    private List items = new ArrayList();

    public RupeeSpinnerAdapter(Context ctx, List values) {
        context = ctx;
        // Copies the given entries into the adapter's own list, so later changes to the caller's
        // list are not seen.
        items.addAll(values);
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The passed-in convertView is replaced, so rows are never recycled.
        convertView = LayoutInflater.from(context).inflate(LayoutIds.itemRupeeDropDown, null);
        TextView toView = convertView.findViewById(ResourceIds.rupeeTo);
        TextView fromView = convertView.findViewById(ResourceIds.rupeeFrom);
        ItemBean2Rupee item = (ItemBean2Rupee) items.get(position);
        // Concatenating with "" turns the value into text. With an int, setText would otherwise
        // treat the number as a resource id.
        toView.setText("" + item.to);
        fromView.setText("" + item.from);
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
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position.
        return (long)position;
    }

    public int getItemViewType(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(LayoutIds.itemRupeeSpinner, null);
        TextView toView = convertView.findViewById(ResourceIds.rupeeTo);
        TextView fromView = convertView.findViewById(ResourceIds.rupeeFrom);
        ItemBean2Rupee item = (ItemBean2Rupee) items.get(position);
        toView.setText("" + item.to);
        fromView.setText("" + item.from);
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isEmpty() {
        return false;
    }
}
