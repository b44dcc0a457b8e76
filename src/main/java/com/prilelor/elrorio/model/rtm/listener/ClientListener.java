package com.prilelor.elrorio.model.rtm.listener;

import com.prilelor.elrorio.net.message.NtCommand;
import com.prilelor.elrorio.net.message.NtCommandType;

/** Receives the commands of the types it supports that come over the RTM client link. */
public abstract class ClientListener {
    public abstract boolean getSupportType(NtCommandType type);

    public abstract void onMessageReceived(NtCommand command, String peerId);

    /** A supported command that carries an error code other than OK. */
    public void onErrorReceived(NtCommand command) {
    }

    /** The RTM link's connection state changed. */
    public void onConnectionStateChanged(int state, int reason) {
    }
}
