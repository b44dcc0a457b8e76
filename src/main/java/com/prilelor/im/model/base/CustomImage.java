package com.prilelor.im.model.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Payload of an image message: its sizes (one ItemImage each) and the local file while it uploads.
 */
public class CustomImage {
    private List<ItemImage> imageInfoArray = new ArrayList<>();
    private String localUrl;
    private String uuid;

    public List<ItemImage> getImageInfoArray() {
        return imageInfoArray;
    }

    public void setImageInfoArray(List<ItemImage> imageInfoArray) {
        this.imageInfoArray = imageInfoArray;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
