package com.prilelor.elrorio.model.game.wheel;

/**
 * A draw button of the lucky wheel: draws count times, costing needDiamonds when the free chances
 * do not cover it.
 */
public class WheelButton {

    private int count;
    private long needDiamonds;
    private boolean hide;

    public int getCount() {
        return count;
    }

    public long getNeedDiamonds() {
        return needDiamonds;
    }

    public boolean isHide() {
        return hide;
    }
}
