/*
 * Loads a paged ranking list for one keyword and lays it out as two cards: a header card that
 * holds the first three entries of page 1, and a list card that grows with each page and ends in a
 * footer row. The constructor requests page 1. After that, scroll callbacks reach onLoadMore,
 * which calls reload to bump page and fetch the next one. Every response first sends a usage
 * event, then onRankLoaded splits the entries, sets hasMore and passes the caller's own rank to
 * the listener. page and hasMore are shared by the load, error and load-more paths, and must move
 * together.
 */
package app.ui.adapter;

import android.app.Activity;

import com.prilelor.elrorio.model.ralnelio.RalneLio;
import com.prilelor.elrorio.model.ralnelio.RalneLioApiImpl;
import com.prilelor.elrorio.model.ralnelio.RalneLioData;
import com.prilelor.elrorio.model.ralnelio.RalneLioMy;
import com.prilelor.elrorio.model.ralnelio.RalneLioResult;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.ui.base.BaseFragmentActivity;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.aireport.AIDataHelper;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;

import app.ralnelio.RalneLioCard;
import app.ralnelio.RalneLioCard2;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;
import com.prilelor.elrorio.model.useage.UsageApi;

public class RalneLioAdapter extends BaseCardAdapter implements LoadMoreRecyclerView.OnLoadMoreListener {
    private RalneLioCard2 headerCard;
    private RalneLioCard listCard;
    private boolean hasMore = false;
    private RalneLioAdapter.Listener listener;
    private int page;
    private String keyword;
    private BaseFragmentActivity activity;

    public RalneLioAdapter(Activity hostActivity, String rankKeyword, RalneLioAdapter.Listener rankListener) {
        listener = rankListener;
        page = 1;
        keyword = rankKeyword;
        // The host must be a BaseFragmentActivity, or this cast throws. Its lifecycle is what
        // later bounds every request.
        activity = (BaseFragmentActivity) hostActivity;
        // Page 1 matches the initial value of page, so the first error is not stepped back below
        // 1.
        loadRank(rankKeyword, 1);
    }

    private void loadRank(String rankKeyword, int pageIndex) {
        // The request stops emitting once the activity is destroyed. An exception thrown inside
        // extractResult, such as a bad cast, reaches onLoadError through RxJava's error path.
        RalneLioApiImpl.get()
                .getRalneLioData(rankKeyword, pageIndex)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .flatMap( (response) -> extractResult(response))
                .subscribe((data) -> onRankLoaded(pageIndex, data), (error) -> onLoadError(error));
    }

    private ObservableSource<RalneLioData> extractResult(BasicResponse response) {
        // The usage report is sent before the result is handed on, so a page that is reported is
        // not always one that gets shown. response.data must be a RalneLioResult.
        reportUsage(((RalneLioResult) response.data).getSessionId(), ((RalneLioResult) response.data).getListType());
        return Observable.just((RalneLioData) ((RalneLioResult) response.data).getResult());
    }

    private void onRankLoaded(int pageIndex, RalneLioData data) {
        // A true value here re-arms onLoadMore for the next scroll.
        hasMore = data.isMore();
        int itemType = data.getItemType();
        List ranks = data.getList();

        // Every entry takes the page-level item type that was returned with the data.
        for(int i = 0; i < ranks.size(); ++i) {
            ((RalneLio)ranks.get(i)).setItemType(itemType);
        }

        List listItems = new ArrayList();
        ArrayList topItems = new ArrayList();

        // On the first page the top three go to the header card
        for(int i = 0; i < ranks.size(); ++i) {
            RalneLio rank = (RalneLio)ranks.get(i);
            // Only page 1 feeds the header. For example, page 1 with 10 entries puts 3 in the
            // header and 7 plus the footer in the list, while page 2 with 10 entries puts all 10
            // plus its footer in the list.
            if (i < 3 && pageIndex == 1) {
                topItems.add(rank);
            } else {
                listItems.add(rank);
            }
        }

        // Footer row: load-more indicator, or the member total when there is no more data
        RalneLio footer = new RalneLio();
        if (hasMore) {
            footer.setItemType(1100);
        } else {
            footer.setMemberCount(data.getTotalCount());
            footer.setItemType(1000);
        }

        listItems.add( footer);
        // The header card is built once, on the first successful load, even if topItems is empty.
        if (headerCard == null) {
            headerCard = new RalneLioCard2(topItems, data.getDesc(), 0);
            addCard(headerCard);
        }

        // listItems always holds at least the footer at this point. A later page is passed to
        // appendCardData and is not rebuilt.
        if (listItems.size() > 0) {
            if (listCard == null) {
                listCard = new RalneLioCard(listItems, 1);
                addCard(listCard);
            } else {
                listCard.appendCardData(listItems);
            }
        }

        // The listener hears about the caller's rank on every loaded page, not only the first.
        if (listener != null) {
            listener.onMyRankLoaded(data.getMy());
        }

        notifyDataSetChanged();
    }

    private void onLoadError(Throwable error) {
        if (page > 1) {
            // A load-more page failed: step back so the same page can be requested again.
            page--;
            hasMore = true;
        }

        if (listener != null) {
            listener.onLoadFailed();
        }

        error.printStackTrace();
    }

    /**
     * The event is sent only when the static application instance exists. It carries the list
     * type, session id, a pull event type and the stored user id, serialized to JSON by the
     * helper.
     */
    private void reportUsage(String sessionId, int listType) {
        if (ElroRioApplication.application != null) {
            AIDataHelper helper = new AIDataHelper();
            AIDataHelper.DataItem item = helper.data;
            item.playPostFromListType = listType;
            item.sessionId = sessionId;
            item.eventType = UsageApi.AI_EVENT_PULL;
            item.uid = GeneralPreference.getUserId(ElroRioApplication.application);
            helper.clearExtractMap();
            UsageApiImpl.get().aiReport(ElroRioApplication.application, helper.getJsonStr());
        }
    }

    /**
     * Moves to the next page and fetches it. page grows before the request, and steps back if a
     * later page's request fails.
     */
    public void reload(String rankKeyword) {
        // This uses the keyword passed in, not the field. onLoadMore passes the field.
        int nextPage = this.page + 1;
        this.page = nextPage;
        this.loadRank(rankKeyword, nextPage);
    }

    public void onLoadMore() {
        if (hasMore) {
            // Cleared before requesting, so repeated scroll callbacks start only one load.
            // onRankLoaded or onLoadError sets it again.
            hasMore = false;
            reload(keyword);
        }
    }

    /**
     * Receives the caller's rank after each successful page and a signal after each failed
     * request.
     */
    public interface Listener {
        void onMyRankLoaded(RalneLioMy my);

        void onLoadFailed();
    }
}
