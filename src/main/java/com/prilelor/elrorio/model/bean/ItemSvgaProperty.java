/*
 * Read-only holder of one SVGA dynamic slot: its fields can only be filled by JSON
 * deserialization, since the class has no setter or constructor, and each getter returns its field
 * unchanged.
 */
package com.prilelor.elrorio.model.bean;

import java.io.Serializable;

/**
 * A dynamic text or image of an SVGA animation, the JSON form of NtSvgaProperty.
 */
public class ItemSvgaProperty implements Serializable {
    private String url;
    private int imageWidth;
    private int imageHeight;
    private String text;
    private int textColor;
    private int textSize;
    /**
     * Key of the animation slot that the url image fills; textKey pairs with text the same way.
     */
    private String urlKey;
    private String textKey;

    public String getUrl() {
        return url;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public String getTextKey() {
        return textKey;
    }
}
