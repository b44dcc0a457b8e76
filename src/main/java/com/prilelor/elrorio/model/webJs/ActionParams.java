package com.prilelor.elrorio.model.webJs;

/**
 * A web page's request to open an action (defaultAction when it cannot be routed).
 */
public class ActionParams {
    public String action;
    public String defaultAction;
}
