/*
 * Generic section model with a typed list and a title, a section type and a more type, VIP badge
 * data and a flag for showing more.
 */
package com.norterix.amo.model.item;

import java.util.List;

public class ItemHonor<E> {

    public int moreType;

    public int type;

    //vip icon
    public String vipMedalUrl;
    //vip name
    public String vipName;

    public int vipPrivilegeNum;

    public boolean hasVip;

    public List<E> list;

    public String title;

    //装饰->更多
    public boolean hasMore = false;

    /**
     * Sets only the two type codes, so the list and text fields stay null and hasMore starts
     * false.
     */
    public ItemHonor(int type, int moreType) {
        this.type = type;
        this.moreType = moreType;
    }
}
