/*
 * Holds one list page as parsed from the reply. more tells whether another page can be requested,
 * and my carries the user's own row apart from the list.
 */
package com.prilelor.elrorio.model.ralnelio;

import java.util.List;

/**
 * One page of an active-rank list, with the user's own entry.
 */
public class RalneLioData {

    private List<RalneLio> list;
    /**
     * When false, the caller has reached the last page of the list.
     */
    private boolean more;
    private int itemType;
    private int totalCount;
    private String desc;
    private RalneLioMy my;

    public List<RalneLio> getList() {
        return list;
    }

    public boolean isMore() {
        return more;
    }

    public int getItemType() {
        return itemType;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getDesc() {
        return desc;
    }

    public RalneLioMy getMy() {
        return my;
    }
}
