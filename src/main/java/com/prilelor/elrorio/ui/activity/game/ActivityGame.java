/*
 * Shows a paged two-column grid of games, loading page 1 on create and on pull-to-refresh, and
 * later pages when the list nears its end. initView wires the views and listeners. loadData
 * fetches the page held in mPageIndex, then either replaces or appends the adapter data and
 * records whether more pages exist. onLoadMore and refresh move mPageIndex before calling
 * loadData. Each successful response also sends a pull event report.
 */
package com.prilelor.elrorio.ui.activity.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;

import com.google.android.gms.common.util.CollectionUtils;
import com.prilelor.elrorio.model.common.CommonLiveApiImpl;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.elrorio.utils.aireport.AIDataHelper;

import app.ui.adapter.GameListAdapter;
import com.prilelor.elrorio.model.useage.UsageApi;

public class ActivityGame extends BaseActivity implements LoadMoreRecyclerView.OnLoadMoreListener {
    private LoadMoreRecyclerView mLoadMoreRecyclerView;

    /**
     * Page number sent to the server; 1 marks the first page, whose result replaces the list
     * instead of being appended.
     */
    private int mPageIndex = 1;

    /**
     * True only while another page may be requested; onLoadMore checks it before paging.
     */
    private boolean mHasMore;

    /**
     * Holds the more flag of the last successful response and stays false until one arrives; it is
     * not cleared before a request, so it tells an exhausted list apart from a page still in
     * flight.
     */
    private boolean mHasData;

    private GameListAdapter mAdapterGameList;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private void initView() {
        findViewById(ResourceIds.back_button).setOnClickListener(v -> finish());

        mLoadMoreRecyclerView = findViewById(ResourceIds.recycler_view);
        mLoadMoreRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mLoadMoreRecyclerView.setLoadMoreListener(this);
        mLoadMoreRecyclerView.setBeforeLoad(5);
        mAdapterGameList = new GameListAdapter();
        mLoadMoreRecyclerView.setAdapter(mAdapterGameList);

        mSwipeRefreshLayout = findViewById(ResourceIds.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light),
            getResources().getColor(android.R.color.holo_blue_bright),
            getResources().getColor(android.R.color.holo_purple),
            getResources().getColor(android.R.color.holo_green_light));
        // A pull resets paging to the first page through refresh.
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
    }

    private void loadData() {
        // Only the first page shows the swipe spinner; later pages load without it.
        if (mPageIndex == 1) {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        CommonLiveApiImpl.getGameList(mPageIndex).subscribe(httpResult -> {
            // A closing screen or a null result returns before the spinner is touched.
            if (isFinishing() || httpResult == null) {
                return;
            }
            mSwipeRefreshLayout.setRefreshing(false);

            if (httpResult.isOk() && httpResult.data != null) {
                reportPull(httpResult.data.sessionId, httpResult.data.listType);

                // An empty or absent list leaves the adapter unchanged, but the more flag below is
                // still applied.
                if (!CollectionUtils.isEmpty(httpResult.data.list)) {
                    if (mPageIndex == 1) {
                        mAdapterGameList.setData(httpResult.data.list);
                    } else {
                        mAdapterGameList.appendGames(httpResult.data.list);
                    }
                }
                // Example: page 3 answers with more false, so both flags become false and the next
                // onLoadMore shows the no-more-data toast instead of asking for page 4.
                mHasMore = mHasData = httpResult.data.more;
            } else {
                // A failed or empty answer stops paging; mHasData and mPageIndex keep their
                // values.
                mHasMore = false;
            }
        }, throwable -> {
            throwable.printStackTrace();
            if (isFinishing()) {
                return;
            }
            mSwipeRefreshLayout.setRefreshing(false);
            // Example: loading page 3 throws, so mPageIndex drops back to 2 and paging is
            // re-enabled; the next onLoadMore requests page 3 again.
            if (mPageIndex > 1) {
                mPageIndex--;
                mHasMore = true;
            }
        });
    }

    /**
     * Builds a pull event from the response's session id and list type plus the stored user id,
     * and sends it as JSON through the usage API.
     */
    private void reportPull(String sessionId, int playPostFromListType) {
        AIDataHelper aiApiHelper = new AIDataHelper();
        aiApiHelper.data.playPostFromListType = playPostFromListType;
        aiApiHelper.data.sessionId = sessionId;
        aiApiHelper.data.eventType = UsageApi.AI_EVENT_PULL;
        aiApiHelper.data.uid = GeneralPreference.getUserId(getApplicationContext());
        aiApiHelper.clearExtractMap();
        UsageApiImpl.get().aiReport(this, aiApiHelper.getJsonStr());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityGame.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_game);
        initView();
        // initView has to run first, because loadData uses the swipe layout and the adapter it
        // creates.
        loadData();
    }

    @Override
    public void onLoadMore() {
        if (mHasMore) {
            // Clearing the flag before the request blocks further load-more calls until this page
            // answers, so only one page is in flight. After a thrown error it is restored so the
            // same page can be requested again.
            mHasMore = false;
            mPageIndex++;
            loadData();
        } else if (!mHasData) {
            ToastUtils.showLong(getApplicationContext(), getString(StringRes.no_more_data));
        }
    }

    public void refresh() {
        mPageIndex = 1;
        // mHasMore is not reset here; the first-page response sets it again.
        loadData();
    }
}
