package com.prilelor.elrorio.model.game.wheel;

import java.util.List;

/**
 * Result of a draw: the slot the wheel stops on, every reward won, and the chances and diamonds
 * left.
 */
public class WheelResult {

    private Wheel reward;
    private List<Wheel> rewards;
    private int chance;
    private int myDiamonds;

    public Wheel getReward() {
        return reward;
    }

    public List<Wheel> getRewards() {
        return rewards;
    }

    public int getChance() {
        return chance;
    }

    public int getMyDiamonds() {
        return myDiamonds;
    }
}
