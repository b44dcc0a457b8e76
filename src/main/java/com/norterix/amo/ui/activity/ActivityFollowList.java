/*
 * Shows a paged, pull-to-refresh list of the users a given user follows or is followed by, with
 * the endpoint chosen by the isFollower flag. A refresh resets the page to 1, load-more advances
 * it, and a failed request moves it back. Both endpoints feed handleResult, which stamps session
 * ids, replaces or appends adapter rows, and refreshes the count shown in the title. Exposure
 * reporting starts with a delayed pass over the visible rows after page 1 loads. After that, each
 * time scrolling stops, it reports only the rows past lastExposedPosition.
 */
package com.norterix.amo.ui.activity;

import app.util.FormatUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.android.gms.common.util.CollectionUtils;
import com.norterix.amo.R;
import com.norterix.amo.model.ActivityUtils;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.FollowItemResult;
import com.norterix.amo.model.item.ItemUserInfo;
import com.norterix.amo.model.retrofit.UserApi;
import com.norterix.amo.ui.adatper.FollowListAdapter;
import com.norterix.amo.ui.fragment.FollowFragment;
import com.norterix.amo.ui.view.pulltorefresh.PullToRefreshBase;
import com.norterix.amo.ui.view.pulltorefresh.PullToRefreshListView;
import com.prilelor.elrorio.model.bean.AIReportItem;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.aireport.AIDataHelper;

import java.util.ArrayList;
import java.util.List;

public class ActivityFollowList extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener, PullToRefreshListView.OnLoadMoreListener {

    /**
     * One-based page index. onLoadMore raises it before the request and the error paths lower it
     * again, so the next load-more asks for the same page.
     */
    private int page = 1;
    /**
     * Gates onLoadMore: while false, scrolling to the end only closes the footer and shows a
     * toast.
     */
    private boolean hasMore = false;

    /**
     * Selects both the endpoint in loadData and the label string used in both title views.
     */
    private boolean isFollower = false;

    private PullToRefreshListView pullToRefreshListView;
    private PullToRefreshListView.InternalListView listView;
    private FollowListAdapter adapter;

    /**
     * Null when the screen was started without a user id; the adapter receives that null check as
     * a flag.
     */
    private String userId;

    /**
     * Seeded from the launching intent, overwritten by each successful result, and adjusted
     * locally by follow and unfollow callbacks.
     */
    private long count;// 关注列表 或 粉丝的总数

    /**
     * Highest list position already reported as exposed; scroll reports begin one past it.
     */
    private int lastExposedPosition;

    /**
     * isFollower travels as the string "true" or "false", which onCreate compares against "true".
     * userId is only put when non-null, so getStringExtra returns null later.
     */
    public static void start(Context context, boolean isFollower, String userId, long count) {
        Intent intent = new Intent(context, ActivityFollowList.class);
        intent.putExtra("isFollower", String.valueOf(isFollower));
        intent.putExtra("count", count);
        if (userId != null) {
            intent.putExtra("userId", userId);
        }
        context.startActivity(intent);
    }

    /**
     * Closes both the pull header and the load-more footer, because the failed request could have
     * come from either one.
     */
    private void finishLoading() {
        pullToRefreshListView.onRefreshComplete();
        listView.finishLoadMore();
    }

    private void requestFollowers() {
        UserApi.getFollowerList(userId, page).subscribe(this::onFollowerLoaded, this::onFollowerError);
    }

    private void onFollowerLoaded(Gson_Result<FollowItemResult> taskResult) {
        handleResult(taskResult);
    }

    /**
     * Page 1 is never lowered, so a failed refresh retries page 1.
     */
    private void onFollowerError(Throwable e) {
        if (page > 1) {
            page--;
        }
        finishLoading();
        e.printStackTrace();
    }

    private void requestFollowings() {
        UserApi.getFollowingList(userId, page).subscribe(this::onFollowingLoaded, this::onFollowingError);
    }

    /**
     * Reports every position from 0 through the last visible row and makes that row the new
     * baseline for scroll reporting.
     */
    private void reportVisibleItems() {
        if (listView != null) {
            lastExposedPosition = listView.getLastVisiblePosition();
            reportAIDataExposure(0, lastExposedPosition);
        }
    }

    private void onFollowingLoaded(Gson_Result<FollowItemResult> taskResult) {
        handleResult(taskResult);
    }

    private void onFollowingError(Throwable e) {
        if (page > 1) {
            page--;
        }
        finishLoading();
        e.printStackTrace();
    }

    /**
     * If the first user in a page has no session id, one id from getOrGenerateId(null, 54) goes to
     * every user in that page, so they share it in pull and exposure reports. Page 1 replaces the
     * rows and schedules the first exposure report; later pages append. An empty page 1 clears the
     * rows but still takes the server count. An empty page on any page number stops load-more.
     */
    private void handleResult(Gson_Result<FollowItemResult> taskResult) {
        if ((taskResult != null) && taskResult.isOk()) {
            if (taskResult.data != null) {
                if (!CollectionUtils.isEmpty(taskResult.data.apiUserList)) {
                    if (TextUtils.isEmpty(taskResult.data.apiUserList.get(0).sessionId)) {
                        String sessionId = LogUtils2.getOrGenerateId(null, 54);
                        for (ItemUserInfo item : taskResult.data.apiUserList) {
                            item.sessionId = sessionId;
                        }
                    }
                    FollowFragment.reportAIDataPullPost(LogUtils2.getOrGenerateId(taskResult.data.apiUserList.get(0).sessionId, 54), 54);
                    if (page == 1) {
                        adapter.setItems(taskResult.data.apiUserList);
                        firstReportExposure();
                    } else {
                        adapter.addItems(taskResult.data.apiUserList);
                    }
                    // This branch only runs for a non-empty list, so the value here is true;
                    // hasMore turns false only when a later page comes back empty.
                    hasMore = taskResult.data.apiUserList.size() > 0;
                    count = taskResult.data.count;
                    updateTitle();
                } else {
                    if (page == 1) {
                        adapter.setItems(new ArrayList<>());
                        count = taskResult.data.count;
                        updateTitle();
                    }
                    hasMore = false;
                }
                adapter.notifyDataSetChanged();
            } else {
                hasMore = false;
                adapter.notifyDataSetChanged();
            }
        } else {
            // Failed result: the page increment is undone first. On needLogin the activity opens
            // login and closes, returning before the loading indicators are ended.
            if (page > 1) {
                page--;
            }
            if (taskResult.needLogin()) {
                ActivityUtils.gotoLoginActivity(this);
                finish();
                return;
            } else if (!StringUtils.isBlank(taskResult.message)) {
                ToastUtils.showShort(getApplicationContext(), taskResult.message);
            }
        }
        pullToRefreshListView.onRefreshComplete();
        listView.finishLoadMore();
    }

    @Override
    public void onRefresh() {
        // Page 1 makes handleResult replace the rows and restart exposure reporting.
        this.page = 1;
        loadData();
    }

    public void loadData() {
        if (isFollower) {
            requestFollowers();
        } else {
            requestFollowings();
        }
    }

    /**
     * Skipped while finishing so no views are touched during teardown. With count 12 the title
     * reads "- 12 " plus the label string plus " -".
     */
    private void updateTitle() {
        if (isFinishing()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("- ").append(count).append(" ").append(getString(isFollower ? R.string.o0 : R.string.p0)).append(" -");
        ((TextView) findViewById(R.id.m1)).setText(sb.toString());
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.G) {
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value other than "true", including a missing extra, leaves isFollower false.
        String follower = getIntent().getStringExtra("isFollower");
        if (follower != null && follower.equals("true")) {
            isFollower = true;
        }
        userId = getIntent().getStringExtra("userId");
        setContentView(R.layout.m);

        if (isFollower) {
            ((TextView) this.findViewById(R.id.Xa)).setText(getString(R.string.o0));
        } else {
            ((TextView) this.findViewById(R.id.Xa)).setText(getString(R.string.p0));
        }
        // Shows the caller's count right away; the first successful page replaces it with the
        // server count.
        count = getIntent().getLongExtra("count", 0);
        updateTitle();
        this.findViewById(R.id.G).setOnClickListener(this);

        pullToRefreshListView = findViewById(R.id.p5);
        pullToRefreshListView.setOnRefreshListener(this);
        listView = pullToRefreshListView.getrefreshableView();
        listView.setOnLoadMoreListener(this);
        listView.setOnCustomScollListener(new PullToRefreshListView.OnCustomScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only positions past the baseline are reported. With a baseline of 7 and a last
                // visible row of 12, rows 8 to 12 are reported and 12 becomes the baseline.
                // Scrolling back up reports nothing.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    int lastPosition = listView.getLastVisiblePosition();
                    if (lastPosition > lastExposedPosition) {
                        reportAIDataExposure(lastExposedPosition + 1, lastPosition);
                        lastExposedPosition = lastPosition;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Follow changes update the title count locally without a reload; unfollow never takes it
        // below 0.
        adapter = new FollowListAdapter(this, isFollower, userId == null, new FollowListAdapter.FollowStateListener() {
            @Override
            public void onFollowed() {
                count++;
                updateTitle();
            }

            @Override
            public void onUnfollowed() {
                if (count > 0) {
                    count--;
                    updateTitle();
                }
            }
        });
        listView.setAdapter(adapter);
        // The first load starts only after the adapter and all listeners are attached.
        pullToRefreshListView.triggerRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.detachListener();
        }
    }

    @Override
    public void onLoadMore() {
        // When no more rows are expected, page stays unchanged and only the footer is closed.
        if (hasMore) {
            page++;
            loadData();
        } else {
            listView.finishLoadMore();
            ToastUtils.showShort(getApplicationContext(), getString(R.string.t1));
        }
    }

    private void firstReportExposure() {
        // Waits 500 ms before reading the visible range, so the list has time to lay out the rows
        // just set.
        new Handler().postDelayed(this::reportVisibleItems, 500);
    }


    /**
     * Turns a range of list positions into one exposure batch. If end equals the row count and the
     * list has footer views, end is pulled back by that count; for example, 20 rows with one
     * footer and end 20 gives 19. Empty or out-of-range spans are dropped. Each row gets its own
     * session id, funid as both uid and post id, and a one-based position. The batch is sent under
     * the first row's session id.
     */
    private void reportAIDataExposure(int start, int end) {
        if (isFinishing()) {
            return;
        }
        List<ItemUserInfo> data = adapter.getItems();
        int headerCount = listView.getFooterViewsCount();
        int size = data.size();
        if (end == size && headerCount > 0) {
            end = end - headerCount;
        }
        if (start > end || end >= size) {
            return;
        }

        List<AIReportItem> reportItems = new ArrayList<>();

        while (start <= end) {
            AIReportItem reportItem = new AIReportItem();
            ItemUserInfo info = data.get(start);
            reportItem.sessionId = LogUtils2.getOrGenerateId(info.sessionId, 54);
            reportItem.postUid = String.valueOf(info.funid);
            reportItem.postId = String.valueOf(info.funid);
            reportItem.roomId = info.roomId;
            reportItem.time = FormatUtils.formatDate(info.exposureTime, FormatUtils.dateTimeFormat);
            // Positions are one-based: index 0 is reported as 1.
            reportItem.position = start + 1;
            reportItems.add(reportItem);
            start++;
        }
        AIDataHelper.reportAIDataExposure(LogUtils2.getOrGenerateId(reportItems.get(0).sessionId, 54), 54, reportItems);

    }
}
