package com.prilelor.elrorio.model.privilege;

import java.util.List;

/**
 * The user's way to the next level (diamonds still needed, progress in percent) and the
 * privileges of every level.
 */
public class PrivilegeData {
    private long needDiamonds;
    private int percent;
    private List<Privilege> levels;

    public long getNeedDiamonds() {
        return needDiamonds;
    }

    public int getPercent() {
        return percent;
    }

    public List<Privilege> getLevels() {
        return levels;
    }
}
