package com.prilelor.elrorio.model.chat;

/**
 * Whether the invite button is shown in the chat with a user.
 */
public class InviteButtonData {
    private boolean showButton;

    public boolean isShowButton() {
        return showButton;
    }
}
