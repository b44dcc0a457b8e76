/*
 * Plain mutable holder for four strings, action, bizType, content and imgUrl, with a getter and
 * setter each; nothing validates them, and each stays null until set.
 */
package com.prilelor.im.model.base;

public class CustomNewUser {
    private String action;
    private String bizType;
    private String content;
    private String imgUrl;

    public String getAction() {
        return action;
    }

    public String getBizType() {
        return bizType;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
