package com.prilelor.elrorio.model.liveroom.inviteuser;

import java.util.List;

/**
 * One page of users who can be invited onto a seat.
 */
public class InviteUserInfoList {

    private List<InviteUserInfo> list;
    private boolean more;

    public List<InviteUserInfo> getList() {
        return list;
    }

    public boolean isMore() {
        return more;
    }
}
