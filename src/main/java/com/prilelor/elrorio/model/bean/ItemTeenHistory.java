package com.prilelor.elrorio.model.bean;

/**
 * One win: who (userName) won how much (winMoney) at what time, and the bonus to join for.
 */
public class ItemTeenHistory {
    public String userName;
    public long winMoney;
    public String time;
    public String bonus;
}
