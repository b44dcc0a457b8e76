package com.norterix.amo.model.db;

/**
 * One stored follow: nativeUid (the signed-in user) follows followingUid.
 */
public class FollowingTable {

    public String followingUid;
    public String nativeUid;
}
