/*
 * Tag list carried together with one ItemDubs record and an int watermark type code.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;
import java.util.List;

public class ResultGetTagList implements Serializable {
    private static final long serialVersionUID = 2814342491743403132L;

    public List<ItemTag> postTagList;
    public ItemDubs dubs;
    public int watermarkType;// 水印类型
}
