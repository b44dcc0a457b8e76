package com.prilelor.elrorio.model.badge;

import java.util.List;

/**
 * The levels of one badge (or all badges) of a user.
 */
public class Badges {
    public List<BadgeDetail> badges;
}
