/*
 * Shows a paged list of the users who visited a profile, loaded through
 * CommonFunApiImpl.getUserVisitor and fed into a VisitorListAdapter. Each response picks one of
 * two modes. In full mode (viewAll) the list pages through onLoadMore and mCanViewAll stops
 * onResume from reloading it. In partial mode only the first page is shown, with an access banner
 * when the total exceeds five. Each non-empty page sends a pull event, and row exposure is
 * reported in ranges: first about 500 ms after page one is set, then for each newly revealed range
 * when scrolling stops, tracked through mLastExplorePos.
 */
package com.prilelor.elrorio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.Ids;
import res.Layouts;
import res.Strings;

import com.google.android.gms.common.util.CollectionUtils;
import com.prilelor.elrorio.model.bean.AIReportItem;
import com.norterix.amo.model.gson.Gson_Result;
import com.prilelor.elrorio.model.bean.ItemUserVisitor;
import com.prilelor.elrorio.model.bean.ResultUserVisitor;
import com.prilelor.elrorio.model.common.CommonFunApiImpl;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.TimeFormatter;
import com.prilelor.elrorio.utils.aireport.AIDataHelper;

import actionrouter.ActionRouter;

import app.ui.adapter.VisitorListAdapter;

import java.util.ArrayList;
import java.util.List;
import com.prilelor.elrorio.model.useage.UsageApi;

public class ActivityVisitors extends BaseActivity implements LoadMoreRecyclerView.OnLoadMoreListener {
    public static final String EXTRA_USER_ID = "userId";
    private String mUid;
    /**
     * One-based page number sent with every request; onLoadMore raises it before requesting, and a
     * failed request for a page above 1 lowers it again.
     */
    private int mPageIndex = 1;
    /**
     * Set from the server's more flag only in full mode; while it is false onLoadMore requests
     * nothing, so partial mode never pages.
     */
    private boolean hasMore;

    public static final String EXTRA_USER_FROM = "from";
    private VisitorListAdapter mAdapterVisitors;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Last adapter position already reported as exposed; scroll reports start one past it, so
     * scrolling back over reported rows sends nothing.
     */
    private int mLastExplorePos;
    /**
     * Becomes true on the first viewAll response and is never cleared, so later resumes keep the
     * paged list instead of reloading page one over it.
     */
    private boolean mCanViewAll;

    /**
     * Only the uid extra is read back by this class; the from extra is stored on the intent but
     * not used here.
     */
    public static void start(Context context, String uid, String from) {
        Intent intent = new Intent(context, ActivityVisitors.class);
        intent.putExtra(EXTRA_USER_ID, uid);
        intent.putExtra(EXTRA_USER_FROM, from);
        context.startActivity(intent);
    }

    /**
     * Waits 500 ms so the layout manager has laid out the rows from setData, then reports
     * positions 0 through the last visible one and stores that as the baseline. With no rows the
     * last visible position is -1, and reportAIDataExposure(0, -1) returns without sending.
     */
    private void firstReportExposure() {
        new android.os.Handler().postDelayed(() -> {
            if (isFinishing() || mLinearLayoutManager == null) return;
            mLastExplorePos = mLinearLayoutManager.findLastVisibleItemPosition();
            reportAIDataExposure(0,mLastExplorePos);
        },500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_visitors_u);

        // A missing extra leaves mUid null, and it is passed to the request as is.
        mUid = getIntent().getStringExtra(EXTRA_USER_ID);

        // The first load is not started here; onResume runs after onCreate and performs it.
        initView();
    }

    private void initView() {
        findViewById(Ids.iv_back).setOnClickListener(v -> finish());

        LoadMoreRecyclerView recyclerView = findViewById(Ids.visitors_list);
        recyclerView.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(this));
        recyclerView.setBeforeLoad(5);
        recyclerView.setLoadMoreListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only a stop in scrolling triggers a report. The local named firstVisibleItemPos
                // holds the last visible position. Example: baseline 7 and a stop with last
                // visible 12 reports 8 to 12 and moves the baseline to 12; a stop at 10 or lower
                // reports nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItemPos = mLinearLayoutManager.findLastVisibleItemPosition();
                    if (firstVisibleItemPos > mLastExplorePos) {
                        // 由于列表有滑动，此时 firstVisibleItemPos 是最后的位置
                        int lastVisibleItemPos = firstVisibleItemPos;
                        // 上次曝光最后的位置 + 1 为此次曝光的起始位置
                        int firstVisibleItemPosTemp = mLastExplorePos + 1;
                        // 本次曝光
                        reportAIDataExposure(firstVisibleItemPosTemp, lastVisibleItemPos);
                        // 更新本次曝光最后的位置
                        mLastExplorePos = lastVisibleItemPos;
                    }
                }
            }
        });
        recyclerView.setAdapter(mAdapterVisitors = new VisitorListAdapter());
    }

    private void loadData() {
        CommonFunApiImpl.getUserVisitor(mPageIndex, mUid, GeneralPreference.getToken(this))
                .subscribe(result -> {
                    // A response that arrives after finish() is dropped so no views of a closing
                    // screen are touched.
                    if (isFinishing()) return;
                    if (result != null) {
                        findViewById(Ids.visitors_anti_other_layout).setVisibility(View.GONE);
                        if (!CollectionUtils.isEmpty(result.data.result)) {
                            // Only the first item is checked; if it lacks a sessionId, one
                            // generated id is written to every item of the page so its pull and
                            // exposure reports share it.
                            if (TextUtils.isEmpty(result.data.result.get(0).sessionId)) {
                                String id = LogUtils2.getOrGenerateId(null, 54);
                                for (ItemUserVisitor a : result.data.result) {
                                    a.sessionId = id;
                                }
                            }
                            // Sent for every non-empty page, load-more pages included.
                            reportAIDataPull(result.data.result.get(0).sessionId);
                        }
                        // A total of zero or less shows the empty view and leaves the adapter
                        // unchanged.
                        if (result.data.total <= 0) {
                            findViewById(Ids.visitors_empty).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(Ids.visitors_empty).setVisibility(View.GONE);
                            TextView others = findViewById(Ids.visitors_access_others_text);
                            View access = findViewById(Ids.visitors_access_layout);
                            // Full mode hides both banners; page 1 replaces the adapter data and
                            // schedules the first exposure report, later pages are appended.
                            if (result.data.viewAll) {
                                mCanViewAll = true;
                                access.setVisibility(View.GONE);
                                others.setVisibility(View.GONE);
                                if (mPageIndex == 1) {
                                    mAdapterVisitors.setData(result.data.result);
                                    firstReportExposure();
                                }
                                else {
                                    mAdapterVisitors.appendVisitors(result.data.result);
                                }
                                hasMore = result.data.more;
                                // appendLoadMore is called only when the server says no more pages
                                // follow.
                                if (!hasMore) mAdapterVisitors.appendLoadMore();
                            } else {
                                // Partial mode never appends: every response here replaces the
                                // data with setData, and hasMore is not updated.
                                if (result.data.total > 5) {
                                    mAdapterVisitors.setData(result.data.result);
                                    firstReportExposure();
                                    others.setVisibility(View.VISIBLE);
                                    others.setText(String.format(getString(Strings.visitors_others_format), result.data.total));

                                    TextView count = findViewById(Ids.visitors_others_count);
                                    count.setText(String.valueOf(result.data.total));

                                    access.setVisibility(View.VISIBLE);
                                    // The listener is set again on every partial load and reads
                                    // that response's action; an empty action makes the click do
                                    // nothing.
                                    access.setOnClickListener(v -> {
                                        if (!TextUtils.isEmpty(result.data.action)) {
                                            ActionRouter.startActivityWithFallback(ActivityVisitors.this, result.data.action, null);
                                        }
                                    });
                                    if (!CollectionUtils.isEmpty(result.data.others)) {
                                        CircleImageView cv_1 = findViewById(Ids.visitors_access_layout1_iv);
                                        CircleImageView cv_2 = findViewById(Ids.visitors_access_layout2_iv);
                                        CircleImageView cv_3 = findViewById(Ids.visitors_access_layout3_iv);
                                        CircleImageView cv_4 = findViewById(Ids.visitors_access_layout4_iv);

                                        // One to three avatars show that many image views; four or
                                        // more show all four. The loop below loads only indices 0
                                        // to 3, so entries past the fourth are not shown.
                                        int othersCount = result.data.others.size();
                                        if (othersCount == 1) {
                                            cv_1.setVisibility(View.VISIBLE);
                                        } else if (othersCount == 2) {
                                            cv_1.setVisibility(View.VISIBLE);
                                            cv_2.setVisibility(View.VISIBLE);
                                        } else if (othersCount == 3) {
                                            cv_1.setVisibility(View.VISIBLE);
                                            cv_2.setVisibility(View.VISIBLE);
                                            cv_3.setVisibility(View.VISIBLE);
                                        } else {
                                            cv_1.setVisibility(View.VISIBLE);
                                            cv_2.setVisibility(View.VISIBLE);
                                            cv_3.setVisibility(View.VISIBLE);
                                            cv_4.setVisibility(View.VISIBLE);
                                        }

                                        for (int i = 0; i < othersCount; i++) {
                                            switch (i) {
                                                case 0:
                                                    ImageLoader.loadCroppedImage(this, result.data.others.get(i).avatar, cv_1, 130);
                                                    break;
                                                case 1:
                                                    ImageLoader.loadCroppedImage(this, result.data.others.get(i).avatar, cv_2, 130);
                                                    break;
                                                case 2:
                                                    ImageLoader.loadCroppedImage(this, result.data.others.get(i).avatar, cv_3, 130);
                                                    break;
                                                case 3:
                                                    ImageLoader.loadCroppedImage(this, result.data.others.get(i).avatar, cv_4, 130);
                                                    break;
                                            }
                                        }
                                    }
                                } else {
                                    // A total of one to five shows the list alone with the access
                                    // banner hidden.
                                    mAdapterVisitors.setData(result.data.result);
                                    firstReportExposure();
                                    access.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }, e -> {
                    // Failures are printed; the list and banners stay as they were, and a failed
                    // later page is requested again on the next load-more.
                    e.printStackTrace();
                    if (mPageIndex > 1) mPageIndex--;
                });
    }

    @Override
    public void onLoadMore() {
        // Without hasMore the call is ignored, so the page index only moves when another page
        // exists.
        if (hasMore) {
            mPageIndex++;
            loadData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In partial mode each resume refreshes the list and banner from the current page index;
        // in full mode the paged list is left as loaded.
        if (!mCanViewAll) loadData();
    }

    /**
     * Builds one AIReportItem per adapter position from start to end, clamped to the list, with a
     * one-based position. Example: ten items whose last has an empty uid, start 0 and end 12:
     * lastIndex becomes 9, then 8, so positions 1 to 9 are sent.
     */
    private void reportAIDataExposure(int start,int end) {
        if (isFinishing()) return;
        List<ItemUserVisitor> list = mAdapterVisitors.getVisitors();
        int lastIndex = Math.min(end, list.size() - 1);
        // a trailing item without uid is left out of the exposure range
        if(lastIndex == list.size() - 1 && lastIndex >= 0 && TextUtils.isEmpty(list.get(lastIndex).uid)) lastIndex = lastIndex -1;
        int firstIndex = start;
        // An empty list gives lastIndex -1, and a start past the clamped end also returns, so no
        // batch is ever sent empty.
        if (firstIndex > lastIndex || lastIndex >= list.size()) {
            return;
        }
        List<AIReportItem> items = new ArrayList<>();
        for (int i = firstIndex; i <= lastIndex; i++) {
            AIReportItem data = new AIReportItem();
            ItemUserVisitor postForReport = list.get(i);
            data.sessionId = LogUtils2.getOrGenerateId(postForReport.sessionId, 54);
            data.postId = data.postUid = postForReport.visitorUid;
            data.time = TimeFormatter.formatDate(postForReport.exposureTime, TimeFormatter.isoDateTimeFormat);
            data.position = i+1;
            items.add(data);
        }
        // The batch carries the first item's session id, or a generated one if it is empty, under
        // the same list type 54 that reportAIDataPull uses.
        AIDataHelper.reportAIDataExposure(LogUtils2.getOrGenerateId(items.get(0).sessionId, 54),54, items);
    }


    /**
     * Builds a pull event for list type 54 with the page's session id (generated when empty) and
     * the signed-in user id, clears the extract map, and sends the JSON through UsageApiImpl.
     */
    private void reportAIDataPull(String sessionId) {
        AIDataHelper data = new AIDataHelper();
        //从哪里进观众列表
        data.data.playPostFromListType = 54;
        data.data.sessionId = LogUtils2.getOrGenerateId(sessionId, 54);
        data.data.eventType = UsageApi.AI_EVENT_PULL;
        data.data.uid = GeneralPreference.getUserId(getApplicationContext());
        data.clearExtractMap();
        UsageApiImpl.get().aiReport(getApplicationContext(), data.getJsonStr());
    }
}
