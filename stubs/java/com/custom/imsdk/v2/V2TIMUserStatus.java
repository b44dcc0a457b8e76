// Stand-in for the IM SDK imported as com.custom.imsdk.v2 (not served): a user's online state (1 online, 2 offline).
package com.custom.imsdk.v2;

public class V2TIMUserStatus {
    private final String userID;
    private final int statusType;

    V2TIMUserStatus(String userID, int statusType) {
        this.userID = userID;
        this.statusType = statusType;
    }

    public String getUserID() { return userID; }

    public int getStatusType() { return statusType; }
}
