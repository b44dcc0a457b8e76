package com.prilelor.im.model.base;

/**
 * A guest linked to a party invitation.
 */
public class ItemPartyGuest {
    private String uid;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }
}
