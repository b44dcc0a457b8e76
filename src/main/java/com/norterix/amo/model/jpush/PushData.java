/*
 * Plain mutable bean for one push payload: titles, descriptions, image and button URLs, display
 * switches, background color, style and notification id, all kept as strings.
 */
package com.norterix.amo.model.jpush;

/**
 * No setter validates or converts, so every field stays null until set, including the display
 * switches and style, which are strings rather than booleans.
 */
public class PushData {
    private String title;
    private String desc;
    private String title2;
    private String desc2;
    private String imgUrl;
    private String btnUrl;
    private String displayPlayBtn;
    private String displayLogo;
    private String backgroundColor;
    private String notifyStyle;
    /**
     * Held as a string; callers that need a number must parse it.
     */
    private String notificationId;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getDisplayLogo() {
        return displayLogo;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getDesc2() {
        return desc2;
    }

    public String getDisplayPlayBtn() {
        return displayPlayBtn;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getNotifyStyle() {
        return notifyStyle;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle2() {
        return title2;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDisplayLogo(String displayLogo) {
        this.displayLogo = displayLogo;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public void setDisplayPlayBtn(String displayPlayBtn) {
        this.displayPlayBtn = displayPlayBtn;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setNotifyStyle(String notifyStyle) {
        this.notifyStyle = notifyStyle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

}
