package com.prilelor.elrorio.model.bean;

import java.io.Serializable;

/**
 * One price option of a store goods: price in diamonds for the given days (expire is its label).
 * originalPrice above 0 shows the discount; checked marks the picked option.
 */
public class ItemStoreGoodsTimePrice implements Serializable {
    public int price;
    public int originalPrice;
    public int days;
    public String expire;
    public boolean checked;
}
