/*
 * Holds one relation message entry: ids, names and avatars for uid and oppoUid, invite id and
 * state, title, content, image and description, and a list of buttons. Instances are ordered by
 * their time field through compareTo, so sorting a list puts the smallest time first.
 * setNewRelation overwrites every field of one instance with another's values, so an object
 * already held elsewhere can take a newer copy's contents in place.
 */
package com.norterix.amo.model.relation;

import java.util.List;

/**
 * Raw Comparable: compareTo casts its argument to Relation, so comparing with another type throws
 * ClassCastException, and a null argument throws NullPointerException.
 */
public class Relation implements Comparable {

    private int messageType;
    private long messageId;//消息id
    private String oppoUid,oppoName,oppoAvatar;
    private String uid,name,avatar;
    private long inviteId;
    private List<RelationButton> buttons;
    private String title;
    private String content;

    private int inviteState;
    private String imgUrl,desc;

    private long time;
    private int relationType;

    /**
     * Long.compare gives the sign without the overflow that subtracting two longs could cause. For
     * example, times 5 and 9 give -1, so the entry with time 5 sorts first.
     */
    @Override
    public int compareTo(Object another) {
        return Long.compare(time, ((Relation)another).time);
    }

    public String getAvatar() {
        return avatar;
    }

    public List<RelationButton> getButtons() {
        return buttons;
    }

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getInviteId() {
        return inviteId;
    }

    public int getInviteState() {
        return inviteState;
    }

    public long getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getName() {
        return name;
    }

    public String getOppoAvatar() {
        return oppoAvatar;
    }

    public String getOppoName() {
        return oppoName;
    }

    public String getOppoUid() {
        return oppoUid;
    }

    public int getRelationType() {
        return relationType;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setButtons(List<RelationButton> buttons) {
        this.buttons = buttons;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInviteId(long inviteId) {
        this.inviteId = inviteId;
    }

    public void setInviteState(int inviteState) {
        this.inviteState = inviteState;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOppoAvatar(String oppoAvatar) {
        this.oppoAvatar = oppoAvatar;
    }

    public void setOppoName(String oppoName) {
        this.oppoName = oppoName;
    }

    public void setOppoUid(String oppoUid) {
        this.oppoUid = oppoUid;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }





    /**
     * Copies all seventeen fields, including messageId and time. The buttons list is assigned by
     * reference, so both objects then share one list, and later changes to it show in both. A null
     * argument throws NullPointerException at the first field read.
     */
    public void setNewRelation(Relation newRelation){
        setAvatar(newRelation.avatar);
        setButtons(newRelation.buttons);
        setContent(newRelation.content);
        setDesc(newRelation.desc);
        setImgUrl(newRelation.imgUrl);
        setInviteId(newRelation.inviteId);
        setInviteState(newRelation.inviteState);
        setMessageType(newRelation.messageType);
        setName(newRelation.name);
        setOppoAvatar(newRelation.oppoAvatar);
        setOppoName(newRelation.oppoName);
        setOppoUid(newRelation.oppoUid);
        setRelationType(newRelation.relationType);
        setTime(newRelation.time);
        setTitle(newRelation.title);
        setUid(newRelation.uid);
        setMessageId(newRelation.messageId);
    }
}
