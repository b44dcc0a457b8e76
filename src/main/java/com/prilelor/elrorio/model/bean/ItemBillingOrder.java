package com.prilelor.elrorio.model.bean;

import com.prilelor.elrorio.model.common.PostActionResult;

/**
 * A recharge order. state 0 to 4 tells how far it went (3 and 4 may carry an action, e.g. to
 * contact service); productType 0 is diamonds, others a named product.
 */
public class ItemBillingOrder {
    public String id;
    public int state;
    public long createTime;
    public long finishTime;
    public int productType;
    public long diamonds;
    public String productTitle;
    public String productName;
    public String priceDesc;
    public String channel;
    public PostActionResult actions;
}
