/*
 * Describes a card of item type 10 whose data is a list of banners, and builds the view holders
 * for it. Items get a BannerViewHolder, while default and header views get a
 * PlaceholderViewHolder. All of them come from one lazily created LayoutInflater. The header type
 * is -1 and the extras are always empty.
 */
package app.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cardholder.PlaceholderViewHolder;
import app.res.ResourceIds2;

import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BannerCard extends BaseCard {
    /**
     * Holds the list passed in as its single element rather than holding that list's items, so
     * getCardData returns a one-element list whose element is the banner list.
     */
    private List cardData = new ArrayList();
    private int location;
    private LayoutInflater inflater;

    public BannerCard(List cardData, int location) {
        // A null argument leaves the list empty here, and leaves the current data unchanged in
        // updateData.
        if (cardData != null) {
            this.cardData.clear();
            this.cardData.add(cardData);
        }

        this.location = location;
    }

    public void updateData(List cardData) {
        if (cardData != null) {
            // Clearing first keeps cardData at exactly one element, the newest list.
            this.cardData.clear();
            this.cardData.add(cardData);
        }
    }

    public List getCardData() {
        return cardData;
    }

    public void setCardData(List cardDta) {
    }

    public int getItemType() {
        return 10;
    }
    public int getHeaderType() {
        return -1;
    }

    public BaseCardItemViewHolder getItemViewHolder(ViewGroup parent) {
        // The inflater is created once from the first parent's context and reused for every later
        // holder of this card.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // Inflated with a null root, so the layout's root gets no parent to resolve its layout
        // attributes against.
        View view = inflater.inflate(ResourceIds2.layoutBannerItem, null);
        return new BannerViewHolder(view);
    }

    public BaseCardItemViewHolder getDefaultViewHolder(ViewGroup parent) {

        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(ResourceIds2.layoutPlaceholderItem, null);

        return new PlaceholderViewHolder(view);
    }

    public BaseCardItemViewHolder getHeaderViewHolder(ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(ResourceIds2.layoutPlaceholderItem, null);
        return new PlaceholderViewHolder(view);
    }

    public Integer getCardsLocation() {
        // The int location is boxed into an Integer on return.
        return location;
    }

    public void setCardsLocation(int localtion) {

    }

    @Override
    public String[] getExtras() {
        return new String[0];
    }

    @Override
    public void setExtras(String... extras) {

    }
}
