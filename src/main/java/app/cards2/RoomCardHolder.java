/*
 * Shows one room as a rounded poster card. Binding stamps the room with its position and the
 * current time, then attaches a click handler. A click sends one AI usage report for the room,
 * then opens the game screen.
 */
package app.cards2;

import android.view.View;
import android.widget.ImageView;

import app.res.ResourceIds;

import com.prilelor.elrorio.model.liveroom.roominfo.RoomInfo;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.activity.game.ActivityGame;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.aireport.AIDataHelper;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.prilelor.elrorio.model.useage.UsageApi;

public class RoomCardHolder extends BaseCardItemViewHolder {

    private LoadMoreRecyclerView recyclerView;

    private ImageView posterView;

    /**
     * The poster image view is looked up once here and reused on every bind.
     */
    public RoomCardHolder(LoadMoreRecyclerView recyclerView, View itemView) {
        super(itemView);
        this.recyclerView = recyclerView;

        posterView = itemView.findViewById(ResourceIds.posterImage);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int pos, int itemType, String[] extras) {
        bindRoom(adapter, (RoomInfo) item, pos, itemType, extras);
    }

    public void bindRoom(BaseCardAdapter cardAdapter, RoomInfo itemRoomInfo, int pos, int type, String... extras) {

        if (itemRoomInfo != null) {
            // The position and timestamp are written onto the shared RoomInfo object itself, so
            // other code holding it sees the latest bind values.
            itemRoomInfo.exposurePos = pos;
            itemRoomInfo.exposureTime = System.currentTimeMillis();

            // The poster loads with a corner radius of 8 in the units ImageLoader uses. The
            // listener is set only when the item is not null.
            ImageLoader.loadRoundedCornerImage(itemView.getContext(), itemRoomInfo.getPosterUrl(), posterView, 8);
            itemView.setOnClickListener(v -> onRoomClick(itemRoomInfo, pos, v));
        }
    }

    private void onRoomClick(RoomInfo itemRoomInfo, int pos, View view) {
        reportExposure(itemRoomInfo, pos, true);
        ActivityGame.start(itemView.getContext());
    }

    /**
     * Builds one AI report from the room's list type, session id and room id plus the stored user
     * id. The report carries a one-entry list holding roomId, sessionId and the position as a
     * string. isClick selects both the event type and the key the list is stored under.
     */
    private void reportExposure(RoomInfo room, int pos, boolean isClick) {

        AIDataHelper aiDataHelper = new AIDataHelper();
        aiDataHelper.data.playPostFromListType = room.getListType();
        aiDataHelper.data.sessionId = room.getSessionId();
        aiDataHelper.data.postUid = room.getId();
        aiDataHelper.data.uid = GeneralPreference.getUserId(itemView.getContext());

        HashMap map = new HashMap();
        map.put("roomId", room.getId());
        map.put("sessionId", room.getSessionId());
        map.put("position", pos + "");

        List list = new ArrayList();
        list.add(map);
        if (isClick) {
            aiDataHelper.data.eventType = UsageApi.AI_EVENT_CLICK;    // play post click
            // The extract map is cleared before the list is added, so the report carries only this
            // single entry.
            aiDataHelper.clearExtractMap();
            aiDataHelper.setList("13", list);
        } else {
            aiDataHelper.data.eventType = UsageApi.AI_EVENT_DISPLAY;    // play post show
            aiDataHelper.clearExtractMap();
            aiDataHelper.setList("2", list);
        }

        UsageApiImpl.get().aiReport(itemView.getContext(), aiDataHelper.getJsonStr());
    }
}
