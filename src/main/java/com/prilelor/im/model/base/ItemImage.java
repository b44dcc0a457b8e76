/*
 * Describes one rendition of a message image by kind code, address and pixel size; a CustomImage
 * lists one of these per size.
 */
package com.prilelor.im.model.base;

/**
 * One size of an image message.
 */
public class ItemImage {
    /**
     * No values for type are defined here; width and height read as 0 when unknown.
     */
    private int type;
    private String url;
    private int width;
    private int height;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
