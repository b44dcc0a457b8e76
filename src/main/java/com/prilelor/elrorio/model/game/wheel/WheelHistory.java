/*
 * Holds one row of the draw history; it has no setters, so every value comes only from the parsed
 * reply and is read through the getters.
 */
package com.prilelor.elrorio.model.game.wheel;

/**
 * One past draw; buttonAction, where set, opens where the reward can be used.
 */
public class WheelHistory {

    private String name;
    private String iconUrl;
    /**
     * Kept as text as sent, so no number formatting or parsing happens in this class.
     */
    private String money;
    private String time;
    private boolean isGift;
    private int count;
    private WheelAction buttonAction;

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }

    public boolean isGift() {
        return isGift;
    }

    public int getCount() {
        return count;
    }

    public WheelAction getButtonAction() {
        return buttonAction;
    }
}
