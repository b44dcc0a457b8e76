package com.prilelor.elrorio.model.bean;

/**
 * An invitation to a room shown as a dialog: title, text, the inviter's picture (url), whether
 * the room is live, and the button that opens roomId.
 */
public class ItemInviteDialog {
    public String title;
    public String content;
    public String url;
    public boolean live;
    public String buttonMessage;
    public String roomId;
}
