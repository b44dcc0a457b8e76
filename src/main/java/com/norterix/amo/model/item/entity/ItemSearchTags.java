/*
 * Basic search tag holding only id, name and post count, with no posts attached.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ItemSearchTags implements Serializable {
    private static final long serialVersionUID = 6814142491770406122L;

    public long id;
    public String name;
    public long postCount;
}
