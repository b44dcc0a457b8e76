/*
 * Shows a user's posts in a three-column paged grid. onCreate reads the userId argument, and
 * onCreateView builds the grid, the adapter and the spacing decoration. loadData requests page
 * pageNum through ReportApi. Results go to handleUserPagePostResult, which replaces the posts on
 * page 1 and appends them otherwise, and failures go to handleLoadError. pageNum and hasNextPage
 * are shared by onLoadMore, the result handlers and onApiSuccess; onApiSuccess can also append a
 * page delivered with flag 3 and type 52.
 */
package com.norterix.amo.ui.fragment;

import app.util.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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

public class UserPostGridFragment extends BaseApiListFragment implements SwipeRefreshLoadMoreRecyclerView.LoadMoreListener, SwipeRefreshLoadMoreRecyclerView.ScrollStateListener {

    private PostGridAdapter adapter;
    private LottieAnimationView loadingView;
    /**
     * Stays false until a non-empty page arrives. It controls onLoadMore and the loading animation
     * in onScrollDown.
     */
    private boolean hasNextPage = false;

    /**
     * onLoadMore raises it before loading, handleLoadError lowers it after a failed later page,
     * and onApiSuccess overwrites it.
     */
    private int pageNum = 1;
    private String userId;

    private SwipeRefreshLayout swipeRefreshLayout;
    private Context context;
    private boolean hasLoaded = false;

    private void handleUserPagePostResult(Gson_Result<ResultUserPagePost> result)
    {
        // A result that arrives after the fragment is detached is dropped, leaving hasNextPage and
        // the list unchanged.
        if(!isAdded()){
            return;
        }

        // The indicators are stopped before the data is checked, so they also stop on an empty or
        // null result.
        mRecyclerView.finishLoadMore(true);
        loadingView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);

        if (result != null && result.data != null )
        {
            if (result.data.apiPostList.size() > 0)
            {
                // With a blank userId, the report uses the signed-in user's id. The session id is
                // taken from the first post of the page.
                if (StringUtils.isBlank(userId)){
                    FollowFragment.reportAIDataPullPost(((ResultUserPagePost)result.data).apiPostList.get(0).sessionId,5,UserManager.getInstance(getContext()).getUserId());
                }else {
                    FollowFragment.reportAIDataPullPost(((ResultUserPagePost)result.data).apiPostList.get(0).sessionId,5,userId);
                }
                // Any non-empty page keeps paging on. Only an empty page or a missing result stops
                // it, so reaching the end takes one extra request: an empty page 3 sets the flag
                // false and leaves pageNum at 3.
                hasNextPage = true;
                if(pageNum == 1)
                {
                    // mPostList is cleared here and refilled by the addAll below, so after page 1
                    // it holds only that page.
                    mPostList.clear();
                    adapter.replacePosts(((ResultUserPagePost)result.data).apiPostList);
                    firstReportExposure();
                }
                else
                {
                    adapter.appendPosts(((ResultUserPagePost)result.data).apiPostList,pageNum);
                }
                mPostList.addAll(((ResultUserPagePost)result.data).apiPostList);
            }
            else
            {
                hasNextPage = false;
            }

            if(!(getActivity() instanceof ActivityUserPage))
            {
                // Counts are pushed only when the host activity is ActivityUserPostMore.
                if (getActivity() instanceof ActivityUserPostMore) {
                    ((ActivityUserPostMore) (getActivity()))
                            .updateCounts(((ResultUserPagePost) result.data).postCount, ((ResultUserPagePost) result.data).likeCount, ((ResultUserPagePost) result.data).momentCount);
                }
            }
        }
        else
        {
            hasNextPage = false;
        }
    }

    /**
     * Resets the loading indicators and steps pageNum back from a failed later page; hasNextPage
     * stays as it was.
     */
    private void handleLoadError(Throwable throwable){
        throwable.printStackTrace();

        // pageNum is rolled back before the isAdded check, so it is restored even when the
        // fragment is detached.
        if(pageNum > 1){
            pageNum--;
        }

        if(!isAdded()){
            return;
        }

        mRecyclerView.finishLoadMore(true);
        loadingView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before onCreateView, which uses it for the layout manager and the adapter.
        context = getActivity();


        Bundle arguments = getArguments();
        if(arguments!=null)
        {
            // A missing key gives an empty userId; with no arguments at all, userId stays null.
            userId = arguments.getString("userId","");
        }
        mFromTypeData= 5;
    }

    private void initView(View parentView){


        loadingView = (LottieAnimationView) parentView.findViewById(R.id.loading_animation);
        mRecyclerView = (SwipeRefreshLoadMoreRecyclerView)parentView.findViewById(R.id.post_grid);
        // Three columns, matching the spanCount of 3 passed to the decoration below.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context,3));
        adapter = new PostGridAdapter(this,context, StringUtils.isBlank(userId));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadMoreListener(this);
        mRecyclerView.setOnScollListener(this);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(ScreenUtils.dpToPx(2.0F), 3));
        swipeRefreshLayout = parentView.findViewById(R.id.swipe_refresh_layout);
        // Pull-to-refresh is disabled, but loadData still uses setRefreshing to show the
        // first-page spinner.
        swipeRefreshLayout.setEnabled(false);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mRootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_user_post_grid, null,
                false);

        initView(mRootView);
        return mRootView;
    }



    @Override
    public void onLoadMore()
    {
        if(hasNextPage)
        {
            pageNum++;
            loadData();
        }
        else
        {
            mRecyclerView.finishLoadMore(true);
        }
    }

    public void loadData()
    {
        if(!isAdded()){
            return;
        }

        if(!checkNetwork(adapter, "user_page_like"))
        {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        // Only page 1 shows the refresh spinner; later pages rely on the loading animation shown
        // by onScrollDown.
        if(pageNum == 1)
        {
            swipeRefreshLayout.setRefreshing(true);
        }

        // Success goes to handleUserPagePostResult and failure to handleLoadError.
        ReportApi.getPostListUserPage(2,pageNum,userId)
                .subscribe(result->{handleUserPagePostResult(result);},
                        throwable -> {handleLoadError(throwable);});
    }



    @Override
    public void startRetry() {
        // Retries the current pageNum without changing it.
        loadData();
    }

    @Override
    public void onApiSuccess(int apiFlag, Api.ApiResult result) {
        // Flag 3 with type 52 appends a page loaded elsewhere and takes its pageNum, so the next
        // onLoadMore goes on from there.
        if(apiFlag == 3 && result!=null)
        {
            // The cast assumes every flag-3 result is a ListDataChangedResult.
            ListDataChangedResult apiResult = (ListDataChangedResult)result;
            if(apiResult.type == 52)
            {
                // An empty list leaves pageNum, hasNextPage and the grid unchanged.
                if(apiResult.listData.size() > 0)
                {
                    pageNum = apiResult.pageNum;
                    if (StringUtils.isBlank(userId)){
                        FollowFragment.reportAIDataPullPost(apiResult.listData.get(0).sessionId,5, UserManager.getInstance(getContext()).getUserId());
                    }else {
                        FollowFragment.reportAIDataPullPost(apiResult.listData.get(0).sessionId,5, userId);
                    }
                    adapter.appendPosts(apiResult.listData,pageNum);
                    mPostList.addAll(apiResult.listData);

                }
            }
        }
    }

    @Override
    public void onApiError(int apiFlag, int errorCode, String errorMsg) {

    }

    @Override
    public void onScrollDown() {
        if(hasNextPage)
        {
            // The animation shows only while more pages exist and the grid is at its bottom.
            // onScrollUp hides it, as do the result and error handlers.
            if(isSlideToBottom())
            {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrollUp() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLastVisibleItemChanged(int lastVisibleItemPosition) {
        // Keeps the furthest position reached, so the exposure report never goes backwards.
        mLastVisiblePosition = Math.max(lastVisibleItemPosition,mLastVisiblePosition);
        reportAIDataExposure();
    }

    /**
     * Puts gaps between grid cells but not on the grid's outer edges. Each inner edge gets half
     * the spacing, so two neighbouring cells add up to the full gap.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;
        private int spanCount;

        /**
         * 构造
         *
         * @param spacing   每个item之间的间距，单位px
         * @param spanCount 一行几个
         */
        public GridSpacingItemDecoration(int spacing, int spanCount) {
            this.spacing = spacing;
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int offset = this.spacing;
            int rowCount = spanCount;
            // column is the position divided by the span count. With 3 spans, position 7 gives 7 /
            // 3 = 2.
            int column = parent.getChildAdapterPosition(view) / rowCount;
            int position = parent.getChildAdapterPosition(view);//当前item下标
            // The count is rounded up when dividing: 8 items give 10 / 3 = 3 rows, so row 2 gets
            // no bottom offset.
            int totalCount = parent.getAdapter().getItemCount() + rowCount - 1;
            int totalColumn = totalCount / rowCount;


            // 首行不留上边距，末行不留下边距
            int top;
            if (column == 0) {
                top = 0;
            } else {
                top = offset / 2;
            }

            int bottom;
            if (column == totalColumn - 1) {
                bottom = 0;
            } else {
                bottom = offset / 2;
            }


            // 每行第一个不留左边距，最后一个不留右边距
            if (position % rowCount == 0) {
                // With offset 6 and 3 spans, the left/right insets are 0/3, 3/3 and 3/0, so each
                // gap is 3 + 3 = 6. An odd offset is truncated when halved, so 5 gives gaps of 2 +
                // 2 = 4.
                outRect.set(0, top, offset / 2, bottom);
            } else if (position % rowCount == rowCount - 1) {
                outRect.set(offset / 2, top, 0, bottom);
            } else {
                outRect.set(offset / 2, top, offset / 2, bottom);
            }

        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public SwipeRefreshLoadMoreRecyclerView getListView() {
        return mRecyclerView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(!isAdded()){
            return;
        }
        // For any request code, a returned current_pos above 0 scrolls that cell to the top. A
        // missing value defaults to 0, so there is then no scroll.
        if(data!=null){
            int pos = data.getIntExtra("current_pos",0);
            if(pos>0){
                ((GridLayoutManager)mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(pos,0);
            }
        }

    }
}
