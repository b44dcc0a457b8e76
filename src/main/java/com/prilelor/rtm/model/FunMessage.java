package com.prilelor.rtm.model;

/** One business payload: the serialized room protocol packet. */
public class FunMessage {
    private byte[] message;

    public byte[] getMessage() {
        return message;
    }

    public void setMessage(byte[] message) {
        this.message = message;
    }
}
