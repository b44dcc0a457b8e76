/*
 * Shows the user's level list in a vertical list. onCreate sets the layout and calls init, which
 * wires the back button, attaches an empty adapter and then starts loading. loadData subscribes to
 * the privilege API's user-level request and passes the result to the adapter. The subscription is
 * handed to addDisposable, and failures are only printed. The resume, pause and destroy overrides
 * add nothing to the base class.
 */
package com.prilelor.elrorio.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.prilelor.elrorio.model.privilege.PrivilegeApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;

import app.ui.adapter.UserLevelAdapter;

public class UserLevelDetailActivity extends BaseActivity {
    private UserLevelAdapter mAdapter;
    private LoadMoreRecyclerView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activityUserLevelDetail);
        init();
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
    protected void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        findViewById(ResourceIds.backButton).setOnClickListener(v -> onBackPressed());
        mList = findViewById(ResourceIds.levelList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mList.setLayoutManager(linearLayoutManager);
        mAdapter = new UserLevelAdapter();
        // false keeps the list's current view pool rather than recycling it; the adapter is empty
        // at this point anyway.
        mList.swapAdapter(mAdapter, false);
        // Loading starts only after the adapter exists, so the result always has an adapter to
        // fill.
        loadData();
    }

    private void loadData() {
        addDisposable(PrivilegeApiImpl.get().getUserLevel().subscribe(userLevels -> {
            // The null check guards the callback in case it runs when no adapter is set.
            if (mAdapter != null)
                mAdapter.setDatas(userLevels);
        }, e -> e.printStackTrace()));
    }

}
