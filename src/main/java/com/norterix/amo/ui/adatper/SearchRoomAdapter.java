/*
 * Searches rooms by keyword and shows the results page by page as cards with cover, name, online
 * count and id. setKeyword starts again from page 0, and loadNextPage asks for the following page.
 * Each request goes through CommonSettingsApiImpl. Results from page 0 replace the list, and
 * results from later pages are appended. The hasMore flag, set from whether the last response had
 * any rooms, decides whether the page number moves forward, and the listener hears about the total
 * count or a failure. Tapping a card opens that room.
 */
package com.norterix.amo.ui.adatper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.norterix.amo.R;
import com.prilelor.elrorio.model.liveroom.common.CommonSettingsApiImpl;
import com.prilelor.elrorio.model.liveroom.search.RoomSearch;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchRoomAdapter extends RecyclerView.Adapter {

    private List<RoomSearch> rooms = new ArrayList<>();
    /**
     * Page number sent with the next request; only setKeyword resets it.
     */
    private int page = 0;
    /**
     * True after a response with rooms, and false after an empty one.
     */
    private boolean hasMore;
    private String keyword;
    private OnRoomsLoadListener listener;

    public SearchRoomAdapter(OnRoomsLoadListener listener) {
        this.listener = listener;
    }

    private static void openRoom(RoomSearch room, View view) {
        GameMessageUtils.openRoomSimple(view.getContext(), room.getId(), "Search_Room");
    }

    /**
     * A response with rooms clears the old list only when it is page 0, then appends. The listener
     * gets the total row count, not just the new rows. An empty response clears the list only on
     * page 0, and reports a failure only when no rows remain. So an empty later page leaves the
     * earlier results shown without any callback.
     */
    private void onRoomsLoaded(List<RoomSearch> rooms) {
        if (null != rooms && rooms.size() > 0) {
            if (page == 0) {
                this.rooms.clear();
            }
            this.rooms.addAll(rooms);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onLoadFinished(this.rooms.size());
            }
            hasMore = true;
        } else {
            hasMore = false;
            if (page == 0) {
                this.rooms.clear();
                notifyDataSetChanged();
            }
            if (listener != null && CollectionUtils.isEmpty(this.rooms)) {
                listener.onLoadFailed();
            }
        }
    }

    /**
     * Reports a failure even when earlier pages are already shown. page and hasMore stay as they
     * were, so the same request can be retried.
     */
    private void onLoadError(Throwable throwable) {
        throwable.printStackTrace();
        if (listener != null) {
            listener.onLoadFailed();
        }
    }

    private void requestRooms() {
        CommonSettingsApiImpl.get().getSearchAgencyRoom(keyword, page)
                .subscribe(this::onRoomsLoaded, this::onLoadError);
    }

    /**
     * The page moves forward only while hasMore is true. After page 2 comes back empty, the next
     * call asks for page 2 again instead of page 3.
     */
    public void loadNextPage() {
        if (hasMore) {
            page += 1;
        }
        requestRooms();
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    public void bindRoom(RoomViewHolder h, int position) {
        if (rooms.size() > position) {
            RoomSearch room = rooms.get(position);
            if (null != room) {
                h.nameText.setText(room.getName());
                h.onlineCountText.setText(String.valueOf(room.getOnlineUserCount()));
                RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) h.cover.getLayoutParams();
                // Two square covers fit across the screen after 26dp of spacing. For a 1080px
                // screen at density 3, 26dp is 78px, so each side is (1080 - 78) / 2 = 501px.
                coverParams.width = coverParams.height = (ScreenUtils.getCachedScreenWidth(h.itemView.getContext()) - ScreenUtils.dpToPx(h.itemView.getContext(), 26)) / 2;
                h.cover.setLayoutParams(coverParams);
                ImageLoader.loadCornerImageWithFlags(h.itemView.getContext(), room.getPosterUrl(),
                        h.cover, 8, false, false, false, false);
                RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) h.bottomBar.getLayoutParams();
                // The bottom bar has the same width as the cover, so it spans the whole card.
                bottomLayoutParams.width = (ScreenUtils.getCachedScreenWidth(h.itemView.getContext()) - ScreenUtils.dpToPx(h.itemView.getContext(), 26)) / 2;
                bottomLayoutParams.height = ScreenUtils.dpToPx(h.itemView.getContext(), 50);
                h.bottomBar.setLayoutParams(bottomLayoutParams);
                // The live badge is hidden for every room.
                h.liveBadge.setVisibility(View.GONE);
                h.idText.setText("ID:" + room.getId());
                h.itemView.setOnClickListener(v -> openRoom(room, v));
            }
        } else {
            // Clears a recycled row's click listener, so a row with no data doesn't open an old
            // room.
            h.liveBadge.setVisibility(View.GONE);
            h.itemView.setOnClickListener(null);
        }
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_room, parent, false);
        return new RoomViewHolder(root);
    }

    /**
     * Resets to page 0, so the response replaces the current results instead of adding to them.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        page = 0;
        requestRooms();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRoom((RoomViewHolder) holder, position);
    }

    public class RoomViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView nameText;
        TextView onlineCountText;
        TextView idText;
        ImageView liveBadge;
        View bottomBar;

        public RoomViewHolder(View root) {
            super(root);
            cover = root.findViewById(R.id.image);
            nameText = root.findViewById(R.id.name);
            onlineCountText = root.findViewById(R.id.count);
            idText = root.findViewById(R.id.id_text);
            liveBadge = root.findViewById(R.id.badge);
            bottomBar = root.findViewById(R.id.bottom_layout);
        }
    }

    public interface OnRoomsLoadListener {
        /**
         * count is the total number of rows now in the adapter.
         */
        void onLoadFinished(int count);
        void onLoadFailed();
    }
}
