/*
 * Card that supplies view holders for a list of followed and recommended users. The adapter asks
 * isTypeHere and getViewHolderByType with a view type that getCurrentItemType gave it: position 0
 * always maps to the header type, and any other position uses the FollowUser's own item type.
 * Header requests get a placeholder header holder, types in CodeTables.fourCodes go to
 * createItemViewHolder, and any other type gets null. One LayoutInflater is created from the first
 * parent seen and shared by every create method. setUserLists should run before holders are built,
 * because the lists are handed to holders only when they are constructed.
 */
package app.card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.codes.CodeTables;
import res.LayoutIds;

import com.prilelor.elrorio.model.liveroom.followlist.FollowUser;
import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import cardholder.PlaceholderViewHolder;

public class FollowCard extends BaseCard {

    private LayoutInflater inflater;
    private int cardsLocation;
    /**
     * Private list filled once by the constructor; getCardData returns this same list, not a copy.
     */
    private List cardData = new ArrayList();
    private String extraOne;
    private String extraTwo;
    private List followUsers;
    private List recommendUsers;

    /**
     * The entries are copied into the card's own list, so later changes to the caller's list do
     * not change it. A null list leaves the card with no data.
     */
    public FollowCard(List cardData, int cardsLocation, String extraOne, String extraTwo) {
        this.cardsLocation = cardsLocation;
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
        if (cardData != null) {
            this.cardData.addAll(cardData);
        }
    }

    // True if the type is one of the item types this card builds holders for
    private boolean isItemType(int viewType) {
        // Linear scan of the code table; a type appears to the card only if it is listed there.
        int[] types = CodeTables.fourCodes;
        for (int type : types) {
            if (viewType == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every layout here is inflated with a null root, so the XML root's layout params are dropped;
     * the item holders set their own LinearLayout params when they bind.
     */
    public BaseCardItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // The view type picks the layout: 1100 is the footer, 201 a recommended user, 202 the
        // empty row, and any other type a followed user. Only types listed in
        // CodeTables.fourCodes reach this method.
        if (viewType == 1100) {
            return new PlaceholderViewHolder(inflater.inflate(LayoutIds.item_follow_footer, null));
        } else if (viewType == 201) {
            return new FollowRecommendViewHolder(inflater.inflate(LayoutIds.item_follow_recommend, null), recommendUsers);
        } else if (viewType == 202) {
            return new EmptyCardViewHolder(inflater.inflate(LayoutIds.item_follow_empty, null));
        } else {
            return new FollowUserViewHolder(inflater.inflate(LayoutIds.item_follow_user, null), followUsers);
        }
    }

    /**
     * Stores the references only. A holder gets whichever list is set at the moment
     * createItemViewHolder builds it, so calling this after holders exist does not reach them.
     */
    public void setUserLists(List followUsers, List recommendUsers) {
        this.followUsers = followUsers;
        this.recommendUsers = recommendUsers;
    }

    @Override
    public void setCardData(List data) {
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
    public void setCardsLocation(int location) {
        cardsLocation = location;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getHeaderType() {
        return -1;
    }

    @Override
    public BaseCardItemViewHolder getViewHolderByType(ViewGroup parent, int type) {
        // The header type (-1) is checked before the item table, so the header wins even if the
        // table also lists -1.
        if (type == getHeaderType()) {
            return getHeaderViewHolder(parent);
        }
        if (isItemType(type)) {
            return createItemViewHolder(parent, type);
        }
        // A type that is neither the header nor in the table yields no holder.
        return null;
    }

    @Override
    public boolean isTypeHere(int type) {
        // Uses the same two tests as getViewHolderByType, so any type this accepts also gets a
        // holder from it.
        return type == getHeaderType() || isItemType(type);
    }

    @Override
    public BaseCardItemViewHolder getItemViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public BaseCardItemViewHolder getHeaderViewHolder(ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // The header has no data of its own: it is only the inflated header layout inside a
        // placeholder holder.
        return new PlaceholderViewHolder(inflater.inflate(LayoutIds.item_follow_header, null));
    }

    @Override
    public BaseCardItemViewHolder getDefaultViewHolder(ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        return new PlaceholderViewHolder(inflater.inflate(LayoutIds.item_card_placeholder, null));
    }

    @Override
    public int getCurrentItemType(Object item, int position) {
        // Position 0 is the header whatever the item is, and that item is never cast.
        if (position == 0) {
            return getHeaderType();
        }

        // Every other item must be a FollowUser; any other class throws ClassCastException here.
        FollowUser card = (FollowUser) item;
        return card.getItemType();
    }

    @Override
    public String[] getExtras() {
        // The order matters: the holders read index 1 (extraTwo) as the prefix of the source tag
        // they pass when opening a room.
        return new String[]{extraOne, extraTwo};
    }

    @Override
    public void setExtras(String... extras) {
    }
}
