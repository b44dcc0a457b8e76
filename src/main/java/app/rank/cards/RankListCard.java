/*
 * Presents a ranking list as a card whose items are the list's own elements, choosing a view type
 * per position. Position 0 is the header (type -1, placeholder view). An entry whose id is
 * "footer" becomes type 1100 and shows a no-more footer, and every other entry is type 2, drawn by
 * RankItemViewHolder. getViewHolderByType and isTypeHere accept only the header type and codes
 * listed in CodeTables.pairCodes, and appendCardData adds further pages.
 */
package app.rank.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.codes.CodeTables;
import res.LayoutIds;

import com.prilelor.elrorio.model.rank.Rank;
import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import cardholder.PlaceholderViewHolder;

public class RankListCard extends BaseCard {
    /**
     * Flat list of entries. Elements are copied from the caller's list into this one, so later
     * changes to that list are not seen here.
     */
    private List cardData = new ArrayList();
    private LayoutInflater inflater;
    private int cardsLocation;
    private String source;

    public RankListCard(List cardData, int cardsLocation, String source) {
        this.cardsLocation = cardsLocation;
        this.source = source;
        this.cardData.clear();
        this.cardData.addAll(cardData);
    }

    /**
     * Linear scan of CodeTables.pairCodes; an empty table makes every non-header type unknown.
     */
    private boolean isCardItemType(int itemType) {
        for (int id : CodeTables.pairCodes) {
            if (itemType == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: with [header, A, B, footer] and a page [C, footer], the result is [header, A, B, C,
     * footer]. On an empty list nothing is removed before appending.
     */
    public void appendCardData(List dataList) {
        if (cardData != null) {
            // The last item is dropped before the new items are appended.
            if (cardData.size() > 0) {
                cardData.remove(cardData.size() - 1);
            }
            cardData.addAll(dataList);
        }
    }

    /**
     * Only type 1100 gets the footer view; any other type passed here gets a rank row.
     */
    public BaseCardItemViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        if (itemType == 1100) {
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            View common_cwl_view_no_more = inflater.inflate(LayoutIds.noMoreFooter, null);
            return new PlaceholderViewHolder(common_cwl_view_no_more);
        }

        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View leader_board_cwl_lb_item = inflater.inflate(LayoutIds.rankListItem, null);
        return new RankItemViewHolder(leader_board_cwl_lb_item, source);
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
    public int getCurrentItemType(Object itemData, int itemPosition) {
        // The first position is the header whatever its data, so the first entry is never drawn as
        // a rank row. Later positions are cast to Rank.
        if (itemPosition == 0) {
            return getHeaderType();
        }

        if ("footer".equals(((Rank) itemData).getId())) {
            return 1100;
        }

        return 2;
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
        // Rows are built through getViewHolderByType from per-position types rather than through
        // this single item type.
        return 0;
    }

    @Override
    public BaseCardItemViewHolder getItemViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public BaseCardItemViewHolder getViewHolderByType(ViewGroup parent, int cardItemType) {
        // Returns null for a type that is neither the header nor in pairCodes, matching isTypeHere
        // returning false for it.
        if (cardItemType == getHeaderType()) {
            return getHeaderViewHolder(parent);
        }

        if (isCardItemType(cardItemType)) {
            return createItemViewHolder(parent, cardItemType);
        }

        return null;
    }

    @Override
    public boolean isTypeHere(int itemType) {
        return itemType == getHeaderType() || isCardItemType(itemType);
    }

    @Override
    public void setCardData(List cardData) {
        if (this.cardData != null) {
            this.cardData.clear();
            this.cardData.addAll(cardData);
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
