/*
 * Shows a paged list of room operation records that grows as the user scrolls. The load-more
 * listener raises mPage only while hasMore is true, and loadData fetches that page. respData then
 * replaces the list for page 1 or appends for later pages, and sets hasMore from whether the page
 * had rows. The from extra is used only for the page-show usage event.
 */
package com.prilelor.elrorio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import res.R;

import com.google.android.gms.common.util.CollectionUtils;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemOperateHistory;
import com.prilelor.elrorio.model.bean.ResultList;
import com.prilelor.elrorio.model.common.CommonLiveApiImpl;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;

import app.ui.adapter.OperateHistoryAdapter;

public class ActivityOperateHistory extends BaseActivity {

    private LoadMoreRecyclerView mRecyclerView;
    private OperateHistoryAdapter mAdapterOperateHistory;
    private int mPage = 1;
    private boolean hasMore;
    private static final String EXTRA_KICK_FROM = "extra_kick_from";
    private String mFrom;

    private void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setBeforeLoad(3);
        // hasMore starts false, so scrolling requests nothing further until a non-empty page has
        // arrived.
        mRecyclerView.setLoadMoreListener(() -> {
            if(this.hasMore) {
                mPage++;
                loadData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapterOperateHistory = new OperateHistoryAdapter();
        mRecyclerView.setAdapter(mAdapterOperateHistory);
        loadData();
    }

    private void loadData() {
        CommonLiveApiImpl
                .getRoomOperateHistory(mPage)
                .subscribe(result -> respData(result), ex -> {
                    ex.printStackTrace();
                    // Step back so the next scroll requests the page that failed again.
                    if (mPage > 1) {
                        mPage--;
                    }
                });
    }

    private void respData(Gson_Result<ResultList<ItemOperateHistory>> result) {
        if(isFinishing()) return;
        // A null result or null data leaves both the list and hasMore untouched.
        if(result != null && result.data != null) {
            // Example: page 1 with rows calls setData and sets hasMore, and page 2 with rows
            // appends. An empty page 3 then sets hasMore false and keeps the loaded rows on
            // screen.
            if(!CollectionUtils.isEmpty(result.data.list)) {
                findViewById(R.id.empty_view).setVisibility(View.GONE);
                if (mPage == 1) {
                    mAdapterOperateHistory.setData(result.data.list);
                } else {
                    mAdapterOperateHistory.appendData(result.data.list);
                }
                hasMore = true;
            } else {
                // The empty view appears only when the very first page is empty.
                if(mPage == 1) {
                    findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                }
                hasMore = false;
            }
        }
    }

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, ActivityOperateHistory.class);
        intent.putExtra(EXTRA_KICK_FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operate_history);
        mFrom = getIntent().getStringExtra(EXTRA_KICK_FROM);
        initView();
        // The page-show event uses the kick-out event name, with mFrom as its value.
        UsageApiImpl
                .get()
                .report(getApplicationContext(), "event_kick_out_page_show", mFrom);
    }

}
