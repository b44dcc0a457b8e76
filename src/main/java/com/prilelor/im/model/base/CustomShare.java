/*
 * Holds a share card's title, description, image, button text and actions for reading only;
 * nothing here sets them, so missing ones stay null.
 */
package com.prilelor.im.model.base;

/**
 * Payload of a share message.
 */
public class CustomShare {
    private String title;
    private String desc;
    private String imgUrl;
    private String buttonTxt;
    private String action;
    /**
     * Kept beside action; no code here chooses between the two.
     */
    private String defaultAction;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getButtonTxt() {
        return buttonTxt;
    }

    public String getAction() {
        return action;
    }

    public String getDefaultAction() {
        return defaultAction;
    }
}
