package com.prilelor.elrorio.model.liveroom.roominfo;

/**
 * One open report case. Type 2 is a room case, other types are user cases; checked is set
 * locally once the admin has opened it.
 */
public class ReportCaseInfo {

    public int type;
    public String id;
    public String uid;
    public String roomId;
    public String name;
    public String avatar;
    public String posterUrl;
    public String language;
    public String listType;
    public String recordAction;
    public boolean checked;
    public int score;
    public long lastReportTime;
}
