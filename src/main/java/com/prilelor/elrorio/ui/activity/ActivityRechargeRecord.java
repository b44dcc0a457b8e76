/*
 * Shows a paged list of the user's recharge orders from the billing API, along with a contact
 * line, a link to an order web page and a floating tip that list items can toggle. loadData
 * requests page mPage and hands the batch to the adapter with a flag that is true only for page 1.
 * mPage advances only while the server reports more pages. Refresh resets to page 1, and the
 * list's load-more callback calls loadData again only while mHasNext is true.
 */
package com.prilelor.elrorio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;

import com.prilelor.elrorio.model.bean.ResultOrderList;
import com.prilelor.elrorio.model.billing.BillingApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.ui.adapter.BillingOrderAdapter;

public class ActivityRechargeRecord extends BaseActivity implements View.OnClickListener, LoadMoreRecyclerView.OnLoadMoreListener {

    /**
     * Next page to request. It is advanced in onNext after a page that reports more, so it already
     * points at the following page when onLoadMore fires.
     */
    private int mPage = 1;
    /**
     * Copy of the last response's more flag. It is false until the first page arrives, so
     * onLoadMore does nothing before then.
     */
    private boolean mHasNext;
    private BillingOrderAdapter mAdapterRechargeRecord;
    private View mLoading;

    public static void start(Activity context) {
        Intent intent = new Intent(context, ActivityRechargeRecord.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_recharge_record);
        initView();
        loadData();
    }

    private void initView() {
        mLoading = findViewById(ResourceIds.loading);
        findViewById(ResourceIds.back).setOnClickListener(this);
        findViewById(ResourceIds.refresh).setOnClickListener(this);

        final TextView view = findViewById(ResourceIds.order_tip);
        // Tapping the tip itself hides it.
        view.setOnClickListener(v -> view.setVisibility(View.GONE));

        // Toggles the tip and positions it relative to the clicked item
        mAdapterRechargeRecord = new BillingOrderAdapter(rect -> {
            // The margin is written into the existing params object, so it takes effect on the
            // next layout pass, such as the one the visibility change below requests. For example,
            // rect.top of 500 px on a 2x screen gives 500 - 184 = 316 px, which places the tip 92
            // dp above rect.top.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = rect.top - ScreenUtils.dpToPx(ActivityRechargeRecord.this, 92f);
            view.setVisibility(view.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        });

        LoadMoreRecyclerView mRecyclerView = findViewById(ResourceIds.recycler_view);
        // The value 3 is handed to LoadMoreRecyclerView, and its own logic decides how early
        // onLoadMore is called.
        mRecyclerView.setBeforeLoad(3);
        mRecyclerView.setLoadMoreListener(this);
        // Any touch on the list hides the tip. Returning false leaves the event unconsumed, so
        // scrolling and item clicks still work.
        mRecyclerView.setOnTouchListener((v, event) -> {
            view.setVisibility(View.GONE);
            return false;
        });
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new MyItemDecoration(ScreenUtils.dpToPx(getApplicationContext(), 12f)));
        mRecyclerView.setAdapter(mAdapterRechargeRecord);
    }

    private void loadData() {
        // Shown for every request, including refresh and load-more, and hidden again in onComplete
        // or onError.
        mLoading.setVisibility(View.VISIBLE);
        BillingApiImpl.getOrderList(mPage).subscribe(new Observer<BasicResponse<ResultOrderList>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
                // Skips view updates once the activity is closing.
                if (!ActivityRechargeRecord.this.isFinishing() && mLoading != null) {
                    mLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!ActivityRechargeRecord.this.isFinishing() && mLoading != null) {
                    mLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNext(BasicResponse<ResultOrderList> response) {
                if (ActivityRechargeRecord.this.isFinishing()) {
                    return;
                }
                if (response != null && response.data != null) {
                    mHasNext = response.data.more;
                    if (response.data.list != null) {
                        // The page-1 flag is computed before mPage is advanced below, so it
                        // reflects the page that was just fetched.
                        mAdapterRechargeRecord.setOrders(response.data.list, mPage == 1, response.data.url);
                    }
                    // On the last page mPage stays put, and mHasNext being false blocks further
                    // load-more calls.
                    if (mHasNext) {
                        mPage++;
                    }
                    TextView tv_whats_app = findViewById(ResourceIds.whatsapp_contact);
                    tv_whats_app.setText("WhatsApp:" + response.data.contact);
                    // The listener is replaced on each response, so the link always opens the URL
                    // from the latest page received.
                    findViewById(ResourceIds.order_web_link).setOnClickListener(view -> {
                        ActivityWebViewNormal.start(ActivityRechargeRecord.this, response.data.url, getString(StringRes.order_web_title), "false");
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case ResourceIds.refresh:
                // Refresh restarts at page 1, so onNext passes true as the page-1 flag for the new
                // batch.
                mPage = 1;
                loadData();
                break;
            case ResourceIds.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        if (mHasNext) {
            loadData();
        }
    }

    /**
     * Gives adapter position 0 a top gap of the given spacing and every other item zero offsets,
     * so the list starts below a margin while its rows sit flush.
     */
    class MyItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public MyItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0) {
                outRect.set(0, spacing, 0, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }

}
