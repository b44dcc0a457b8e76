/*
 * Serializable topic tag with name, link URL, description, count and topic id.
 */
package com.norterix.amo.model.item.moment;

import java.io.Serializable;

public class ItemMomentTag implements Serializable {
    private static final long serialVersionUID = 3297176067850561097L;

    public String name;
    public String url;
    public String desc;
    public long count;
    public String topicId;
}
