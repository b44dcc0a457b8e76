package com.prilelor.elrorio.model.liveroom.roominfo;

/**
 * A reported room, as listed to admins.
 */
public class ReportRoomInfo {

    public String id;
    public String name;
    public String posterUrl;
    public String language;
}
