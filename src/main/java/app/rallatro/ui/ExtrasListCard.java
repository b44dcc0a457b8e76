/*
 * Holds a list of entries shown under a section title header and keeps three strings as extras.
 * The header uses type 300 and a SectionTitleHolder, and every entry uses type 301 and a
 * RoomActiveItemViewHolder. Both are inflated through one LayoutInflater that is created on first
 * use.
 */
package app.rallatro.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import res.LayoutIds;

import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import cardholder.PlaceholderViewHolder;

public class ExtrasListCard extends BaseCard {
    private String firstExtra;
    private String secondExtra;
    private String thirdExtra;
    private List items = new ArrayList();
    private int location;
    private LayoutInflater inflater;

    /**
     * Copies the given entries into the card's own list, so later adds or removes on the caller's
     * list do not change the card; a null list throws from addAll.
     */
    public ExtrasListCard(String first, String second, String third, List items, int location) {
        this.firstExtra = first;
        this.secondExtra = second;
        this.thirdExtra = third;
        this.items.clear();
        this.items.addAll(items);
        this.location = location;
    }

    /**
     * Appends after the existing entries; nothing is deduplicated or replaced.
     */
    public void appendData(List items) {
        this.items.addAll(items);
    }

    @Override
    public List getCardData() {
        return items;
    }

    @Override
    public Integer getCardsLocation() {
        return location;
    }

    @Override
    public BaseCardItemViewHolder getDefaultViewHolder(ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View item = inflater.inflate(LayoutIds.emptyCardItem, null);
        return new PlaceholderViewHolder(item);
    }

    @Override
    public String[] getExtras() {
        // Returns the three constructor strings in order, any of which may be null; setExtras is
        // empty, so they never change after construction.
        return new String[]{firstExtra, secondExtra, thirdExtra};
    }

    @Override
    public int getHeaderType() {
        return 300;
    }

    @Override
    public BaseCardItemViewHolder getHeaderViewHolder(ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View item = inflater.inflate(LayoutIds.sectionTitleHeader, null);
        return new SectionTitleHolder(item);
    }

    @Override
    public int getItemType() {
        return 301;
    }

    @Override
    public BaseCardItemViewHolder getItemViewHolder(ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View item = inflater.inflate(LayoutIds.roomActiveListItem, null);
        return new RoomActiveItemViewHolder(item);
    }

    @Override
    public void setCardData(List items) {
        this.items.addAll(items);
    }

    @Override
    public void setCardsLocation(int location) {
        this.location = location;
    }

    @Override
    public void setExtras(String... extras) {

    }
}
