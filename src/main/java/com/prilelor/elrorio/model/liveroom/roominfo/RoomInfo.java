/*
 * Holds one room record as plain fields. Private fields are reached through getter and setter
 * pairs, while public fields such as roomType and the report action strings are read and written
 * directly. bros nests further records of the same class. No method validates or copies anything,
 * and toString prints only a subset of the fields.
 */
package com.prilelor.elrorio.model.liveroom.roominfo;

import com.prilelor.elrorio.model.common.AppAction;
import com.prilelor.elrorio.net.message.NtVoiceGroupInfo;

import java.util.Arrays;
import java.util.List;

/**
 * No constructor is declared, so references start as null and numbers start at 0 until they are
 * set. A 0 therefore cannot be told apart from a value that was never filled.
 */
public class RoomInfo {

    private int onlineUserCount;

    private String name;
    private String id;

    private String desc;

    /**
     * Public fields have no accessors, except sessionId. Of the public fields, toString prints
     * only sessionId, algorithm and roomType.
     */
    public String announcementContent;

    //房间经典图
    private String posterUrl;

    //房间标签
    private String[] tags;

    private int itemType;

    private NtVoiceGroupInfo groupInfo;

    private FamilyMsg apiFamilyMsg;

    /**
     * roles is printed by toString through Arrays.toString, unlike the list fields, which are not
     * printed at all.
     */
    private String[] roles;
    public long exposureTime;

    /**
     * Reachable both directly and through getSessionId/setSessionId. Both paths read and write the
     * same field.
     */
    public String sessionId;

    public String countryUrl;

    private String badgetUrl;

    public String gameIconUrl;

    public List<String> badgeUrlList;

    public List<String> onMicAvatarList;
    private String charmId;
    public String quitRoomReportAction;
    private long lastReviewTime;
    private String lastReviewUser;
    /**
     * Holds nested records of the same class. toString leaves this list out, so printing a room
     * never walks into the nested ones.
     */
    private List<RoomInfo> bros;
    private int h5GameId;
    private String itemBgUrl;
    private int listType;
    public String algorithm;
    public List<String> roomTitleUrlList;
    public int roomType;
    public int exposurePos;
    public String language;
    public String mineIcon;
    public String roomExtReportAction;
    private int roomGameMode;
    public int onMicCount;
    public String roomInfoReportAction;
    /**
     * Like apiFamilyMsg and groupInfo, this holds another object by reference. Only groupInfo
     * appears in toString.
     */
    private AppAction clientAction;

    private String vipMedalUrl;


    public AppAction getClientAction() {
        return clientAction;
    }

    public void setClientAction(AppAction clientAction) {
        this.clientAction = clientAction;
    }

    public List<RoomInfo> getBros() {
        return bros;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getBros.
     */
    public void setBros(List<RoomInfo> bros) {
        this.bros = bros;
    }

    public long getLastReviewTime() {
        return lastReviewTime;
    }

    public void setLastReviewTime(long lastReviewTime) {
        this.lastReviewTime = lastReviewTime;
    }

    public String getLastReviewUser() {
        return lastReviewUser;
    }

    public void setLastReviewUser(String lastReviewUser) {
        this.lastReviewUser = lastReviewUser;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public FamilyMsg getApiFamilyMsg() {
        return apiFamilyMsg;
    }

    public void setApiFamilyMsg(FamilyMsg apiFamilyMsg) {
        this.apiFamilyMsg = apiFamilyMsg;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public NtVoiceGroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(NtVoiceGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getCharmId() {
        return charmId;
    }

    public void setCharmId(String charmId) {
        this.charmId = charmId;
    }

    public String getBadgetUrl() {
        return badgetUrl;
    }

    public void setBadgetUrl(String badgetUrl) {
        this.badgetUrl = badgetUrl;
    }

    /**
     * Returns the stored array itself, not a copy, so changing an element through the result
     * changes this record. setTags, setRoles and getRoles behave the same way.
     */
    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }

    public void setOnlineUserCount(int onlineUserCount) {
        this.onlineUserCount = onlineUserCount;
    }

    public int getH5GameId() {
        return h5GameId;
    }

    public void setH5GameId(int h5GameId) {
        this.h5GameId = h5GameId;
    }


    public String getItemBgUrl() {
        return itemBgUrl;
    }

    public void setItemBgUrl(String itemBgUrl) {
        this.itemBgUrl = itemBgUrl;
    }

    public void setRoles(String[] roles) {
        this.roles = roles;
    }

    public String[] getRoles() {
        return roles;
    }

    public int getRoomGameMode() {
        return roomGameMode;
    }

    public void setRoomGameMode(int roomGameMode) {
        this.roomGameMode = roomGameMode;
    }

    public String getVipMedalUrl() {
        return vipMedalUrl;
    }

    public void setVipMedalUrl(String vipMedalUrl) {
        this.vipMedalUrl = vipMedalUrl;
    }

    /**
     * Builds the text by concatenation. A null string prints as 'null' inside the quotes, a null
     * array prints as null through Arrays.toString, and groupInfo prints through its own toString
     * or as null. For name "A", id "7", tags {"x","y"} and null roles, the output contains
     * name='A', id='7', tags=[x, y] and roles=null.
     */
    @Override
    public String toString() {
        return "RoomInfo{" +
                "onlineUserCount=" + onlineUserCount +
                ", name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", desc='" + desc + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", tags=" + Arrays.toString(tags) +
                ", itemType=" + itemType +
                ", groupInfo=" + groupInfo +
                ", roles=" + Arrays.toString(roles) +
                ", sessionId='" + sessionId + '\'' +
                ", badgetUrl='" + badgetUrl + '\'' +
                ", listType=" + listType +
                ", algorithm='" + algorithm + '\'' +
                ", roomType=" + roomType +
                ", vipMedalUrl='" + vipMedalUrl + '\'' +
                '}';
    }
}
