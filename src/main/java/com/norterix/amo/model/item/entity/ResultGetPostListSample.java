/*
 * Same post list shape and serialVersionUID as ResultGetPostListByTag, with an extra pic string.
 */
package com.norterix.amo.model.item.entity;

import com.norterix.amo.model.item.ItemPost;

import java.io.Serializable;
import java.util.List;

public class ResultGetPostListSample implements Serializable {
    private static final long serialVersionUID = 6814342431743403132L;

    public String pic;//标签封面
    public List<ItemPost> postList;//标签下帖子列表
}
