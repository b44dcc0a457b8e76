/*
 * Single emoji entry: an id, the emoji string and a type flag separating normal from VIP emoji.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ItemEmojiList implements Serializable {
    private static final long serialVersionUID = -2822789828637870252L;

    public int type;//0:普通 1:VIP
    public String id;
    public String emoji;
}
