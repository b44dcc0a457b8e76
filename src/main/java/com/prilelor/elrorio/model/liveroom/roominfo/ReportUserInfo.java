package com.prilelor.elrorio.model.liveroom.roominfo;

/**
 * A reported user, as listed to admins.
 */
public class ReportUserInfo {

    public String uid;
    public String name;
    public String avatar;
    public String language;
    public String roomId;
}
