/*
 * Serializable operation log entry: admin name and two string ids, function and operate text, room
 * id and a long time value.
 */
package com.prilelor.elrorio.model.bean;

import java.io.Serializable;

public class ItemOperateHistory implements Serializable {

    private static final long serialVersionUID = -6751633671318871812L;
    public String adminName;
    public String function;
    public String operate;
    public long time;
    public String adminUid;
    public String roomId;
    public String adminFunId;
}
