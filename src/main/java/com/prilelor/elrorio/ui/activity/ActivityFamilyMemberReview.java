/*
 * Shows a paged list of the requests waiting for approval into a family, 15 per page, with
 * pull-to-refresh and load-more on scroll. The family id comes from the launch intent. loadData
 * and its response handler share mPageIndex, mMore and mRefreshListener. A refresh resets to page
 * 1, and a response for a page that is no longer current is dropped.
 */
package com.prilelor.elrorio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;

import com.prilelor.elrorio.model.bean.ItemFamilyReview;
import com.prilelor.elrorio.model.bean.ResultFamilyList;
import com.prilelor.elrorio.model.family.FamilyLiveApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.elrorio.utils.retrofit.ConsumerBase;

import app.ui.adapter.FamilyReviewAdapter;

public class ActivityFamilyMemberReview extends BaseActivity
        implements LoadMoreRecyclerView.OnLoadMoreListener {

    private String mFid;
    private int mPageIndex = 1;
    private FamilyReviewAdapter mAdapterFamilyMemberReview;
    /**
     * Copied from the server's more flag. It is cleared before each next-page request so one
     * scroll cannot request the same page twice.
     */
    private boolean mMore;

    public static void start(Context context, String fid) {
        Intent i = new Intent(context, ActivityFamilyMemberReview.class);
        i.putExtra("FAMILY_FID", fid);
        context.startActivity(i);
    }

    /**
     * Set by refresh and kept afterwards, so every later response or error also calls it.
     */
    private OnRefreshFinishedListener mRefreshListener;

    private void loadData() {
        // Captures the requested page so the handler can ignore the response if mPageIndex has
        // since moved.
        final int pageIndex = mPageIndex;
        FamilyLiveApiImpl.getFamilyApproveList(mFid, pageIndex, 15)
                .subscribe(new ConsumerBase<ResultFamilyList<ItemFamilyReview>>() {

                    @Override
                    public void handleResult(ResultFamilyList<ItemFamilyReview> r) {
                        // For example, a page 2 response that arrives after a refresh reset
                        // mPageIndex to 1 is ignored.
                        if (isFinishing() || pageIndex != mPageIndex) {
                            return;
                        }
                        if (r != null) {
                            // A non-null result stops the refresh indicator. A null result leaves
                            // the list and indicator as they were.
                            if (mRefreshListener != null) {
                                mRefreshListener.freshFinish();
                            }
                            mMore = r.more;
                            // Page 1 replaces the adapter's reviews, and later pages are appended.
                            if (pageIndex == 1) {
                                mAdapterFamilyMemberReview.setData(r.result);
                            } else {
                                mAdapterFamilyMemberReview.appendReviews(r.result);
                            }
                        }
                    }
                }, throwable -> {
                    // Errors only stop the refresh indicator. mMore stays false, so paging stops
                    // until the next refresh.
                    throwable.printStackTrace();
                    if (mRefreshListener != null) {
                        mRefreshListener.freshFinish();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The fid passed to start selects which family's requests are listed.
        mFid = intent.getStringExtra("FAMILY_FID");

        setContentView(LayoutIds.activityFamilyMemberReview);
        findViewById(ResourceIds.back).setOnClickListener(v -> finish());

        LoadMoreRecyclerView recyclerView = findViewById(ResourceIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadMoreListener(this);
        recyclerView.setBeforeLoad(5);
        mAdapterFamilyMemberReview = new FamilyReviewAdapter();
        recyclerView.setAdapter(mAdapterFamilyMemberReview);

        SwipeRefreshLayout refreshLayout = findViewById(ResourceIds.refreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_bright),
                getResources().getColor(android.R.color.holo_purple),
                getResources().getColor(android.R.color.holo_green_light));
        // Pull-to-refresh reloads from page 1 and stops the indicator once that load answers.
        refreshLayout.setOnRefreshListener(() -> {
            refresh(() -> {
                refreshLayout.setRefreshing(false);
            });
        });

        loadData();
    }


    @Override
    public void onLoadMore() {
        // Loads the next page only when the last response reported more.
        if (mMore) {
            mMore = false;
            mPageIndex++;
            loadData();
        } else {
            // The toast shows only after at least one extra page has loaded.
            if (mPageIndex > 1) {
                ToastUtils.showShort(this, getString(StringRes.noMoreData));
            }
        }
    }

    public interface OnRefreshFinishedListener {
        void freshFinish();
    }

    /**
     * Resets to page 1 and reloads, keeping the listener for later loads.
     */
    public void refresh(OnRefreshFinishedListener runnable) {
        mRefreshListener = runnable;
        mPageIndex = 1;
        loadData();
    }
}
