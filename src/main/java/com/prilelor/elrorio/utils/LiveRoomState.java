/*
 * Keeps the state of the current live room in one shared, mutable object: connection and audio
 * flags, room identity and appearance, host and user messages, recently visited room ids and the
 * online user list. Callers get the object through getInstance, use plain getters and setters, and
 * call clearInstance to reset every field. Two setters reach outside the object: setLiveStarted
 * posts a RoomEvent on the EventBus, and setRoomInfo with null clears static fields of
 * LiveSquareFragment. No method is synchronized.
 */
package com.prilelor.elrorio.utils;

import android.content.Context;
import android.text.TextUtils;

import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.liveroom.roominfo.RoomInfo;
import com.prilelor.elrorio.net.message.NtSpecialAttentionV2Invite;
import com.prilelor.elrorio.net.message.NtUser;
import com.prilelor.elrorio.net.message.NtVoiceRoomUser;

import app.event.RoomEvent;
import app.beans.LiveSquareFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * room state util
 */

public class LiveRoomState {
    private static LiveRoomState instance;

    private String displayName;
    private String avatarUrl;

    private boolean connected;
    private boolean speaking;
    private boolean muted;

    private boolean locked;
    private boolean hostOnly;
    private boolean recording;

    private String roomId;
    private String background;
    /**
     * pendingCount, shown and liveStarted are public and can be written directly by callers.
     * clearInstance resets them with the rest.
     */
    public int pendingCount;

    public boolean shown;
    private boolean chatEnabled;

    private boolean inRoom;
    private boolean voiceActive;

    private boolean loading;
    private String region;
    private String roomNotice;

    private boolean kicked;

    private String roomCover;

    /** The room PIN, encrypted, when it is kept on this device only. */
    private String password;

    /**
     * Room ids in visit order, most recent last. The list has no duplicates as long as ids are
     * added through addToHistory.
     */
    private List history;

    private long startTime;
    /** The list session of the card the room was opened from. */
    private String sessionId;

    private RoomInfo roomInfo;
    private NtVoiceRoomUser roomUser;
    private NtUser hostUser;

    private NtSpecialAttentionV2Invite specialInvite;

    /**
     * Always the same list object: setOnlineUsers and clearInstance change its contents, never the
     * reference.
     */
    private List onlineUsers;
    public boolean liveStarted;

    /**
     * The constructor is public, so objects other than the shared one can be created. Fields not
     * set here start as null, false or 0.
     */
    public LiveRoomState() {
        displayName = "";
        avatarUrl = "";
        connected = false;
        speaking = false;
        muted = false;
        locked = false;
        hostOnly = false;
        recording = false;
        shown = false;
        chatEnabled = false;
        background = "";
        roomNotice = "";
        liveStarted = false;
        kicked = false;
        roomCover = "";
        history = new ArrayList<String>();
        startTime = 0;
        inRoom = false;
        voiceActive = false;
        region = "";
        onlineUsers = new ArrayList();
    }

    /**
     * Returns the object held by InstanceHolder. Its static field is created when that nested
     * class is first used, and JVM class initialization runs only once, so every caller gets the
     * same object.
     */
    public static LiveRoomState getInstance() {
        return InstanceHolder.getInstance();
    }

    private abstract static class InstanceHolder {
        private static final LiveRoomState INSTANCE = new LiveRoomState();

        static LiveRoomState getInstance() {
            return INSTANCE;
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public void removeHistory(String id) {
        // Removes the first occurrence equal to id. An id that is not in the history leaves the
        // list unchanged.
        history.remove(id);
    }

    /** How the user came to the room being opened (LogUtils2.buildEnterSource). */
    private String enterSource;

    public void setEnterSource(String enterSource) {
        this.enterSource = enterSource;
    }

    public void setKicked(boolean kicked) {
        this.kicked = kicked;
    }

    public void setHostOnly(boolean hostOnly) {
        this.hostOnly = hostOnly;
    }

    public void setLiveStarted(boolean liveStarted) {
        this.liveStarted = liveStarted;
        // The event with code 130 is posted on every call, including calls where the flag keeps
        // the same value.
        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(130L));
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        // Passing null also clears LiveSquareFragment's static room id and tag and empties the
        // visit history. A non-null value changes nothing else.
        if (roomInfo == null) {
            LiveSquareFragment.roomId = null;
            LiveSquareFragment.roomTag = null;
            history.clear();
        }
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setInRoom(boolean inRoom) {
        this.inRoom = inRoom;
    }

    public void setVoiceActive(boolean active) {
        this.voiceActive = active;
    }

    public void setSpeaking(boolean speaking) {
        this.speaking = speaking;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setHostUser(NtUser rsp) {
        this.hostUser = rsp;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setChatEnabled(boolean chatEnabled) {
        this.chatEnabled = chatEnabled;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setRoomUser(NtVoiceRoomUser roomUser) {
        this.roomUser = roomUser;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setSpecialInvite(NtSpecialAttentionV2Invite specialInvite) {
        this.specialInvite = specialInvite;
    }

    public void addToHistory(String roomId) {
        // Removing before adding moves an id that is already present to the end. The list stays
        // free of duplicates and ordered by last visit; for example, [a, b] plus a becomes [b, a].
        history.remove(roomId);
        history.add(roomId);
    }

    public void setOnlineUsers(List onlineUsers) {
        // Copies into the existing list rather than keeping the argument, so later changes to the
        // caller's list are not seen here. Because the list is cleared before addAll, a null
        // argument leaves it empty when addAll throws.
        this.onlineUsers.clear();
        this.onlineUsers.addAll(onlineUsers);
    }

    /**
     * Resets every field in place. The shared object from InstanceHolder is kept, so references
     * that callers hold stay valid and see the cleared state. The history and online user lists
     * are emptied, not replaced.
     */
    public void clearInstance() {
        instance = null;
        displayName = "";
        avatarUrl = "";
        connected = false;
        speaking = false;
        muted = false;
        locked = false;
        hostOnly = false;
        recording = false;
        roomId = null;
        background = "";
        pendingCount = 0;
        shown = false;
        chatEnabled = false;
        inRoom = false;
        voiceActive = false;
        loading = false;
        region = "";
        roomNotice = "";
        kicked = false;
        roomCover = "";
        password = null;
        history.clear();
        startTime = 0;
        sessionId = null;
        roomInfo = null;
        roomUser = null;
        hostUser = null;
        specialInvite = null;
        onlineUsers.clear();
        liveStarted = false;
        enterSource = null;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomCover() {
        return roomCover;
    }

    /**
     * Returns the live list, not a copy, so a caller's edits change the room history directly.
     */
    public List<String> getHistory() {
        return history;
    }

    public NtUser getHostUser() {
        return hostUser;
    }

    public String getBackground() {
        return background;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionOrDefault(Context context) {
        // When no region is set, the value from GeneralPreference.getToken is stored in region.
        // Later getRegion calls return it too, until setRegion or clearInstance changes it.
        if (TextUtils.isEmpty(region)) {
            region = GeneralPreference.getToken(context);
        }
        return region;
    }

    public List getOnlineUsers() {
        return onlineUsers;
    }

    public String getDisplayName() {
        return displayName;
    }

    public NtVoiceRoomUser getRoomUser() {
        return roomUser;
    }

    public NtSpecialAttentionV2Invite getSpecialInvite() {
        return specialInvite;
    }

    public boolean isLiveStarted() {
        return liveStarted;
    }

    public boolean isKicked() {
        return kicked;
    }

    public boolean isHostOnly() {
        return hostOnly;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public boolean isVoiceActive() {
        return voiceActive;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isVip() {
        // roomUser and its user must both be set. A VIP level of 1 or more counts as VIP.
        return getRoomUser().getUser().getVipLevel() > 0;
    }

    public boolean isLocked() {
        return locked;
    }
}
