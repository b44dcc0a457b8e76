/*
 * Serializable notice payload that holds, in flat public fields, text and image content, sender
 * and receiver user data, reward and privilege lists, level-up icons and relation details.
 */
package com.prilelor.elrorio.model.bean;

import java.io.Serializable;
import java.util.List;

public class ItemNoticeData implements Serializable {

    private static final long serialVersionUID = -7962356898738997869L;
    public List<ItemNoticeExtra> extraRewards;
    public String iconUrl;
    public String iconFileName;
    public String content;
    public String subContent;
    public String imageUrl;
    public String imageFileName;
    public String backgroundImage;
    public String contentType;
    public List<ItemLinkRange> linkRanges;
    /**
     * Reuses the store goods record, so a notice can carry a whole ItemStoreGoods.
     */
    public ItemStoreGoods item;
    public boolean notCancelAble;
    public String fromAvatar;
    public String fromUsername;
    public String fromUid;
    public String toAvatar;
    public String toUsername;
    public String toUid;
    public String recharge;
    public List<ItemLevelReward> rewards;
    public List<ItemLevelReward> privileges;
    public String rewardTitle;
    /**
     * fontIcon and backIcon share the ItemLevelUpIcon shape of URL, level and SVGA properties.
     */
    public ItemLevelUpIcon fontIcon;
    public ItemLevelUpIcon backIcon;
    public List<ItemNoticeImage> imgList;
    public String bgUrl;
    public int backColor;
    public String fromCharmId;
    public int type;
    public int relationType;
    public List<String> icons;
    public String relationIcon;
}
