/*
 * Title, icon and days strings, listed in ItemNoticeData rewards and privileges.
 */
package com.prilelor.elrorio.model.bean;

public class ItemLevelReward {

    public String title;
    public String icon;
    public String days;
}
