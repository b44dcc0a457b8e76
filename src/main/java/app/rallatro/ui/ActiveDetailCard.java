/*
 * Builds a card of three fixed entries from an ActiveDetail and maps each position to a view type
 * and a view holder. The constructor fills the list once. getCurrentItemType turns a position and
 * its data class into a type code. getViewHolderByType sends the header type to
 * getHeaderViewHolder and the codes accepted by isCardType to createTypedViewHolder. Every
 * holder-building method shares one LayoutInflater, created from the first parent passed in.
 */
package app.rallatro.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.codes.CodeTables;
import res.LayoutIds;

import com.prilelor.elrorio.model.rallatro.ActiveDetail;
import com.prilelor.elrorio.model.rallatro.RoomActive;
import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import cardholder.PlaceholderViewHolder;

public class ActiveDetailCard extends BaseCard {
    /**
     * Card data in display order; index 0 is always shown as the header, so only later entries get
     * their own item layouts.
     */
    private List items;
    private int location;
    private LayoutInflater inflater;

    {
        items = new ArrayList();
    }

    /**
     * Adds the room activity, the owner and the room activity again, so the list always holds
     * three entries; setCardData is empty, so this is the only place data enters the card.
     */
    public ActiveDetailCard(ActiveDetail detail, int location) {
        items.add(detail.getRoomActivity());
        items.add(detail.getOwner());
        items.add(detail.getRoomActivity());
        this.location = location;
    }

    /**
     * Returns true when type equals any entry of CodeTables.threeCodes; types outside that table
     * get no holder from getViewHolderByType.
     */
    private boolean isCardType(int type) {
        for (int item : CodeTables.threeCodes) {
            if (type == item)
                return true;
        }
        return false;
    }

    /**
     * Chooses a layout by type: 310 inflates the room activity item, 315 the status item, and
     * every other value falls through to the general active item. Inflating with a null root means
     * the XML root's layout params are not applied.
     */
    public BaseCardItemViewHolder createTypedViewHolder(ViewGroup parent, int type) {
        BaseCardItemViewHolder holder = null;
        switch (type) {
            case 310:
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent.getContext());
                }
                View item = inflater.inflate(LayoutIds.roomActiveItem, null);
                holder = new RoomActiveViewHolder(item);
                break;
            case 315:
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent.getContext());
                }
                item = inflater.inflate(LayoutIds.activeStatusItem, null);
                holder = new ActiveStatusHolder(item);
                break;
            default:
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent.getContext());
                }
                item = inflater.inflate(LayoutIds.activeItem, null);
                holder = new ActiveHolder(item);
                break;
        }
        return holder;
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
    public int getCurrentItemType(Object data, int position) {
        if (position == 0) {
            return getHeaderType();
        }
        if (data instanceof RoomActive) {
            if (position == 1) {
                return 310;
            }
            return 315;
        }
        return 311;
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
        View item = inflater.inflate(LayoutIds.activeDetailHeader, null);
        return new PlaceholderViewHolder(item);
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public BaseCardItemViewHolder getItemViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public BaseCardItemViewHolder getViewHolderByType(ViewGroup parent, int type) {
        if (type == getHeaderType()) {
            return getHeaderViewHolder(parent);
        }
        if (isCardType(type)) {
            return createTypedViewHolder(parent, type);
        }
        return null;
    }

    @Override
    public boolean isTypeHere(int type) {
        // Accepts the same set of types that getViewHolderByType can build, so the two must change
        // together.
        return type == getHeaderType() || isCardType(type);
    }

    @Override
    public void setCardData(List items) {

    }

    @Override
    public void setCardsLocation(int location) {
        this.location = location;
    }

    @Override
    public void setExtras(String... extras) {

    }
}
