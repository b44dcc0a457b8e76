/*
 * Keeps a final reference to the chat activity it was built with, typed as a gift-list close
 * listener.
 */
package com.norterix.amo.ui.activity;

import app.quadelio.BottomGiftView;

public final class ChatActivityCallback implements BottomGiftView.OnListCloseListener {
    public final ActivityChat chatActivity;

    public ChatActivityCallback(ActivityChat activityChat) {
        this.chatActivity = activityChat;
    }
}
