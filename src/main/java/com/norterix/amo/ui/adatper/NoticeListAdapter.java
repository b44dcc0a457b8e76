/*
 * Loads notices of one type page by page from NotifyMessageApiImpl into a single card and keeps a
 * trailing loading item after every full page. loadNotices(1) runs from the constructor, and the
 * list's load-more logic is expected to request later pages. Each response updates hasMore and
 * currentPage and reports the result through LoadMoreListener.
 */
package com.norterix.amo.ui.adatper;

import app.news.card.NotificationCard;

import android.content.Context;

import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.db.NewsTable;
import com.norterix.amo.model.retrofit.notifymessage.NotifyMessageApiImpl;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NoticeListAdapter extends BaseCardAdapter {
    private NotificationCard noticeCard;
    private String noticeType;
    private int currentPage;
    private Context context;
    /**
     * Starts true and is recomputed on every response: it is true only after a full page.
     */
    private boolean hasMore = true;
    private LoadMoreRecyclerView.LoadMoreListener loadMoreListener;

    public NoticeListAdapter(Context context, String noticeType, LoadMoreRecyclerView.LoadMoreListener loadMoreListener) {
        this.context = context;
        this.noticeType = noticeType;
        this.loadMoreListener = loadMoreListener;
        loadNotices(1);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Every fetched notice is given itemType 7 on the io thread before delivery to the main
     * thread.
     */
    public void loadNotices(int page) {
        final int _page = page;
        NotifyMessageApiImpl.get().getNoticeList(page, noticeType, UserManager.getInstance(context).getToken())
                .doOnNext(new Consumer<List<NewsTable>>() {
                    @Override
                    public void accept(List<NewsTable> list) throws Exception {
                        if (null != list && list.size() > 0) {
                            for(NewsTable noticeTemp : list) {
                                noticeTemp.itemType = 7;
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NewsTable>>() {
                    @Override
                    public void accept(List<NewsTable> list) throws Exception {
                        // Cleared first so that a short page, an empty page or an error all end
                        // paging.
                        hasMore = false;
                        if (null != list && list.size() > 0) {
                            // A full page gets a trailing loading item
                            if (list.size() >= 15) {
                                NewsTable paddingData = new NewsTable();
                                paddingData.itemType = 8;
                                list.add(paddingData);
                                hasMore = true;
                            }
                            if (noticeCard == null) {
                                noticeCard = new NotificationCard(list, _page);
                                addCard(noticeCard);
                            } else {
                                // When a page is appended, the card's last item is removed first,
                                // which is the loading entry left by the previous full page.
                                if (noticeCard.getCardData() != null && noticeCard.getCardData().size() > 0) {
                                    int size = noticeCard.getCardData().size();
                                    noticeCard.getCardData().remove(size - 1);
                                    notifyItemRemoved(size);
                                }
                                noticeCard.appendCardData(list);
                            }
                            notifyDataSetChanged();
                            // currentPage moves only on non-empty pages, so an empty later page
                            // leaves it on the last page that had data.
                            setCurrentPage(_page);
                            if (loadMoreListener != null) {
                                loadMoreListener.onLoadResult(true);
                            }
                        } else {
                            // An empty first page reports failure, while an empty later page
                            // reports nothing and only stops further loading.
                            if (_page == 1) {
                                if (loadMoreListener != null) {
                                    loadMoreListener.onLoadResult(false);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors stop paging and report failure regardless of which page was
                        // requested.
                        hasMore = false;
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadResult(false);
                        }
                        throwable.printStackTrace();
                    }
                });
    }
}
