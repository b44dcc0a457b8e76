/*
 * Holds a party invitation for reading. Only inviteCardStatus can be changed after the object is
 * filled, so it is the one field that can track the receiver's answer on the card.
 */
package com.prilelor.im.model.base;

import java.util.List;

/**
 * Payload of a party invitation: the party, its room and times, its guests, and how the
 * receiver answered the invitation card.
 */
public class CustomParty {
    private String actId;
    private String roomId;
    private String name;
    private String theme;
    private String background;
    private String userName;
    /**
     * type is an int code with no values defined here; unset, it reads as 0.
     */
    private int type;
    private long beginDate;
    private long endDate;
    private int inviteCardStatus;
    /**
     * May be null when no guests were filled in; check it before iterating.
     */
    private List<ItemPartyGuest> linkUsers;

    public String getActId() {
        return actId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getName() {
        return name;
    }

    public String getTheme() {
        return theme;
    }

    public String getBackground() {
        return background;
    }

    public String getUserName() {
        return userName;
    }

    public int getType() {
        return type;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getInviteCardStatus() {
        return inviteCardStatus;
    }

    public void setInviteCardStatus(int inviteCardStatus) {
        this.inviteCardStatus = inviteCardStatus;
    }

    public List<ItemPartyGuest> getLinkUsers() {
        return linkUsers;
    }
}
