/*
 * List of status tags, each an inner ItemStatusTag with a name, long id and image URL; the inner
 * class is non-static.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;
import java.util.List;

public class ResultGetStatusTagList implements Serializable {
    private static final long serialVersionUID = 5814342491763803132L;

    public List<ItemStatusTag> hotStatusList;

    public class ItemStatusTag implements Serializable {
        public String tagName;
        public long tagid;
        public String imageUrl;
    }
}
