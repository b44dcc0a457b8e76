package com.prilelor.elrorio.model.rallatro;

/**
 * A party's detail page: the party and its host.
 */
public class ActiveDetail {

    private RoomActive roomActivity;
    private RoomUser owner;

    public RoomActive getRoomActivity() {
        return roomActivity;
    }

    public RoomUser getOwner() {
        return owner;
    }
}
