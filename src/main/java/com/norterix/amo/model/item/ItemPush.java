/*
 * Serializable push message made of title, icon, content, button text and action strings. toString
 * prints all five, each wrapped in single quotes, so a missing field shows as 'null'.
 */
package com.norterix.amo.model.item;

import java.io.Serializable;

public class ItemPush implements Serializable {
    public String title;
    public String icon;
    public String content;
    public String button;
    public String action;

    @Override
    public String toString() {
        return "ItemPush{" +
                "title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", content='" + content + '\'' +
                ", button='" + button + '\'' +
                ", action='" + action + '\'' +
                '}';
    }
}
