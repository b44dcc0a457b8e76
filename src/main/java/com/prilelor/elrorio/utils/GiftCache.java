/*
 * Holds app-wide gift state in static fields: the gift list last set, and the currently selected
 * gift stored as an NtGift message.
 */
package com.prilelor.elrorio.utils;

import com.prilelor.elrorio.model.liveroom.gift.Gift;
import com.prilelor.elrorio.net.message.NtGift;

import java.util.ArrayList;
import java.util.List;

public abstract class GiftCache {
    private static final List giftList = new ArrayList();
    public static NtGift currentGift;

    public static void setGiftList(List gifts) {
        // A null or empty argument leaves the previous list in place rather than clearing it.
        // getGiftList returns this same list object.
        if (gifts != null && gifts.size() > 0) {
            giftList.clear();
            giftList.addAll(gifts);
        }
    }

    public static NtGift getCurrentGift() {
        return currentGift;
    }

    public static List getGiftList() {
        return giftList;
    }

    public static void updateCurrentGift(Gift gift) {
        // gift must be non-null, since toString is called on it first. The id and price become
        // strings by concatenation.
        LogUtils2.logVerbose("Gift : " + gift.toString());
        currentGift = NtGift.newBuilder()
                .setId("" + gift.getId())
                .setIcon(gift.getUrl())
                .setTextPrice("" + gift.getPrice())
                .setCount(gift.getCount()).build();
    }
}
