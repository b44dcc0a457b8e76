package com.prilelor.elrorio.model.bean;

/**
 * How many followed users are live now, and the icon the floating view shows for them.
 */
public class ResultLiveFollow {
    public int liveRoomCount;
    public String iconUrl;
}
