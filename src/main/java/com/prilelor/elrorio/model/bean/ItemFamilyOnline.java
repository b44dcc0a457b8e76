package com.prilelor.elrorio.model.bean;

/**
 * A family member who is online, and the room the member is in.
 */
public class ItemFamilyOnline {
    public String username;
    public String avatar;
    public String roomId;
}
