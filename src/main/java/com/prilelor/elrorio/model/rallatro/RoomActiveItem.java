/*
 * Holds one listed party as parsed from the server reply. Most fields are private and read through
 * getters, while theme, guests, subscriptionCount and reviewStatus are public fields read
 * directly. type is the only field with a setter, so it is the one value the list rewrites after
 * parsing.
 */
package com.prilelor.elrorio.model.rallatro;

import java.util.List;
import com.prilelor.elrorio.model.bean.ItemGuest;

/**
 * A party as listed under a tab: its activity id, the host, and type, which the list sets to
 * show whether the user has joined it.
 */
public class RoomActiveItem {

    private String activityId;
    private String tabId;
    private String uid;
    private String userName;
    private String avatar;
    private int type;
    private String name;
    private String cover;
    public String theme;
    private String reason;
    private long beginDate;
    public List<ItemGuest> guests;
    public int subscriptionCount;
    public int reviewStatus;
    private int acStatus;

    public String getActivityId() {
        return activityId;
    }

    public String getTabId() {
        return tabId;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getType() {
        return type;
    }

    /**
     * Overwrites the server's value, so from then on getType returns what the list set, not what
     * the reply carried.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getReason() {
        return reason;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public int getAcStatus() {
        return acStatus;
    }
}
