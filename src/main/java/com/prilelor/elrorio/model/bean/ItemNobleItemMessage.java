package com.prilelor.elrorio.model.bean;

import java.util.List;

/**
 * A noble level: its animation, privileges and prices. expireTime above 0 means the user has it.
 * The button is shown with buttonMessage; when not click-able it shows toast, when needUpgrade it
 * asks to upgrade, else it buys the first price (with diamonds when enoughMoney).
 */
public class ItemNobleItemMessage {
    public long key;
    public String name;
    public String v2Svga;
    public String privileges;
    public long expireTime;
    public String buttonMessage;
    public String toast;
    public boolean click;
    public boolean needUpgrade;
    public boolean enoughMoney;
    public List<ItemNobleIntroduce> vipIntroduceList;
    public List<ItemVipPrice> vipItemPriceList;

    /**
     * A price of the level for some days: in diamonds (salesPrice) when diamondsBuy, else a store
     * product (productId, price, currency) that also gives freeDiamonds.
     */
    public static class ItemVipPrice {
        public int days;
        public boolean diamondsBuy;
        public long salesPrice;
        public String productId;
        public String price;
        public String currency;
        public String freeDiamonds;
    }
}
