package com.prilelor.elrorio.model.bean;

/**
 * A gift a user received or sent; no caller reads its fields.
 */
public class ItemGiftReceived {
}
