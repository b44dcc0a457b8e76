package com.prilelor.elrorio.model.game;

import java.util.List;

/**
 * The last rounds of the fruit game.
 */
public class WinAreaList {

    private List<WinArea> list;

    public List<WinArea> getList() {
        return list;
    }
}
