package com.prilelor.elrorio.model.blockPuzzle;

/**
 * Where the puzzle piece was dropped, sent (encrypted, as JSON) as the captcha answer.
 */
public class Point {

    private double x;
    private double y;

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }
}
