/*
 * Shows the followed-users list in a LoadMoreRecyclerView and reports which rows the user has
 * seen. A FollowListAdapter is built once a type argument exists and the fragment has been made
 * visible, whichever of onCreateView or setUserVisibleHint comes second. The adapter loads pages
 * and calls back into onListener, onSend and loadFailed. onListener copies each page into items,
 * which mirrors the adapter rows and is what exposure reporting reads. Exposure goes out in
 * batches from reportExposureRange: first after both a refresh and a first-page load have
 * finished, then each time scrolling stops further down. reportedPos and the two position counters
 * carry progress between batches until onSend resets them.
 */
package app.beans;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.R;

import com.google.android.gms.common.util.CollectionUtils;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.bean.AIReportItem;
import com.prilelor.elrorio.model.liveroom.followlist.FollowUser;
import com.prilelor.elrorio.model.liveroom.followlist.FollowUserList;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.TimeFormatter;
import com.prilelor.elrorio.utils.aireport.AIDataHelper;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import java.util.ArrayList;
import java.util.List;

import app.event.RoomEvent;
import app.ui.adapter.FollowListAdapter;
import com.prilelor.elrorio.model.useage.UsageApi;

public class FollowListFragment extends BaseFragment implements FollowListAdapter.FollowListCallback {
    private FollowListAdapter adapter;
    private LoadMoreRecyclerView recyclerView;
    private String type;
    private String setTop;
    private String fromPage;

    private View rootView;
    private View loadingView;
    private View emptyView;
    /**
     * Set by setUserVisibleHint; onCreateView builds the adapter only when this is already true.
     */
    private boolean userVisible = false;
    private List<FollowUser> items = new ArrayList<>();

    private SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private FreshFinishListener refreshCallback;
    /**
     * Last adapter position already handed to reportExposureRange; the scroll listener reports
     * only when the last visible position moves past it.
     */
    private int lastVisiblePos;

    // exposure is first reported once both the refresh load (0x01) and the first page load (0x10) are done
    private int reportFlags = 0x11;

    /**
     * Next 1-based position numbers given to reported rows: nextMainPos for list type 1005,
     * nextOtherPos for every other type. Both restart at 1 in onSend.
     */
    private int nextMainPos = 1;
    private int nextOtherPos = 1;

    /**
     * This is the index in items of the last row already reported. A value of -1 stands for
     * "nothing reported yet".
     */
    private int reportedPos = -1;




    /**
     * Sets up pull-to-refresh once. It is called only where the adapter is created, so the refresh
     * listener, and with it stopRefreshing, never runs before refreshLayout is assigned.
     */
    private void initRefreshLayout() {
        if(refreshLayout == null) {
            refreshLayout = rootView.findViewById(R.id.sliding_tabs_sr);
            refreshLayout.setColorSchemeColors(
                    getResources().getColor(android.R.color.holo_orange_light),
                    getResources().getColor(android.R.color.holo_blue_bright),
                    getResources().getColor(android.R.color.holo_purple),
                    getResources().getColor(android.R.color.holo_green_light)
            );
            refreshLayout.setOnRefreshListener(() -> {
                refreshData();
            });
        }
    }

    public interface FreshFinishListener{
        void freshFinish();
    }

    /**
     * Records the current last visible adapter position as the scroll baseline and reports every
     * unreported row up to it. The 0 passed as start does not matter, because reportExposureRange
     * derives its own start.
     */
    private void reportLastVisible() {
        if(!isAdded()) {
            return;
        }
        if(layoutManager != null) {
            lastVisiblePos = layoutManager.findLastVisibleItemPosition();
            reportExposureRange(0, lastVisiblePos);
        }
    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Pull-to-refresh path: reloads through startRefresh and stops the spinner when onListener or
     * loadFailed calls freshFinish.
     */
    private void refreshData() {
        startRefresh(() -> {
            stopRefreshing();
        });
    }

    /**
     * Logs the explore click when a context exists, then posts a RoomEvent on the shared EventBus.
     */
    private void onExploreClick(View view) {
        if(mContext != null) {
            UsageApiImpl.get().report(mContext, "event_follow_go_to_explore_click", "Click");
        }
        EventBus.getEventBus().sendEvent(RoomEvent.ofType(21L, 1));
    }



    /**
     * Packs the three values under the keys onAttach reads back, so they survive re-creation of
     * the fragment by the system.
     */
    public static FollowListFragment newInstance(String type, String setTop, String fromPage) {
        FollowListFragment followListFragment = new FollowListFragment();

        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("fromPage", fromPage);
        args.putString("setTop", setTop);
        followListFragment.setArguments(args);
        return followListFragment;
    }


    /**
     * Reports rows from just after reportedPos (or from row 0 when it is -1) up to lastVisible,
     * whatever start is passed. lastVisible is an adapter position; it becomes an items index by
     * subtracting the exposurePos of the first row and is then clamped to the last index. Example:
     * first row exposurePos 0, 5 items, lastVisible 7 and reportedPos -1 give indexes 0 to 4; a
     * later call with 10 items and lastVisible 9 gives 5 to 9.
     */
    private void reportExposureRange(int start, int lastVisible) {
        if(!isAdded() || CollectionUtils.isEmpty(items)) {
            return;
        }
        int itemSize = items.size();
        int offset = 0;
        if(items != null && items.size() > 0) {
            offset = items.get(0).exposurePos;
        }
        if(reportedPos < 0) {
            start = 0;
        } else {
            start = reportedPos + 1;
        }
        lastVisible -= offset;

        if(lastVisible >= itemSize && itemSize > 0) {
            lastVisible = itemSize - 1;
        }

        // Nothing new to send, for example when reportedPos already reaches lastVisible or the
        // offset made lastVisible negative.
        if(start > lastVisible || lastVisible >= itemSize) {
            return;
        }
        List<AIReportItem> reportItems = new ArrayList<>();
        List<AIReportItem> otherReportItems = new ArrayList<>();
        // This is set before the loop so rows are not reported twice. The loop may lower it to
        // the index before an unstamped row when it stops there.
        reportedPos = lastVisible;
        boolean foundReportedItem = false;
        for(int i = start; i <= lastVisible; i++) {
            // Rows with neither a uid nor a funid carry nothing to report and are skipped.
            if(items.get(i).getUid() == null && items.get(i).getFunid() == 0) {
                continue;
            }
            // An unstamped row before the first stamped one is skipped. One found after it ends
            // the batch and moves reportedPos back to i - 1, so that row and the rest are retried
            // by a later call.
            if(items.get(i).exposureTime == 0) {
                if(foundReportedItem) {
                    reportedPos = i - 1;
                    break;
                }
                continue;
            }
            foundReportedItem = true;
            AIReportItem reportItem = new AIReportItem();
            int listType = items.get(i).getListType();
            reportItem.sessionId = LogUtils2.getOrGenerateId(items.get(i).getSessionId(), listType);
            reportItem.postUid = items.get(i).getUid();
            reportItem.postId = items.get(i).getCurrentRoomId();
            reportItem.roomId = items.get(i).getCurrentRoomId();
            reportItem.time = TimeFormatter.formatDate(
                    items.get(i).exposureTime, TimeFormatter.isoDateTimeFormat);
            // Rows of list type 1005 are numbered and batched apart from every other type. The
            // second batch is sent under type 1011, and each batch takes its session id from its
            // first item.
            if(listType == 1005) {
                reportItem.position = nextMainPos++;
                reportItems.add(reportItem);
            } else {
                reportItem.position = nextOtherPos++;
                otherReportItems.add(reportItem);
            }
        }

        if(!CollectionUtils.isEmpty(reportItems)) {
            AIDataHelper.reportAIDataExposure(LogUtils2.getOrGenerateId(
                    reportItems.get(0).sessionId, 1005),
                    1005, reportItems);
        }
        if(!CollectionUtils.isEmpty(otherReportItems)) {
            AIDataHelper.reportAIDataExposure(LogUtils2.getOrGenerateId(
                    otherReportItems.get(0).sessionId, 1011),
                    1011, otherReportItems);
        }
        return;
    }

    /**
     * Sends an AI pull event with the response's session id and list type and the current user id.
     * onListener calls it for every response that has data, empty pages included.
     */
    private void reportSession(String sessionId, int listType) {
        if(mContext == null) {
            return;
        }
        AIDataHelper helper = new AIDataHelper();
        helper.data.playPostFromListType = listType;
        helper.data.sessionId = sessionId;
        helper.data.eventType = UsageApi.AI_EVENT_PULL;
        helper.data.uid = GeneralPreference.getUserId(mContext);
        helper.clearExtractMap();
        UsageApiImpl.get().aiReport(mContext, helper.getJsonStr());
    }

    /**
     * Reads the last visible position 500 ms later on this thread's looper, so the read happens
     * after the current callback returns and layout can run.
     */
    private void firstReportExposure() {
        new Handler().postDelayed(() -> reportLastVisible(), 500);
    }



    /**
     * The callback is kept until replaced, so every later onListener or loadFailed call also
     * invokes it.
     */
    public void startRefresh(final FreshFinishListener callback) {
        refreshCallback = callback;
        if(adapter != null) {
            adapter.reload();
        }
    }

    /**
     * Does nothing until the adapter exists.
     */
    public void cancelLoad() {
        if(adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * Handles each page response from the adapter. A call with no response, no items and refresh
     * set still clears the refresh flag, so a refresh with nothing to show can still release the
     * first exposure report.
     */
    @Override
    public void onListener(BasicResponse response,
                             List items, boolean refresh) {
        BasicResponse<FollowUserList> rse = response;
        LogUtils2.logVerbose("Load room info success");
        if(rse == null && items == null && refresh) {
            if(isAdded()) {
                reportFlags = reportFlags & 1;
                if(reportFlags == 0) {
                    firstReportExposure();
                }
            }
        }
        // freshFinish runs before the isAdded check, so a waiting spinner is stopped even when the
        // fragment has been detached.
        if(refreshCallback != null) {
            refreshCallback.freshFinish();
        }
        if(!isAdded()) {
            return;
        }
        if(rse != null) {
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if(rse.data != null) {
                reportSession(rse.data.getSessionId(), rse.data.getListType());
            }
            // no users in this page
            if (rse.data == null || rse.data.getUsers() == null || rse.data.getUsers().size() == 0) {
                // An empty later page keeps the list. The empty view and its display event appear
                // only when the adapter holds no rows.
                if(adapter != null && adapter.getItemCount() > 0) {
                    emptyView.setVisibility(View.GONE);
                    return;
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                if(mContext != null) {
                    UsageApiImpl.get().report(mContext, "event_follow_go_to_explore_display", "Display");
                }
                return;
            }
            // On the first page, a refresh appends to items, while a normal load puts its rows in
            // front of any already there. Each clears its own bit of reportFlags. Later pages are
            // simply appended.
            if(adapter.getPageIndex() == 1) {
                if(refresh) {
                    // 刷新
                    reportFlags = reportFlags & 1;
                    this.items.addAll(items);
                } else {
                    reportFlags = reportFlags & 0x10;
                    if(CollectionUtils.isEmpty(this.items)) {
                        this.items.addAll(items);
                    } else {
                        this.items.addAll(0, items);
                    }
                }
                // Example: 0x11 & 1 gives 1 after a refresh, then 1 & 0x10 gives 0 after the
                // first-page load. In the other order, 0x11 & 0x10 gives 0x10, then 0x10 & 1 gives
                // 0. Repeated refreshes alone keep it at 1.
                if(reportFlags == 0) {
                    firstReportExposure();
                }
            } else {
                this.items.addAll(items);
            }
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the mirrored rows and all exposure state to their starting values. Later loads then
     * report again from row 0 with positions from 1, and must clear both flags before the first
     * report.
     */
    @Override
    public void onSend() {
        items.clear();
        reportFlags = 0x11;
        reportedPos = -1;
        nextMainPos = 1;
        nextOtherPos = 1;

    }

    /**
     * Stops any pending refresh. Only when the adapter has no rows does it swap the spinner and
     * list for the empty view; a failed later page leaves the list as it is.
     */
    @Override
    public void loadFailed() {
        if(refreshCallback != null) {
            refreshCallback.freshFinish();
        }
        if(!isAdded()) {
            return;
        }
        if(adapter != null && adapter.getItemCount() == 0) {
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the newInstance arguments here, before onCreateView runs, because both adapter paths
     * require a non-empty type.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            fromPage = getArguments().getString("fromPage");
            setTop = getArguments().getString("setTop");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated hierarchy is kept in rootView and reused when the view is requested again,
        // so the views, the adapter and the scroll listener are set up once per fragment instance.
        if(rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_follow_list, null, false);
            recyclerView = rootView.findViewById(R.id.recycler_view);
            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            loadingView = rootView.findViewById(R.id.loading_view);
            loadingView.setVisibility(View.VISIBLE);
            emptyView = rootView.findViewById(R.id.empty_view);
            View viewExp = emptyView.findViewById(R.id.go_explore);
            viewExp.setOnClickListener((view) -> onExploreClick(view));

            // Builds the adapter here only if setUserVisibleHint(true) already ran; otherwise
            // setUserVisibleHint builds it later. The adapter == null check on both paths keeps it
            // to one.
            if(!TextUtils.isEmpty(type)
                    && userVisible
                    && adapter == null && recyclerView != null) {
                adapter = new FollowListAdapter(mContext, setTop, type, fromPage, this);
                adapter.bindRecyclerView(recyclerView);
                recyclerView.swapAdapter(adapter, false);
                recyclerView.setLoadMoreListener(adapter);
                initRefreshLayout();
            }

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When scrolling stops further down than lastVisiblePos, the new rows are
                    // reported and the baseline moves. curFirstVisiblePos holds
                    // findLastVisibleItemPosition. Scrolling back up never lowers the baseline.
                    if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int curFirstVisiblePos = layoutManager.findLastVisibleItemPosition();
                        if(curFirstVisiblePos > lastVisiblePos) {
                            reportExposureRange(lastVisiblePos + 1, curFirstVisiblePos);
                            lastVisiblePos = curFirstVisiblePos;
                        }
                    }
                }
            });
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if(isVisibleToUser
                && !TextUtils.isEmpty(type)
                && adapter == null && recyclerView != null) {
            adapter = new FollowListAdapter(mContext, setTop, type, fromPage, this);
            adapter.bindRecyclerView(recyclerView);
            recyclerView.swapAdapter(adapter, false);
            recyclerView.setLoadMoreListener(adapter);
            initRefreshLayout();
        }

    }
}
