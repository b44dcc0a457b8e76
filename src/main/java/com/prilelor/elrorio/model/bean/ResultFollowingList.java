package com.prilelor.elrorio.model.bean;

import java.util.List;

/**
 * One page of the users the current user follows.
 */
public class ResultFollowingList {
    public List<ItemFollowingUser> apiUserList;
}
