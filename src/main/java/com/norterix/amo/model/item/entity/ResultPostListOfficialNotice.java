/*
 * Serializable wrapper holding a notice list whose elements are NewsTable objects from the db
 * model package.
 */
package com.norterix.amo.model.item.entity;

import com.norterix.amo.model.db.NewsTable;

import java.io.Serializable;
import java.util.List;

public class ResultPostListOfficialNotice implements Serializable {
    private static final long serialVersionUID = 3811342491713603122L;

    public List<NewsTable> apiNoticeList;
}
