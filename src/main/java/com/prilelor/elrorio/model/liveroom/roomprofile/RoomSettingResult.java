package com.prilelor.elrorio.model.liveroom.roomprofile;

/**
 * Reply of the room settings request.
 */
public class RoomSettingResult {

    private RoomSetting result;

    public RoomSetting getResult() {
        return result;
    }
}
