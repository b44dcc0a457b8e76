package com.prilelor.uikit.view.cardbase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a {@link BaseCardAdapter}. position is the item's index in its card, cardsLocation the
 * card's location, extras the card's extras.
 */
public abstract class BaseCardItemViewHolder extends RecyclerView.ViewHolder {

    public BaseCardItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindItem(BaseCardAdapter adapter, Object item, int position, int cardsLocation, String... extras);
}
