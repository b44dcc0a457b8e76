package com.prilelor.elrorio.model.bean;

import java.util.List;

/**
 * One page of the special-attention users of a room, with the room's announcement.
 */
public class ResultSpecialUser {
    public List<ItemSpecialUser> apiSpecialAttentionUsers;
    public String announce;
    public boolean more;
    public boolean canInviteAll;
}
