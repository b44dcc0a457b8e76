package com.prilelor.elrorio.model.bean;

import java.io.Serializable;

/**
 * A notice dialog button: action is routed (defaultAction when it cannot be), type 0 routes and
 * other types post the action to the server.
 */
public class ItemNoticeButton implements Serializable {
    public String text;
    public String tips;
    public String action;
    public String defaultAction;
    public int type;
    public boolean cancelAble;
}
