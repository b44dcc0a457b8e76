/*
 * Shows a paged list of moments in a pull-to-refresh list. initView wires up the adapter, an empty
 * header, and the swipe-refresh, load-more and scroll listeners. A pull calls onRefreshRequested,
 * then startRefresh, then loadData(), then loadData(1,"0"); a load-more raises mPageId and calls
 * loadData(2,"0"). The hasMore flag is set by addNoMoreDataFooter and controls both onLoadMore and
 * the load-more footer in onScrollDown. The fragment stays registered on the event bus from
 * onCreate to onDestroy and updates posts in place from payload events.
 */
package com.norterix.amo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.moment.payload.ItemPayload;

import com.norterix.amo.R;
import com.norterix.amo.model.item.ItemPost;
import com.norterix.amo.model.item.moment.ItemMoment;
import com.norterix.amo.model.retrofit.useage.UsageApiImplFun;
import com.norterix.amo.ui.activity.ActivityMomentEditor;
import com.norterix.amo.ui.activity.ActivityUserPostMore;
import com.norterix.amo.ui.adatper.PostListAdapter;
import com.norterix.amo.ui.view.pulltorefresh.SwipeRefreshLoadMoreRecyclerView;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.prilelor.elrorio.utils.ScreenUtils;

import java.util.List;

public class MomentListFragment extends FollowFragment implements EventHandler, SwipeRefreshLoadMoreRecyclerView.LoadMoreListener, SwipeRefreshLoadMoreRecyclerView.ScrollStateListener {


    /**
     * Starts at 1 and goes up by one on each load-more that finds hasMore true.
     */
    protected int mPageId = 1;
    /**
     * Stays false until addNoMoreDataFooter sees a non-empty page, so load-more does nothing
     * before the first data arrives.
     */
    protected boolean hasMore = false;

    /**
     * An empty header row, so data positions in the adapter are shifted by the header count.
     */
    protected ViewGroup mHeadView;

    protected View mLayout;

    protected PostListAdapter mAdapterMomentList;

    protected SwipeRefreshLayout mSwipeRefreshLayout;



    private void openMomentEditor(View v){
        UsageApiImplFun.get().report(getContext(),"event_moment_publish_enter","user_more");
        Intent momentEditorIntent = new Intent(getActivity(), ActivityMomentEditor.class);
        // The new-task flag is set on the intent before starting the editor.
        momentEditorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(momentEditorIntent);
    }

    private void onRefreshRequested() {
        startRefresh();
    }


    /**
     * Any current footer, such as the load-more one, is removed first. An empty page then turns
     * hasMore off and adds the no-more-data footer, at most once. A non-empty page turns hasMore
     * on.
     */
    protected void addNoMoreDataFooter(List<ItemMoment> data) {
        mAdapterMomentList.removeFooter();
        if (data.size() == 0) {
            hasMore = false;
            if (mAdapterMomentList.getFooterCount() == 0) {
                mRecyclerView.getRecycledViewPool().clear();
                View footer = getLayoutInflater().inflate(R.layout.layout_no_more_data, null);
                mAdapterMomentList.addFooter(footer);
            }
        } else {
            hasMore = true;
        }
    }


    // Only payloads with code 3000 are handled here.
    @Override
    public boolean getSupportedEventTypes(Object event) {
        if (event instanceof ItemPayload && ((ItemPayload) event).code == 3000L) {
            return true;
        }
        return false;
    }

    @Override
    public void handleEvent(Object event) {
        // The cast relies on getSupportedEventTypes admitting only ItemPayload events. The guard
        // drops events that arrive before initView has built the adapter or while the fragment is
        // detached.
        if (isAdded() && mAdapterMomentList != null) {
            mAdapterMomentList.updatePost(((ItemPayload) event).item);
        }
    }

    @Override
    public boolean asyncObserver() {
        return false;
    }

    @Override
    public void handleError(Throwable throwable) {

    }




    /**
     * Must run before any loading or scroll callback, since those use the list, the adapter and
     * the swipe layout set here. The add-moment button is shown only when the host is
     * ActivityUserPostMore.
     */
    protected void initView(View view){
        mLayout=view;
        if (getActivity() instanceof ActivityUserPostMore) {
            TextView momentAdd = (TextView) mLayout.findViewById(R.id.moment_add);
            momentAdd.setVisibility(View.VISIBLE);
            momentAdd.setOnClickListener(v -> openMomentEditor(v));
        }

        mRecyclerView = (SwipeRefreshLoadMoreRecyclerView) mLayout.findViewById(R.id.moment_list);
        mAdapterMomentList = new PostListAdapter(this,mFromTypeData);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        // The header has no children here and wraps its content, so it takes no height.
        mHeadView = new LinearLayout(getContext());

        mHeadView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapterMomentList.addHeader(mHeadView);


        mRecyclerView.setAdapter(mAdapterMomentList);
        mRecyclerView.setLoadMoreListener(this);
        mRecyclerView.setOnScollListener(this);

        mSwipeRefreshLayout = mLayout.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_blue_bright),
                getResources().getColor(android.R.color.holo_purple),
                getResources().getColor(android.R.color.holo_green_light)
        );
        mSwipeRefreshLayout.setOnRefreshListener(() -> onRefreshRequested());

    }


    @Override
    public void onScrollDown() {
        // A load-more footer is added only when none is present, more pages exist and the last
        // visible position is the adapter's last item. For example, with 1 header and 10 posts the
        // item count is 11, so position 10 triggers it. The 50dp scroll then brings the new footer
        // into view.
        if (mAdapterMomentList != null && mRecyclerView != null) {
            if (mAdapterMomentList.getFooterCount() == 0 && hasMore) {
                if (mRecyclerView.getLastVisiblePosition() == mAdapterMomentList.getItemCount() - 1) {
                    View footerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_load_more, null);
                    mAdapterMomentList.addFooter(footerView);
                    mRecyclerView.scrollBy(0, ScreenUtils.dpToPx(50.0F));
                }
            }
        }
    }

    @Override
    public void onScrollUp() {
    }

    @Override
    public void onLastVisibleItemChanged(int lastVisibleItemPosition) {
        // Keeps the furthest position ever reached, so scrolling back up never lowers it before
        // the exposure report.
        mLastVisiblePosition = Math.max(lastVisibleItemPosition,mLastVisiblePosition);
        reportAIDataExposure();
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            mPageId++;
            loadData(2,"0");
        }else {
            // With no more pages, the load-more state is ended at once without a request.
            mRecyclerView.finishLoadMore(true);
        }
    }


    protected void loadComplete(){
        // Returns before touching any view if the fragment is no longer attached.
        if(!isAdded()){
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mRecyclerView.finishLoadMore(true);
        // Stops both spinners and drops any footer once a load is finished.
        mAdapterMomentList.removeFooter();
    }
    protected void startRefresh() {
        loadData();
    }


    public void loadData(){
        // Resets both exposure positions to 0 before a type-1 refresh with session "0". mPageId is
        // left as it is.
        mLastVisiblePosition=0;
        mLastReportPosition=0;
        loadData(1,"0");
    }
    // type 1 is a refresh, type 2 loads the next page
    protected void loadData(int type,String sessionId){
        // Only a refresh shows the spinner and clears the recycled view pool; a type-2 load
        // changes neither.
        if (type==1){
            mSwipeRefreshLayout.setRefreshing(true);
            mRecyclerView.getRecycledViewPool().clear();
        }

    }






    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(!isAdded()){
            return;
        }
        if (data != null) {
            // Only request code 3 is handled, and only when the returned post exists and pos is
            // inside the adapter's data.
            switch (requestCode) {
                case 3:
                    ItemPost ret_post = (ItemPost) data.getSerializableExtra("hot_current_item");
                    int pos = data.getIntExtra("current_pos",0);
                    if (ret_post != null && mAdapterMomentList!=null && pos>=0 && mAdapterMomentList.getData().size()>pos) {
                        // Adapter positions count the header rows, so with one header, data index
                        // 2 is notified as position 3.
                        int headerCount =  mAdapterMomentList.getHeaderCount();
                        // result code 0 updates the post, any other code removes it
                        switch (resultCode){
                            case 0:
                                // Only the comment, like and hasLike fields are copied onto the
                                // existing item; the rest of it is kept.
                                ItemPost item = (ItemPost) mAdapterMomentList.getData().get(pos);
                                item.comment = ret_post.comment;
                                item.like = ret_post.like;
                                item.hasLike = ret_post.hasLike;
                                mAdapterMomentList.notifyItemChanged(pos + headerCount);
                                break;
                            default:
                                mAdapterMomentList.getData().remove(pos);
                                mAdapterMomentList.notifyItemRemoved(pos + headerCount);
                                break;
                        }
                    }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, longer than the view exists, which is why
        // handleEvent checks isAdded and the adapter.
        EventBus.getEventBus().registerObserver(this);

    }

    @Override
    public void onDestroy() {
        EventBus.getEventBus().unregisterObserver(this);
        super.onDestroy();
    }


}
