/*
 * Shows a paged list of a family's members, 15 per page, with pull-to-refresh and load-more on
 * scroll. The family id and the viewer's role come from the launch intent, and the role is passed
 * to the adapter along with the first page. loadData and its response handler share mPageIndex,
 * mMore and mRefreshListener. Refresh resets to page 1, and each response is dropped if the page
 * it asked for is no longer current. The adapter also gets a callback that reloads from page 1.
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

import com.prilelor.elrorio.model.bean.ItemFamilyMember;
import com.prilelor.elrorio.model.bean.ResultFamilyList;
import com.prilelor.elrorio.model.family.FamilyLiveApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.elrorio.utils.retrofit.ConsumerBase;

import app.ui.adapter.FamilyMemberAdapter;

public class ActivityFamilyMember extends BaseActivity
        implements LoadMoreRecyclerView.OnLoadMoreListener {

    private String mFid;
    private int mPageIndex = 1;
    /**
     * Copied from the server's more flag. It is cleared before each next-page request, so repeated
     * onLoadMore calls cannot fire twice for one page.
     */
    private boolean mMore;
    private FamilyMemberAdapter mAdapterFamilyMember;
    /**
     * Taken from the intent, 0 when missing. It is handed to the adapter with each first page.
     */
    private int mMineRole;

    public static void start(Context context, String fid, int mineRole) {
        Intent i = new Intent(context, ActivityFamilyMember.class);
        i.putExtra("FAMILY_FID", fid);
        i.putExtra("mine_role", mineRole);
        context.startActivity(i);
    }

    private OnRefreshFinishedListener mRefreshListener;

    /**
     * Given to the adapter so it can reload the list from page 1 without touching the swipe
     * indicator.
     */
    private Runnable mRefreshCallback = () -> {
        mPageIndex = 1;
        loadData();
    };

    private void loadData() {
        // Captures the requested page so the handler can tell whether the request is still
        // current.
        final int pageIndex = mPageIndex;
        FamilyLiveApiImpl.getFamilyMemberList(mFid, pageIndex, 15)
                .subscribe(new ConsumerBase<ResultFamilyList<ItemFamilyMember>>() {

                    @Override
                    public void handleResult(ResultFamilyList<ItemFamilyMember> r) {
                        // Drops stale answers. For example, if page 3 is loading and a refresh
                        // sets mPageIndex to 1, the page 3 result is ignored.
                        if (isFinishing() || pageIndex != mPageIndex) {
                            return;
                        }
                        if (r != null) {
                            if (mRefreshListener != null) {
                                // Stops the swipe indicator once data arrives. A null result
                                // leaves it running.
                                mRefreshListener.freshFinish();
                            }
                            mMore = r.more;
                            if (pageIndex == 1) {
                                // First page replaces the members and passes the viewer's role and
                                // the reload callback. Later pages append.
                                mAdapterFamilyMember.setMembers(r.result, mMineRole, mRefreshCallback);
                            } else {
                                mAdapterFamilyMember.addMembers(r.result);
                            }
                        }
                    }
                }
                , throwable -> {
                    // An error stops the swipe indicator but leaves mMore false, so the list stops
                    // paging until refreshed.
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

        mFid = intent.getStringExtra("FAMILY_FID");
        mMineRole = intent.getIntExtra("mine_role", 0);

        setContentView(LayoutIds.activityFamilyMember);
        findViewById(ResourceIds.back).setOnClickListener(v -> finish());

        LoadMoreRecyclerView recyclerView = findViewById(ResourceIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadMoreListener(this);
        recyclerView.setBeforeLoad(5);
        mAdapterFamilyMember = new FamilyMemberAdapter();
        recyclerView.setAdapter(mAdapterFamilyMember);

        SwipeRefreshLayout refreshLayout = findViewById(ResourceIds.refreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_bright),
                getResources().getColor(android.R.color.holo_purple),
                getResources().getColor(android.R.color.holo_green_light));
        // Pull-to-refresh reloads page 1 and hides the indicator when that load finishes.
        refreshLayout.setOnRefreshListener(() -> {
            refresh(() -> {
                refreshLayout.setRefreshing(false);
            });
        });

        loadData();
    }


    @Override
    public void onLoadMore() {
        if (mMore) {
            mMore = false;
            mPageIndex++;
            loadData();
        } else {
            // The toast shows only after at least one extra page, so a short single-page list
            // scrolled to its end shows nothing.
            if (mPageIndex > 1) {
                ToastUtils.showShort(this, getString(StringRes.noMoreData));
            }
        }
    }

    public interface OnRefreshFinishedListener {
        void freshFinish();
    }

    /**
     * Resets to page 1 and reloads. The listener stays stored, so later page loads also call
     * freshFinish.
     */
    public void refresh(OnRefreshFinishedListener runnable) {
        mRefreshListener = runnable;
        mPageIndex = 1;
        loadData();
    }
}
