/*
 * Shows one kind of notice in a paged list, chosen by the "detail_type" string extra, and switches
 * among the list, a loading view, an empty view and an error view as results arrive. The
 * LoadMoreRecyclerView asks for further pages through onLoadMore. The NoticeListAdapter reports
 * each load back through onLoadResult, because the activity is passed to it as its listener. The
 * activity also listens on the shared EventBus from onCreate to onDestroy and reloads from page
 * one when a MomentPayload with code 5 arrives. detailType is read before initActionBar and init
 * run, since both use it to pick titles, icons and texts.
 */
package com.norterix.amo.ui.activity;

import app.util.AppUtils;
import com.prilelor.elrorio.utils.NetworkUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.moment.payload.MomentPayload;
import com.norterix.amo.R;
import com.norterix.amo.model.retrofit.useage.UsageApiImplFun;
import com.norterix.amo.ui.adatper.NoticeListAdapter;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.prilelor.base.ui.ActivityBaseAppCompat;

public class ActivityMessageDetail extends ActivityBaseAppCompat implements LoadMoreRecyclerView.OnLoadMoreListener, LoadMoreRecyclerView.LoadMoreListener, EventHandler  {
    //3. ----- UI -----
    private LoadMoreRecyclerView messageList;
    private NoticeListAdapter adapter;
    private View emptyView;
    private View loadingView;
    private View errorView;
    //4. ----- 参数 -----
    private String detailType;
    //5. ----- 回调函数 -----
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyLocale(getResources(), AppUtils.getLocale(this));
        setContentView(R.layout.x);
        getSupportActionBar().setElevation(0.0F);

        Intent intent = getIntent();
        if (intent != null) {
            detailType = intent.getStringExtra("detail_type");
        }
        // Registration happens before init assigns the views and adapter, so refresh checks each
        // of them for null before touching it.
        EventBus.getEventBus().registerObserver(this);

        initActionBar();
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        EventBus.getEventBus().unregisterObserver(this);
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // Pages are requested one past the adapter's current page, so after page 2 this asks for
        // page 3. Nothing is requested once the adapter reports no more data.
        if (adapter != null && adapter.isHasMore()) {
            adapter.loadNotices(adapter.getCurrentPage()+1);
        }
    }

    @Override
    public void onLoadResult(boolean hasData) {
        // Loading is hidden in both branches. With data the list shows and the empty view hides.
        // Without data the list hides and either the empty or the error view appears.
        if (hasData) {
            if (messageList!=null) {
                messageList.setVisibility(View.VISIBLE);
            }
            if (emptyView!=null) {
                emptyView.setVisibility(View.GONE);
            }
            if (loadingView!=null) {
                loadingView.setVisibility(View.GONE);
            }
        } else {
            if (messageList!=null) {
                messageList.setVisibility(View.GONE);
            }
            if (emptyView!=null) {
                // Connectivity decides between the two views: online gives the empty view, offline
                // gives the error view. The error view is only reached when emptyView is non-null.
                if (NetworkUtils.isConnected(this)) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
            if (loadingView!=null) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean asyncObserver() {
        return false;
    }

    @Override
    public boolean getSupportedEventTypes(Object event) {
        // handleEvent casts without an instanceof check, relying on this filter to deliver only
        // MomentPayload objects with code 5.
        return event instanceof MomentPayload && ((MomentPayload) event).code == 5L;
    }

    @Override
    public void handleEvent(Object event) {
        MomentPayload payload = (MomentPayload) event;
        if (payload.code == 5L) {
            refresh();
        }
    }

    @Override
    public void handleError(Throwable t) {

    }
    //6. ----- 业务函数 -----
    private void initActionBar() {
        // The custom bar view fills the action bar's full width and height, centred.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        View customView = LayoutInflater.from(this).inflate(R.layout.y1, null);
        customView.findViewById(R.id.G).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView tvTitle = (TextView) customView.findViewById(R.id.Xa);
        // Only the types "2", "4" and "7" set a title. Any other value leaves the text as inflated
        // from the layout.
        switch (detailType) {
            case "2":
                tvTitle.setText(getString(R.string.N0));
                break;
            case "4":
                tvTitle.setText(getString(R.string.C));
                break;
            case "7":
                tvTitle.setText(getString(R.string.s0));
                break;
        }
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setCustomView(customView, layoutParams);
        // setDisplayOptions replaces every display flag with DISPLAY_SHOW_CUSTOM alone. The three
        // calls below set the same state flag by flag.
        supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        supportActionBar.setDisplayShowCustomEnabled( true );
        supportActionBar.setDisplayShowHomeEnabled(false);
        supportActionBar.setDisplayShowTitleEnabled(false);
    }

    private void initEmptyViews() {
        errorView = findViewById(R.id.H6);
        // The error and empty views use the same child ids. Each lookup is scoped to its own
        // parent, so the two sets of children are found separately.
        TextView errorMessage = (TextView) errorView.findViewById(R.id.z2);
        ImageView errorIcon = (ImageView) errorView.findViewById(R.id.v2);
        TextView refreshBtn = (TextView) errorView.findViewById(R.id.u2);
        refreshBtn.setText(getString(R.string.W1));
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry only reloads when the device is online. Offline, it just shows a long
                // toast and leaves the error view as it is.
                if (NetworkUtils.isConnected(v.getContext())) {
                    refresh();
                } else {
                    Toast.makeText(v.getContext(), getString(R.string.v1), Toast.LENGTH_LONG).show();
                }
            }
        });
        errorMessage.setText(getString(R.string.E2));
        errorIcon.setBackgroundResource(R.drawable.G0);
        // Both views start hidden. Only onLoadResult makes them visible, and refresh hides them
        // again.
        errorView.setVisibility(View.GONE);

        emptyView = findViewById(R.id.w2);
        emptyView.setVisibility(View.GONE);
        TextView emptyMessage = (TextView) emptyView.findViewById(R.id.z2);
        ImageView emptyIcon = (ImageView) emptyView.findViewById(R.id.v2);
        TextView postBtn = (TextView) emptyView.findViewById(R.id.u2);
        postBtn.setText(getString(R.string.z2));
        postBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The suffix names the empty page in the usage report. For example, type "2"
                // reports "message_empty_page_Like", while an unlisted type leaves the suffix
                // empty.
                String page="";
                switch (detailType) {
                    case "7":
                        page="Follower";
                        break;
                    case "2":
                        page="Like";
                        break;
                    case "4":
                        page="Comment";
                        break;
                }
                UsageApiImplFun.get().report(ActivityMessageDetail.this, "event_moment_publish_enter", "message_empty_page_" + page);
                Intent intent = new Intent(ActivityMessageDetail.this, ActivityMomentEditor.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // The same three types pick the empty-state icon and text, matching the titles chosen in
        // initActionBar.
        switch (detailType) {
            case "7":
                emptyIcon.setBackgroundResource(R.drawable.c1);
                emptyMessage.setText(getString(R.string.k0));
                break;
            case "2":
                emptyIcon.setBackgroundResource(R.drawable.d1);
                emptyMessage.setText(getString(R.string.l0));
                break;
            case "4":
                emptyIcon.setBackgroundResource(R.drawable.b1);
                emptyMessage.setText(getString(R.string.j0));
                break;
        }
    }

    /**
     * The list's own visibility is left unchanged here. It is set once the page-1 load comes back
     * through onLoadResult.
     */
    private void refresh() {
        if (loadingView!=null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (emptyView!=null) {
            emptyView.setVisibility(View.GONE);
        }
        if (errorView!=null) {
            errorView.setVisibility(View.GONE);
        }
        if (adapter!=null) {
            adapter.loadNotices(1);
        }
    }

    private void init() {
        // The empty and error views are set up before the adapter exists, so they are in place for
        // any load result it reports.
        initEmptyViews();
        loadingView = findViewById(R.id.D5);
        messageList = (LoadMoreRecyclerView) findViewById(R.id.V1);
        messageList.setLoadMoreListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        messageList.setLayoutManager(mLayoutManager);
        // The activity is passed both as the adapter's owner and as its load-result listener.
        // detailType tells the adapter which notices to load.
        adapter = new NoticeListAdapter(this, detailType, this);
        // Passing true makes RecyclerView remove and recycle any views held from a previous
        // adapter.
        messageList.swapAdapter(adapter, true);
    }
}
