/*
 * Supplies a card section of room entries to the card adapter. It holds a private list of RoomInfo
 * items, maps each item's item type to a view holder, and treats index 0 as a header drawn with
 * the placeholder layout. Callers change the list through addNewItems, replaceItems,
 * showEmptyState, clearIfOnlyPlaceholder and removeLoadingItem; setCardData leaves it unchanged.
 * setRecyclerView must be called before any grid, room-card or room-list holder is created,
 * because those holders receive the stored view.
 */
package app.cards2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.codes.CodeTables;
import app.res.ResourceIds2;
import app.viewholders.EmptyViewHolder;
import cardholder.PlaceholderViewHolder;

import com.prilelor.elrorio.model.liveroom.roominfo.RoomInfo;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RoomCardGroup extends BaseCard {

    private BaseFragment callback;

    /**
     * The constructor copies the caller's list into this one, so later changes to the caller's
     * list do not reach the card.
     */
    private List cardData = new ArrayList();

    private int cardsLocation;

    private String category;
    private String extraValue;

    /**
     * Created from the parent's context the first time any view holder is built, then reused by
     * createViewHolder, getDefaultViewHolder and getHeaderViewHolder.
     */
    private LayoutInflater inflater;

    private LoadMoreRecyclerView recyclerView;

    public RoomCardGroup(BaseFragment _callback, List _cardData, String _category, String _extraValue, int _cardsLocation) {
        if (_cardData != null) {
            cardData.addAll(_cardData);
        }

        callback = _callback;

        extraValue = _extraValue;

        cardsLocation = _cardsLocation;

        category = _category;
    }

    private boolean isCardType(int type) {

        for (int code : CodeTables.nineCodes) {
            if (type == code) {
                return true;
            }
        }

        // types missing from the table are accepted as well
        return true;
    }

    /**
     * Appends only rooms whose id matches no room already in the card; ids within newRooms are not
     * checked against each other, so two new rooms with the same id are both added.
     */
    public void addNewItems(List newRooms) {
        if (cardData != null) {
            List nonDupRooms = new ArrayList();

            for (RoomInfo roomInfo : (List<RoomInfo>) newRooms) {
                boolean isExist = false;
                for (RoomInfo existRoomInfo : (List<RoomInfo>) cardData) {
                    if (existRoomInfo.getId().equals(roomInfo.getId())) {
                        isExist = true;
                        break;
                    }
                }

                if (!isExist) {
                    nonDupRooms.add(roomInfo);
                }
            }

            cardData.addAll(nonDupRooms);
        }
    }

    /**
     * Rebuilds the list as room followed by the entries of newRooms whose id is not in room; for
     * example room [A, B] and newRooms [B, C] give [A, B, C]. A null or empty room list leaves the
     * card unchanged.
     */
    public void replaceItems(List room, List newRooms) {
        if (room != null && room.size() > 0) {
            List nonDupRooms = new ArrayList();
            nonDupRooms.addAll(room);
            for (RoomInfo roomInfo : (List<RoomInfo>) newRooms) {
                boolean isExist = false;
                for (RoomInfo existRoomInfo : (List<RoomInfo>) room) {
                    // An entry or id that is null or empty never counts as a match, so such
                    // entries from newRooms are always kept.
                    if (roomInfo != null && existRoomInfo != null && !TextUtils.isEmpty(roomInfo.getId()) && !TextUtils.isEmpty(existRoomInfo.getId()) && roomInfo.getId().equals(existRoomInfo.getId())) {
                        isExist = true;
                        break;
                    }
                }

                if (!isExist) {
                    nonDupRooms.add(roomInfo);
                }
            }
            cardData.clear();
            cardData.addAll(nonDupRooms);
        }
    }

    /**
     * Replaces all content with a single item of type 107, which createViewHolder draws with the
     * empty layout and clearIfOnlyPlaceholder removes again.
     */
    public void showEmptyState(String emptyText) {
        cardData.clear();
        RoomInfo empty = new RoomInfo();
        empty.setDesc(emptyText);
        empty.setItemType(107);
        cardData.add(empty);
    }

    /**
     * Each item type picks a layout and a holder: 1100 loading footer, 101 create-room card, 102
     * grid, 105 poster card, 100 room list, 107 empty state; any other type gets the placeholder
     * layout. Layouts are inflated without a parent.
     */
    public BaseCardItemViewHolder createViewHolder(ViewGroup parent, int type) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        if (type == 1100) {
            View itemView = inflater.inflate(ResourceIds2.loadingFooterLayout, null);
            return new PlaceholderViewHolder(itemView);
        } else if (type == 101) {
            View itemView = inflater.inflate(ResourceIds2.createRoomLayout, null);
            return new CreateRoomCardHolder(itemView, category);
        } else if (type == 102) {
            View itemView = inflater.inflate(ResourceIds2.gridRoomLayout, null);
            return new GridRoomViewHolder(recyclerView, itemView, category);
        } else if (type == 105) {
            View itemView = inflater.inflate(ResourceIds2.roomCardLayout, null);
            return new RoomCardHolder(recyclerView, itemView);
        } else if (type == 100) {
            View itemView = inflater.inflate(ResourceIds2.roomListLayout, null);
            return new RoomListViewHolder(callback, recyclerView, itemView, category);
        } else if (type == 107) {
            View itemView = inflater.inflate(ResourceIds2.emptyLayout, null);
            return new EmptyViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(ResourceIds2.placeholderLayout, null);
            return new PlaceholderViewHolder(itemView);
        }
    }

    @Override
    public List getCardData() {
        return cardData;
    }

    @Override
    public Integer getCardsLocation() {
        return cardsLocation;
    }

    /**
     * Index 0 always returns the header type, whatever item is stored there; every other item must
     * be a RoomInfo, because the cast fails otherwise.
     */
    @Override
    public int getCurrentItemType(Object item, int index) {
        if (index == 0) {
            return getHeaderType();
        }

        int type = ((RoomInfo) item).getItemType();
        return type;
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
    public String[] getExtras() {
        return new String[]{extraValue};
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

        View itemView = inflater.inflate(ResourceIds2.placeholderLayout, null);
        return new PlaceholderViewHolder(itemView);
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public BaseCardItemViewHolder getItemViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * The header type -1 goes to getHeaderViewHolder; all other types go to createViewHolder.
     */
    @Override
    public BaseCardItemViewHolder getViewHolderByType(ViewGroup parent, int viewType) {
        if (viewType == getHeaderType()) {
            return getHeaderViewHolder(parent);
        } else if (isCardType(viewType)) {
            return createViewHolder(parent, viewType);
        } else {
            return null;
        }
    }

    /**
     * Clears the list only when its sole item is the type 107 entry that showEmptyState adds.
     */
    public void clearIfOnlyPlaceholder() {
        if (cardData != null && cardData.size() == 1 && ((RoomInfo) cardData.get(0)).getItemType() == 107) {
            cardData.clear();
        }
    }

    @Override
    public boolean isTypeHere(int viewType) {
        return (viewType == getHeaderType()) || (isCardType(viewType));
    }

    /**
     * Removes the last item only when it is a 1100 loading entry; an empty list or any other last
     * item is left alone.
     */
    public void removeLoadingItem() {
        if (cardData != null && cardData.size() > 0 && ((RoomInfo) cardData.get(cardData.size() - 1)).getItemType() == 1100) {
            cardData.remove(cardData.size() - 1);
        }
    }

    @Override
    public void setCardData(List cardData) {
    }

    @Override
    public void setCardsLocation(int cardsLocation) {
        this.cardsLocation = cardsLocation;
    }

    @Override
    public void setExtras(String... extras) {
    }

    public void setRecyclerView(LoadMoreRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
