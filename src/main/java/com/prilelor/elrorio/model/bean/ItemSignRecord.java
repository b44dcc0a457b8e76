package com.prilelor.elrorio.model.bean;

/**
 * A reward got by signing in at signInTime.
 */
public class ItemSignRecord {
    public String rewardName;
    public String rewardIcon;
    public String description;
    public long signInTime;
}
