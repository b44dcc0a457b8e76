package com.prilelor.elrorio.model.liveroom.roominfo;

/**
 * The family a room belongs to, as sent with the room entry.
 */
public class FamilyMsg {

}
