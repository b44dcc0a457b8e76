/*
 * Like-state change usable wherever an Api.ApiResult is expected, carrying the post id, the new
 * like state and a list position.
 */
package com.norterix.amo.model.item.entity;

import com.norterix.amo.api.Api;

import java.io.Serializable;

/**
 * 帖子状态变化结果
 */
public class LikeChangedResult implements Api.ApiResult, Serializable {
    private static final long serialVersionUID = -459049579256985334L;

    public String postId;
    public boolean hasLike;//true:点赞、false:取消点赞
    public int pos;//外部数据集合中无用，列表中需要点赞的Posts位置
}
