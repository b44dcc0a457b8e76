package com.prilelor.elrorio.model.collectioncard;

import java.util.List;

/**
 * The card collection page: header image and its target, the reward title, the cards and the
 * user's points.
 */
public class CollectionCardPage {
    private String imgUrl;
    private String target;
    private String defaultTarget;
    private String rewardTitle;
    private List<CollectionCard> itemList;
    private UserInfo userInfo;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTarget() {
        return target;
    }

    public String getDefaultTarget() {
        return defaultTarget;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public List<CollectionCard> getItemList() {
        return itemList;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * The points the user has to exchange cards with, and their icon.
     */
    public static class UserInfo {
        private int points;
        private String pointIcon;

        public int getPoints() {
            return points;
        }

        public String getPointIcon() {
            return pointIcon;
        }
    }
}
