/*
 * Loads the relation list page by page and keeps it in one RelationCard. Construction fetches page
 * 1. Each non-empty result is appended to the card, the card is re-added, the list is notified,
 * and the count is reported to RelationListener. An empty result or an error reports onLoaded(0)
 * when the card already has entries and failed() otherwise, so failed is only reported when there
 * is nothing to show.
 */
package com.norterix.amo.ui.adatper;

import com.norterix.amo.model.relation.RelationData;
import com.norterix.amo.model.retrofit.notifymessage.NotifyMessageApiImpl;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;

import app.relation.card.RelationCard;

public class RelationCardAdapter extends BaseCardAdapter {

    private RelationCard mRelationCard;

    /**
     * The next page to request; it starts at 1.
     */
    private int page = 1;

    private boolean hasMore = false;
    private RelationListener mRelationListener;

    public RelationCardAdapter(RelationListener listener) {
        super();
        mRelationListener = listener;
        loadRelations();
    }

    private void onRelationLoaded(RelationData data) {
            if(data != null && data.getResult() != null && data.getResult().size() > 0) {
                if(mRelationCard == null) {
                    mRelationCard = new RelationCard(data.getResult());
                } else {
                    mRelationCard.addRelations(data.getResult());
                }
                this.addCard(mRelationCard);
                notifyDataSetChanged();

                // The page counter advances only when the server reports more. hasMore follows
                // the server's flag for each page.
                if(data.getMore()) {
                    page ++;
                }
                hasMore = data.getMore();

                // Reports the size of this page only, not the running total.
                mRelationListener.onLoaded(data.getResult().size());
            } else {
                //无数据
                if (mRelationCard != null && mRelationCard.getCardData().size() > 0){
                    mRelationListener.onLoaded(0);
                } else {
                    mRelationListener.failed();
                }
            }
    }

    private void onRelationError(Throwable e) {
        e.printStackTrace();
        if (mRelationCard != null && mRelationCard.getCardData().size() > 0){
            mRelationListener.onLoaded(0);
        } else {
            mRelationListener.failed();
        }
    }

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Requests the current page; call it again while hasMore is true to load the next one.
     */
    public void loadRelations() {
        NotifyMessageApiImpl
                .get()
                .getRelationList(page)
                .subscribe(this::onRelationLoaded,
                        this::onRelationError);
    }


    public interface RelationListener {
        void onLoaded(int count);

        void failed();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
