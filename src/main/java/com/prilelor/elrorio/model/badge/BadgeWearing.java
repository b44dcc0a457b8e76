package com.prilelor.elrorio.model.badge;

/**
 * The badge worn on one seat; an empty id is a free seat.
 */
public class BadgeWearing {
    public String id;
    public String name;
    public String icon;

    public String getId() {
        return id;
    }
}
