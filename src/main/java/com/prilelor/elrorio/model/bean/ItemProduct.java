package com.prilelor.elrorio.model.bean;

import com.android.billingclient.api.ProductDetails;

import java.io.Serializable;

/**
 * A diamond product. price comes from the server and is replaced by the store's local price once
 * skuDetails is queried; hideForCurrency lists currencies for which the product is not offered.
 */
public class ItemProduct implements Serializable {
    public String id;
    public String price;
    public String priceDesc;
    public String currency;
    public String multiplyPrice;
    public String assetCount;
    public String additionalCount;
    public String extraCount;
    public String giftUrl;
    public String hideForCurrency;
    public long remainingSeconds;
    public boolean isFirstGift;
    public transient ProductDetails skuDetails;
}
