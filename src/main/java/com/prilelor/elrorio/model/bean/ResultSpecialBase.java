package com.prilelor.elrorio.model.bean;

/**
 * Head of the special-attention dialog: time, online users out of total, and whether a new
 * reward waits (red dot).
 */
public class ResultSpecialBase {
    public String time;
    public int onlineCount;
    public int total;
    public boolean rewardNewPoint;
}
