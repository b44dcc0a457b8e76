package com.prilelor.elrorio.model.game.wheel;

import java.util.List;

/**
 * The user's past draws, and the tab of the wheel they belong to.
 */
public class WheelHistoryList {

    private List<WheelHistory> list;
    private int tabId;

    public List<WheelHistory> getList() {
        return list;
    }

    public int getTabId() {
        return tabId;
    }
}
