/*
 * Shows a paged list of official notices with pull-up load-more, fetching each page through
 * ReportApi and drawing inset divider lines between rows. onCreate wires the views and requests
 * page 1. onLoadMore advances pageIndex and calls loadData, which passes the response to
 * onNoticesLoaded. onNoticesLoaded replaces the adapter items for page 1 and appends them for
 * later pages. pageIndex and hasMore are shared by these paths, and hasMore, set from the last
 * response, decides whether a further page is requested.
 */
package com.norterix.amo.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.R;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.entity.ResultPostListOfficialNotice;
import com.norterix.amo.model.retrofit.ReportApi;
import com.norterix.amo.ui.adatper.NewsAdapter;
import com.norterix.amo.ui.view.pulltorefresh.SwipeRefreshLoadMoreRecyclerView;
import com.norterix.amo.util.StatusBarUtils;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.ScreenUtils;

/**
 * 官方消息列表
 */
public class ActivityOfficialMessage extends BaseActivity implements SwipeRefreshLoadMoreRecyclerView.LoadMoreListener {

    private SwipeRefreshLoadMoreRecyclerView recyclerView;
    private NewsAdapter adapter;

    /**
     * 1-based page number of the latest request; raised before a load-more request and lowered
     * again if that request fails.
     */
    private int pageIndex = 1;
    /**
     * Starts false, so until a response with items arrives, onLoadMore only ends the loading
     * indicator.
     */
    private boolean hasMore;

    private void onNoticesLoaded(Gson_Result data) {
        // The loading indicator is ended first so it stops for empty responses as well as filled
        // ones.
        recyclerView.finishLoadMore(true);
        // A null result, null data, null list or empty list all count as the end of the list; the
        // adapter keeps its current items.
        if (data == null || data.data == null || ((ResultPostListOfficialNotice) data.data).apiNoticeList == null ||
                ((ResultPostListOfficialNotice) data.data).apiNoticeList.size() <= 0) {
            hasMore = false;
            return;
        }
        hasMore = true;
        // Page 1 is a fresh list, so its items replace the old ones; after pages 1 and 2 have
        // loaded, page 3's items are added below them.
        if (pageIndex == 1) {
            adapter.replaceItems(((ResultPostListOfficialNotice) data.data).apiNoticeList);
        } else {
            adapter.appendItems(((ResultPostListOfficialNotice) data.data).apiNoticeList);
        }
    }

    public void loadData() {
        ReportApi.posListOfficialNotice(pageIndex)
                .subscribe(
                        result -> onNoticesLoaded(result),
                        error -> {
                            error.printStackTrace();
                            // Undoes the increment from onLoadMore so the next load-more asks for
                            // the same page again; a failed request for page 3 leaves pageIndex at
                            // 2. Page 1 is never lowered.
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            // Stops before touching the list once the activity is closing.
                            if (isFinishing()) {
                                return;
                            }
                            recyclerView.finishLoadMore(true);
                        }
                );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w);
        StatusBarUtils.setTranslucentStatusBar(this);

        TextView titleView = findViewById(R.id.Xa);
        titleView.setText(getString(R.string.j));

        View backBtn = findViewById(R.id.G);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.p5);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The application context is enough here because the divider only uses it to read a color.
        recyclerView.addItemDecoration(new OfficialMessageDivider(getApplicationContext()));
        recyclerView.setLoadMoreListener(this);

        adapter = new NewsAdapter(this);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    public void onLoadMore() {
        if (!hasMore) {
            recyclerView.finishLoadMore(true);
            return;
        }
        // The increment must come before loadData, because loadData reads pageIndex to build the
        // request.
        pageIndex++;
        loadData();
    }

    /**
     * Reserves a thin gap below each row and paints a line in that gap, inset from both sides.
     */
    public class OfficialMessageDivider extends RecyclerView.ItemDecoration {

        private Paint dividerPaint;
        private int dividerHeight;

        public OfficialMessageDivider(Context context) {
            dividerPaint = new Paint();
            dividerPaint.setColor(context.getResources().getColor(R.color.c));
            dividerHeight = ScreenUtils.dpToPx(0.5f);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every row, the last one included, gets this gap below it.
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            // Lines start 76dp in from the left padding and stop 16dp short of the right padding.
            int startX = parent.getPaddingLeft() + ScreenUtils.dpToPx(76.0f);
            int endX = parent.getWidth() - parent.getPaddingRight() - ScreenUtils.dpToPx(16.0f);
            // The last visible child gets no line; with 5 children on screen, lines are drawn
            // under children 0 to 3.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                c.drawRect(startX, child.getBottom(), endX, child.getBottom() + dividerHeight, dividerPaint);
            }
        }
    }
}
