package com.prilelor.uikit.view.cardbase;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of {@link BaseCard}s shown one after another. Each item's
 * view type comes from its card, and the first card that claims a view type builds its holders.
 */
public class BaseCardAdapter extends RecyclerView.Adapter<BaseCardItemViewHolder> {

    private final List<BaseCard> cards = new ArrayList<>();

    /** Adds the card at the end; a card already shown is not added twice. */
    public void addCard(BaseCard card) {
        if (card != null && !cards.contains(card)) {
            cards.add(card);
        }
    }

    public void addCard(int index, BaseCard card) {
        if (card != null && !cards.contains(card)) {
            cards.add(index, card);
        }
    }

    public void removeCard(int index) {
        if (index >= 0 && index < cards.size()) {
            cards.remove(index);
        }
    }

    public void removeCard(BaseCard card) {
        cards.remove(card);
    }

    public void clearCards() {
        cards.clear();
    }

    public List<BaseCard> getCards() {
        return cards;
    }

    private static int sizeOf(BaseCard card) {
        List data = card.getCardData();
        return data == null ? 0 : data.size();
    }

    /** The card holding adapter position, or null; out[0] is set to the position within it. */
    private BaseCard cardAt(int position, int[] out) {
        for (BaseCard card : cards) {
            int size = sizeOf(card);
            if (position < size) {
                out[0] = position;
                return card;
            }
            position -= size;
        }
        return null;
    }

    public Object getItem(int position) {
        int[] local = new int[1];
        BaseCard card = cardAt(position, local);
        return card == null ? null : card.getCardData().get(local[0]);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (BaseCard card : cards) {
            count += sizeOf(card);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] local = new int[1];
        BaseCard card = cardAt(position, local);
        return card.getCurrentItemType(card.getCardData().get(local[0]), local[0]);
    }

    @Override
    public BaseCardItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (BaseCard card : cards) {
            if (card.isTypeHere(viewType)) {
                BaseCardItemViewHolder holder = card.getViewHolderByType(parent, viewType);
                return holder != null ? holder : card.getDefaultViewHolder(parent);
            }
        }
        return cards.get(0).getDefaultViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseCardItemViewHolder holder, int position) {
        int[] local = new int[1];
        BaseCard card = cardAt(position, local);
        Integer location = card.getCardsLocation();
        holder.bindItem(this, card.getCardData().get(local[0]), local[0], location == null ? cards.indexOf(card) : location,
                card.getExtras());
    }
}
