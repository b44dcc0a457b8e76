package com.prilelor.elrorio.model.bean;

/**
 * A game room of the game list. report marks that its view was already reported; sessionId and
 * listType come with the list for those reports.
 */
public class ItemGame {
    public String roomId;
    public String name;
    public String posterUrl;
    public int gameId;
    public String gameName;
    public String gameIconUrl;
    public int onlineUserCount;
    public String sessionId;
    public int listType;
    public boolean report;
}
