/*
 * Built field by field through setters only; nothing here reads the values back, so they leave
 * only through whatever serializes the object.
 */
package com.prilelor.elrorio.model.webJs;

/**
 * The config a hosted game asks for with getConfig, from the room's BaiShunGameConfig.
 */
public class GameConfigData {
    /**
     * appId is a long, while the other ids are kept as strings.
     */
    private long appId;
    private String appChannel;
    private String userId;
    private String roomId;
    private String code;
    private String gameMode;
    private String language;
    /**
     * An int that reads 0 when never set.
     */
    private int gsp;
    /**
     * The nested game settings; null unless set.
     */
    private GameConfig gameConfig;

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setGsp(int gsp) {
        this.gsp = gsp;
    }

    public void setGameConfig(GameConfig gameConfig) {
        this.gameConfig = gameConfig;
    }
}
