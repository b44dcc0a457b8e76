/*
 * Serializable store item with identity, display text, pricing, prop and resource fields. price is
 * a single int, while timePrices holds a list of ItemStoreGoodsTimePrice entries.
 */
package com.prilelor.elrorio.model.bean;

import com.prilelor.elrorio.model.liveroom.custom.VehicleCustomInfo;

import java.io.Serializable;
import java.util.List;

public class ItemStoreGoods implements Serializable {
    private static final long serialVersionUID = -3366842463754567457L;
    public int state;
    public int type;
    public String id;
    public int productType;
    public String icon;
    public String desc;
    public String name;
    public int price;
    public int needAsset;
    public List<ItemStoreGoodsTimePrice> timePrices;
    public String expire;
    public String tips;
    public String title;
    /**
     * This is an int here, whereas ItemHonorFrame and ItemHonorVehicle keep propId as a long.
     */
    public int propId;
    public int propType;
    public String effect;
    public String action;
    public String background;
    public String resUrl;
    public ResultPrivilegeInfo resultPrivilegeInfo;
    public VehicleCustomInfo userCustomizedRide;
}
