package com.prilelor.elrorio.model.bean;

/**
 * Answer to an exchange: the amount received.
 */
public class ResultWithdraw {
    public long money;
}
