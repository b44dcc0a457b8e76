package com.prilelor.elrorio.model.chat;

/**
 * The room a chat contact is in: key is the contact, value the room.
 */
public class UserRoomList {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
