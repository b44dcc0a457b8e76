/*
 * Wrapper that exposes a single ItemPush through a getter and a setter.
 */
package com.norterix.amo.model.item;

public class ItemPushResult {
    private ItemPush push;

    public ItemPush getPush() {
        return push;
    }

    public void setPush(ItemPush push) {
        this.push = push;
    }
}
