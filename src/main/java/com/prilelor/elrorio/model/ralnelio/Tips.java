package com.prilelor.elrorio.model.ralnelio;

/**
 * A line of text under the banner of an active-rank page that opens action when clicked.
 */
public class Tips {

    private String title;
    private String action;
    private String defaultAction;

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }

    public String getDefaultAction() {
        return defaultAction;
    }
}
