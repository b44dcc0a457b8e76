package com.prilelor.elrorio.utils;

import com.prilelor.elrorio.net.message.NtUser;
import com.prilelor.elrorio.net.message.NtVoiceRoom;
import com.prilelor.elrorio.net.message.NtVoiceRoomUser;

/**
 * The signed-in user as the live room knows them. The room user itself is kept in LiveRoomState;
 * this adds the roles and the chat block that the room screen reads.
 */
public class UserSession {

    private static final UserSession INSTANCE = new UserSession();

    private boolean messageBlocked;

    public static UserSession get() {
        return INSTANCE;
    }

    public NtVoiceRoomUser getCurrentUser() {
        return LiveRoomState.getInstance().getRoomUser();
    }

    public void setCurrentUser(NtVoiceRoomUser user) {
        LiveRoomState.getInstance().setRoomUser(user);
    }

    /**
     * The user that greets newcomers in the room's name.
     */
    public NtUser getGuideUser() {
        return LiveRoomState.getInstance().getHostUser();
    }

    /**
     * "" when there is no current user.
     */
    public String getUid() {
        NtVoiceRoomUser user = getCurrentUser();
        return user != null && user.getUser() != null ? user.getUser().getUid() : "";
    }

    public boolean isOwner() {
        NtVoiceRoom room = UserManager2.getInstance().getCurrentRoom();
        return room != null && room.hasOwner() && getUid().equals(room.getOwner().getUid());
    }

    public boolean isAdmin() {
        NtVoiceRoomUser user = getCurrentUser();
        return user != null && user.getIsAdmin();
    }

    public boolean isMessageBlocked() {
        return messageBlocked;
    }

    public void setMessageBlocked(boolean messageBlocked) {
        this.messageBlocked = messageBlocked;
    }

    public void clear() {
        setCurrentUser(null);
        messageBlocked = false;
    }
}
