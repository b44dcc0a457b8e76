/*
 * Shows the notice cards for the type passed in the intent, with a custom action-bar title, a
 * loading view, and an empty view whose contents depend on network state. NoticeCardAdapter owns
 * the paging. onLoadMore asks it for the page after its current one, and refreshFirstPage asks it
 * for page 1. onLoadResult switches between the list and the empty view. From onCreate until
 * onDestroy the activity is also an EventBus observer, and it reloads the first page when a
 * MomentPayload with code 5 arrives.
 */
package com.norterix.amo.ui.activity;

import app.moment.payload.MomentPayload;
import app.util.AppUtils;
import com.prilelor.elrorio.utils.NetworkUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norterix.amo.R;
import com.norterix.amo.ui.adatper.NoticeCardAdapter;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.prilelor.base.ui.ActivityBaseAppCompat;

public class ActivityOfficialMessageDetail extends ActivityBaseAppCompat implements LoadMoreRecyclerView.OnLoadMoreListener, LoadMoreRecyclerView.LoadMoreListener, EventHandler {
    private LoadMoreRecyclerView recyclerView;
    private View loadingView;
    private View emptyView;
    private NoticeCardAdapter adapter;

    private String detailType;
    private String title;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The locale is applied before setContentView so the inflated layout and the strings read
        // afterwards use it.
        AppUtils.applyLocale(getResources(), AppUtils.getLocale(this));
        setContentView(R.layout.x);
        // Zero elevation removes the action bar's shadow.
        getSupportActionBar().setElevation(0f);
        Intent intent = getIntent();
        // Extras are read before initActionBar and init, which use title and detailType; without
        // an intent both stay null and the layout's default title is kept.
        if (intent != null) {
            this.detailType = intent.getStringExtra("official_detail_type");
            this.title = intent.getStringExtra("title");
        }
        // Paired with unregisterObserver in onDestroy, so events are handled only while the
        // activity exists.
        EventBus.getEventBus().registerObserver(this);
        initActionBar();
        init();
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page only when the adapter says more can be loaded; at page 2 it
        // requests page 3.
        if (this.adapter != null && this.adapter.isCanLoadMore()) {
            this.adapter.loadNotices(this.adapter.getPage() + 1);
        }
    }

    @Override
    public void onLoadResult(boolean hasData) {
        // With data, the list shows and both the empty and loading views hide; without data, the
        // list and loading views hide and the empty view shows instead.
        if (hasData) {
            if (this.recyclerView != null) {
                this.recyclerView.setVisibility(View.VISIBLE);
            }
            if (this.emptyView != null) {
                this.emptyView.setVisibility(View.GONE);
            }
            if (this.loadingView != null) {
                this.loadingView.setVisibility(View.GONE);
            }
        } else {
            if (this.recyclerView != null) {
                this.recyclerView.setVisibility(View.GONE);
            }
            if (this.emptyView != null) {
                // Online but empty: the default icon and tip, with no retry button.
                if (NetworkUtils.isNetworkConnected(this)) {
                    TextView tipView = this.emptyView.findViewById(R.id.z2);
                    ImageView iconView = this.emptyView.findViewById(R.id.v2);
                    TextView refreshBtn = this.emptyView.findViewById(R.id.u2);
                    refreshBtn.setVisibility(View.GONE);
                    iconView.setBackgroundResource(R.drawable.Z0);
                    tipView.setText(getString(R.string.m0));
                } else {
                    // No network: show a retry button
                    TextView tipView = this.emptyView.findViewById(R.id.z2);
                    ImageView iconView = this.emptyView.findViewById(R.id.v2);
                    TextView refreshBtn = this.emptyView.findViewById(R.id.u2);
                    refreshBtn.setVisibility(View.VISIBLE);
                    refreshBtn.setText(getString(R.string.W1));
                    // The listener checks the network again at click time; if online it reloads
                    // page 1, otherwise it shows the same offline message as a toast.
                    refreshBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NetworkUtils.isNetworkConnected(view.getContext())) {
                                refreshFirstPage();
                            } else {
                                Toast.makeText(view.getContext(), getString(R.string.v1), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    iconView.setBackgroundResource(R.drawable.G0);
                    tipView.setText(getString(R.string.v1));
                }

                // Shown in both branches, after its contents have been set.
                this.emptyView.setVisibility(View.VISIBLE);
            }
            if (this.loadingView != null) {
                this.loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void handleError(Throwable th) {
    }

    @Override
    public boolean asyncObserver() {
        return false;
    }

    @Override
    public boolean getSupportedEventTypes(Object obj) {
        // Lets only MomentPayload events with code 5 through, so the cast in handleEvent only sees
        // those.
        return obj instanceof MomentPayload
                && ((MomentPayload) obj).code == 5L;
    }

    @Override
    public void handleEvent(Object obj) {
        MomentPayload payload = (MomentPayload) obj;
        // Repeats the code check made in getSupportedEventTypes.
        if (payload.code == 5L) {
            refreshFirstPage();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getEventBus().unregisterObserver(this);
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

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initActionBar() {
        // The custom view fills the whole action bar and is centered.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        View view = LayoutInflater.from(this).inflate(R.layout.y1, null);
        view.findViewById(R.id.G).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed, so the activity's normal back handling applies.
                ActivityOfficialMessageDetail.this.onBackPressed();
            }
        });
        TextView textView = view.findViewById(R.id.Xa);
        // An empty or missing title keeps the layout's own text.
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(view, layoutParams);
        // 16 is ActionBar.DISPLAY_SHOW_CUSTOM; setDisplayOptions replaces all flags, so only the
        // custom view stays enabled, and the next three calls set the same flags explicitly.
        actionBar.setDisplayOptions(16);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * Despite its name, this hides the empty view and resets it to its default contents: no retry
     * button, plus the default icon and tip.
     */
    private void showEmptyView() {
        // Looked up once here; onLoadResult and refreshFirstPage check it for null before use.
        this.emptyView = findViewById(R.id.w2);
        this.emptyView.setVisibility(View.GONE);
        TextView tipView = this.emptyView.findViewById(R.id.z2);
        ImageView iconView = this.emptyView.findViewById(R.id.v2);
        TextView refreshBtn = this.emptyView.findViewById(R.id.u2);
        refreshBtn.setVisibility(View.GONE);
        iconView.setBackgroundResource(R.drawable.Z0);
        tipView.setText(getString(R.string.m0));
    }

    private void init() {
        // Runs first so emptyView is set before the adapter is created and can report a result.
        showEmptyView();
        this.loadingView = findViewById(R.id.D5);
        this.recyclerView = findViewById(R.id.V1);
        this.recyclerView.setLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the detail type and this activity; swapAdapter with true recycles
        // any existing item views.
        this.adapter = new NoticeCardAdapter(this, detailType, this);
        this.recyclerView.swapAdapter(this.adapter, true);
    }

    private void refreshFirstPage() {
        // Loading shows and the empty view hides until onLoadResult switches them back.
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
        }
        if (this.adapter != null) {
            this.adapter.loadNotices(1);
        }
    }
}
