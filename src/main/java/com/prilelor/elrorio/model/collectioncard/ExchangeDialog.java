package com.prilelor.elrorio.model.collectioncard;

import com.prilelor.elrorio.model.bean.ItemLiveNotice;

/**
 * Answer to exchanging a card: the notice shown for it.
 */
public class ExchangeDialog {
    private ItemLiveNotice notice;

    public ItemLiveNotice getNotice() {
        return notice;
    }
}
