/*
 * Plain data holder for one user entry in the follow and recommendation lists. It carries profile,
 * balance, gift and follow-state values, and each private field has a matching getter and setter
 * with no logic. Numeric fields stay 0, booleans false and strings null until something sets them.
 */
package com.prilelor.elrorio.model.liveroom.followlist;

public class FollowUser {
    private int followerCount; //	关注数
    private String bio; //	个人简介
    private String name; //	名字
    private String avatar; //	头像
    private long chargeDiamonds; //	充值钻石数
    private int giftSend;  //	赠送礼物数量expense
    private int giftRecv; //	收获礼物数量income
    private String charmId; //	魅力号
    private long funnyBean; //	千贝数
    private long diamond; //	钻石数
    /**
     * Stored as a string and may be null when it has never been set, like every other reference
     * field here.
     */
    private String currentRoomId;
    private long rupeeOfBeans;  //千贝转卢比的兑换比例
    private int funid;
    private String sessionId;
    /**
     * This string id is kept separately from the int funid; neither is derived from the other.
     */
    private String uid;
    private int sex;
    /**
     * Changed through setFollowed(). The isFollowing flag below is independent and has its own
     * setter.
     */
    private boolean isFollowed; //	是否被你关注
    private boolean isFollowing;
    private boolean onWheat; // 是否在麦上
    private int level; // 等级
    /**
     * listType and itemType are plain ints with no values defined in this class.
     */
    private int listType;
    private int itemType; //Item数据类型

    /**
     * These two fields are public and have no accessors, unlike the rest, so callers read and
     * write them directly.
     */
    public int exposurePos;//曝光位置
    public long exposureTime;//曝光时间

    public String getAvatar() {
        return avatar;
    }

    public String getBio() {
        return bio;
    }

    public long getChargeDiamonds() {
        return chargeDiamonds;
    }

    public String getCharmId() {
        return charmId;
    }

    public String getCurrentRoomId() {
        return currentRoomId;
    }

    public long getDiamond() {
        return diamond;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public int getFunid() {
        return funid;
    }

    public long getFunnyBean() {
        return funnyBean;
    }

    public int getGiftRecv() {
        return giftRecv;
    }

    public int getGiftSend() {
        return giftSend;
    }

    public int getItemType() {
        return itemType;
    }

    public int getLevel() {
        return level;
    }

    public int getListType() {
        return listType;
    }

    public String getName() {
        return name;
    }

    public long getRupeeOfBeans() {
        return rupeeOfBeans;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public boolean isOnWheat() {
        return onWheat;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setChargeDiamonds(long chargeDiamonds) {
        this.chargeDiamonds = chargeDiamonds;
    }

    public void setCharmId(String charmId) {
        this.charmId = charmId;
    }

    public void setCurrentRoomId(String currentRoomId) {
        this.currentRoomId = currentRoomId;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    public void setFunid(int funid) {
        this.funid = funid;
    }

    public void setFunnyBean(long funnyBean) {
        this.funnyBean = funnyBean;
    }

    public void setGiftRecv(int giftRecv) {
        this.giftRecv = giftRecv;
    }

    public void setGiftSend(int giftSend) {
        this.giftSend = giftSend;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnWheat(boolean onWheat) {
        this.onWheat = onWheat;
    }

    /**
     * Takes an int that is widened into the long field. Only values within int range can be set
     * this way, even though getRupeeOfBeans() returns a long.
     */
    public void setRupeeOfBeans(int rupeeOfBeans) {
        this.rupeeOfBeans = rupeeOfBeans;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
