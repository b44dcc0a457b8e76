/*
 * Serializable location entry with an id, display name and integer type.
 */
package com.norterix.amo.model.item.moment;

import java.io.Serializable;

public class ItemMomentGeo implements Serializable {
    private static final long serialVersionUID = 3297176067850561097L;

    public String id;
    public String name;

    public int type;
}
