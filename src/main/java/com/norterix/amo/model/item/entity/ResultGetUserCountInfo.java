/*
 * User count figures: visitor totals and additions, fan additions, total likes, fans and
 * following, and money as a string.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ResultGetUserCountInfo implements Serializable {
    private static final long serialVersionUID = 3814342491742403139L;

    public long visitorUserCount;
    public int visitorsAddCount;
    public int fansAddCount;
    public long allLikeCount;
    public long fansCount;
    public long followingCount;
    public String money;
}
