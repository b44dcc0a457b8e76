/*
 * Public-field gift record with price and count, several int codes (effect, type, from, countType)
 * and flags such as canSendGift and luckyBoxGift.
 */
package com.prilelor.elrorio.model.bean;

public class ItemHonorGift {

    public String name;
    public int price;
    public String url;
    public String id;
    public int effect;
    public int type;
    public boolean canSendGift;
    public boolean rewardPoint;
    public String desc;
    public int from;
    public int countType;
    public boolean luckyBoxGift;
    public int count;
}
