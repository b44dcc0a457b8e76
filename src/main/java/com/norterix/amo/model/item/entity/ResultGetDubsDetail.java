/*
 * Pairs one ItemDubs record with the int count of posts filed under it.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ResultGetDubsDetail implements Serializable {
    private static final long serialVersionUID = 4814342491740403132L;

    public ItemDubs dubsDetail;// 配音详情
    public int postCount;// 配音下帖子数
}
