package com.prilelor.elrorio.model.liveroom.roominfo;

/**
 * Reply of the game room list request.
 */
public class ResultGameRoom {

}
