package com.prilelor.elrorio.model.webJs;

/**
 * A web page's request to enter a room.
 */
public class EnterRoomParam {
    public String roomId;
    public String from;
}
