/*
 * Checks how BaseCardAdapter lays cards out as rows. Each card contributes one row per entry of
 * its card data. The adapter asks the card for each row's view type, passing the row's index
 * inside that card. onCreateViewHolder gets its holder from a card by view type alone, and
 * onBindViewHolder hands the holder the item, its in-card index and the card's location.
 */
package com.prilelor.uikit.view.cardbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A list of cards: each row gets its card's view type, the holder that card builds, and its place in the card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseCardAdapterTest {

    /**
     * Each bind is logged as item@position/location; kind names the card factory that built the
     * holder.
     */
    static class Holder extends BaseCardItemViewHolder {
        final String kind;
        final List<String> bound = new ArrayList<>();

        Holder(View view, String kind) {
            super(view);
            this.kind = kind;
        }

        @Override
        public void bindItem(BaseCardAdapter adapter, Object item, int position, int cardsLocation, String... extras) {
            bound.add(item + "@" + position + "/" + cardsLocation);
        }
    }

    /** Row 0 is the card's header, the rest its items. */
    static class Card extends BaseCard {
        final int itemType;
        final int headerType;
        final int location;
        /**
         * A mutable copy; setCardData and the other setters ignore their arguments, so cards stay
         * as built.
         */
        final List data;

        Card(int itemType, int headerType, int location, Object... data) {
            this.itemType = itemType;
            this.headerType = headerType;
            this.location = location;
            this.data = new ArrayList<>(Arrays.asList(data));
        }

        public int getItemType() { return itemType; }
        public int getHeaderType() { return headerType; }
        public List getCardData() { return data; }
        public void setCardData(List cardData) { }
        public BaseCardItemViewHolder getItemViewHolder(ViewGroup parent) { return new Holder(new View(parent.getContext()), "item" + itemType); }
        public BaseCardItemViewHolder getHeaderViewHolder(ViewGroup parent) { return new Holder(new View(parent.getContext()), "header" + headerType); }
        public BaseCardItemViewHolder getDefaultViewHolder(ViewGroup parent) { return new Holder(new View(parent.getContext()), "default"); }
        public Integer getCardsLocation() { return location; }
        public void setCardsLocation(int cardsLocation) { }
        public String[] getExtras() { return new String[0]; }
        public void setExtras(String... extras) { }

        @Override
        public int getCurrentItemType(Object item, int position) {
            // position counts within this card, so every card's first row is its header.
            return position == 0 ? headerType : itemType;
        }
    }

    @Test
    public void eachRowGetsTheHolderOfItsCardsType() {
        BaseCardAdapter adapter = new BaseCardAdapter();
        Card banner = new Card(10, -1, 0, "bannerHead", "banner");
        Card rooms = new Card(20, 21, 1, "roomsHead", "room1", "room2");
        adapter.addCard(banner);
        adapter.addCard(rooms);
        // The same card again; the count below stays 5, so it is not listed twice.
        adapter.addCard(banner);

        // 2 rows for banner plus 3 for rooms.
        assertEquals(5, adapter.getItemCount());
        int[] types = new int[5];
        for (int i = 0; i < 5; i++) {
            types[i] = adapter.getItemViewType(i);
        }
        // Rows 0-1 are banner (header -1, item 10), rows 2-4 rooms (header 21, items 20 and 20).
        assertArrayEquals(new int[]{-1, 10, 21, 20, 20}, types);

        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals("header-1", ((Holder) adapter.onCreateViewHolder(parent, -1)).kind);
        assertEquals("item10", ((Holder) adapter.onCreateViewHolder(parent, 10)).kind);
        assertEquals("header21", ((Holder) adapter.onCreateViewHolder(parent, 21)).kind);
        Holder room = (Holder) adapter.onCreateViewHolder(parent, 20);
        assertEquals("item20", room.kind);
        // Type 99 belongs to no card yet still yields a holder rather than an exception.
        assertTrue(adapter.onCreateViewHolder(parent, 99) instanceof Holder);

        // Row 4 is rooms' row 2: item room2 in a card with location 1.
        adapter.onBindViewHolder(room, 4);
        assertEquals(Arrays.asList("room2@2/1"), room.bound);
    }
}
