/*
 * Extends ItemBaseBanner with public image URL, action type, action strings, id and usage.
 */
package com.prilelor.elrorio.model.bean;

public class ItemCommonBanner extends ItemBaseBanner {

    public String imgUrl;
    public int actionType;
    public String action;
    public String defaultAction;
    public String id;
    public String usage;
}
