/*
 * Public-field badge record; obtainedTime and validTime are strings, unlike the long createTime in
 * ItemHonorFrame and ItemHonorVehicle.
 */
package com.prilelor.elrorio.model.bean;

public class ItemHonorBadge {

    public String name;
    public String icon;
    public String desc;
    public String id;
    public String newUrl;
    public long textColor;
    public String obtainedTime;
    public String validTime;
    public int displayNum;
    public boolean activated;
    public boolean worn;
}
