package com.prilelor.im.model.base;

import java.util.List;

/**
 * Payload of a text message; linkRanges mark the parts of the text that open an action.
 */
public class CustomText {
    private String content;
    private List<CustomTextRange> linkRanges;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<CustomTextRange> getLinkRanges() {
        return linkRanges;
    }
}
