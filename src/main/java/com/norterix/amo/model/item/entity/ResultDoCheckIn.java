/*
 * Check-in outcome: per-day ItemDoCheckIn entries, with current and next-day coin amounts kept as
 * ints.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;
import java.util.List;

public class ResultDoCheckIn implements Serializable {
    private static final long serialVersionUID = 8823538780460376219L;

    public List<ItemDoCheckIn> checkInInfoList;
    public int currentCoins;// 当前金币
    public int tomorrowCoins;// 明日金币
}
