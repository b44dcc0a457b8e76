package com.prilelor.elrorio.model.game.treasure;

import java.util.List;

/**
 * The user's treasure box rewards, and the tab of the treasure box they belong to.
 */
public class TreasureHistoryList {

    private List<TreasureHistory> list;
    private int tabId;

    public List<TreasureHistory> getList() {
        return list;
    }

    public int getTabId() {
        return tabId;
    }
}
