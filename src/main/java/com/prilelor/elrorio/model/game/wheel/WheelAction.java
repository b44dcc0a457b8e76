package com.prilelor.elrorio.model.game.wheel;

/**
 * A link of the wheel screen: action, or defaultAction where action cannot be opened.
 */
public class WheelAction {

    private String action;
    private String defaultAction;

    public String getAction() {
        return action;
    }

    public String getDefaultAction() {
        return defaultAction;
    }
}
