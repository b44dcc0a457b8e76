/*
 * Collects one sender's gift to one or more recipients: the NtGift, the sending NtUser, an ordered
 * recipient list, a running count, a tag, a room id and a last-update time. The constructor starts
 * with an empty recipient list and a count of 0. Nothing here changes the count or the time, so
 * callers must set both themselves.
 */
package com.prilelor.elrorio.model.liveroom.gift;

import com.prilelor.elrorio.net.message.NtGift;
import com.prilelor.elrorio.net.message.NtUser;

import java.util.ArrayList;
import java.util.List;

public class GiftInfos {
    private long lastReceiveTime;//上次更新的时间
    private NtGift gift;
    private NtUser fromUser;
    private List<NtUser> toUsers;
    private int giftCounts;//礼物的总数量
    private String tag;
    private String roomId;

    public GiftInfos() {
        toUsers = new ArrayList<>();
        giftCounts = 0;
    }

    public void addToUser(NtUser user){
        // Matching uses NtUser.equals, and removing a user who is not in the list changes nothing.
        toUsers.remove(user); //如果有加进来的人，可以先删了之后再加进去，更新顺序
        toUsers.add(user);
    }

    public NtUser getFromUser() {
        return fromUser;
    }

    public NtGift getGift() {
        return gift;
    }

    public int getGiftCounts() {
        return giftCounts;
    }

    public long getLastReceiveTime() {
        return lastReceiveTime;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTag() {
        return tag;
    }

    public List<NtUser> getToUsers() {
        return toUsers;
    }

    public void setFromUser(NtUser fromUser) {
        this.fromUser = fromUser;
    }

    public void setGift(NtGift gift) {
        this.gift = gift;
    }

    public void setGiftCounts(int giftCounts) {
        this.giftCounts = giftCounts;
    }

    public void setLastReceiveTime(long lastReceiveTime) {
        this.lastReceiveTime = lastReceiveTime;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Replaces the list that addToUser writes to; a null or unmodifiable list makes addToUser
     * throw.
     */
    public void setToUsers(List<NtUser> toUsers) {
        this.toUsers = toUsers;
    }
}
