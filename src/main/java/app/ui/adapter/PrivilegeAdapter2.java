/*
 * Displays a list of Privilege items in a RecyclerView, choosing between a full privilege row and
 * a placeholder row by each item's own type. The value from getItemViewType drives
 * onCreateViewHolder: type 1 inflates the placeholder layout, and any other type inflates the
 * privilege layout. onBindViewHolder fills only privilege holders, with icon, name, level and
 * state, and leaves placeholders as inflated. Items only accumulate through setDatas, which
 * redraws the whole list.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.privilege.Privilege;
import com.prilelor.elrorio.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeAdapter2 extends RecyclerView.Adapter {


    private List items = new ArrayList();
    private LayoutInflater inflater;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end of the list reports type 1, so such a row would get the
        // placeholder layout.
        if (items != null && items.size() > position) {
            return ((Privilege) items.get(position)).getItemType();
        } else {
            return 1;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The bounds check skips binding for an out-of-range position instead of throwing.
        if (items.size() > i) {
            Privilege item = (Privilege) items.get(i);
            if (viewHolder instanceof PrivilegeViewHolder) {
                PrivilegeViewHolder holder = (PrivilegeViewHolder) viewHolder;
                ImageLoader.loadImage(holder.itemView.getContext(), item.getIcon(),
                        holder.iconView);
                holder.nameText.setText(item.getName());
                // A level of 3 is shown as "Lv.3".
                holder.levelText.setText("Lv." + item.getLevel());
                holder.stateText.setText(item.getState());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflater is taken from the first parent's context and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }

        if (i == 1) {
            // Inflating with a null root means the layout's own layout_* attributes are not turned
            // into parent layout params.
            View viewPlaceholder = inflater.inflate(ResourceIds2.itemPrivilegePlaceholder, null);
            return new PlaceholderViewHolder(viewPlaceholder);
        }

        View view = inflater.inflate(ResourceIds2.itemPrivilege, null);
        return new PrivilegeViewHolder(view);

    }


    public class PrivilegeViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView levelText;
        private ImageView iconView;
        private TextView stateText;

        public PrivilegeViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(ResourceIds.icon);
            nameText = itemView.findViewById(ResourceIds.privilegeName);
            levelText = itemView.findViewById(ResourceIds.level);
            stateText = itemView.findViewById(ResourceIds.state);
        }
    }

    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows its rows twice, and a
     * null list makes addAll throw.
     */
    public void setDatas(List datas) {
        items.addAll(datas);
        notifyDataSetChanged();
    }
}
