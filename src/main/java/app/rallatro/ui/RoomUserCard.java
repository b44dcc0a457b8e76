/*
 * Keeps a list of room users under a header, with a running user count that it reports as its only
 * extra. appendUsers adds a page of users and takes the count from the caller. addUser and
 * removeUser change the list and the count one user at a time, matching users by uid.
 * getCurrentItemType maps each position to the header, a user row or a footer row, and
 * getViewHolderByType builds the matching holder through one LayoutInflater created on first use.
 */
package app.rallatro.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.codes.CodeTables;
import res.LayoutIds;

import com.prilelor.elrorio.model.rallatro.RoomUser;
import com.prilelor.uikit.view.cardbase.BaseCard;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cardholder.PlaceholderViewHolder;

public class RoomUserCard extends BaseCard {
    private List items;
    private int location;
    private LayoutInflater inflater;
    /**
     * Total reported by getExtras; it is set by the caller and moved by one on add and remove, so
     * it can differ from the list size.
     */
    private int userCount;

    {
        items = new ArrayList();
    }

    public RoomUserCard(int location) {
        this.location = location;
    }

    private boolean isUserType(int type) {
        for (int item : CodeTables.twoCodes) {
            if (type == item)
                return true;
        }
        return false;
    }


    /**
     * Sets the count to the given total rather than adding to it, so the count can exceed the
     * number of loaded users.
     */
    public void appendUsers(List users, int userCount) {
        items.addAll(users);
        this.userCount = userCount;
    }

    // Puts the user first unless a user with the same uid is already listed.
    public void addUser(RoomUser user) {
        Iterator it = items.iterator();
        while (it.hasNext()) {
            RoomUser item = (RoomUser) it.next();
            if (item.getUid().equals(user.getUid()))
                return;
        }
        // Builds a new list so the user lands at index 0; for example, [A, B] with count 5 becomes
        // [C, A, B] with count 6.
        List tmp = new ArrayList();
        tmp.add(user);
        tmp.addAll(items);
        this.items.clear();
        this.items.addAll(tmp);
        userCount++;
    }

    /**
     * Returns null for any type other than 313 and 314; 313 gets a user row, and 314 gets the
     * footer layout with a placeholder holder.
     */
    public BaseCardItemViewHolder createUserViewHolder(ViewGroup parent, int type) {
        BaseCardItemViewHolder holder = null;
        switch (type) {
            case 313:
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent.getContext());
                }
                View item = inflater.inflate(LayoutIds.userItem, null);
                holder = new UserHolder(item);
                break;
            case 314:
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent.getContext());
                }
                item = inflater.inflate(LayoutIds.footerItem, null);
                holder = new PlaceholderViewHolder(item);
                break;
        }
        return holder;
    }

    /**
     * Removes only the first entry whose uid matches and lowers the count, never below 0; if no
     * uid matches, the list and the count stay as they are.
     */
    public void removeUser(RoomUser user) {
        Iterator it = items.iterator();
        while (it.hasNext()) {
            RoomUser item = (RoomUser) it.next();
            if (item.getUid().equals(user.getUid())) {
                // Removing through the list while iterating works only because the loop breaks
                // right after; another next() call would throw ConcurrentModificationException.
                items.remove(item);
                userCount--;
                if (userCount < 0) {
                    userCount = 0;
                }
                break;
            }
        }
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
        // Position 0 is always the header type 312; data that is not a RoomUser yields 0, which
        // gets no holder unless CodeTables.twoCodes lists 0.
        if (position == 0) {
            return getHeaderType();
        }
        if (data instanceof RoomUser) {
            // A user without uid stands for the footer item.
            if (TextUtils.isEmpty(((RoomUser) data).getUid())) {
                return 314;
            }
            return 313;
        }
        return 0;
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
        // Exposes the count as a one-element string array; for example, a count of 6 gives {"6"}.
        return new String[]{String.valueOf(userCount)};
    }

    @Override
    public int getHeaderType() {
        return 312;
    }

    @Override
    public BaseCardItemViewHolder getHeaderViewHolder(ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View item = inflater.inflate(LayoutIds.userListHeader, null);
        return new UserListHeaderHolder(item);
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
        if (isUserType(type)) {
            return createUserViewHolder(parent, type);
        }
        return null;
    }

    @Override
    public boolean isTypeHere(int type) {
        return type == getHeaderType() || isUserType(type);
    }

    @Override
    public void setCardData(List items) {
        this.items.addAll(items);
    }

    @Override
    public void setCardsLocation(int location) {

    }

    @Override
    public void setExtras(String... extras) {

    }
}
