/*
 * Carries one search hit's id, name, poster and online count, filled from the reply and exposed
 * only through getters.
 */
package com.prilelor.elrorio.model.liveroom.search;

/**
 * A room found by search.
 */
public class RoomSearch {

    private String id;
    private String name;
    private String posterUrl;
    private int onlineUserCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }
}
