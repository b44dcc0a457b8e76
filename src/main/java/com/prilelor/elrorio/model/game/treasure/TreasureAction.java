package com.prilelor.elrorio.model.game.treasure;

/**
 * Where a treasure reward leads: action, or defaultAction where action cannot be opened.
 */
public class TreasureAction {

    private String action;
    private String defaultAction;

    public String getAction() {
        return action;
    }

    public String getDefaultAction() {
        return defaultAction;
    }
}
