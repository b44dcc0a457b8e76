/*
 * Holds the store tabs the server returns for the type list.
 */
package com.prilelor.elrorio.model.bean;

import java.util.List;

public class ResultStoreType {
    public List<ItemStoreType> types;
}
