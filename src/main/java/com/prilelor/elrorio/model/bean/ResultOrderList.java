package com.prilelor.elrorio.model.bean;

import java.util.List;

/**
 * One page of the user's recharge orders, with the help page url and contact.
 */
public class ResultOrderList {
    public List<ItemBillingOrder> list;
    public boolean more;
    public String url;
    public String contact;
}
