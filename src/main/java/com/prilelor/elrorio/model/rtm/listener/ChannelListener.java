package com.prilelor.elrorio.model.rtm.listener;

import com.prilelor.elrorio.net.message.RmMessage;
import com.prilelor.elrorio.net.message.RmMessageType;

/** Receives the room channel messages of the types it supports. */
public abstract class ChannelListener {
    public abstract boolean getSupportType(RmMessageType type);

    public abstract void onMessageReceived(RmMessage message);
}
