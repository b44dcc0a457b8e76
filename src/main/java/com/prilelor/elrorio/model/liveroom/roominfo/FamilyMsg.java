package com.prilelor.elrorio.model.liveroom.roominfo;

/**
 * The family a room belongs to, as sent with the room entry.
 */
public class FamilyMsg {
    /** The viewer's role in the family; 1 to 3 are members. */
    private int mineRole;
    private int level;
    private String tag;

    public int getMineRole() {
        return mineRole;
    }

    public int getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }
}
