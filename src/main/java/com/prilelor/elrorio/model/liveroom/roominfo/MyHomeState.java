package com.prilelor.elrorio.model.liveroom.roominfo;

/**
 * The user's own room, if any: an empty id means the user has no room yet.
 */
public class MyHomeState {

    private String myRoomId;

    public String getMyRoomId() {
        return myRoomId;
    }
}
