package com.prilelor.im.model.base;

/**
 * Payload of a share message.
 */
public class CustomShare {
    private String title;

    public String getTitle() {
        return title;
    }
}
