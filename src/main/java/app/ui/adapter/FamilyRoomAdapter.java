package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.bean.ItemFamilyRoom;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.RoomCommands;
import com.prilelor.elrorio.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows family rooms as square covers in two columns. Tapping a cover opens that room.
 */
public class FamilyRoomAdapter extends RecyclerView.Adapter {

    private ArrayList<ItemFamilyRoom> items = new ArrayList<>();

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.item_family_room, parent, false);
        RoomViewHolder holder = new RoomViewHolder(view);
        // Sizing happens once per holder because it depends only on the screen width. The params
        // object is changed in place before the first layout.
        ViewGroup.LayoutParams layoutParams = RoomViewHolder.getCover(holder).getLayoutParams();
        Context context = view.getContext();
        // Two cells share the screen width minus 30dp. On a 1080px screen at 3x density, 30dp is
        // 90px, giving (1080 − 90) / 2 = 495px. Integer division drops any odd pixel.
        int size = (ScreenUtils.getCachedScreenWidth(context) - ScreenUtils.dpToPx(context, 30.0F)) / 2;
        layoutParams.width = size;
        layoutParams.height = size;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RoomViewHolder)holder,position);
    }

    /**
     * There is no null check. Every entry must be non-null.
     */
    public void bindItem(RoomViewHolder holder, int position) {
        final ItemFamilyRoom item = items.get(position);
        RoomViewHolder.getName(holder).setText(item.roomName);
        ImageLoader.loadRoundedCornerImage(holder.itemView.getContext(),item.roomCover, RoomViewHolder.getCover(holder), 8);
        RoomViewHolder.getOnlineCount(holder).setText(String.valueOf(item.online));

        holder.itemView.setOnClickListener((v) -> {
            openRoom(holder,item,v);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the whole list. This adapter has no append method.
     */
    public void setData(List<ItemFamilyRoom> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    static class RoomViewHolder extends RecyclerView.ViewHolder {
        private ImageView cover;
        private TextView name;
        private TextView onlineCount;

        public RoomViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(ResourceIds.room_cover);
            name = itemView.findViewById(ResourceIds.name);
            onlineCount = itemView.findViewById(ResourceIds.online_count);
        }

        static ImageView getCover(RoomViewHolder holder) {
            return holder.cover;
        }

        static TextView getName(RoomViewHolder holder) {
            return holder.name;
        }

        static TextView getOnlineCount(RoomViewHolder holder) {
            return holder.onlineCount;
        }
    }

    private static void openRoom(final RoomViewHolder holder, final ItemFamilyRoom item, View view) {
        // The source string passed here differs from the one FamilyOnlineAdapter sends to the same
        // call.
        RoomCommands.openRoomSimple(holder.itemView.getContext(), item.roomId, "family_room_item");
    }
} // end FamilyRoomAdapter
