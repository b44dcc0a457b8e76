/*
 * Holds one UnReadCount in its list and shows it as a single row of three numbers. The constructor
 * and updateUnReadCount each leave the list holding just the given object. CountHolder casts
 * whatever item it is handed to UnReadCount and prints its three counts. Header and default views
 * are an empty placeholder inflated from its own layout.
 */
package com.norterix.amo.ui.view.card.notifymessagecard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterix.amo.R;
import com.norterix.amo.model.retrofit.notifymessage.OfficialList.UnReadCount;
import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import cardholder.PlaceholderViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One-row card of the unread notice counts: likes, comments and follows.
 */
public class UnReadCountCard extends BaseCard {
    private List cardData = new ArrayList<>();

    public UnReadCountCard(UnReadCount unReadCount) {
        cardData.add(unReadCount);
    }

    /**
     * Clears and refills the current list in place rather than replacing it. A caller still
     * holding the list from getCardData sees the new count; after setCardData, it is the
     * swapped-in list that gets cleared.
     */
    public void updateUnReadCount(UnReadCount unReadCount) {
        cardData.clear();
        cardData.add(unReadCount);
    }

    @Override
    public int getItemType() {
        return 25;
    }

    @Override
    public int getHeaderType() {
        return 26;
    }

    @Override
    public List getCardData() {
        return cardData;
    }

    @Override
    public void setCardData(List cardData) {
        // Replaces the list wholesale; nothing checks its size or element type, and CountHolder
        // casts each item to UnReadCount.
        this.cardData = cardData;
    }

    @Override
    public BaseCardItemViewHolder getItemViewHolder(ViewGroup parent) {
        return new CountHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unread_count, parent, false));
    }

    @Override
    public BaseCardItemViewHolder getHeaderViewHolder(ViewGroup parent) {
        return getDefaultViewHolder(parent);
    }

    @Override
    public BaseCardItemViewHolder getDefaultViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_header_layout, parent, false);
        return new PlaceholderViewHolder(view);
    }

    @Override
    public Integer getCardsLocation() {
        return null;
    }

    @Override
    public void setCardsLocation(int cardsLocation) {
    }

    @Override
    public String[] getExtras() {
        return new String[0];
    }

    @Override
    public void setExtras(String... extras) {
    }

    /**
     * A row of three TextViews, looked up once per inflated view and rewritten on every bind.
     */
    static class CountHolder extends BaseCardItemViewHolder {
        private final TextView likeView;
        private final TextView commentView;
        private final TextView followView;

        CountHolder(View itemView) {
            super(itemView);
            likeView = itemView.findViewById(R.id.unread_like);
            commentView = itemView.findViewById(R.id.unread_comment);
            followView = itemView.findViewById(R.id.unread_follow);
        }

        @Override
        public void bindItem(BaseCardAdapter adapter, Object item, int position, int cardsLocation, String... extras) {
            UnReadCount count = (UnReadCount) item;
            // Counts are printed as they are, with no cap, so 150 likes show "150", unlike the
            // conversation badge's 99.
            likeView.setText(String.valueOf(count.getLike()));
            commentView.setText(String.valueOf(count.getComment()));
            followView.setText(String.valueOf(count.getFollow()));
        }
    }
}
