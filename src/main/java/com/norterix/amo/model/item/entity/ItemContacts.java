/*
 * Serializable contact or user card: identity, avatar, follower and post counts, bio, room and
 * session ids, exposure position and time, source and contact name.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ItemContacts implements Serializable {
    private static final long serialVersionUID = 7627946515675818272L;

    public String uid;//用户UID
    public String userName;//用户名
    public String faceImgUrl;//头像
    public long funid;
    public long follower;//粉丝数
    public long postCount;//帖子数
    public String bio;
    public String roomId;
    public String sessionId;
    public int exposurePos;
    public long exposureTime;
    public String source;
    public String contactName;
}
