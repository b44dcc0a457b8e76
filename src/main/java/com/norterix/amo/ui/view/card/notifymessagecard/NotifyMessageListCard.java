/*
 * Feeds a list of official-account entries to the card adapter as OfficialMessageCardHolder rows,
 * with an empty placeholder as header and default view. The constructor copies the entries into
 * the card's own list. setCardData later swaps that list for the one given, and getCardData hands
 * out whichever list is current, not a copy.
 */
package com.norterix.amo.ui.view.card.notifymessagecard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norterix.amo.R;
import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import cardholder.PlaceholderViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Card of the official accounts in the message list: one OfficialMessageCardHolder row per
 * Official.
 */
public class NotifyMessageListCard extends BaseCard {
    private List cardData = new ArrayList<>();

    public NotifyMessageListCard(List officials) {
        // addAll copies the elements, so later changes to the caller's list don't reach the card;
        // a null list throws NullPointerException.
        cardData.addAll(officials);
    }

    @Override
    public int getItemType() {
        return 21;
    }

    @Override
    public int getHeaderType() {
        return 22;
    }

    @Override
    public List getCardData() {
        return cardData;
    }

    @Override
    public void setCardData(List cardData) {
        this.cardData = cardData;
    }

    @Override
    public BaseCardItemViewHolder getItemViewHolder(ViewGroup parent) {
        // Uses the same row layout as ConversationCardHolder, which also hides this view in its
        // constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.J1, parent, false);
        // The row layout is shared with the share pickers; official rows pick nothing.
        view.findViewById(R.id.z9).setVisibility(View.GONE);
        return new OfficialMessageCardHolder(view);
    }

    @Override
    public BaseCardItemViewHolder getHeaderViewHolder(ViewGroup parent) {
        // Header and default views share the empty placeholder layout.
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
}
