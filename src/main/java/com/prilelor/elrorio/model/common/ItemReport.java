package com.prilelor.elrorio.model.common;

/**
 * A report reason: key is sent, value shown; checked marks the chosen one.
 */
public class ItemReport {
    public int key;
    public String value;
    public boolean checked;
}
