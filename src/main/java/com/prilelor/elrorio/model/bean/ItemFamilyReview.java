package com.prilelor.elrorio.model.bean;

/**
 * An application to join a family, waiting for review until reviewed is set.
 */
public class ItemFamilyReview {
    public long fid;
    public String uid;
    public String name;
    public String avatar;
    public String vipMedalUrl;
    public int wealthLevel;
    public long applyTime;
    public boolean reviewed;
}
