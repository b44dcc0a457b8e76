/*
 * Serializable wrapper that returns one ItemTag in its field named tag.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ResultGetTagDetail implements Serializable {
    private static final long serialVersionUID = 4814342491740403132L;

    public ItemTag tag;
}
