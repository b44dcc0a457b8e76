package com.prilelor.elrorio.model.liveroom.roominfo;

import java.util.List;
import com.prilelor.elrorio.model.bean.ItemInviteDialog;

/**
 * One page of the room list (live/room/list). Besides the rooms it carries the list's banners,
 * tab buttons and a few flags the list screen hands on to LiveRoomState.
 */
public class RoomInfoData {

    private List<RoomInfo> list;
    private boolean more;
    private String sessionId;
    private int listType;
    private long startTime;
    private String god;
    public boolean searchAgency;
    public int txLevel;
    private String[] customIcc;
    private List<Banner> banner;
    private List<Tab> tabBtn;
    private boolean canCreate;
    public ItemInviteDialog shareWindows;

    public List<RoomInfo> getList() {
        return list;
    }

    public boolean isMore() {
        return more;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getListType() {
        return listType;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getGod() {
        return god;
    }

    public String[] getCustomIcc() {
        return customIcc;
    }

    public List<Banner> getBanner() {
        return banner;
    }

    public List<Tab> getTabBtn() {
        return tabBtn;
    }

    public boolean isCanCreate() {
        return canCreate;
    }
}
