/*
 * Search tag with id, name and post count, plus a specialType code and a list of
 * ItemPostSimpleInfo posts belonging to it.
 */
package com.norterix.amo.model.item.entity;

import com.norterix.amo.model.item.ItemPostSimpleInfo;

import java.io.Serializable;
import java.util.List;

public class ItemSearchRecommendTags implements Serializable {
    private static final long serialVersionUID = 6814142491770406122L;

    public long id;
    public String name;
    public long postCount;
    public int specialType;
    public List<ItemPostSimpleInfo> tagPostList;
}
