package com.prilelor.elrorio.model.common.newuser;

import com.prilelor.elrorio.model.bean.ItemFollowingUser;

import java.util.List;

/**
 * The tracker dialog shown to a new user: a room (roomId, roomImageUrl) and the anchors in it.
 */
public class Tracker {
    public String roomId;
    public String roomImageUrl;
    public int anchorCount;
    public List<ItemFollowingUser> anchorList;
}
