package com.prilelor.elrorio.model.liveroom.roominfo;

/**
 * The user's state in the current room (live/room/state): position 0 means not on a seat.
 */
public class RoomState {

    private int position;

    public int getPosition() {
        return position;
    }
}
