/*
 * Drives a paged ranking list shown as cards. The constructor fetches the initial page at once.
 * Each response updates hasMore, sends banner and tips to the RankListener, and passes the ranks
 * to showRanks. showRanks puts the top three of page 1 into a RankGiftCard and the rest into a
 * RankListCard, which later pages extend. onLoadMore, called by LoadMoreRecyclerView, advances the
 * page only while hasMore is true, so page, hasMore and the two cards are state shared between
 * requests.
 */
package app.ui.adapter;

import android.text.TextUtils;

import com.prilelor.elrorio.model.liveroom.roominfo.Banner;
import com.prilelor.elrorio.model.rank.Rank;
import com.prilelor.elrorio.model.rank.RankApiImpl;
import com.prilelor.elrorio.model.rank.RankData;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import app.rank.cards.RankGiftCard;
import app.rank.cards.RankListCard;

public class RankAdapter extends BaseCardAdapter implements LoadMoreRecyclerView.OnLoadMoreListener {

    /**
     * False until a response reports more pages; it also keeps page loads from overlapping.
     */
    private boolean hasMore = false;
    private RankListener listener;
    /**
     * Created once from the first successful result. Its presence tells the error handler that the
     * first page has already been shown.
     */
    private RankGiftCard listCard;
    private RankListCard rankCard;
    /**
     * Last page requested. loadNextPage raises it before the request, and a failed later page
     * lowers it again.
     */
    private int page;
    private String rankType;
    private boolean weekly;

    public RankAdapter(String rankType, int initPage, boolean weekly, RankListener listener) {
        this.listener = listener;
        this.page = initPage;
        this.rankType = rankType;
        this.weekly = weekly;

        loadRank(rankType, page, weekly);
    }

    /**
     * Picks the weekly or regular endpoint by flag. The page argument is captured by the
     * callbacks, so each response is handled with the page it asked for even if this.page has
     * moved on.
     */
    private void loadRank(String type, int page, boolean weekly) {
        Observable<BasicResponse<RankData>> response = weekly ?
                RankApiImpl.get().getActivesWeekRankList(type, page) : RankApiImpl.get().getActivesRankList(type, page);

        response.flatMap(new Function<BasicResponse<RankData>, ObservableSource<List<Rank>>>() {
            @Override
            public ObservableSource<List<Rank>> apply(BasicResponse<RankData> basicResponse) throws Exception {
                // A null response or null data returns no ObservableSource, which RxJava treats as
                // an error, so that case reaches the error consumer below.
                if (basicResponse != null && basicResponse.data != null) {
                    RankData rankData = basicResponse.data;
                    hasMore = rankData.isMore();

                    // The banner is only shown for the first page
                    if (rankData.getBanner() != null && rankData.getBanner().size() > 0) {
                        Banner banner = rankData.getBanner().get(0);
                        if (!TextUtils.isEmpty(banner.getImgUrl()) && page == 1) {
                            if (listener != null) {
                                listener.onBannerReceived(banner.getImgUrl(), banner.getAction(), banner.getDefaultAction(), banner.getUsage());
                            }
                        }
                    }

                    // Tips are passed on for every page, unlike the banner.
                    if (listener != null) {
                        listener.onTipsReceived(basicResponse.data.getTips(), basicResponse.data.getAction(), basicResponse.data.getDefaultAction());
                    }

                    return Observable.just(basicResponse.data.getList());
                } else {
                    return null;
                }
            }
        }).subscribe(new Consumer<List<Rank>>() {
            @Override
            public void accept(List<Rank> ranks) throws Exception {
                showRanks(page, ranks);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // If page 2 fails while this.page is 2, page drops to 1 and hasMore becomes true,
                // so the next scroll asks for page 2 again. A failure before any card exists
                // leaves both unchanged.
                if (listCard != null && page == RankAdapter.this.page) {
                    // A later page that failed can be requested again
                    RankAdapter.this.page--;
                    hasMore = true;
                }
                onLoadError(throwable);
            }
        });
    }

    /**
     * Requires a non-null listener. Page 1 with 10 ranks sends 3 to the gift card and 7 to the
     * list card; page 2 with 10 sends all 10 to the list card. The gift card is created from the
     * first result even when it gets no ranks. A page with nothing left for the list card adds no
     * footer.
     */
    private void showRanks(int page, List<Rank> ranks) {
        if (ranks != null) {
            listener.onCountLoaded(ranks.size());

            // On the first page the top three go to their own card
            List<Rank> otherRanks = new ArrayList<>();
            List<Rank> listCardRanks = new ArrayList<>();
            for (int i = 0; i < ranks.size(); i++) {
                Rank rank = ranks.get(i);
                if (i < 3 && page == 1) {
                    listCardRanks.add(rank);
                } else {
                    otherRanks.add(rank);
                }
            }

            if (listCard == null) {
                listCard = new RankGiftCard(listCardRanks, 0, "send");
                addCard(listCard);
            }

            if (otherRanks.size() > 0) {
                // Placeholder entry rendered as the load-more footer
                if (hasMore) {
                    Rank rank = new Rank();
                    rank.setId("footer");
                    otherRanks.add(rank);
                }
                if (rankCard == null) {
                    rankCard = new RankListCard(otherRanks, 1, "send");
                    addCard(rankCard);
                } else {
                    rankCard.appendCardData(otherRanks);
                }
            }

            notifyDataSetChanged();
        }
    }

    private void onLoadError(Throwable throwable) {
        listener.onRankLoadFailed();
        throwable.printStackTrace();
    }

    /**
     * Advances the page without checking hasMore; onLoadMore does that check before calling it.
     */
    public void loadNextPage(String type) {
        page++;
        loadRank(type, page, weekly);
    }

    @Override
    public void onLoadMore() {
        // Cleared before the request so repeated scroll callbacks cannot start a second load. The
        // response sets it again from isMore(), and a failed request sets it again to true.
        if (hasMore) {
            hasMore = false;
            loadNextPage(rankType);
        }
    }

    /**
     * Host callbacks: rank count per loaded page, load failure, tips on every page and the page-1
     * banner.
     */
    public interface RankListener {
        void onCountLoaded(int userCount);

        void onRankLoadFailed();

        void onTipsReceived(String tips, String action, String defaultAction);

        void onBannerReceived(String imgUrl, String action, String defaultAction, String usage);
    }
}
