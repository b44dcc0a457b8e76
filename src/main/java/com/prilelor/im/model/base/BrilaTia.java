/*
 * Holds a gift message's fields for reading only: nothing here assigns them, so they keep whatever
 * values the object was filled with, or null and 0 otherwise.
 */
package com.prilelor.im.model.base;

/**
 * Payload of a gift message: the gift, how many, and its effect and frame.
 */
public class BrilaTia {
    private String giftName;
    private String giftIconUrl;
    private String giftResUrl;
    private int giftCount;
    /**
     * Boxed, unlike giftCount, so an absent effect reads as null rather than 0 and must be checked
     * before unboxing.
     */
    private Integer giftEffect;
    private String frame;
    private String frameDecoration;

    public String getGiftName() {
        return giftName;
    }

    public String getGiftIconUrl() {
        return giftIconUrl;
    }

    public String getGiftResUrl() {
        return giftResUrl;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public Integer getGiftEffect() {
        return giftEffect;
    }

    public String getFrame() {
        return frame;
    }

    public String getFrameDecoration() {
        return frameDecoration;
    }
}
