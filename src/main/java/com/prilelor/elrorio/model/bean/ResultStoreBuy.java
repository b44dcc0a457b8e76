package com.prilelor.elrorio.model.bean;

/**
 * Answer to a store purchase: the goods as bought.
 */
public class ResultStoreBuy {
    public ItemStoreGoods item;
}
