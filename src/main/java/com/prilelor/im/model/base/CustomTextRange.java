package com.prilelor.im.model.base;

/**
 * A linked span [from, to) of a message text, shown in color, that opens action (or defaultAction).
 */
public class CustomTextRange {
    public int from;
    public int to;
    public String action;
    public String defaultAction;
    public int color;
}
