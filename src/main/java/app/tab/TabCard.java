/*
 * Presents a tab list as one card item: the list is stored as the single element of cardData. The
 * item holder binds that element by inflating one tab view per Tab into a horizontal row.
 * updateData swaps the element, the constructor fixes the location, and the header holder reuses
 * the placeholder default holder.
 */
package app.tab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import cardholder.PlaceholderViewHolder;

import com.prilelor.elrorio.model.liveroom.roominfo.Tab;
import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Card of the room list's tab buttons. Like BannerCard it holds one element, the whole tab list,
 * drawn as one row with a title view per tab.
 */
public class TabCard extends BaseCard {
    /**
     * Raw list holding at most one element, the caller's tab list itself rather than a copy.
     */
    private final List cardData = new ArrayList();
    private final int location;

    public TabCard(List<Tab> tabs, int location) {
        updateData(tabs);
        this.location = location;
    }

    /** A null list leaves the current tabs in place. */
    public void updateData(List<Tab> tabs) {
        // Clearing first keeps the list at one element; without it each update would add another
        // item.
        if (tabs != null) {
            cardData.clear();
            cardData.add(tabs);
        }
    }

    @Override
    public List getCardData() {
        return cardData;
    }

    @Override
    public void setCardData(List cardData) {
    }

    @Override
    public int getItemType() {
        return 11;
    }

    @Override
    public int getHeaderType() {
        return -1;
    }

    @Override
    public BaseCardItemViewHolder getItemViewHolder(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        return new TabViewHolder(row);
    }

    @Override
    public BaseCardItemViewHolder getHeaderViewHolder(ViewGroup parent) {
        return getDefaultViewHolder(parent);
    }

    @Override
    public BaseCardItemViewHolder getDefaultViewHolder(ViewGroup parent) {
        return new PlaceholderViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.layoutPlaceholderItem, null));
    }

    @Override
    public Integer getCardsLocation() {
        return location;
    }

    @Override
    public void setCardsLocation(int location) {
    }

    @Override
    public String[] getExtras() {
        return new String[0];
    }

    @Override
    public void setExtras(String... extras) {
    }

    static class TabViewHolder extends BaseCardItemViewHolder {
        TabViewHolder(LinearLayout row) {
            super(row);
        }

        @Override
        public void bindItem(BaseCardAdapter adapter, Object item, int position, int cardsLocation, String... extras) {
            // Holders are recycled, so old children must go first; otherwise a rebind would append
            // the new tabs after the earlier ones.
            LinearLayout row = (LinearLayout) itemView;
            row.removeAllViews();
            // The cast holds because cardData only ever receives List<Tab> values. An empty list
            // leaves the row with no children.
            for (Tab tab : (List<Tab>) item) {
                // Inflating with row as parent but unattached gives the tab view row's layout
                // params; addView then attaches it.
                View tabView = LayoutInflater.from(row.getContext()).inflate(ResourceIds2.tabItemLayout, row, false);
                ((TextView) tabView.findViewById(ResourceIds.tabTitle)).setText(tab.getTitle());
                row.addView(tabView);
            }
        }
    }
}
