package com.prilelor.elrorio.model.liveroom.roomprofile;

/**
 * Reply of the room profile request.
 */
public class RoomProfileResult {

    private RoomProfile result;

    public RoomProfile getResult() {
        return result;
    }
}
