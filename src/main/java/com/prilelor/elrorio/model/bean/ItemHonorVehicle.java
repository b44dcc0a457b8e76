/*
 * Public-field vehicle record with all of ItemHonorFrame's fields plus a nested VehicleCustomInfo
 * in userCustomizedRide.
 */
package com.prilelor.elrorio.model.bean;

import com.prilelor.elrorio.model.liveroom.custom.VehicleCustomInfo;

public class ItemHonorVehicle {

    public String name;
    public String id;
    public String icon;
    public String desc;
    public String url;
    public String newUrl;
    public int state;
    public long propId;
    public int propType;
    public long createTime;
    public VehicleCustomInfo userCustomizedRide;

}
