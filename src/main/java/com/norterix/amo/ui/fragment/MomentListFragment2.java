/*
 * Pages moment posts into a PostListAdapter behind a swipe-to-refresh layout. When the type
 * argument is 17 it reads the follow list, and otherwise the general list; type 16 also gets a
 * banner header. A refresh, started by a swipe, by scrollToTopAndRefresh or by the first
 * ensureLoaded, resets the cursor lastPostId and the exposure positions and then requests page 1.
 * Scrolling to the bottom adds a footer, and the load-more callback requests page 2 using
 * lastPostId as the cursor. Both request kinds end in handleMomentResult or handleLoadError, which
 * stop the spinners, remove the footer and replace or append posts, with mPostList updated
 * alongside the adapter.
 */
package com.norterix.amo.ui.fragment;

import app.res.StringRes;
import com.prilelor.elrorio.utils.NetworkUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.comment.BannerController;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.util.CollectionUtils;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.ItemPost;
import com.norterix.amo.model.retrofit.MomentApi;
import com.norterix.amo.ui.activity.ActivityLogin;
import com.norterix.amo.ui.adatper.PostListAdapter;
import com.norterix.amo.ui.view.pulltorefresh.SwipeRefreshLoadMoreRecyclerView;
import com.prilelor.elrorio.model.bean.ItemCommonBanner;
import com.prilelor.elrorio.model.common.CommonLiveApiImpl;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ScreenUtils;

import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.List;

public class MomentListFragment2 extends MomentListFragment implements SwipeRefreshLoadMoreRecyclerView.LoadMoreListener,
        SwipeRefreshLoadMoreRecyclerView.ScrollStateListener {

    private View bannerView;
    private BannerController bannerHelper;
    private String lastPostId;
    protected boolean hasMore = false;
    private boolean hasLoaded = false;
    protected View emptyView;

    /**
     * onCreate reads this argument through getArguments(), so a fragment created without this
     * factory has no arguments and fails there.
     */
    public static MomentListFragment2 newInstance(int momentListType) {
        MomentListFragment2 fragment = new MomentListFragment2();
        Bundle args = new Bundle();
        args.putInt("moment_list_type", momentListType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        emptyView = view.findViewById(R.id.A2);
        mRecyclerView = (SwipeRefreshLoadMoreRecyclerView) view.findViewById(R.id.p5);
        mAdapterMomentList = new PostListAdapter(this, this.mFromTypeData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.setLoadMoreListener(this);
        mRecyclerView.setOnScollListener(this);
        // Only type 16 gets the banner header and a BannerController, which is why the pause and
        // resume hooks check bannerHelper for null.
        if (this.mFromTypeData == 16) {
            View header = getLayoutInflater().inflate(R.layout.H0, null);
            bannerView = header.findViewById(R.id.O);
            this.mAdapterMomentList.addHeader(header);
            bannerHelper = new BannerController(getParentFragment(), header);
            bannerHelper.setup();
        }
        this.mRecyclerView.setAdapter(this.mAdapterMomentList);
        this.mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.x8);
        this.mSwipeRefreshLayout.setColorSchemeColors(new int[]{this.getResources().getColor(android.R.color.holo_orange_light),
                this.getResources().getColor(android.R.color.holo_blue_bright),
                this.getResources().getColor(android.R.color.holo_purple),
                this.getResources().getColor(android.R.color.holo_green_light)});
        this.mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void loadData() {
        loadPage(1);
    }

    protected void hideEmptyView() {
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type must be read here, before onCreateView runs initView, because initView uses it
        // to decide whether to add the banner header.
        this.mFromTypeData = getArguments().getInt("moment_list_type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each call inflates a new view and, through initView, builds a new adapter, so posts
        // shown earlier are not carried over.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.x0, null, false);
        contentView.setBackgroundColor(getResources().getColor(R.color.g));
        initView(contentView);
        return contentView;
    }

    @Override
    public void onLastVisibleItemChanged(int position) {
        // Keeps the furthest position seen: with a stored 5 and a new 3 it stays 5. Only
        // startRefresh sets it back to 0.
        int lastPos = mLastVisiblePosition;
        mLastVisiblePosition = position > lastPos ? position : lastPos;
        reportAIDataExposure();
    }

    @Override
    public void onLoadMore() {
        // Every page after the first is requested as page 2; what tells the pages apart is
        // lastPostId, which handleMomentResult advances.
        loadPage(2);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerHelper != null) {
            bannerHelper.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerHelper != null) {
            bannerHelper.resume();
        }
    }

    @Override
    public void onScrollDown() {

        // The footer is added once per load, only while more posts are expected and the list is at
        // the bottom. The 50dp scroll brings it into view.
        if (mAdapterMomentList.getFooterCount() == 0 && hasMore && isSlideToBottom()) {
            View footer = LayoutInflater.from(mActivity).inflate(R.layout.N0, null);
            mAdapterMomentList.addFooter(footer);
            mRecyclerView.scrollBy(0, ScreenUtils.dpToPx(50.0F));
        }

    }

    @Override
    public void onScrollUp() {
    }

    @Override
    protected void startRefresh() {
        // The cursor and exposure positions are cleared before page 1 so that the new first page
        // is not requested after the last post of the old list.
        mLastVisiblePosition = 0;
        mLastReportPosition = 0;
        this.lastPostId = null;
        this.loadPage(1);
        if (this.mFromTypeData == 16) {
            loadBanners();
        }
    }

    public void ensureLoaded() {
        // Makes the first load happen once; later refreshes call startRefresh directly.
        if (!hasLoaded) {
            hasLoaded = true;
            startRefresh();
        }
    }

    public void loadPage(int page) {
        // The pull spinner is shown only for the first page; page 2 shows its progress through the
        // footer.
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        if (this.mFromTypeData == 17) {
            // Both endpoints are asked for 4 posts per page.
            MomentApi.getMomentFollowList(UserManager.getInstance(this.getContext()).getToken(), page, 4, lastPostId)
                    .subscribe(result -> handleFollowResult(page, result), error -> handleFollowError(error));
        } else {
            MomentApi.getMomentList(UserManager.getInstance(this.getContext()).getToken(), page, 4, lastPostId)
                    .subscribe(new Consumer<Gson_Result>() {
                        @Override
                        public void accept(Gson_Result amoLoginResult) throws Exception {
                            handleMomentResult(amoLoginResult,page);
                        }
                    }, error -> handleLoadError(error));
        }
    }

    protected void showEmptyViewIfNeeded() {
        if (emptyView != null) {
            // The empty view is shown only when the adapter holds no posts; otherwise its
            // visibility is left unchanged.
            if (mAdapterMomentList != null && mAdapterMomentList.getData().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void scrollToTopAndRefresh() {
        if (mAdapterMomentList != null && mAdapterMomentList.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
        startRefresh();
    }

    private void handleLoadError(Throwable error) {
        error.printStackTrace();
        // The response can arrive after the fragment is detached, and getString needs an attached
        // fragment, so nothing is updated in that case.
        if (isAdded() && mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mRecyclerView.finishLoadMore(true);
            mAdapterMomentList.removeFooter();
            showEmptyViewIfNeeded();
            // A toast appears only when there is no network; other errors just print the stack
            // trace.
            if (!NetworkUtils.isNetworkConnected(getContext())) {
                ToastUtils.showShort(getContext(),getString(R.string.v1));
            }
        }

    }

    private void handleMomentResult(Gson_Result momentList, int page) {
        if (isAdded() && momentList != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mRecyclerView.finishLoadMore(true);
            mAdapterMomentList.removeFooter();

            // For this flag the list is always cleared. If a message is present, a dialog also
            // appears whose confirm button finishes the activity, and the stored login flag is set
            // to false.
            if (momentList.isCnUser()) {
                if (!StringUtils.isBlank(momentList.message)) {
                    DialogHelper.showDoubleAlert(getActivity(), null, momentList.message, getString(StringRes.f5), null,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().finish();
                                }
                            }, false);

                    GeneralPreference.setLogined(getContext(), false);
                }
                mAdapterMomentList.clearData();
                mPostList.clear();
                showEmptyViewIfNeeded();
            } else if (!CollectionUtils.isEmpty((Collection) momentList.data)) {
                hideEmptyView();
                // Reports the sessionId of the first post in the returned page.
                FollowFragment.reportAIDataPullPost(((List<ItemPost>) momentList.data).get(0).sessionId, mFromTypeData);
                if (page == 1) {
                    // Page 1 replaces the adapter data, and mPostList is cleared before the addAll
                    // below, so it then holds just this page.
                    mAdapterMomentList.setDatas((List) momentList.data);
                    //首页第一屏的数据需要上报给AI
                    firstReportExposure();
                    mPostList.clear();
                } else {
                    mAdapterMomentList.addData((List) momentList.data);
                }
                mPostList.addAll((Collection) momentList.data);
                if (((List) momentList.data).size() > 0) {
                    // The cursor becomes the postId of the last post, for example C for posts A,
                    // B, C, so the next load-more continues after C.
                    this.lastPostId = ((List<ItemPost>) momentList.data).get(((List) momentList.data).size() - 1).postId;
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            } else {
                // The result carries no posts: a login-required response opens the login screen;
                // otherwise paging stops, and page 1 also clears any old posts.
                if (momentList.needLogin()) {
                    showEmptyViewIfNeeded();
                    ActivityLogin.start(getActivity(),"request_api_failed_moment");
                } else {
                    hasMore = false;
                    if (page == 1) {
                        mAdapterMomentList.clearData();
                        mPostList.clear();
                    }
                    showEmptyViewIfNeeded();
                }

            }
        }
    }

    private void handleFollowResult(int page, Gson_Result movementResult) {
        // Follow-list results go through the same handler as the general list, with the parameters
        // in the other order.
        handleMomentResult(movementResult, page);
    }

    private void handleFollowError(Throwable error) {
        handleLoadError(error);
    }

    private void onRefresh() {
        startRefresh();
    }

    private void loadBanners() {
        CommonLiveApiImpl.getBannerList("moment")
                .subscribe(result -> handleBannerResult(result),error->handleBannerError(error));
    }

    private void handleBannerResult(com.norterix.amo.model.gson.Gson_Result result) {
        // Each banner's imgUrl is copied into imageUrl before the list goes to the controller. The
        // header is shown only when at least one banner arrives.
        if (isAdded() && result != null && !CollectionUtils.isEmpty((Collection) result.data)) {

            for (ItemCommonBanner banner : (List<ItemCommonBanner>) result.data) {
                banner.imageUrl = banner.imgUrl;
            }
            if (bannerView != null) {
                bannerView.setVisibility(View.VISIBLE);
            }
            bannerHelper.setBannerData((List) result.data);
        }
    }

    /**
     * A banner failure is only logged, and the header keeps its current state.
     */
    private static void handleBannerError(Throwable e) {
        e.printStackTrace();
    }
}
