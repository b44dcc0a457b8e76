/*
 * Carries one rank entry as parsed from the server: the user's display data (name, icon, levels,
 * medal), the room they are in and their fire score. Only itemType and memberCount have setters,
 * so they are the two values a list can change after parsing, and every other field keeps the
 * reply's value.
 */
package com.prilelor.elrorio.model.ralnelio;

/**
 * One entry of an active-rank list. itemType is set by the list from the page (1000 marks the
 * member-count footer, 1100 the load-more footer).
 */
public class RalneLio {

    /**
     * Decides which row layout the entry gets; an entry from the server keeps whatever value the
     * reply carried until setItemType changes it.
     */
    private int itemType;
    private String funUid;
    private String userName;
    private String userIcon;
    private String userDesc;
    private int userLevel;
    private int svipLevel;
    private String vipMedalUrl;
    private int colorNameType;
    private int groupLevel;
    /**
     * The score is a long, so totals past the int range are kept as received.
     */
    private long fire;
    private String fireIcon;
    private String roomId;
    private String newRoomId;
    private int memberCount;
    private String sessionId;
    private int listType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getFunUid() {
        return funUid;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getSvipLevel() {
        return svipLevel;
    }

    public String getVipMedalUrl() {
        return vipMedalUrl;
    }

    public int getColorNameType() {
        return colorNameType;
    }

    public int getGroupLevel() {
        return groupLevel;
    }

    public long getFire() {
        return fire;
    }

    public String getFireIcon() {
        return fireIcon;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getNewRoomId() {
        return newRoomId;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /**
     * Besides setItemType this is the only setter; the count it stores is what getMemberCount
     * returns from then on.
     */
    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getListType() {
        return listType;
    }
}
