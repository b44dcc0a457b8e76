package com.prilelor.elrorio.model.bean;

/**
 * A wallet history type: its name and the type value sent to filter the history.
 */
public class ItemWalletHistoryMessage {
    public String name;
    public int type;
}
