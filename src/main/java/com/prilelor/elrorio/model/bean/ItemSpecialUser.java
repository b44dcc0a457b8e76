package com.prilelor.elrorio.model.bean;

/**
 * A user of the special-attention list. type groups the users (1 to 4, each group under its own
 * header row); invite is the time left until the user can be invited again, 0 when they can.
 */
public class ItemSpecialUser {
    public int type;
    public String uid;
    public String name;
    public String avatar;
    public int level;
    public String roomId;
    public boolean onmic;
    public long invite;
}
