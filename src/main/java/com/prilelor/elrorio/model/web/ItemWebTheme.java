/*
 * Plain holder of eleven string settings, each with a getter and a setter and no checks, so any
 * value, null included, passes through unchanged. Sizes, countdowns and flags all stay as text,
 * and whoever reads them must parse them and handle null or malformed values.
 */
package com.prilelor.elrorio.model.web;

/**
 * Look of a web page's loading screen, read from the intent that opens the page. webDisplay "1"
 * shows no loading screen; webCloseMode "1" keeps the close button hidden while loading.
 */
public class ItemWebTheme {
    /**
     * No field has a default, so a setting the intent did not supply reads null.
     */
    private String webIcon;
    private String webBgIcon;
    private String webBgColor;
    /**
     * Height and width are kept as text, not numbers; a reader must convert them itself.
     */
    private String webHeight;
    private String webWidth;
    private String webClose;
    /**
     * The countdown is text too, and an absent value arrives as null, not 0.
     */
    private String webCloseCountdown;
    /**
     * Flags such as this one are compared as strings, so a reader checks for the text "1".
     */
    private String webCloseMode;
    private String webDisplay;
    private String webProgress;
    private String webGravity;

    public String getWebIcon() {
        return webIcon;
    }

    public void setWebIcon(String webIcon) {
        this.webIcon = webIcon;
    }

    public String getWebBgIcon() {
        return webBgIcon;
    }

    public void setWebBgIcon(String webBgIcon) {
        this.webBgIcon = webBgIcon;
    }

    public String getWebBgColor() {
        return webBgColor;
    }

    public void setWebBgColor(String webBgColor) {
        this.webBgColor = webBgColor;
    }

    public String getWebHeight() {
        return webHeight;
    }

    public void setWebHeight(String webHeight) {
        this.webHeight = webHeight;
    }

    public String getWebWidth() {
        return webWidth;
    }

    public void setWebWidth(String webWidth) {
        this.webWidth = webWidth;
    }

    public String getWebClose() {
        return webClose;
    }

    public void setWebClose(String webClose) {
        this.webClose = webClose;
    }

    public String getWebCloseCountdown() {
        return webCloseCountdown;
    }

    public void setWebCloseCountdown(String webCloseCountdown) {
        this.webCloseCountdown = webCloseCountdown;
    }

    public String getWebCloseMode() {
        return webCloseMode;
    }

    public void setWebCloseMode(String webCloseMode) {
        this.webCloseMode = webCloseMode;
    }

    public String getWebDisplay() {
        return webDisplay;
    }

    public void setWebDisplay(String webDisplay) {
        this.webDisplay = webDisplay;
    }

    public String getWebProgress() {
        return webProgress;
    }

    public void setWebProgress(String webProgress) {
        this.webProgress = webProgress;
    }

    public String getWebGravity() {
        return webGravity;
    }

    public void setWebGravity(String webGravity) {
        this.webGravity = webGravity;
    }
}
