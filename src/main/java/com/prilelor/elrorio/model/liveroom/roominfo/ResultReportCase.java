package com.prilelor.elrorio.model.liveroom.roominfo;

/**
 * Reply of handling a report case: the room to open, if any.
 */
public class ResultReportCase {

    public String roomId;
}
