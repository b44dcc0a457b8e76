package com.prilelor.elrorio.model.ralnelio;

/**
 * What an active shares: text, image and the action the link opens.
 */
public class ShareData {

    private String text;
    private String image;
    private String action;
    public String serverLink;

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getAction() {
        return action;
    }
}
