package com.prilelor.elrorio.model.badge;

/**
 * A badge on a badge tab; endTime is empty for a badge that does not expire.
 */
public class BadgeTabDetailItem {
    public String id;
    public String name;
    public String icon;
    public String endTime;
}
