/*
 * Holds one day of sign-in data. The icon, reward count, reward type, title and status flag go
 * through accessors, while id, the reward detail list and two content strings are public fields.
 * DaySignData carries a list of these, and DaySignPostData carries one as its result, whose icon
 * the reward dialog loads.
 */
package com.prilelor.elrorio.model.signin;

import java.util.List;

public class DaySign {

    private String icon;

    private String rewardCount;

    private String rewardType;

    public long id;

    public List<ItemSignReward> rewardDetailList;

    public String iconContent;

    public String rewardContent;

    private boolean status;

    private String title;

    public String getIcon() {
        return icon;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public String getRewardType() {
        return rewardType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isStatus() {
        return status;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
