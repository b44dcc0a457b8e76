package com.prilelor.elrorio.utils;

import com.prilelor.elrorio.net.message.NtVoiceRoomUser;
import com.prilelor.elrorio.ui.ElroRioApplication;

/**
 * The signed-in user as the current room sees them: admin rights, a muted mic, and the id that
 * event reports carry.
 */
public class AccountHelper {
    private static final AccountHelper instance = new AccountHelper();

    public static AccountHelper getInstance() {
        return instance;
    }

    public boolean isAdmin() {
        NtVoiceRoomUser roomUser = LiveRoomState.getInstance().getRoomUser();
        return roomUser != null && roomUser.getIsAdmin();
    }

    public boolean isMicBanned() {
        return LiveRoomState.getInstance().isMuted();
    }

    public String getReportInfo() {
        return GeneralPreference.getUserId(ElroRioApplication.getApplication());
    }
}
