/*
 * Serializable wrapper holding the ItemEmojiList entries in its single field, result.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;
import java.util.List;

public class ResultEmojiList implements Serializable {
    private static final long serialVersionUID = -4338811270642147726L;

    public List<ItemEmojiList> result;
}
