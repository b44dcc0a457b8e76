/*
 * Supplies the active-rank list to the BaseCard machinery, together with the view holders that
 * show it. The constructor and setCardData copy entries into cardData, appendCardData extends it,
 * and getCardData exposes that same list. getCurrentItemType turns each position into a view type.
 * getViewHolderByType turns that type back into a holder, accepting only the header type or a type
 * listed in CodeTables.tripleCodes. Every factory method shares one lazily created inflater, so
 * the first parent view passed in supplies its context.
 */
package app.ralnelio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.codes.CodeTables;
import res.LayoutRes;

import com.prilelor.elrorio.model.ralnelio.RalneLio;
import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import cardholder.PlaceholderViewHolder;

/**
 * Card for the active-rank list. Position 0 is the header; later entries are RalneLio items
 * whose item type picks a footer (1100), a count row (1000) or a rank row (2).
 */
public class RalneLioCard extends BaseCard {

    /**
     * The card owns this list. The constructor and setCardData copy the given entries into it
     * rather than keeping the caller's list, so later changes to that list are not seen here.
     */
    private List cardData = new ArrayList();
    /**
     * Created from the first parent view handed to any factory method and reused from then on, so
     * every holder is inflated with that first context.
     */
    private LayoutInflater inflater;
    private int cardsLocation;

    public RalneLioCard(List items, int location) {
        this.cardsLocation = location;
        this.cardData.clear();
        this.cardData.addAll(items);
    }
    @Override
    public int getHeaderType() {
        // -1 marks the header. getCurrentItemType returns it for position 0, and
        // getViewHolderByType routes it to getHeaderViewHolder.
        return -1;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public Integer getCardsLocation() {
        return cardsLocation;
    }

    @Override
    public void setCardsLocation(int location) {
        this.cardsLocation = location;
    }

    @Override
    public String[] getExtras() {
        return new String[0];
    }

    @Override
    public void setExtras(String... extras) {

    }

    public void appendCardData(List appendData) {
        if (cardData != null) {
            if (cardData.size() > 0) {
                // The current last entry is dropped before appending. For example, [header, a, b,
                // footer] plus [c, footer] becomes [header, a, b, c, footer]; if appendData
                // carries no trailing entry of its own, the old one is simply lost.
                cardData.remove(cardData.size() - 1);
            }
            cardData.addAll(appendData);
        }
    }

    @Override
    public List getCardData() {
        return cardData;
    }

    @Override
    public int getCurrentItemType(Object item, int location) {
        // Position 0 is always the header, whatever its item. Every other position must hold an
        // RalneLio, or the cast fails.
        if (location == 0) {
            return getHeaderType();
        } else {
            if (((RalneLio) item).getItemType() == 1100) {
                return 1100;
            }
            if (((RalneLio) item).getItemType() == 1000) {
                return 1000;
            }
        }
        // Any item type other than 1100 or 1000 falls through to 2, so every plain rank entry
        // shares one view type.
        return 2;
    }

    @Override
    public void setCardData(List cardData) {
        if (this.cardData != null) {
            this.cardData.clear();
            this.cardData.addAll(cardData);
        }
    }

    @Override
    public BaseCardItemViewHolder getItemViewHolder(ViewGroup itemRoot) {
        // ignore
        return null;
    }

    @Override
    public BaseCardItemViewHolder getHeaderViewHolder(ViewGroup itemRoot) {
        if (inflater == null) {
            inflater = LayoutInflater.from(itemRoot.getContext());
        }
        View headerView = inflater.inflate(LayoutRes.active_rank_header,null);
        return new PlaceholderViewHolder(headerView);
    }

    @Override
    public BaseCardItemViewHolder getViewHolderByType(ViewGroup itemRoot, int type) {
        if (type == getHeaderType()) {
            return getHeaderViewHolder(itemRoot);
        } else if (isRankItemType(type)){
            return createItemViewHolder(itemRoot, type);
        }
        // A type that is neither the header nor listed in tripleCodes gets no holder.
        return null;
    }

    private boolean isRankItemType(int type) {
        for (int item : CodeTables.tripleCodes) {
            if (type == item) {
                return true;
            }
        }
        return false;
    }

    public BaseCardItemViewHolder createItemViewHolder(ViewGroup itemRoot, int type) {
        if (inflater == null) {
            inflater = LayoutInflater.from(itemRoot.getContext());
        }
        if (type == 1100) {
            View footerView = inflater.inflate(LayoutRes.active_rank_footer,null);
            return new PlaceholderViewHolder(footerView);
        } else if (type == 1000) {
            View countView = inflater.inflate(LayoutRes.active_rank_count,null);
            return new RalneLioCountViewHolder(countView);
        }
        // Every type other than 1100 and 1000 gets the rank-row layout.
        View itemView = inflater.inflate(LayoutRes.active_rank_item, null);
        return new RalneLioViewHolder2(itemView);
    }

    @Override
    public BaseCardItemViewHolder getDefaultViewHolder(ViewGroup itemRoot) {
        if (inflater == null) {
            inflater = LayoutInflater.from(itemRoot.getContext());
        }
        View headerView = inflater.inflate(LayoutRes.active_rank_header,null);
        return new PlaceholderViewHolder(headerView);
    }

    @Override
    public boolean isTypeHere(int type) {
        return type == getHeaderType() || isRankItemType(type);
    }

}
