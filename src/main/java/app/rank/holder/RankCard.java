/*
 * Supplies a flat list of rank entries to the card adapter, mapping each position to a view type
 * and each view type to a holder. Position 0 maps to the header type -1, which is shown with a
 * placeholder. A Rank whose id is "footer" maps to 1100, which uses the footer layout, and every
 * other row maps to 2, which uses the rank row layout. getViewHolderByType builds the header
 * holder for -1 and builds row holders only for types listed in CodeTables.pairCodes, returning
 * null for anything else. A single LayoutInflater is created from the first parent passed in and
 * reused by every holder factory.
 */
package app.rank.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cardholder.PlaceholderViewHolder;
import app.codes.CodeTables;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.rank.Rank;
import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RankCard extends BaseCard {
    /**
     * The constructor and setCardData clear and refill this same list instead of replacing the
     * reference, so a list obtained from getCardData sees later updates.
     */
    private List cards = new ArrayList<>();
    private int cardsLocation;
    private LayoutInflater inflater;
    private String rankType;

    public RankCard(List data, int anchor, String rankType) {
        cardsLocation = anchor;
        this.rankType = rankType;
        cards.clear();
        cards.addAll(data);
    }

    /**
     * Linear scan of CodeTables.pairCodes that returns true on the first equal entry, and false
     * when the table is empty.
     */
    private boolean isCustomType(int viewType) {
        int[] customTypes = CodeTables.pairCodes;
        for (int customType : customTypes) {
            if (viewType == customType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Type 1100 gets the footer layout wrapped in a PlaceholderViewHolder, and any other type gets
     * a rank row bound with this card's rankType. Inflating with a null root means the layout
     * params on each layout's root element are not applied by a parent.
     */
    public BaseCardItemViewHolder createItemViewHolder(ViewGroup parent, int type) {
        if (type == 1100) {
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            View view = inflater.inflate(ResourceIds2.rankFooterItem, null);
            return new PlaceholderViewHolder(view);
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(ResourceIds2.rankListItem, null);
        return new RankItemViewHolder(view, rankType);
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
    public int getCurrentItemType(Object data, int position) {
        // Position 0 returns the header type without looking at data, so data is only cast to Rank
        // from position 1 on. For example, a Rank with id "footer" at position 5 gives 1100, and a
        // null or any other id gives 2.
        if (position == 0) {
            return getHeaderType();
        }
        return "footer".equals(((Rank) data).getId()) ? 1100 : 2;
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
        return 0;
    }

    @Override
    public BaseCardItemViewHolder getItemViewHolder(ViewGroup parent) {
        // Returns null, so this card's rows are built only through getViewHolderByType.
        return null;
    }

    @Override
    public BaseCardItemViewHolder getViewHolderByType(ViewGroup parent, int type) {
        // The header type -1 is checked before the pairCodes lookup.
        if (type == getHeaderType()) {
            return getHeaderViewHolder(parent);
        }
        return isCustomType(type) ? createItemViewHolder(parent, type) : null;
    }

    @Override
    public boolean isTypeHere(int type) {
        return type == getHeaderType() || isCustomType(type);
    }

    @Override
    public void setCardData(List data) {
        // Replaces the contents in place, so the held list object stays the same.
        if (cards != null) {
            cards.clear();
            cards.addAll(data);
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
