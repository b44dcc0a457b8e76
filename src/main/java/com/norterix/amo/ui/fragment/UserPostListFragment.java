/*
 * Shows a user's posts in a three-column grid with pull-to-refresh and paging, and feeds the
 * exposure reporting it inherits. A blank userId means the signed-in user's own posts, which also
 * turns on draft handling in the adapter. loadData fetches page mPageNum; handleListResult
 * replaces the rows on page 1 or appends them, copies them into mPostList and sends a pull report.
 * Scroll callbacks raise mLastVisiblePosition and trigger the exposure report. A skipped or failed
 * load steps mPageNum back, so the next load-more asks for the same page again.
 */
package com.norterix.amo.ui.fragment;

import app.util.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.norterix.amo.R;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.ResultUserPagePost;
import com.norterix.amo.model.item.entity.ListDataChangedResult;
import com.norterix.amo.model.retrofit.ReportApi;
import com.norterix.amo.ui.activity.ActivityUserPage;
import com.norterix.amo.ui.activity.ActivityUserPostMore;
import com.norterix.amo.ui.adatper.PostGridAdapter;
import com.norterix.amo.ui.view.pulltorefresh.SwipeRefreshLoadMoreRecyclerView;
import com.prilelor.elrorio.utils.ScreenUtils;

public class UserPostListFragment extends BaseApiListFragment
        implements SwipeRefreshLoadMoreRecyclerView.LoadMoreListener,
        SwipeRefreshLoadMoreRecyclerView.ScrollStateListener {
    /**
     * Set to true when a page returns posts and to false on an empty or null result; it gates
     * loadNextPage and the bottom loading animation.
     */
    private boolean mHasMore = false;
    private String mUserId;
    /**
     * 1-based number of the page last requested; 1 means the rows are replaced instead of
     * appended.
     */
    private int mPageNum = 1;
    private LottieAnimationView mLoadingView;
    private View mBottomView;
    private Context mActivity;
    private PostGridAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;

    /**
     * Each visibility change syncs the draft item on the user's own page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        refreshSelfPosts();
    }

    private void initView(View root) {
        boolean hideCamera = getActivity() instanceof ActivityUserPostMore;
        mBottomView = root.findViewById(R.id.c4);
        mLoadingView = (LottieAnimationView) root.findViewById(R.id.z5);
        mRecyclerView = (SwipeRefreshLoadMoreRecyclerView) root.findViewById(R.id.v8);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // The last argument is true only when mUserId is blank, that is, on the user's own page.
        mAdapter = new PostGridAdapter(this, mActivity, StringUtils.isBlank(mUserId));
        mRecyclerView.setLoadMoreListener(this);
        mRecyclerView.setOnScollListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new UserPostGridFragment.GridSpacingItemDecoration(ScreenUtils.dpToPx(2.0F), 3));
        mRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.x8);
        mRefreshLayout.setColorSchemeColors(
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_bright),
                getResources().getColor(android.R.color.holo_purple),
                getResources().getColor(android.R.color.holo_green_light));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // On the user's own page with nobody logged in, the spinner is stopped and nothing
                // is loaded.
                mPageNum = 1;
                if (StringUtils.isBlank(mUserId)) {
                    if (!UserManager.getInstance(getContext()).getIsLogin()) {
                        mRefreshLayout.setRefreshing(false);
                        return;
                    }
                }
                // reset the exposure reporting state
                mLastReportPosition = 0;
                mLastVisiblePosition = 0;
                loadData();
            }
        });
    }

    /**
     * Results that arrive after the fragment is detached are dropped before any view is touched.
     */
    private void handleListResult(Gson_Result result) {
        if (!this.isAdded()) {
            return;
        }
        mRecyclerView.finishLoadMore(true);
        mRefreshLayout.setRefreshing(false);
        mLoadingView.setVisibility(View.GONE);

        if (result == null || result.data == null || ((ResultUserPagePost) result.data).apiPostList == null) {
            mHasMore = false;
            return;
        } else if (((ResultUserPagePost) result.data).apiPostList.size() > 0) {
            // A result whose first post belongs to another user is dropped, so a response for an
            // earlier user id cannot overwrite this user's grid.
            if (!StringUtils.isBlank(mUserId) && !mUserId.equals(((ResultUserPagePost) result.data).apiPostList.get(0).apiPostUser.uid)) {
                return;
            }
            mHasMore = true;
            if (StringUtils.isBlank(mUserId)) {
                FollowFragment.reportAIDataPullPost(((ResultUserPagePost) result.data).apiPostList.get(0).sessionId, FollowFragment.LIST_TYPE_MOMENT_USER_CENTER, UserManager.getInstance(getContext()).getUserId());
            } else {
                FollowFragment.reportAIDataPullPost(((ResultUserPagePost) result.data).apiPostList.get(0).sessionId, FollowFragment.LIST_TYPE_MOMENT_USER_CENTER, mUserId);
            }
            // On page 1 mPostList is cleared before the addAll below, keeping its indices aligned
            // with the adapter rows that the exposure runnable reads.
            if (mPageNum == 1) {
                mPostList.clear();
                mAdapter.replacePosts(((ResultUserPagePost) result.data).apiPostList);
                firstReportExposure();
            } else {
                mAdapter.appendPosts(((ResultUserPagePost) result.data).apiPostList, mPageNum);
            }
            mPostList.addAll(((ResultUserPagePost) result.data).apiPostList);
        } else {
            // An empty first page still refreshes the drafts, so a user with no published posts
            // still sees their drafts.
            if (mPageNum == 1) {
                mAdapter.refreshDrafts();
            }
            mHasMore = false;
        }
        // Reached only with non-null data, since null results return earlier; the totals are
        // pushed to a hosting ActivityUserPostMore.
        if (!(getActivity() instanceof ActivityUserPage) && getActivity() instanceof ActivityUserPostMore) {
            ActivityUserPostMore activity = (ActivityUserPostMore) getActivity();
            activity.updateCounts(((ResultUserPagePost) result.data).postCount,
                    ((ResultUserPagePost) result.data).likeCount,
                    ((ResultUserPagePost) result.data).momentCount);
        }
    }

    /**
     * The page counter is rolled back before the isAdded check, so it stays right even when the
     * fragment is detached.
     */
    private void handleListError(Throwable t) {
        t.printStackTrace();
        if (mPageNum > 1) {
            mPageNum--;
        }
        if (!this.isAdded()) {
            return;
        }
        mRecyclerView.finishLoadMore(true);
        mRefreshLayout.setRefreshing(false);
        mLoadingView.setVisibility(View.GONE);
    }

    public static UserPostListFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        UserPostListFragment fragment = new UserPostListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SwipeRefreshLoadMoreRecyclerView getListView() {
        return mRecyclerView;
    }

    @Override
    public void startRetry() {
        loadData();
    }

    /**
     * Restarts from page 1 with the current mUserId; the argument is not read.
     */
    public void reloadPosts(String userId) {
        mPageNum = 1;
        loadData();
    }

    public void loadNextPage() {
        if (mHasMore) {
            mPageNum++;
            loadData();
        } else {
            mRecyclerView.finishLoadMore(true);
        }
    }

    /**
     * Needs the adapter created in initView, so it does nothing before the view exists. With no
     * network, the page step is undone and the spinner stopped; the spinner is shown only for page
     * 1.
     */
    public void loadData() {
        if (!this.isAdded() || mAdapter == null) {
            return;
        }
        if (!checkNetwork(mAdapter, "user_page_post")) {
            if (mPageNum > 1) {
                mPageNum--;
            }
            mRefreshLayout.setRefreshing(false);
            return;
        }
        if (mPageNum == 1) {
            mRefreshLayout.setRefreshing(true);
        }
        ReportApi.getPostListUserPage(1, mPageNum, mUserId)
                .subscribe(result -> handleListResult(result), error -> handleListError(error));
    }

    public void refreshSelfPosts() {
        if (mAdapter != null && StringUtils.isBlank(mUserId)) {
            mAdapter.syncDraftItem();
        }
    }

    @Override
    public void onScrollUp() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    /**
     * Handles only callbacks with id 3 whose result type is 50, and adopts that result's page
     * number so a later load-more continues after it.
     */
    @Override
    public void onApiSuccess(int uniqueId, Api.ApiResult result) {
        if (uniqueId == 3) {
            if (result == null) {
                return;
            }
            ListDataChangedResult result1 = (ListDataChangedResult) result;
            if (result1.type != 50) {
                return;
            }
            if (result1.listData.size() > 0) {
                mPageNum = result1.pageNum;
                if (StringUtils.isBlank(mUserId)) {
                    FollowFragment.reportAIDataPullPost(result1.listData.get(0).sessionId, FollowFragment.LIST_TYPE_MOMENT_USER_CENTER, UserManager.getInstance(getContext()).getUserId());
                } else {
                    FollowFragment.reportAIDataPullPost(result1.listData.get(0).sessionId, FollowFragment.LIST_TYPE_MOMENT_USER_CENTER, mUserId);
                }
                mAdapter.appendPosts(result1.listData, mPageNum);
                mPostList.addAll(result1.listData);
            }
        }
    }

    @Override
    public void onApiError(int uniqueId, int code, String message) {
    }

    /**
     * A need_refresh flag reloads from page 1; otherwise the grid scrolls to current_pos, and the
     * default of 0 leaves the scroll where it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!this.isAdded()) {
            return;
        }
        if (data == null) {
            return;
        }
        if (data.getBooleanExtra("need_refresh", false)) {
            mPageNum = 1;
            loadData();
        } else {
            int curPos = data.getIntExtra("current_pos", 0);
            if (curPos > 0) {
                ((GridLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(curPos, 0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBottomView != null && mBottomView.getVisibility() == View.VISIBLE) {
            mBottomView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSelfPosts();
    }

    /**
     * mUserId falls back to "" when the key is missing, which selects the user's own page;
     * mFromTypeData is set here so display events carry LIST_TYPE_MOMENT_USER_CENTER.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            mUserId = args.getString("userId", "");
        }
        mFromTypeData = FollowFragment.LIST_TYPE_MOMENT_USER_CENTER;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.E0, null, false);
        initView(root);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The loading animation appears only when another page exists and the list is within 150 px of
     * its end.
     */
    @Override
    public void onScrollDown() {
        if (mHasMore && isSlideToBottom()) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLastVisibleItemChanged(int lastVisiblePosition) {
        // Takes the larger value, as firstReportExposure does: a stored 10 and a new 12 give 12,
        // so the next report covers indices 10 to 11.
        mLastVisiblePosition = lastVisiblePosition <= mLastVisiblePosition ? mLastVisiblePosition : lastVisiblePosition;
        reportAIDataExposure();
    }
}
