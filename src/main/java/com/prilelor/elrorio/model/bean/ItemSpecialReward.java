package com.prilelor.elrorio.model.bean;

/**
 * A special-attention reward sent by sendUid; state 1 can be claimed, 2 is claimed.
 */
public class ItemSpecialReward {
    public long id;
    public String sendUid;
    public String name;
    public String icon;
    public int count;
    public long totalValue;
    public String bonus;
    public String time;
    public int state;
}
