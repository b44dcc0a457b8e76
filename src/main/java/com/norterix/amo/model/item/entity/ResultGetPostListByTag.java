/*
 * Serializable wrapper holding a single postList of ItemPost entries, null until assigned.
 */
package com.norterix.amo.model.item.entity;

import com.norterix.amo.model.item.ItemPost;

import java.io.Serializable;
import java.util.List;

public class ResultGetPostListByTag implements Serializable {
    private static final long serialVersionUID = 6814342431743403132L;

    public List<ItemPost> postList;//标签下帖子列表
}
