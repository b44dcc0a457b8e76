/*
 * Shows an entire rank list as one card item instead of one item per rank. The list passed in
 * becomes the single element of cards. The item holder is a RankCardViewHolder inflated from the
 * rank card layout and given this card's rankType. The header and default holders are
 * placeholders. The LayoutInflater is created from the first parent seen and reused.
 */
package app.rank.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cardholder.PlaceholderViewHolder;
import app.res.ResourceIds2;

import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RankListCard extends BaseCard {
    /**
     * After construction or setCardData this holds exactly one element, which is the whole list
     * passed in.
     */
    private List cards = new ArrayList<>();
    private int cardsLocation;
    private LayoutInflater inflater;
    private String rankType;

    public RankListCard(List data, int anchor, String rankType) {
        this.rankType = rankType;
        cardsLocation = anchor;
        cards.clear();
        // The whole list is held as one card entry.
        cards.add(data);
    }

    @Override
    public List getCardData() {
        return cards;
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
        View view = inflater.inflate(ResourceIds2.rankPlaceholderItem, null);
        return new PlaceholderViewHolder(view);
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
        View view = inflater.inflate(ResourceIds2.rankPlaceholderItem, null);
        return new PlaceholderViewHolder(view);
    }

    @Override
    public int getItemType() {
        // Item type 1 routes every entry to getItemViewHolder below.
        return 1;
    }

    @Override
    public BaseCardItemViewHolder getItemViewHolder(ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(ResourceIds2.rankCardItem, null);
        return new RankCardViewHolder(view, rankType);

    }

    @Override
    public void setCardData(List data) {
        if (cards != null) {
            cards.clear();
            // The new list is wrapped again as the single entry. For example, a list of 20 ranks
            // still leaves cards with size 1.
            cards.add(data);
        }
    }

    @Override
    public void setCardsLocation(int location) {
        cardsLocation = location;
    }

    @Override
    public void setExtras(String... extras) {
    }
}
