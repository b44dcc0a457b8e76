/*
 * Serializable invite-activity check: showType decides display, activityV2AppMsg carries the
 * title, content and button text, and winResult carries reward strings, share counts, a percent
 * and two expiry longs.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ResultActivityInvitedCheck implements Serializable {
    private static final long serialVersionUID = -3778531820764118352L;

    public int showType;// 不展示:1 展示:2
    public ItemActivityMsg activityV2AppMsg;
    public ItemWinResult winResult;

    /**
     * Both nested classes are non-static, so each instance keeps a hidden reference to an
     * enclosing object.
     */
    public class ItemActivityMsg implements Serializable {
        public String title;
        public String content;
        public String buttonContent;
    }

    public class ItemWinResult implements Serializable {
        public long id;
        public String winRs;
        public String hasWinRs;
        public String needWinRs;
        public String totalRs;
        public int currentShareCount;
        public int totalShareCount;
        public int percent;
        public long expire;
        public long cornExpire;
    }
}
