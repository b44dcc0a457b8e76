package com.prilelor.elrorio.model.webJs;

/**
 * Game settings inside GameConfigData: currency icon and scene mode.
 */
public class GameConfig {
    private String currencyIcon;
    private int sceneMode;

    public void setCurrencyIcon(String currencyIcon) {
        this.currencyIcon = currencyIcon;
    }

    public void setSceneMode(int sceneMode) {
        this.sceneMode = sceneMode;
    }
}
