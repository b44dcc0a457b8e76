/*
 * Adapts a ranking list for a card-based list view as one card whose single item is the entire
 * list. That list is handed whole to a RankCardViewHolder built with the same source string.
 * Header and default slots get placeholder views. One LayoutInflater, created from the first
 * parent's context, is reused by every view-holder factory method.
 */
package app.rank.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import res.LayoutIds;

import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import cardholder.PlaceholderViewHolder;

public class RankGiftCard extends BaseCard {
    /**
     * Holds exactly one element after construction or setCardData: the caller's list itself, added
     * as one object rather than expanded into its entries.
     */
    private List cardData = new ArrayList();
    /**
     * Created lazily on first use and kept for later inflations, so it stays tied to the context
     * of whichever parent arrived first.
     */
    private LayoutInflater inflater;
    private int cardsLocation;

    private String source;

    public RankGiftCard(List data, int cardsLocation, String source) {
        this.source = source;
        this.cardsLocation = cardsLocation;
        this.cardData.clear();
        // The whole list is held as a single card item.
        this.cardData.add(data);
    }

    @Override
    public List getCardData() {
        return cardData;
    }

    @Override
    public Integer getCardsLocation() {
        return cardsLocation;
    }

    @Override
    public BaseCardItemViewHolder getDefaultViewHolder(ViewGroup parent) {

        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View assets_cdl_ph_placeholder = inflater.inflate(LayoutIds.placeholder, null);
        return new PlaceholderViewHolder(assets_cdl_ph_placeholder);
    }

    @Override
    public String[] getExtras() {
        return new String[0];
    }

    @Override
    public int getHeaderType() {
        return -1;
    }

    @Override
    public BaseCardItemViewHolder getHeaderViewHolder(ViewGroup parent) {

        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View assets_cdl_ph_placeholder = inflater.inflate(LayoutIds.placeholder, null);
        return new PlaceholderViewHolder(assets_cdl_ph_placeholder);
    }

    @Override
    public int getItemType() {
        // Type 1 marks the single wrapped list item, while the header reports -1 and gets a
        // placeholder.
        return 1;
    }

    @Override
    public BaseCardItemViewHolder getItemViewHolder(ViewGroup parent) {

        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // The item view receives the source string given at construction, unchanged.
        View assets_cdl_rc_rank_card_item_one = inflater.inflate(LayoutIds.rankCardItem, null);
        return new RankCardViewHolder(assets_cdl_rc_rank_card_item_one, source);
    }

    @Override
    public void setCardData(List cardData) {
        if (this.cardData != null) {
            this.cardData.clear();
            this.cardData.add(cardData);
        }
    }

    @Override
    public void setCardsLocation(int cardsLocation) {
        this.cardsLocation = cardsLocation;
    }

    @Override
    public void setExtras(String... extras) {

    }
}
