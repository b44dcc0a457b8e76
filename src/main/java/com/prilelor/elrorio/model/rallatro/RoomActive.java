package com.prilelor.elrorio.model.rallatro;

import java.io.Serializable;
import java.util.List;
import com.prilelor.elrorio.model.bean.ItemGuest;

/**
 * A party (room activity): its room (uid), theme, cover, start time and duration (ms), guests,
 * review status (0 and 2: not yet approved) and activity status (0, 1: coming, 2: on).
 */
public class RoomActive implements Serializable {

    public String uid;
    public int type;
    private String name;
    public String desc;
    public String theme;
    private String cover;
    private long beginDate;
    public long duration;
    public List<ItemGuest> guests;
    public int subscriptionCount;
    public int reviewStatus;
    private int acStatus;
    public String roomPartyReportAction;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public int getAcStatus() {
        return acStatus;
    }
}
