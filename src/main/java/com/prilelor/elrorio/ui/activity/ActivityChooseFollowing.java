/*
 * Lists the users the current user follows, one page at a time, and lets them search users by name
 * in a second list that overlays the first. Focus on the search box decides which list shows:
 * gaining focus shows the search list, and losing it calls hideSearchLayout, which restores the
 * following list or its empty state. Back and the back button go through exit, which steps back
 * out of search before finishing. A single empty view, with its text switched, serves for both "no
 * search results" and "no followings". Pages load through loadData, driven by onLoadMore and the
 * shared mPageIndex and hasMore fields.
 */
package com.prilelor.elrorio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;

import com.google.android.gms.common.util.CollectionUtils;
import com.prilelor.elrorio.model.common.CommonFunApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.InputHelper;
import com.prilelor.elrorio.utils.ToastUtils;

import app.analytics.Analytics;

import app.ui.adapter.FollowingUserAdapter;

public class ActivityChooseFollowing extends BaseActivity
        implements View.OnClickListener, LoadMoreRecyclerView.OnLoadMoreListener {

    private EditText mSearchEditText;
    private ImageView mSearchClear;
    private TextView mSearchCancel;

    /**
     * Two adapters of the same type. The search list is replaced on each search, and the following
     * list is filled page by page.
     */
    private FollowingUserAdapter mAdapterChooseSearch;
    private FollowingUserAdapter mAdapterChooseFollowing;

    private View mEmptyView;
    private TextView mEmptyText;

    private LoadMoreRecyclerView mSearchRecyclerView;
    private LoadMoreRecyclerView mFollowingRecyclerView;

    /**
     * One-based page of the following list that loadData will request next.
     */
    private int mPageIndex = 1;

    /**
     * True after any non-empty page, so paging goes on until the server returns an empty page.
     */
    private boolean hasMore;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityChooseFollowing.class);
        intent.putExtra("", "");
        context.startActivity(intent);
    }

    /**
     * Runs only from the keyboard search action. It does nothing when the screen is closing or the
     * query is empty.
     */
    private void doSearch() {
        if (isFinishing()) {
            return;
        }
        if (mSearchEditText.getText().length() == 0) {
            return;
        }

        mEmptyView.setVisibility(View.GONE);
        showCommonLoading();

        CommonFunApiImpl.getSearchUser(mSearchEditText.getText().toString())
                .subscribe(basicResponse -> {
                            // The response may arrive after the activity began finishing, so the
                            // UI is left alone in that case.
                            if (isFinishing()) {
                                return;
                            }
                            hideCommonLoading();
                            // A null response or empty data shows the searchEmpty text. exit
                            // compares against that text to tell search results from an empty
                            // following list.
                            if (basicResponse == null || CollectionUtils.isEmpty(basicResponse.data)) {
                                mEmptyView.setVisibility(View.VISIBLE);
                                mEmptyText.setText(getString(StringRes.searchEmpty));
                            } else {
                                mAdapterChooseSearch.setData(basicResponse.data);
                                mEmptyView.setVisibility(View.GONE);
                            }
                        }
                        , throwable -> {
                            throwable.printStackTrace();
                            if (isFinishing()) {
                                return;
                            }
                            hideCommonLoading();
                        });
    }

    /**
     * Each back press undoes one layer. First it drops focus, which through the focus listener
     * already hides the search layout. Next it hides a search list still showing. Then it hides a
     * search-empty message. Only then does it finish.
     */
    private void exit() {
        if (mSearchEditText.hasFocus()) {
            mSearchEditText.clearFocus();
            return;
        }

        if (mSearchRecyclerView.getVisibility() == View.VISIBLE) {
            hideSearchLayout();
            return;
        }

        // Compares the visible text with the searchEmpty string, because the same empty view also
        // shows the followingEmpty text.
        if (mEmptyView.getVisibility() == View.VISIBLE && mEmptyText.getText().equals(getString(StringRes.searchEmpty))) {
            hideSearchLayout();
            return;
        }

        finish();
    }

    /**
     * Restores the following view. The empty view shows again only if the following adapter has no
     * data, so a user with no followings sees that message rather than a blank screen.
     */
    private void hideSearchLayout() {
        mSearchRecyclerView.setVisibility(View.GONE);
        if (mAdapterChooseFollowing != null && mAdapterChooseFollowing.getData().isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyText.setText(getString(StringRes.followingEmpty));
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
        mSearchClear.setVisibility(View.GONE);
        mSearchCancel.setVisibility(View.GONE);
        // Clears the query so a new focus starts with an empty box. The search adapter keeps its
        // last results.
        mSearchEditText.setText("");
        hideCommonLoading();

        // Also hides any loading spinner and the keyboard, because leaving search may happen while
        // a search request is still running.
        AppEnvUtils.hideKeyboard(ActivityChooseFollowing.this);
    }

    private void initView() {

        findViewById(ResourceIds.back).setOnClickListener(this);
        findViewById(ResourceIds.searchInput).setOnClickListener(this);

        mFollowingRecyclerView = findViewById(ResourceIds.followingList);
        mFollowingRecyclerView.setLoadMoreListener(this);
        mFollowingRecyclerView.setBeforeLoad(6);
        mAdapterChooseFollowing = new FollowingUserAdapter();
        mFollowingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFollowingRecyclerView.setAdapter(mAdapterChooseFollowing);

        mSearchRecyclerView = findViewById(ResourceIds.searchList);
        mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapterChooseSearch = new FollowingUserAdapter();
        mSearchRecyclerView.setAdapter(mAdapterChooseSearch);

        mEmptyView = findViewById(ResourceIds.emptyView);
        mEmptyText = findViewById(ResourceIds.emptyText);

        mSearchCancel = findViewById(ResourceIds.searchCancel);
        mSearchCancel.setOnClickListener(this);
        mSearchClear = findViewById(ResourceIds.searchClear);
        mSearchClear.setOnClickListener(this);

        mSearchEditText = findViewById(ResourceIds.searchInput);
        InputHelper.Companion.initSearchInput(mSearchEditText);
        // Focus is the only switch between the two lists, so anything that clears focus also
        // leaves search mode.
        mSearchEditText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                mSearchRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mSearchClear.setVisibility(View.VISIBLE);
                mSearchCancel.setVisibility(View.VISIBLE);
            } else {
                hideSearchLayout();
            }
        });
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Searches only on the IME search action and consumes it. Other actions return false
            // so the default handling runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
                return true;
            }
            return false;
        });
    }

    private void loadData() {
        // The full-screen loading spinner appears only for the first page. Later pages load
        // without it.
        if (mPageIndex == 1) {
            showCommonLoading();
        }
        CommonFunApiImpl.getFollowingList(mPageIndex)
                .subscribe(basicResponse -> {
                            if (basicResponse == null || isFinishing()) {
                                return;
                            }
                            hideCommonLoading();

                            boolean isEmpty = false;
                            // A page counts as empty when either data or its user list is missing.
                            if (basicResponse.data == null
                                    || CollectionUtils.isEmpty(basicResponse.data.apiUserList)) {
                                hasMore = false;
                                isEmpty = true;
                            } else {
                                hasMore = true;
                            }

                            if (isEmpty) {
                                // An empty page after the first leaves the list as it is and only
                                // stops further paging.
                                if (mPageIndex == 1) {
                                    mEmptyView.setVisibility(View.VISIBLE);
                                    mEmptyText.setText(getString(StringRes.followingEmpty));
                                }
                            } else {
                                mEmptyView.setVisibility(View.GONE);
                                // Page 1 replaces the adapter's data, and later pages append to
                                // it.
                                if (mPageIndex == 1) {
                                    mAdapterChooseFollowing.setData(basicResponse.data.apiUserList);
                                } else {
                                    mAdapterChooseFollowing.appendData(basicResponse.data.apiUserList);
                                }
                            }
                        }
                        , throwable -> {
                            throwable.printStackTrace();
                            if (isFinishing()) {
                                return;
                            }
                            hideCommonLoading();
                            // Rolls back the increment from onLoadMore, so the next scroll asks
                            // for the same page again. For example, if page 3 fails, mPageIndex
                            // returns to 2 and the next load requests 3.
                            if (mPageIndex > 1) {
                                mPageIndex--;
                            }
                        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityChooseFollowing);
        Analytics.logEvent(this,"event_relation_choose_user_show","");
        initView();
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.back) {
            exit();
        } else if (v.getId() == ResourceIds.searchCancel) {
            mSearchEditText.clearFocus();
        } else if (v.getId() == ResourceIds.searchClear) {
            // Clear empties the text but keeps focus, so the search layout stays open.
            mSearchEditText.setText("");
        }
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page only while the last page had users. Otherwise it shows the
        // no-more-data toast.
        if (hasMore) {
            mPageIndex++;
            loadData();
        } else {
            ToastUtils.showShort(getApplicationContext(), getString(StringRes.noMoreData));
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back button through the same layered exit as the on-screen back
        // button.
        exit();
    }
}
