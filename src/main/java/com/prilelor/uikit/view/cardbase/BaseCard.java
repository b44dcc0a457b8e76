package com.prilelor.uikit.view.cardbase;

import android.view.ViewGroup;

import java.util.List;

/**
 * One section of a {@link BaseCardAdapter}: a list of items and the holders that show them. A card
 * claims the view types it can build (its item type and header type unless it says otherwise).
 */
public abstract class BaseCard {

    public abstract int getItemType();

    public abstract int getHeaderType();

    public abstract List getCardData();

    public abstract void setCardData(List cardData);

    public abstract BaseCardItemViewHolder getItemViewHolder(ViewGroup parent);

    public abstract BaseCardItemViewHolder getHeaderViewHolder(ViewGroup parent);

    public abstract BaseCardItemViewHolder getDefaultViewHolder(ViewGroup parent);

    public abstract Integer getCardsLocation();

    public abstract void setCardsLocation(int cardsLocation);

    public abstract String[] getExtras();

    public abstract void setExtras(String... extras);

    /** The view type of the item at position (within this card); every item has the item type. */
    public int getCurrentItemType(Object data, int position) {
        return getItemType();
    }

    public boolean isTypeHere(int type) {
        return type == getItemType() || type == getHeaderType();
    }

    public BaseCardItemViewHolder getViewHolderByType(ViewGroup parent, int type) {
        if (type == getItemType()) {
            return getItemViewHolder(parent);
        }
        if (type == getHeaderType()) {
            return getHeaderViewHolder(parent);
        }
        return null;
    }
}
