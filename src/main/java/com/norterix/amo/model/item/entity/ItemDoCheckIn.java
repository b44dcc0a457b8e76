/*
 * One check-in day entry: its position, its coin amount and whether that day is checked.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ItemDoCheckIn implements Serializable {
    private static final long serialVersionUID = 8823538780460376219L;

    public int day;// 标识位置
    public int coins;// 金额
    public boolean check;// true:是、false:否
}
