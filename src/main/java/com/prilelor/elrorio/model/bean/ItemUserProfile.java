/*
 * Serializable user profile with one public field per attribute. It covers identity, balances,
 * levels, relation data, decoration URLs, badges and entry configs. It embeds other model types
 * such as ItemAgency, ItemUserRide, VehicleCustomInfo, ItemSvip and ResultLevelAction.
 */
package com.prilelor.elrorio.model.bean;

import com.prilelor.elrorio.model.badge.ItemBadgeDetail;
import com.prilelor.elrorio.model.common.ItemIconAction;
import com.prilelor.elrorio.model.liveroom.custom.VehicleCustomInfo;

import java.io.Serializable;
import java.util.List;

public class ItemUserProfile implements Serializable {
    private static final long serialVersionUID = -4539090772843132668L;
    public String name;
    public String avatar;
    public String charmId;
    public String uid;
    public long funid;
    public int sex;
    public long crystal;
    public long diamond;
    public String requestId;
    public String bio;
    public String role;
    /**
     * Held as a string, unlike the long funnyBean further down.
     */
    public String moneyOfBeans;
    public String currencyLocaleName;
    /**
     * Same ItemAgency type as diamondAgentEntranceConfig further down; the two are separate
     * values.
     */
    public ItemAgency agency;
    public int diamondSeller;
    /**
     * One of several level ints here (vipLevel, level, charmLevel, rechargeLevel, svipLevel,
     * superVipLevel), and nothing in this class links them.
     */
    public int vipLevel;
    public int level;
    public int charmLevel;
    public int rechargeLevel;
    public ItemUserRide userRide;
    public boolean hasRelation;
    public boolean newBadge;
    public String relationIcon;
    public String relationAvatar;
    public String currentRoomId;
    public String levelDetailAction;
    public String levelTagUrl;
    public String vipMedalUrl;
    public boolean isShowCrystal;
    public String profilePageBorder;
    public String wearFrameUrl;
    public String wearFrameSvgaUrl;
    public VehicleCustomInfo userCustomizedRide;
    public List<ItemBadgeDetail> userBadgeInfoList;
    public ItemSvip svip;

    public int colorNameType;
    public int svipLevel;
    public int superVipLevel;

    /**
     * chargeDiamonds and repayDiamonds are longs, matching the long crystal and diamond balances.
     */
    public long chargeDiamonds;
    public long repayDiamonds;
    public String repayAction;

    public String currencyType;
    public String countryUrl;

    public long funnyBean;

    public ItemAgency diamondAgentEntranceConfig;
    public String userProfileReportAction;
    public String relationUid;
    public String relationWearFrameUrl;
    public String relationWearFrameSvgaUrl;
    public String sessionId;
    public ResultLevelAction cpEntranceConfig;
    public List<ItemIconAction>  personTitleList;
}
