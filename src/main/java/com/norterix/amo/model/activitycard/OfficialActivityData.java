package com.norterix.amo.model.activitycard;

import com.norterix.amo.model.db.NewsTable;

import java.util.List;

/**
 * One page of the official activities: the entries and whether a next page exists.
 */
public class OfficialActivityData {
    private List<NewsTable> list;
    private boolean more;

    public List<NewsTable> getList() {
        return list;
    }

    public boolean isMore() {
        return more;
    }
}
