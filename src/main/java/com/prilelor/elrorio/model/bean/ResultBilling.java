package com.prilelor.elrorio.model.bean;

/**
 * Server answer to a verified purchase. repeatRequest is 0 for the first acceptance of an order;
 * notice, when present, is shown instead of the recharge dialog.
 */
public class ResultBilling {
    public String orderId;
    public String assetId;
    public long assetCount;
    public int repeatRequest;
    public ItemLiveNotice notice;
}
