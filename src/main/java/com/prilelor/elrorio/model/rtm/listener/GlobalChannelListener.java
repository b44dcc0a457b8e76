package com.prilelor.elrorio.model.rtm.listener;

import com.prilelor.elrorio.net.message.BcMessage;
import com.prilelor.elrorio.net.message.BcMessageType;

/** Receives the global (broadcast) channel messages of the types it supports. */
public abstract class GlobalChannelListener {
    public abstract boolean getSupportType(BcMessageType type);

    public abstract void onMessageReceived(BcMessage message);
}
