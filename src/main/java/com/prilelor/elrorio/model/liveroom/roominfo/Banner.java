package com.prilelor.elrorio.model.liveroom.roominfo;

/**
 * A banner image: clicking opens action (or defaultAction where action cannot be opened); usage is
 * reported with display and click events.
 */
public class Banner {

    private String imgUrl;
    private String action;
    private String defaultAction;
    private String usage;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAction() {
        return action;
    }

    public String getDefaultAction() {
        return defaultAction;
    }

    public String getUsage() {
        return usage;
    }
}
