/*
 * Holds one rank list row as parsed from the server reply. Every field is read through a getter.
 * id alone can also be written, through setId, so it is the only value callers change after
 * parsing.
 */
package com.prilelor.elrorio.model.rank;

/**
 * One entry of a rank list: a user (or a room, by roomId) with the score and gifts that ranked it.
 */
public class Rank {

    private String id;
    private String uid;
    private String name;
    private String avatar;
    private String bio;
    private int level;
    private int svipLevel;
    private int colorNameType;
    private String vipMedalUrl;
    /**
     * Score and gift totals are longs, so counts beyond the int range are kept as received.
     */
    private long score;
    private long giftSend;
    private long giftRecv;
    private String roomId;
    private String currentRoomId;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBio() {
        return bio;
    }

    public int getLevel() {
        return level;
    }

    public int getSvipLevel() {
        return svipLevel;
    }

    public int getColorNameType() {
        return colorNameType;
    }

    public String getVipMedalUrl() {
        return vipMedalUrl;
    }

    public long getScore() {
        return score;
    }

    public long getGiftSend() {
        return giftSend;
    }

    public long getGiftRecv() {
        return giftRecv;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getCurrentRoomId() {
        return currentRoomId;
    }

    /**
     * Replaces the parsed id; any later getId returns this value.
     */
    public void setId(String id) {
        this.id = id;
    }
}
