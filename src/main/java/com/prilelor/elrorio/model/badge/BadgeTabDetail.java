package com.prilelor.elrorio.model.badge;

import java.util.List;

/**
 * The badges shown on one badge tab.
 */
public class BadgeTabDetail {
    public List<BadgeTabDetailItem> badges;
}
