package com.prilelor.elrorio.model.bean;

/**
 * One exposed list entry of an AI exposure report: what was shown (postId, postUid, roomId),
 * at which position and when.
 */
public class AIReportItem {
    public String sessionId;
    public String postId;
    public String postUid;
    public String roomId;
    public String time;
    public int position;
}
