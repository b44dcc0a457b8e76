package com.prilelor.im.model.base;

import java.util.List;

/**
 * Payload of a system message: its text and the linked parts of it.
 */
public class CustomSystem {
    private String text;
    private List<CustomTextRange> linkRanges;

    public String getText() {
        return text;
    }

    public List<CustomTextRange> getLinkRanges() {
        return linkRanges;
    }
}
