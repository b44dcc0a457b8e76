/*
 * Shows the user's block list in a pull-to-refresh list that loads page by page, and sends block
 * or unblock changes made in the adapter. A refresh sets page to 1 and a load-more raises it, then
 * requestBlockList asks UserApi for that page. Replies for a page that is no longer current are
 * dropped, and a failed later page rolls page back. Taps in BlockListAdapter arrive in
 * onBlockChanged, which records curItem and posts the new state; a "true" reply pushes that state
 * to ChatUtils and redraws.
 */
package com.norterix.amo.ui.activity;

import app.res.ResourceIds;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.ArrayList;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norterix.amo.R;
import com.norterix.amo.model.chat.ChatUtils;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.ItemUserInfo;
import com.norterix.amo.model.item.entity.BlockItemResult;
import com.norterix.amo.model.retrofit.UserApi;
import com.norterix.amo.ui.adatper.BlockListAdapter;
import com.norterix.amo.ui.view.pulltorefresh.PullToRefreshBase;
import com.norterix.amo.ui.view.pulltorefresh.PullToRefreshListView;
import com.prilelor.elrorio.ui.base.BaseActivity;

public class ActivityBlockList extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener, PullToRefreshListView.OnLoadMoreListener, BlockListAdapter.BlockListener {

    private PullToRefreshListView refreshListView;
    private PullToRefreshListView.InternalListView listView;
    private BlockListAdapter adapter;
    /**
     * Page number of the newest request, and the key that requestBlockList checks replies against;
     * 1 means the reply replaces the list rather than appending to it.
     */
    private int page = 1;
    /**
     * True after any non-empty page arrives, false after an empty, null or missing reply;
     * onLoadMore asks for another page only while this holds.
     */
    private boolean hasMore = false;
    /**
     * Item from the most recent onBlockChanged call; each server reply sets this back to the item
     * its request was sent for before flipping it.
     */
    private ItemUserInfo curItem;

    /**
     * Page 1 with users replaces the adapter list, and later pages append. An empty page 1 clears
     * the list and shows the empty view, while an empty later page leaves the list as it is. A
     * null reply changes no rows and leaves the empty view as it was. Both spinners are stopped in
     * every case.
     */
    private void onBlockListLoaded(Gson_Result<BlockItemResult> res) {
        if (res != null) {
            BlockItemResult result = res.data;
            findViewById(ResourceIds.emptyView).setVisibility(View.GONE);
            if (result != null && result.blacklistUserList != null && !result.blacklistUserList.isEmpty()) {
                if (page == 1) {
                    adapter.setUsers(result.blacklistUserList);
                } else {
                    adapter.appendUsers(result.blacklistUserList);
                }
                hasMore = true;
            } else {
                if (page == 1) {
                    adapter.setUsers(new ArrayList<>());
                    findViewById(ResourceIds.emptyView).setVisibility(View.VISIBLE);
                }
                hasMore = false;
            }
        } else {
            hasMore = false;
        }
        adapter.notifyDataSetChanged();
        refreshListView.onRefreshComplete();
        listView.finishLoadMore();
    }

    private void onBlockListFailed(Throwable throwable) {
        // Undoes the load-more increment so the next onLoadMore retries the same page; for
        // example, page 3 failing leaves page at 2. Page 1 is never lowered.
        if (page > 1) {
            page -= 1;
        }
        refreshListView.onRefreshComplete();
        listView.finishLoadMore();
        throwable.printStackTrace();
    }

    private void onBlockUpdated(Gson_Result<String> res) {
        // Only the exact reply "true" counts as success. The adapter already flipped the local
        // flag on the tap, and the chat receive map gets the new state (true when not blocked).
        if (res != null && !StringUtils.isBlank(res.data) && res.data.equals("true")) {
            if (curItem != null) {
                ChatUtils.getInstance().updateReceiveMap(curItem.uid, !curItem.isBlocked);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private static void onBlockUpdateFailed(Throwable throwable) {
        throwable.printStackTrace();
    }

    private void requestBlockList() {
        // Captured so that a reply, success or failure, is applied only if page has not moved
        // since; for example, a page 3 reply that arrives after a refresh reset page to 1 is
        // ignored.
        final int requestedPage = page;
        UserApi.getBlockList(requestedPage).subscribe(res -> {
            if (requestedPage == page) {
                onBlockListLoaded(res);
            }
        }, throwable -> {
            if (requestedPage == page) {
                onBlockListFailed(throwable);
            }
        });
    }

    private void requestBlockUpdate(String uid, String status) {
        // Reads curItem, so onBlockChanged must set it before calling this. Failures are only
        // logged, and the flag the adapter flipped stays as it is.
        final ItemUserInfo item = curItem;
        UserApi.getBlockUpdate(uid, status).subscribe(res -> {
            curItem = item;
            onBlockUpdated(res);
        }, ActivityBlockList::onBlockUpdateFailed);
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the next reply replace the list and makes any pending later-page reply
        // stale.
        page = 1;
        loadData();
    }

    @Override
    public void onBlockChanged(ItemUserInfo item) {
        curItem = item;
        // The adapter has already flipped isBlocked: sends "1" when the item is now blocked and
        // "2" otherwise.
        requestBlockUpdate(item.uid, item.isBlocked ? "1" : "2");
    }

    public void loadData() {
        requestBlockList();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.G) {
            finish();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.e);
        TextView tv = (TextView) findViewById(R.id.Xa);
        tv.setText(getString(R.string.o));
        findViewById(R.id.G).setOnClickListener(this);
        refreshListView = findViewById(R.id.p5);
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getrefreshableView();
        listView.setOnLoadMoreListener(this);
        adapter = new BlockListAdapter(this);
        adapter.setBlockListener(this);
        listView.setAdapter(adapter);
        // page is still 1 from its initializer here, so the first list that arrives replaces the
        // adapter contents.
        refreshListView.triggerRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // Example: page 2 loaded with users, so page becomes 3 and is requested. If page 3 comes
        // back empty, hasMore turns false, and until a refresh further calls only stop the spinner
        // and show a toast.
        if (hasMore) {
            page += 1;
            loadData();
        } else {
            listView.finishLoadMore();
            ToastUtils.showShort(this.getApplicationContext(), this.getString(R.string.t1));
        }
    }
}
