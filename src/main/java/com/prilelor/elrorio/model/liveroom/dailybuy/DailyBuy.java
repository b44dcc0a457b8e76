package com.prilelor.elrorio.model.liveroom.dailybuy;

/**
 * Reply of the daily offer request.
 */
public class DailyBuy {

    private DailyBuyInfo info;

    public DailyBuyInfo getInfo() {
        return info;
    }
}
