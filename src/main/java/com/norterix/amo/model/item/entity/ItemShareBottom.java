/*
 * Name and drawable int for one share option, both set by the single constructor.
 */
package com.norterix.amo.model.item.entity;

//点击分享按钮弹出底部bottomLayout元素对象
public class ItemShareBottom {

    public String name;
    public int drawable;

    public ItemShareBottom(String name, int drawable) {
        this.name = name;
        this.drawable = drawable;
    }
}
