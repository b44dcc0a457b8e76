package com.prilelor.elrorio.model.game;

/**
 * One past round of the fruit game: the area (1, 2 or 3) that won.
 */
public class WinArea {

    private int winArea;

    public int getWinArea() {
        return winArea;
    }
}
