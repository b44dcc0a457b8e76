/*
 * Holder for the empty-row layout: binding does nothing, so the inflated view is shown unchanged
 * whatever item or position it gets.
 */
package app.card;

import android.view.View;

import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

public class EmptyCardViewHolder extends BaseCardItemViewHolder{
    public EmptyCardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(BaseCardAdapter baseCardAdapter, Object item, int position, int groupPosition, String... extra) {

    }
}
