package com.prilelor.elrorio.model.liveroom.roominfo;

/**
 * One tab of the room list pages. Type "USER" lists users, any other type lists rooms.
 */
public class Tab {

    private String id;
    private String title;
    private String type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
