package com.prilelor.elrorio.model.bean;

import java.io.Serializable;

/**
 * A store tab. checked marks the tab picked in the type list.
 */
public class ItemStoreType implements Serializable {
    public int id;
    public String name;
    public String icon;
    public boolean checked;
}
