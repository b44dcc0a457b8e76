package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.airbnb.lottie.LottieAnimationView;
import com.prilelor.elrorio.model.bean.ItemFamilyOnline;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.RoomCommands;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists family members who are online. Tapping a row opens that member's room.
 */
public class FamilyOnlineAdapter extends RecyclerView.Adapter {

    private ArrayList<ItemFamilyOnline> items = new ArrayList<>();

    @Override
    public OnlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(ResourceIds2.item_family_online,parent,false);
        return new OnlineViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OnlineViewHolder)holder,position);
    }

    /**
     * There is no null check. Every entry in items must be non-null, or binding throws.
     */
    public void bindItem(final OnlineViewHolder holder, int position) {
        final ItemFamilyOnline item = items.get(position);
        OnlineViewHolder.getNameView(holder).setText(item.username);
        ImageLoader.loadImage(holder.itemView.getContext(), item.avatar, OnlineViewHolder.getAvatarView(holder));

        // The listener is replaced on every bind, so a recycled row opens the room of its current
        // item.
        holder.itemView.setOnClickListener((v) -> {
            openRoom(holder,item,v);
        });
    }

    private static void openRoom(final OnlineViewHolder holder, final ItemFamilyOnline item, View v) {
        // The source string is passed unchanged to openRoomSimple, together with the member's
        // roomId.
        RoomCommands.openRoomSimple(holder.itemView.getContext(), item.roomId, "live_family_online_member");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Passing null throws from addAll. Each call refreshes the whole list.
     */
    public void appendData(List<ItemFamilyOnline> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place, so the list object held by the adapter never changes.
     */
    public void setData(List<ItemFamilyOnline> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    static class OnlineViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private CircleImageView avatar;
        LottieAnimationView lottieView;

        public OnlineViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(ResourceIds.member_avatar);
            name = itemView.findViewById(ResourceIds.name);
            lottieView = itemView.findViewById(ResourceIds.online_lottie);
        }

        /**
         * These static accessors are the only way the adapter reads the private holder fields.
         */
        static TextView getNameView(OnlineViewHolder holder) {
            return holder.name;
        }

        static CircleImageView getAvatarView(OnlineViewHolder holder) {
            return holder.avatar;
        }
    }
}
