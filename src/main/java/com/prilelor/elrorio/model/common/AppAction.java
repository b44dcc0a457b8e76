package com.prilelor.elrorio.model.common;

/**
 * An action the app routes to, with the action used when it cannot be routed.
 */
public class AppAction {
    private String action;
    private String defaultAction;

    public String getAction() {
        return action;
    }

    public String getDefaultAction() {
        return defaultAction;
    }
}
