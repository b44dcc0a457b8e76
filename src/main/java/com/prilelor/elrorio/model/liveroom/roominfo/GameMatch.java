package com.prilelor.elrorio.model.liveroom.roominfo;

/**
 * Reply of a game match request: the room the user was matched into.
 */
public class GameMatch {

    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}
