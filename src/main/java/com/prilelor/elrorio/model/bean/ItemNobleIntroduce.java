package com.prilelor.elrorio.model.bean;

/**
 * A privilege of a noble level; a tap shows its status for from/args.
 */
public class ItemNobleIntroduce {
    public String icon;
    public String desc;
    public String content;
    public int from;
    public String args;
}
