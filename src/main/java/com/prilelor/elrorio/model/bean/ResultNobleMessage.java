package com.prilelor.elrorio.model.bean;

/**
 * One noble level as shown on its tab.
 */
public class ResultNobleMessage {
    public ItemNobleItemMessage result;
}
