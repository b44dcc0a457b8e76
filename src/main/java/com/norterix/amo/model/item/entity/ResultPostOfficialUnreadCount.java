/*
 * Notice type summary: name, icon, detail text, new item count and last message time as a long.
 */
package com.norterix.amo.model.item.entity;

import java.io.Serializable;

public class ResultPostOfficialUnreadCount implements Serializable {
    private static final long serialVersionUID = 2811342491723403132L;

    public String noticeTypeName;
    public String noticeIco;
    public String detail;
    public int newCount;
    public long lastMsgTime;
}
