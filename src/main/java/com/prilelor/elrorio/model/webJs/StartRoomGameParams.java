package com.prilelor.elrorio.model.webJs;

/**
 * A web page's request to start a room game; methodName is the JS function called back.
 */
public class StartRoomGameParams {
    public String gameId;
    public int gameType;
    public String methodName;
}
