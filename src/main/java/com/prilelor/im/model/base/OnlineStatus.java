/*
 * Pairs a user id with an online flag. online is public as well as reachable through isOnline and
 * setOnline, so either path changes the same value.
 */
package com.prilelor.im.model.base;

/**
 * Whether one user is online.
 */
public class OnlineStatus {
    private String userId;
    public boolean online;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
