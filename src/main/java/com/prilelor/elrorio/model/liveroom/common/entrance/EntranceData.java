/*
 * Response payload for room entrances: public feature flags and strings, plus a from value and the
 * Entrance list, reached through getters and setters.
 */
package com.prilelor.elrorio.model.liveroom.common.entrance;

import java.util.List;

public class EntranceData {
    public boolean enableAnchorCallUp;
    public String chatReportAction;
    public boolean enableOfficialImgChat;
    public String redPointFlag;
    public String twelvePositionMsg;
    public boolean useTwelvePosition;
    private String from;
    private List<Entrance> list;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public List<Entrance> getList() {
        return list;
    }

    public void setList(List<Entrance> list) {
        this.list = list;
    }
}
