package com.prilelor.elrorio.model.bean;

/**
 * A gift a user received or sent, with how many times.
 */
public class ItemGiftReceived {
    public String url;
    public int count;
}
