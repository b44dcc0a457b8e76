package com.prilelor.elrorio.model.bean;

/**
 * A splash ad as cached in preferences: its image is the file named bannerId in the "ad"
 * directory; it shows between startTime and endTime (ms), for countdown seconds, and a click
 * opens action.android.
 */
public class ItemSplash {
    public long bannerId;
    public long startTime;
    public long endTime;
    public int countdown;
    public Action action;

    public static class Action {
        public ActionAndroid android;
    }

    public static class ActionAndroid {
        public String action;
        public String defaultAction;
    }
}
