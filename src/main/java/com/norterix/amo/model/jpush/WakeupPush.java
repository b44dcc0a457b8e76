/*
 * Mutable bean for a wake-up push message: title, text, click target, default target, button URL
 * and image URL.
 */
package com.norterix.amo.model.jpush;

/**
 * 唤醒推送msg结构
 */

public class WakeupPush {
    private String title;//标题
    private String subTitle;//内容
    private String target;//点击跳转的链接
    /**
     * A second link kept beside target; the bean keeps both and does not choose between them.
     */
    private String defaultTarget;//默认链接
    private String btnUrl;//应用跳转的链接
    private String imgUrl;//推送图片

    /**
     * Accessors do no checking or trimming, so every field stays null until its setter runs.
     */
    public String getBtnUrl() {
        return btnUrl;
    }

    public String getDefaultTarget() {
        return defaultTarget;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public void setDefaultTarget(String defaultTarget) {
        this.defaultTarget = defaultTarget;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints every field in single quotes, so an unset field appears as 'null'.
        return "WakeupPush{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", target='" + target + '\'' +
                ", defaultTarget='" + defaultTarget + '\'' +
                ", btnUrl='" + btnUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }
}
