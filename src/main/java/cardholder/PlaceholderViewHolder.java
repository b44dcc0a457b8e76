package cardholder;

import android.view.View;

import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

/**
 * The row a card shows where it has nothing to bind (its header, footer or default row): the inflated
 * layout as it is.
 */
public class PlaceholderViewHolder extends BaseCardItemViewHolder {

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object item, int position, int cardsLocation, String... extras) {
    }
}
