/*
 * Fetches official activity pages from NotifyMessageApiImpl and shows them as one ActivityCard
 * that grows with each page. Loading starts in the constructor, and each later loadActivities call
 * fetches the current page. The page number advances only when a response says more pages exist.
 * Every outcome reaches PageLoadCallback: the count of new items, zero when nothing new arrived
 * but items are already shown, or failed when nothing is shown.
 */
package com.norterix.amo.ui.adatper;

import com.norterix.amo.model.activitycard.OfficialActivityData;
import com.norterix.amo.model.retrofit.notifymessage.NotifyMessageApiImpl;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;

import card.ActivityCard;

public class OfficialActivityCardAdapter extends BaseCardAdapter{

    private ActivityCard card;
    /**
     * The next page to request, starting at 1.
     */
    private int page = 1;
    private PageLoadCallback callback;
    private boolean hasMore = false;

    public OfficialActivityCardAdapter(PageLoadCallback callback) {
        this.callback = callback;
        loadActivities();
    }

    private void onActivityLoaded(OfficialActivityData data) {
        // A null or empty page is handled like an error, so already shown items stay and zero new
        // items are reported.
        if (data == null || data.getList() == null || data.getList().size() <= 0) {
            if (card != null && card.getCardData().size() > 0) {
                callback.onItemsLoaded(0);
            } else {
                callback.failed();
            }
            return;
        }
        // The card is created on the first non-empty page, and later pages are appended to it.
        if (card == null) {
            card = new ActivityCard(data.getList());
        } else {
            card.addData(data.getList());
        }

        addCard(card);
        notifyDataSetChanged();

        // When no more pages remain, page stays unchanged and hasMore is lowered. After page 1
        // reports more, the next call asks for page 2.
        if (data.isMore()) {
            page ++;
        }
        hasMore = data.isMore();
        callback.onItemsLoaded(data.getList().size());
    }

    private void onLoadFailed(Throwable e) {
        e.printStackTrace();
        if (card != null && card.getCardData().size() > 0) {
            callback.onItemsLoaded(0);
        } else {
            callback.failed();
        }
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void loadActivities() {
        NotifyMessageApiImpl.get()
                .getOfficialActivityList(page)
                .subscribe(data -> onActivityLoaded(data), e -> onLoadFailed(e));
    }

    /**
     * Lets a caller override the flag that the last response set.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public interface PageLoadCallback {
        void onItemsLoaded(int itemCount);

        void failed();
    }
}
