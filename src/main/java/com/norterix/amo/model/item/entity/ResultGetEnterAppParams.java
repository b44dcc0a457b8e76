/*
 * Entry parameters: a count, coins kept as a string, unread friend and post counts, and a
 * thumbnail URL.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ResultGetEnterAppParams implements Serializable {
    private static final long serialVersionUID = 5341746218350744341L;

    public int count;
    public String coins;
    public int unReadFriendCount;//未读好友数
    public int unReadFollowPostCount;//未读关注帖子数
    public String thumbnail;//URL
}
