/*
 * Card for the card adapter holding a list of activity entries, each bound through a
 * PromoItemHolder on the promo row layout. Header and default rows are the same empty placeholder
 * layout with nothing to bind. The cards location and extras are fixed to null and an empty array,
 * and their setters have no effect.
 */
package card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.news.card.PromoItemHolder;
import com.norterix.amo.R;
import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import cardholder.PlaceholderViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Card of the official activities: every entry is a promo row (icon, title, text, time, button).
 */
public class ActivityCard extends BaseCard {
    /**
     * A raw list, so any element type can be stored; the promo holder decides at bind time what it
     * accepts.
     */
    private List cardData = new ArrayList<>();

    /**
     * Copies the entries into the card's own list; a null list throws from addAll.
     */
    public ActivityCard(List activities) {
        cardData.addAll(activities);
    }

    /**
     * Appends without removing duplicates and without notifying any adapter.
     */
    public void addData(List activities) {
        cardData.addAll(activities);
    }

    @Override
    public int getItemType() {
        return 10;
    }

    @Override
    public int getHeaderType() {
        return 35;
    }

    @Override
    public List getCardData() {
        return cardData;
    }

    @Override
    public void setCardData(List cardData) {
        // Stores the given list itself, not a copy, so a later addData also grows the caller's
        // list.
        this.cardData = cardData;
    }

    @Override
    public BaseCardItemViewHolder getItemViewHolder(ViewGroup parent) {
        return new PromoItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_item_layout, parent, false));
    }

    @Override
    public BaseCardItemViewHolder getHeaderViewHolder(ViewGroup parent) {
        // The header reuses the default placeholder row.
        return getDefaultViewHolder(parent);
    }

    @Override
    public BaseCardItemViewHolder getDefaultViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_header_layout, parent, false);
        return new PlaceholderViewHolder(view);
    }

    @Override
    public Integer getCardsLocation() {
        // The setter below ignores its argument, so this stays null.
        return null;
    }

    @Override
    public void setCardsLocation(int cardsLocation) {
    }

    @Override
    public String[] getExtras() {
        // A new empty array on every call; setExtras discards what it is given.
        return new String[0];
    }

    @Override
    public void setExtras(String... extras) {
    }
}
