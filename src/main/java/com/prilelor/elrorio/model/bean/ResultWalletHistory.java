package com.prilelor.elrorio.model.bean;

import java.util.List;

/**
 * One page of wallet history with the totals of income and expense; lastId is sent back for the
 * next page, more tells whether one follows.
 */
public class ResultWalletHistory {
    public List<ItemWalletHistory> list;
    public long income;
    public long expend;
    public long lastId;
    public boolean more;
}
