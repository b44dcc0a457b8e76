package com.prilelor.elrorio.model.liveroom.inviteuser;

/**
 * A user who can be invited onto a seat. newTracker is the user's number in the room's online
 * list, 0 when not known.
 */
public class InviteUserInfo {

    private String uid;
    private String name;
    private String avatar;
    private int level;
    public int charmLevel;
    private int newTracker;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public int getNewTracker() {
        return newTracker;
    }
}
