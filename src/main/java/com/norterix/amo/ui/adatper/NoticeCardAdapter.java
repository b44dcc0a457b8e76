/*
 * Loads paged official notices for one card type and shows them in a single PromoCard inside this
 * card adapter. The constructor requests page 1 at once, and each later page is appended to the
 * same card. The outcome of each load is reported through the LoadMoreListener. page and
 * canLoadMore record the last loaded page and whether a further page may exist.
 */
package com.norterix.amo.ui.adatper;

import app.news.card.PromoCard;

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

public class NoticeCardAdapter extends BaseCardAdapter {

    /**
     * Index of the last page that returned items; it stays 0 until the first successful load.
     */
    private int page;
    private boolean canLoadMore = true;
    private Context context;
    private PromoCard listAdapter;
    private String cardType;
    private LoadMoreRecyclerView.LoadMoreListener loadMoreListener;

    public NoticeCardAdapter(Context context, String cardType, LoadMoreRecyclerView.LoadMoreListener loadMoreListener) {
        this.context = context;
        this.cardType = cardType;
        this.loadMoreListener = loadMoreListener;
        loadNotices(1);
    }

    public int getPage() {
        return page;
    }

    public boolean isCanLoadMore() {
        return canLoadMore;
    }

    /**
     * Resets canLoadMore to true without loading anything.
     */
    public void setPage(int page) {
        this.page = page;
        this.canLoadMore = true;
    }

    public void loadNotices(final int pageIndex) {
        if (context == null) {
            return;
        }
        // Items are tagged with type 10 and this card type in doOnNext, which runs on the io
        // thread before the results move to the main thread.
        NotifyMessageApiImpl.get().getOfficialNoticeList(pageIndex,
                UserManager.getInstance(context).getToken(), cardType)
                .doOnNext(new Consumer<List>() {
                    @Override
                    public void accept(List list) {
                        if (list != null && list.size() > 0) {
                            for (NewsTable table : (List<NewsTable>) list) {
                                table.itemType = 10;
                                table.cardType = cardType;
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List list) {
                        // Starts as false and is set to true only for a page of 15 or more items,
                        // which also gets an extra NewsTable of type 11 at its end. For example,
                        // 15 items become 16 entries, while 10 items add no extra entry and stop
                        // further loading.
                        canLoadMore = false;
                        if (list != null && list.size() > 0) {
                            if (list.size() >= 15) {
                                NewsTable table = new NewsTable();
                                table.itemType = 11;
                                list.add(table);
                                canLoadMore = true;
                            }
                            if (listAdapter == null) {
                                listAdapter = new PromoCard(list, pageIndex);
                                addCard(listAdapter);
                            } else {
                                // Before appending, the last entry of the existing card data is
                                // dropped; after a page of 15 or more items, that is the type-11
                                // entry added above.
                                if (listAdapter.getCardData() != null && listAdapter.getCardData().size() > 0) {
                                    int size = listAdapter.getCardData().size();
                                    listAdapter.getCardData().remove(size - 1);
                                    notifyItemRemoved(size);
                                }
                                listAdapter.appendCardData(list);
                            }
                            notifyDataSetChanged();
                            page = pageIndex;
                            loadMoreListener.onLoadResult(true);
                        } else {
                            // An empty later page reports nothing to the listener; only an empty
                            // first page reports false.
                            if (pageIndex == 1) {
                                loadMoreListener.onLoadResult(false);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any error stops further loading and reports false, whatever page was
                        // requested.
                        canLoadMore = false;
                        loadMoreListener.onLoadResult(false);
                        throwable.printStackTrace();
                    }
                });
    }

}
