/*
 * Rooms come from CommonSettingsApiImpl's search for a keyword, and searchRooms hands the answer
 * to onRooms. onRooms replaces the whole list, redraws it, and then tells the LoadListener either
 * onEmpty or onLoadFinished with the row count. A failed request takes the same path as a null
 * answer. Each row shows the name, the online count, the id and a rounded poster, and a tap opens
 * that room with the "Search_Room" source tag.
 */
package com.norterix.amo.ui.adatper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.R;
import com.prilelor.elrorio.model.liveroom.common.CommonSettingsApiImpl;
import com.prilelor.elrorio.model.liveroom.search.RoomSearch;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rooms found by a keyword (one answer, no paging), as tiles that open the room.
 */
public class RoomSearchAdapter extends RecyclerView.Adapter<RoomSearchAdapter.Holder> {
    /**
     * Each answer replaces this list and nothing is ever appended, so a second search drops the
     * rooms of the first.
     */
    private final List<RoomSearch> rooms = new ArrayList<>();
    private final LoadListener listener;

    public RoomSearchAdapter(LoadListener listener) {
        this.listener = listener;
    }

    /** A failed or empty search clears the list and reports onEmpty. */
    public void searchRooms(String keyword) {
        // The error path prints the throwable and passes null on, so the listener still hears
        // onEmpty instead of nothing.
        CommonSettingsApiImpl.get().getSearchResponse(keyword).subscribe(this::onRooms, t -> {
            t.printStackTrace();
            onRooms(null);
        });
    }

    private void onRooms(List<RoomSearch> result) {
        rooms.clear();
        if (result != null) {
            rooms.addAll(result);
        }
        // The redraw comes before the listener call, so the adapter already reports the new count
        // when the listener hears it, e.g. onLoadFinished(3) with getItemCount() returning 3.
        notifyDataSetChanged();
        if (rooms.isEmpty()) {
            listener.onEmpty();
        } else {
            listener.onLoadFinished(rooms.size());
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_room, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        RoomSearch room = rooms.get(position);
        h.name.setText(room.getName());
        h.count.setText(String.valueOf(room.getOnlineUserCount()));
        // The id is shown with a prefix, e.g. id 1024 reads "ID:1024".
        h.id.setText("ID:" + room.getId());
        ImageLoader.loadCornerImageWithFlags(h.itemView.getContext(), room.getPosterUrl(), h.cover, 8, false, false, false, false);
        // The lambda captures this row's room, so rebinding a recycled holder replaces the
        // listener with one for the new room.
        h.itemView.setOnClickListener(v -> GameMessageUtils.openRoomSimple(v.getContext(), room.getId(), "Search_Room"));
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView count;
        final TextView id;

        Holder(View root) {
            super(root);
            cover = root.findViewById(R.id.image);
            name = root.findViewById(R.id.name);
            count = root.findViewById(R.id.count);
            id = root.findViewById(R.id.id_text);
        }
    }

    public interface LoadListener {
        void onEmpty();

        void onLoadFinished(int total);
    }
}
