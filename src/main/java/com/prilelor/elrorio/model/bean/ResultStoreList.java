/*
 * Holds the store goods the server returns for one listing.
 */
package com.prilelor.elrorio.model.bean;

import java.util.List;

public class ResultStoreList {
    public List<ItemStoreGoods> items;
}
