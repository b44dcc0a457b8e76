package com.prilelor.elrorio.ui.adapter.rallatro;

import app.rallatro.ui.ExtrasListCard;

import com.prilelor.elrorio.model.rallatro.RallaTroApiImpl;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The parties of one category, in one card that each loaded page appends to.
 */
public class RoomActiveCategoryAdapter extends BaseCardAdapter {

    private ExtrasListCard card;

    /**
     * The listener hears whether another page exists; a failed request reports none.
     */
    public void loadCategoryActives(String tabId, String categoryId, int page, HaveMoreListener listener) {
        RallaTroApiImpl.Companion.get().getRallaTroByCategory(tabId, categoryId, page).subscribe(result -> {
            List items = result.list == null ? new ArrayList() : result.list;
            if (card == null) {
                card = new ExtrasListCard("", tabId, categoryId, items, 0);
                addCard(card);
            } else {
                card.appendData(items);
            }
            notifyDataSetChanged();
            listener.isHaveMore(result.haveMore);
        }, throwable -> {
            throwable.printStackTrace();
            listener.isHaveMore(false);
        });
    }

    public interface HaveMoreListener {
        void isHaveMore(boolean haveMore);
    }
}
