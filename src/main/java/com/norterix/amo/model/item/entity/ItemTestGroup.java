/*
 * Serializable group record with two strings, g and n, and a nested Page that holds one page
 * string.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ItemTestGroup implements Serializable {
    private static final long serialVersionUID = -5887787852629459533L;

    public String g;
    public String n;
    public Page p;

    public static class Page implements Serializable {
        public String page;
    }
}
