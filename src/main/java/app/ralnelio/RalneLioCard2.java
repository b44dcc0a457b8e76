/*
 * Supplies one card to the card framework, reporting item type 1, header type -1 and a changeable
 * location. It keeps the page source that it hands to item view holders, and it creates the item,
 * header and default view holders from inflated layouts. All three holders share one inflater.
 */
package app.ralnelio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.ResourceIds2;

import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import cardholder.PlaceholderViewHolder;

/**
 * Card for the active ranking list. Items use RalneLioViewHolder with this card's page source,
 * and headers and default rows use a placeholder.
 */
public class RalneLioCard2 extends BaseCard {

    /**
     * After the constructor and after each setCardData call, this list holds one element: the
     * caller's list itself, not its entries. So getCardData returns a one-element list that wraps
     * that list.
     */
    private List cardData = new ArrayList();
    private int location;
    private String pageSource;

    /**
     * Created lazily from the first parent's context and then reused by all three view holder
     * factories.
     */
    private LayoutInflater inflater;

    public RalneLioCard2(List data, String pageSource, int location) {
        this.location = location;
        this.pageSource = pageSource;
        cardData.clear();
        cardData.add(data);
    }

    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Extras are ignored, and getExtras always returns an empty array.
     */
    @Override
    public void setExtras(String... extras) {

    }

    @Override
    public String[] getExtras() {
        return new String[0];
    }

    @Override
    public void setCardsLocation(int location) {
        this.location = location;
    }

    @Override
    public void setCardData(List data) {
        if (cardData != null) {
            cardData.clear();
            cardData.add(data);
        }
    }

    @Override
    public List getCardData() {
        return cardData;
    }

    @Override
    public int getHeaderType() {
        return -1;
    }

    @Override
    public BaseCardItemViewHolder getItemViewHolder(ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // A null parent is passed to inflate, so the layout_ attributes on the layout's root are
        // not resolved against the parent.
        View itemView = inflater.inflate(ResourceIds2.ralneLioItemLayout, null);
        return new RalneLioViewHolder(itemView, pageSource);
    }

    @Override
    public BaseCardItemViewHolder getHeaderViewHolder(ViewGroup parent) {

        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        View itemView = inflater.inflate(ResourceIds2.placeholderLayout, null);
        return new PlaceholderViewHolder(itemView);
    }

    @Override
    public BaseCardItemViewHolder getDefaultViewHolder(ViewGroup parent) {

        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        View itemView = inflater.inflate(ResourceIds2.placeholderLayout, null);
        return new PlaceholderViewHolder(itemView);
    }

    @Override
    public Integer getCardsLocation() {
        return location;
    }
}
