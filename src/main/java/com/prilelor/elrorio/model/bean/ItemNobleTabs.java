package com.prilelor.elrorio.model.bean;

/**
 * A noble level tab: its key (the level asked for) and the name shown.
 */
public class ItemNobleTabs {
    public long key;
    public String v2Name;
}
