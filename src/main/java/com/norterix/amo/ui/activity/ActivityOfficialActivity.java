/*
 * Shows a vertical list of cards in a MessageRecyclerView, titled from the launching intent. The
 * adapter reports each page through onItemsLoaded or failed, and these callbacks choose which one
 * of the loading view, the error view and the list is visible. When the list asks for more,
 * onLoadMore requests the next page only while the adapter reports that more remain.
 */
package com.norterix.amo.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norterix.amo.R;
import com.norterix.amo.ui.adatper.OfficialActivityCardAdapter;
import com.norterix.amo.ui.view.MessageRecyclerView;
import com.prilelor.base.ui.ActivityBaseAppCompat;
import com.prilelor.elrorio.utils.ScreenUtils;

public class ActivityOfficialActivity extends ActivityBaseAppCompat implements MessageRecyclerView.LoadMoreListener {

    private MessageRecyclerView messageList;
    private OfficialActivityCardAdapter adapter;
    private View loadingView;
    private View errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_header);

        TextView titleView = findViewById(R.id.top_bar_title);

        // The title extra is optional; an empty or absent title keeps the layout's own text.
        if(getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            if(!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }

        findViewById(R.id.back).setOnClickListener((v)->{
            onBackPressed();
        });

        // errorView must be set before the adapter is created, since both callbacks change its
        // visibility.
        initErrorView();
        loadingView = findViewById(R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);
        messageList = (MessageRecyclerView)findViewById(R.id.list);
        adapter = new OfficialActivityCardAdapter(new OfficialActivityCardAdapter.PageLoadCallback() {
            @Override
            public void onItemsLoaded(int itemsCount) {
                // After a non-empty page the list jumps to position itemsCount with a 24dp offset
                // from the top; example: with 10 items, position 10 is placed 24dp below the top
                // edge.
                if(itemsCount != 0) {
                    if(messageList != null) {
                        ((LinearLayoutManager) messageList.getLayoutManager()).scrollToPositionWithOffset(itemsCount,
                                ScreenUtils.dpToPx(ActivityOfficialActivity.this, 24.0F));
                    }
                }
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                messageList.setVisibility(View.VISIBLE);
            }

            @Override
            public void failed() {
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                messageList.setVisibility(View.GONE);
            }
        });
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(RecyclerView.VERTICAL);
        messageList.setLayoutManager(lm);
        messageList.setLoadMoreListener(this);
        messageList.swapAdapter(adapter, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The error state has no retry button; it shows only the icon and the fixed load-error text.
     */
    private void initErrorView() {
        errorView = findViewById(R.id.errorView);
        errorView.setVisibility(View.GONE);
        ImageView errorIcon = (ImageView)errorView.findViewById(R.id.img_error);
        TextView retryButton = (TextView) errorView.findViewById(R.id.retryButton);
        TextView errorLoadTip = (TextView) errorView.findViewById(R.id.tv_load_tip);
        retryButton.setVisibility(View.GONE);
        errorIcon.setBackgroundResource(R.drawable.ic_load_error);

        errorLoadTip.setText(getString(R.string.ErrorGetOfficialActivities));
    }

    @Override
    public void onLoadMore() {
        if(adapter != null && adapter.hasMore()) {
            // hasMore is cleared before loading, so further load-more calls during this load start
            // no second request.
            adapter.setHasMore(false);
            adapter.loadActivities();
        }
    }
}
