package com.prilelor.elrorio.model.liveroom.gift;

/**
 * Seconds until the room's free gift can be sent again.
 */
public class FreeGiftCountDown {

    private int frozen;

    public int getFrozen() {
        return frozen;
    }
}
