package com.prilelor.elrorio.model.bean;

import java.util.List;

/**
 * The history types a wallet can filter by, and the note shown below the list.
 */
public class ResultWalletHistoryMessage {
    public String bottom;
    public List<ItemWalletHistoryMessage> typeList;
}
