package com.prilelor.elrorio.model.webJs;

/**
 * A game page's request to open the gift list for a user.
 */
public class PopGiftParams {
    private String uid;
    private String avatar;
    private String name;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }
}
