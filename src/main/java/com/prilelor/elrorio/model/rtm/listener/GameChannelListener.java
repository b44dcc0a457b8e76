package com.prilelor.elrorio.model.rtm.listener;

import com.prilelor.elrorio.net.message.GmMessage;
import com.prilelor.elrorio.net.message.GmMessageType;

/** Receives the game channel messages of the types it supports. */
public abstract class GameChannelListener {
    public abstract boolean getSupportType(GmMessageType type);

    public abstract void onMessageReceived(GmMessage message);
}
