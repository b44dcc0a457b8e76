package com.prilelor.elrorio.model.liveroom.roominfo;

/**
 * One handled report: either room or user is set.
 */
public class ReportHistoryInfo {

    public ReportRoomInfo room;
    public ReportUserInfo user;
    public String recordAction;
    public String handler;
    public long processingTime;
}
