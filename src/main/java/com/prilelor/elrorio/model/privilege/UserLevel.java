package com.prilelor.elrorio.model.privilege;

/**
 * A user level and the consumption it takes.
 */
public class UserLevel {
    private int level;
    private long consumption;

    public int getLevel() {
        return level;
    }

    public long getConsumption() {
        return consumption;
    }
}
