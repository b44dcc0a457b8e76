package com.prilelor.elrorio.model.webJs;

/**
 * A web page's request to follow (or unfollow) a user.
 */
public class FollowActionParams {
    public String uid;
    public boolean follow;
}
