/*
 * Holds one user entry as a mutable bean: uid, avatar, display name, follower count, a time kept
 * as a string, medal image URLs, a level badge URL, a numeric level and an AppAction, each with a
 * plain getter and setter, plus a public charmLevel.
 */
package com.prilelor.elrorio.model.rallatro;

import com.prilelor.elrorio.model.common.AppAction;

import java.util.List;

public class RoomUser {
    private String uid;
    private String avatar;
    private String name;
    private int followerCount;
    private String time;
    private List<String> medalUrlList;
    private String levelBadgeUrl;
    private int level;
    private AppAction apiClientAction;
    /**
     * Public and without getter or setter, unlike the other fields, so callers read and write it
     * directly.
     */
    public int charmLevel;

    public AppAction getApiClientAction() {
        return apiClientAction;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelBadgeUrl() {
        return levelBadgeUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object;
     * it is null when none was stored.
     */
    public List<String> getMedalUrlList() {
        return medalUrlList;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public void setApiClientAction(AppAction apiClientAction) {
        this.apiClientAction = apiClientAction;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelBadgeUrl(String levelBadgeUrl) {
        this.levelBadgeUrl = levelBadgeUrl;
    }

    /**
     * Stores the caller's list reference as given, including null.
     */
    public void setMedalUrlList(List<String> medalUrlList) {
        this.medalUrlList = medalUrlList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
