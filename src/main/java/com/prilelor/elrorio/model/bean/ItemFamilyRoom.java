package com.prilelor.elrorio.model.bean;

/**
 * A room of a family with its online count.
 */
public class ItemFamilyRoom {
    public String roomId;
    public String roomName;
    public String roomCover;
    public int online;
}
