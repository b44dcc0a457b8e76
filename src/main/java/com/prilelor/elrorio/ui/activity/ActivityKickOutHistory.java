/*
 * Lists room kick-out records, or room removal records when launched with from set to
 * remove_history, in a list that loads further pages as the user scrolls. mPage and hasMore are
 * shared by the scroll listener, loadData and respData. The listener raises the page only while
 * hasMore is true, and respData replaces the list for page 1 and appends for later pages. A failed
 * request steps the page back. The from value also picks the titles and is sent with a page-show
 * usage event.
 */
package com.prilelor.elrorio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import res.R;

import com.google.android.gms.common.util.CollectionUtils;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemRoomKickOut;
import com.prilelor.elrorio.model.bean.ResultList;
import com.prilelor.elrorio.model.common.CommonLiveApiImpl;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;

import app.ui.adapter.KickOutAdapter;

public class ActivityKickOutHistory extends BaseActivity {

    private LoadMoreRecyclerView mRecyclerView;
    private KickOutAdapter mAdapterKickOutHistory;
    private int mPage = 1;
    private boolean hasMore;
    private static final String EXTRA_KICK_FROM = "extra_kick_from";
    private String mFrom;

    private void initView() {
        TextView tvKickCount = this.findViewById(R.id.title);
        TextView tvKickList = this.findViewById(R.id.kick_list_title);
        // Only the removal mode changes the titles; otherwise the texts from the layout stay.
        if(isRemoveHistory()) {
            tvKickList.setText(getString(R.string.remove_history_list_title));
            tvKickCount.setText(getString(R.string.remove_history_title));
        }
        findViewById(R.id.back).setOnClickListener(v -> finish());
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setBeforeLoad(3);
        mRecyclerView.setLoadMoreListener(() -> {
            // hasMore starts false and turns true only after a non-empty page arrives. So nothing
            // more is requested before the first page succeeds, or after an empty page.
            if(this.hasMore) {
                mPage++;
                loadData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapterKickOutHistory = new KickOutAdapter();
        mRecyclerView.setAdapter(mAdapterKickOutHistory);

        loadData();
    }

    private boolean isRemoveHistory() {
        return "remove_history".equals(mFrom);
    }

    private void loadData() {
        if(isRemoveHistory()) {
            CommonLiveApiImpl
                    .getRoomRemoveList(mPage)
                    .subscribe(result -> respData(result), ex -> { ex.printStackTrace(); if(mPage > 1) mPage--; });
        } else {
            CommonLiveApiImpl
                    .getRoomKickOutList(mPage)
                    .subscribe(result -> respData(result), ex -> { ex.printStackTrace(); if(mPage > 1) mPage--; });
        }
    }

    private void respData(Gson_Result<ResultList<ItemRoomKickOut>> result) {
        if(isFinishing()) return;
        // A null result or null data changes nothing, not even hasMore. Example: page 1 returns
        // rows, so setData runs and hasMore becomes true. Scrolling then requests page 2, which
        // comes back empty, so the page 1 rows stay and hasMore turns false.
        if(result != null && result.data != null) {
            if(!CollectionUtils.isEmpty(result.data.list)) {
                findViewById(R.id.empty_view).setVisibility(View.GONE);
                if (mPage == 1) {
                    mAdapterKickOutHistory.setData(result.data.list);
                } else {
                    mAdapterKickOutHistory.appendData(result.data.list);
                }
                hasMore = true;
            } else {
                // The empty view is shown only when the first page is empty, so an empty later
                // page never hides rows already loaded.
                if(mPage == 1) {
                    findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                }
                hasMore = false;
            }
        }
    }

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, ActivityKickOutHistory.class);
        intent.putExtra(EXTRA_KICK_FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kick_out_history);
        mFrom = getIntent().getStringExtra(EXTRA_KICK_FROM);
        initView();

        UsageApiImpl
                .get()
                .report(getApplicationContext(), "event_kick_out_page_show", mFrom);
    }

}
