package com.prilelor.elrorio.model.rallatro;

/**
 * Reply of subscribing to or unsubscribing from a party: the user as the subscriber list shows
 * them, and the index of the tab to reload.
 */
public class RoomActiveAlert {

    public RoomUser userInfo;
    public int index;
}
