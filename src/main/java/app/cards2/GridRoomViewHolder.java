/*
 * Binds one RoomInfo into a grid card: rounded poster, name, raw online count, badge, an optional
 * medal and a type icon, and then installs a click handler. bindItem casts the adapter's generic
 * item and passes it to bindRoom. The click listener captures the room, the bound position and the
 * params, so a click acts on the data from the latest bind that had a non-null room. onRoomClick
 * checks a click throttle, sends an analytics report through reportRoomEvent, stores the session
 * notice and then opens the room with a source tag built from params.
 */
package app.cards2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResourceIds;

import com.prilelor.elrorio.model.liveroom.roominfo.RoomInfo;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.aireport.AIDataHelper;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.prilelor.elrorio.model.useage.UsageApi;

public class GridRoomViewHolder extends BaseCardItemViewHolder {
    private ImageView posterImage;

    private TextView onlineCountText;
    private TextView nameText;
    private ImageView badgeImage;
    private ImageView vipMedalImage;
    private ImageView typeIcon;
    private LoadMoreRecyclerView listView;
    private String pageTag;

    /**
     * Looks up each child view once, so later binds only update them; every id must exist in the
     * item layout, or bindRoom fails when it touches the missing view.
     */
    public GridRoomViewHolder(LoadMoreRecyclerView listView, View itemView, String pageTag) {
        super(itemView);
        this.listView = listView;
        posterImage = itemView.findViewById(ResourceIds.grid_poster_image);
        nameText = (TextView) itemView.findViewById(ResourceIds.grid_room_name);
        onlineCountText = itemView.findViewById(ResourceIds.grid_online_count);
        badgeImage = itemView.findViewById(ResourceIds.grid_badge_image);
        typeIcon = itemView.findViewById(ResourceIds.room_type_icon);
        vipMedalImage = itemView.findViewById(ResourceIds.vip_medal_image);

        this.pageTag = pageTag;
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int position, int cardWidth, String[] params) {
        // The adapter must supply RoomInfo items for this holder, because any other type throws
        // ClassCastException here; a null item passes the cast, and bindRoom then does nothing.
        bindRoom(adapter, (RoomInfo) item, position, cardWidth, params);
    }

    public void bindRoom(BaseCardAdapter adapter, RoomInfo room, int viewHolderPosition, int cardWidth, String... params) {
        // With a null room, the views and the click listener from the previous bind stay as they
        // were.
        if (room != null) {
            // Exposure position and time are written onto the model object itself, so any later
            // reader of this RoomInfo sees the latest bind.
            room.exposurePos = viewHolderPosition;
            room.exposureTime = System.currentTimeMillis();
            ImageLoader.loadCornerImageWithSize(itemView.getContext(), room.getPosterUrl(), DrawableIds.poster_placeholder, posterImage, 4);
            nameText.setText(room.getName());
            // Concatenating with an empty string gives the plain decimal count, e.g. 1234 shows as
            // "1234" with no grouping or abbreviation.
            onlineCountText.setText("" + room.getOnlineUserCount());
            ImageLoader.loadImage(itemView.getContext(), room.getBadgetUrl(), badgeImage);
            // Both branches set visibility because holders are recycled: without the GONE branch,
            // a medal from an earlier room would stay on screen.
            if (!TextUtils.isEmpty(room.getVipMedalUrl())) {
                ImageLoader.loadImage(itemView.getContext(), room.getVipMedalUrl(), vipMedalImage);
                vipMedalImage.setVisibility(View.VISIBLE);
            } else {
                vipMedalImage.setVisibility(View.GONE);
            }
            // For the same recycling reason, the icon is hidden explicitly for every roomType
            // other than 1.
            typeIcon.setVisibility(room.roomType == 1 ? View.VISIBLE : View.GONE);

            // Each bind replaces the previous listener, so a click always uses the room, position
            // and params captured here.
            this.itemView.setOnClickListener((v) -> {
                onRoomClick(room, viewHolderPosition, params, v);
            });
        }
    }

    private void onRoomClick(RoomInfo room, int adapterPosition, String[] params, View v) {
        // A throttled click returns before any report, notice or navigation.
        if (LogUtils2.isClickThrottled()) {
            return;
        }
        // The report gets the position captured at bind time, not the holder's current adapter
        // position, which may have shifted since.
        reportRoomEvent(room, adapterPosition, true);

        LiveRoomState.getInstance().setRoomNotice(room.getSessionId());
        // A present, non-empty first param prefixes the source tag, e.g. {"home"} gives
        // "home_room_list"; null params, an empty array or an empty first entry give plain
        // "room_list".
        if (params != null && params.length > 0 && !TextUtils.isEmpty(params[0])) {
            GameMessageUtils.openRoomSimple(itemView.getContext(), room.getId(), params[0] + "_room_list");
        } else {
            GameMessageUtils.openRoomSimple(itemView.getContext(), room.getId(), "room_list");
        }
    }

    private void reportRoomEvent(RoomInfo room, int index, boolean isClick) {
        // Each report uses a new helper. Its fields identify the room, the session and the current
        // user, and a one-entry list carries roomId, sessionId and the position as a string.
        AIDataHelper helper = new AIDataHelper();
        helper.data.playPostFromListType = room.getListType();
        helper.data.sessionId = room.getSessionId();
        helper.data.postUid = room.getId();
        helper.data.uid = GeneralPreference.getUserId(itemView.getContext());
        Map<String, String> map = new HashMap<>();
        map.put("roomId", room.getId());
        map.put("sessionId", room.getSessionId());
        map.put("position", "" + index);
        List<Map<String, String>> list = new ArrayList<>();
        list.add(map);
        // event type 13 for a click, 2 otherwise
        if (isClick) {
            helper.data.eventType = UsageApi.AI_EVENT_CLICK;
            helper.clearExtractMap();
            helper.setList("13", list);
        } else {
            helper.data.eventType = UsageApi.AI_EVENT_DISPLAY;
            helper.clearExtractMap();
            helper.setList("2", list);
        }
        // Serialisation comes last, so the JSON includes the event type and the list that were set
        // just above.
        UsageApiImpl.get().aiReport(itemView.getContext(), helper.getJsonStr());
    }
}
