/*
 * Public-field frame record with two image URLs, a long createTime, a state and prop id and type.
 */
package com.prilelor.elrorio.model.bean;

public class ItemHonorFrame {

    public String name;
    public String id;
    public String icon;
    public String desc;
    public String url;
    public String newUrl;
    public long createTime;
    public int state;
    public long propId;
    public int propType;

}
