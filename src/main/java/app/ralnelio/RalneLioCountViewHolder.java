package app.ralnelio;

import android.view.View;
import android.widget.TextView;

import app.res.ResourceIds;
import app.res.StringRes;

import com.prilelor.elrorio.model.ralnelio.RalneLio;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.Locale;

/**
 * Created by RalneLioCard for entries of item type 1000. It shows one formatted member count.
 */
public class RalneLioCountViewHolder extends BaseCardItemViewHolder {

    private TextView memberCountView;

    /**
     * Constructor
     *
     * @param itemView the item view
     */
    public RalneLioCountViewHolder(View itemView) {
        super(itemView);
        memberCountView = itemView.findViewById(ResourceIds.member_count);
    }

    @Override
    public void bindItem(BaseCardAdapter baseCardAdapter, Object item, int position, int cardsLocation, String[] extras) {
        bindMemberCount(baseCardAdapter, (RalneLio) item, position, cardsLocation, extras);
    }

    /**
     * Start bind
     * @param baseCardAdapter the adapter
     * @param countItem the count
     * @param position position
     * @param cardsLocation card's location
     * @param extras extra string params
     */
    public void bindMemberCount(BaseCardAdapter baseCardAdapter,
                                RalneLio countItem,
                                int position, int cardsLocation,
                                String... extras) {
        // A null item leaves the previous text in place. Locale.US keeps the digits the same on
        // every device locale; for example, 25 prints as "25".
        if (countItem != null) {
            memberCountView.setText(String.format(Locale.US, itemView.getContext().getResources().getString(StringRes.active_rank_count_format), countItem.getMemberCount()));
        }
    }
}
