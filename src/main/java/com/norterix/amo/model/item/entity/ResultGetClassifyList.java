/*
 * Serializable wrapper carrying a list of TagData category entries from the retrofit searchtag
 * model.
 */
package com.norterix.amo.model.item.entity;

import com.norterix.amo.model.retrofit.searchtag.TagData;

import java.io.Serializable;
import java.util.List;

public class ResultGetClassifyList implements Serializable {
    private static final long serialVersionUID = -953904693910597200L;
    public List<TagData> datalist;// 分类列表
}
