/*
 * Plain data holder for one gift as served by the gift endpoints, either as a bare list or inside
 * a GiftList page. Most fields are private with getter and setter pairs. isLuckyGame,
 * creatorUserAvatar, tagUrlList, giftFrame and mine are public with no accessors, so callers read
 * and write them directly. toString reports only part of the state.
 */
package com.prilelor.elrorio.model.liveroom.gift;

import java.util.List;

public class Gift {
    private int count;
    private String desc;
    /**
     * Read by GiftLoadApiImpl.preLoadGift, which preloads this gift's image only when the value
     * equals 1.
     */
    private int effect;
    private long id;
    private String name;
    private int price;
    /**
     * Image address that preLoadGift hands to ImageLoader for gifts whose effect is 1.
     */
    private String url;
    private String icon;
    private int frozenSeconds;
    private GiftBanner apiGiftBanner;
    private int type;
    private int countType;
    private String tagUrl;
    private int from;
    /**
     * The accessors for this flag are named isDiscount and setDiscount, so the bean-style property
     * name is discount while the field keeps the is prefix.
     */
    private boolean isDiscount;
    /**
     * Kept as a String while price is an int, so comparing the two means parsing this value first.
     */
    private String originPrice;
    private boolean rewardPoint;
    private boolean canSendGift;
    private String args;

    /**
     * From here on, isLuckyGame and the fields after luckyWheel are public with no getters or
     * setters, while luckyBoxGift and luckyWheel are private with accessors; none of these fields
     * appear in toString.
     */
    public boolean isLuckyGame;
    private boolean luckyBoxGift;
    private boolean luckyWheel;
    public String creatorUserAvatar;
    public List<String> tagUrlList;
    public String giftFrame;
    public boolean mine;

    public GiftBanner getApiGiftBanner() {
        return apiGiftBanner;
    }

    public String getArgs() {
        return args;
    }

    public int getCount() {
        return count;
    }

    public int getCountType() {
        return countType;
    }

    public String getDesc() {
        return desc;
    }

    public int getEffect() {
        return effect;
    }

    public int getFrom() {
        return from;
    }

    public int getFrozenSeconds() {
        return frozenSeconds;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public int getPrice() {
        return price;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCanSendGift() {
        return canSendGift;
    }

    public boolean isDiscount() {
        return isDiscount;
    }

    public boolean isLuckyBoxGift() {
        return luckyBoxGift;
    }

    public boolean isLuckyWheel() {
        return luckyWheel;
    }

    public boolean isRewardPoint() {
        return rewardPoint;
    }

    /**
     * Stores the given banner reference as passed in, so later changes to that object show through
     * this gift.
     */
    public void setApiGiftBanner(GiftBanner apiGiftBanner) {
        this.apiGiftBanner = apiGiftBanner;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public void setCanSendGift(boolean canSendGift) {
        this.canSendGift = canSendGift;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCountType(int countType) {
        this.countType = countType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscount(boolean discount) {
        isDiscount = discount;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setFrozenSeconds(int frozenSeconds) {
        this.frozenSeconds = frozenSeconds;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLuckyBoxGift(boolean luckyBoxGift) {
        this.luckyBoxGift = luckyBoxGift;
    }

    public void setLuckyWheel(boolean luckyWheel) {
        this.luckyWheel = luckyWheel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRewardPoint(boolean rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints only count, desc, effect, id, name, price, url, icon, frozenSeconds and type. The
     * banner, tags, originPrice, flags, args and the public fields never show up in output built
     * from it.
     */
    @Override
    public String toString() {
        return "Gift{" +
                "count=" + count +
                ", desc='" + desc + '\'' +
                ", effect=" + effect +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", url='" + url + '\'' +
                ", icon='" + icon + '\'' +
                ", frozenSeconds=" + frozenSeconds +
                ", type=" + type +
                '}';
    }
}
