package com.prilelor.elrorio.model.liveroom.followlist;

import java.util.List;

/**
 * One page of a follow list, and the session it was served in.
 */
public class FollowUserList {

    private List<FollowUser> users;
    private String sessionId;
    private int listType;

    public List<FollowUser> getUsers() {
        return users;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getListType() {
        return listType;
    }
}
