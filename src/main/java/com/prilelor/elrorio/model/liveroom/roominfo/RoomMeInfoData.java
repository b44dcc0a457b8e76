package com.prilelor.elrorio.model.liveroom.roominfo;

import java.util.List;

/**
 * The "me" page of the room list: the user's own room, whether a room can be created, and the
 * tabs shown below it.
 */
public class RoomMeInfoData {

    private RoomInfo my;
    private String requestId;
    private boolean canCreate;
    private boolean canRealCreate;
    private List<Tab> tab;
    private String sessionId;
    private int listType;

    public RoomInfo getMy() {
        return my;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean canCreate() {
        return canCreate;
    }

    public boolean canRealCreate() {
        return canRealCreate;
    }

    public List<Tab> getTab() {
        return tab;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getListType() {
        return listType;
    }
}
