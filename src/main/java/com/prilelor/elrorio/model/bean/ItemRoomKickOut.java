package com.prilelor.elrorio.model.bean;

import java.io.Serializable;

/**
 * One kick-out record of a room: who (user) was removed by whom (admin), and when.
 */
public class ItemRoomKickOut implements Serializable {
    public String adminName;
    public String adminFunId;
    public String adminUid;
    public String userName;
    public String userFunId;
    public String userUid;
    public long time;
}
