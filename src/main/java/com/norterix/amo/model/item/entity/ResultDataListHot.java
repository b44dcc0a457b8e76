/*
 * Post list result tied to one tag id, with the posts held as ItemPost entries.
 */
package com.norterix.amo.model.item.entity;

import com.norterix.amo.model.item.ItemPost;

import java.io.Serializable;
import java.util.List;

public class ResultDataListHot implements Serializable {
    private static final long serialVersionUID = -953904693910597200L;

    public long tagId;
    public List<ItemPost> datalist;//帖子列表
}
