package com.prilelor.elrorio.model.liveroom.dailybuy;

/**
 * An extra gift of the daily offer: min of max steps are done.
 */
public class DailyExtraGift {

    private String name;
    private String desc;
    private String iconUrl;
    private int min;
    private int max;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
