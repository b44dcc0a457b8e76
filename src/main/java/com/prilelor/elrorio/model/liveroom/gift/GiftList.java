/*
 * One page of gifts for a tab, as returned by GiftLoadApi.getGiftListByTab; the public more flag
 * has no accessors and is read directly.
 */
package com.prilelor.elrorio.model.liveroom.gift;

import java.util.List;

public class GiftList {

    private String tab;
    private List<Gift> list;
    public boolean more;

    public List<Gift> getList() {
        return list;
    }

    public String getTab() {
        return tab;
    }

    public void setList(List<Gift> list) {
        this.list = list;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }
}
