package app.adapter;

import android.util.SparseArray;

import app.banner.BannerCard;
import app.rallatro.ui.ExtrasListCard;

import com.prilelor.elrorio.model.liveroom.roominfo.Banner;
import com.prilelor.elrorio.model.rallatro.RallaTroApiImpl;
import com.prilelor.elrorio.model.rallatro.RoomActiveCategory;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The party list of one tab: the banner card first, then one card per category, keyed by the
 * category's index and filled page by page.
 */
public class RallaTroAdapter extends BaseCardAdapter {

    private BannerCard bannerCard;
    private final SparseArray<ExtrasListCard> categoryCards = new SparseArray<>();

    public void setBanners(List<Banner> banners, int location) {
        if (bannerCard == null) {
            bannerCard = new BannerCard(banners, location);
            addCard(0, bannerCard);
        } else {
            bannerCard.updateData(banners);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the card of the category with this index (not the card at this position).
     */
    @Override
    public void removeCard(int index) {
        ExtrasListCard card = categoryCards.get(index);
        if (card != null) {
            categoryCards.remove(index);
            removeCard(card);
            notifyDataSetChanged();
        }
    }

    /**
     * Page 1 replaces the category's card, later pages append to it. The listener hears whether
     * another page exists; a failed request reports none.
     */
    public void loadCategory(String tabId, RoomActiveCategory category, int page, int index, HaveMoreListener listener) {
        RallaTroApiImpl.Companion.get().getRallaTroByCategory(tabId, category.id, page).subscribe(result -> {
            List items = result.list == null ? new ArrayList() : result.list;
            ExtrasListCard card = categoryCards.get(index);
            if (card != null && page == 1) {
                removeCard(card);
                card = null;
            }
            if (card == null) {
                card = new ExtrasListCard(category.title, tabId, category.id, items, index);
                categoryCards.put(index, card);
                addCard(card);
            } else {
                card.appendData(items);
            }
            notifyDataSetChanged();
            listener.isHaveMore(result.haveMore);
        }, throwable -> {
            throwable.printStackTrace();
            listener.isHaveMore(false);
        });
    }

    public interface HaveMoreListener {
        void isHaveMore(boolean haveMore);
    }
}
