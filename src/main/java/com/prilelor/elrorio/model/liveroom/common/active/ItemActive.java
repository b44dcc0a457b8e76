/*
 * Data holder with public fields for one activity or banner item: images, actions, state, type,
 * start time, id and owner details.
 */
package com.prilelor.elrorio.model.liveroom.common.active;

public class ItemActive {
    public String action;
    public String imgDesc;
    public String imgValue;
    public int state;
    public String type;
    public String usage;
    public String imgUrl;
    public long startTime;
    public long id;
    public String name;
    public String avatar;
    public String roomBannerType;
    public String defaultAction;
}
