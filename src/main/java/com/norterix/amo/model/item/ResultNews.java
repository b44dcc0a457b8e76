/*
 * Serializable holder for a list of NewsTable rows plus a hasMore flag.
 */
package com.norterix.amo.model.item;

import com.norterix.amo.model.db.NewsTable;

import java.io.Serializable;
import java.util.List;

public class ResultNews implements Serializable {

    public boolean hasMore;
    public List<NewsTable> apiNoticeList;
}
