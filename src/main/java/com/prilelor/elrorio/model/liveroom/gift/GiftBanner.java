package com.prilelor.elrorio.model.liveroom.gift;

/**
 * The banner shown above the gift panel for a gift: an image with a line of text in textColor;
 * type says what a tap on it does (0, 1 or 2), with action where it opens a link.
 */
public class GiftBanner {

    private int type;
    private String imageUrl;
    private String desc;
    private int textColor;
    private String action;

    public int getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDesc() {
        return desc;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getAction() {
        return action;
    }
}
