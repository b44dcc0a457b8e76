package com.prilelor.elrorio.model.bean;

import java.io.Serializable;

/**
 * A clickable span [from, to) of a notice text, drawn in color and routed to action.
 */
public class ItemLinkRange implements Serializable {
    public int from;
    public int to;
    public int color;
    public String action;
    public String defaultAction;
}
