/*
 * Shows one room list in a RecyclerView whose RoomListAdapter loads pages and calls back into this
 * fragment through onRoomInfoResult and loadFailed. The adapter is created once the view exists
 * and the fragment has been hinted visible, which can happen in either onCreateView or
 * setUserVisibleHint, and the pull-to-refresh setup happens at that same moment. Loaded rooms are
 * mirrored in the rooms list so exposure can be reported. A first page or replacement triggers a
 * delayed report of the initially visible rows, and each scroll stop reports the rows that became
 * visible since the last report. reportedPosition carries the last reported index between these
 * calls and is reset to -1 whenever the list is replaced.
 */
package app.beans;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.event.RoomEvent;
import app.res.ColorRes;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;
import app.ui.adapter.RoomListAdapter;

import com.google.android.gms.common.util.CollectionUtils;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.bean.AIReportItem;
import com.prilelor.elrorio.model.liveroom.roominfo.RoomInfo;
import com.prilelor.elrorio.model.liveroom.roominfo.RoomInfoData;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.activity.ActivityRoomList;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.ui.base.view.DialogHelper;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.aireport.AIDataHelper;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.NetworkUtils;
import com.prilelor.elrorio.utils.TimeFormatter;
import com.prilelor.elrorio.utils.ToastUtils;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;

import java.util.ArrayList;
import java.util.List;
import com.prilelor.elrorio.model.useage.UsageApi;

public class RoomListFragment extends BaseFragment implements RoomListAdapter.RoomListListener {
    private RoomListAdapter presenter;
    private View rootView;
    private LoadMoreRecyclerView recyclerView;
    private String listType;
    private TextView messageView;
    private SwipeRefreshLayout refreshLayout;
    private OnFreshFinishListener freshListener;
    private View emptyView;
    private View errorView;
    private boolean visibleHinted = false;
    private String fromPage;
    /**
     * Last visible adapter position already handled by showRooms or the scroll listener; the
     * scroll listener only reports when the new last visible position goes beyond it.
     */
    private int lastPosition;
    /**
     * Index in rooms of the last row included in an exposure report, or -1 when nothing has been
     * reported since the list was last replaced.
     */
    private int reportedPosition = -1;
    /**
     * Raw list of items accumulated across pages; reportExposure casts each element to RoomInfo.
     */
    private List rooms = new ArrayList();
    private LinearLayoutManager layoutManager;

    /**
     * Waits 500 ms before reading the visible range; showRooms re-checks isAdded because the
     * fragment may be detached by then.
     */
    private void postShowRooms(List toReportList) {
        new Handler().postDelayed(() -> {
            showRooms(toReportList);
        }, 500);
    }

    /**
     * The setup runs only on the first call because it is guarded by refreshLayout being null.
     * freshListener is assigned only here, so it stays null until the adapter has been created.
     */
    private void initRefreshLayout() {
        if (refreshLayout == null) {
            refreshLayout = rootView.findViewById(ResourceIds.swipe_container);
            refreshLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light),
                    getResources().getColor(android.R.color.holo_blue_bright),
                    getResources().getColor(android.R.color.holo_purple),
                    getResources().getColor(android.R.color.holo_green_light));
            // A swipe refresh reloads without clearing the cache.
            refreshLayout.setOnRefreshListener(() -> onRefresh());

            freshListener = () -> stopRefresh();
        }
    }

    /**
     * Reports every row from index 0 up to the last visible one, reading from toReportList instead
     * of rooms, and stores that position so later scroll stops only report rows below it.
     */
    private void showRooms(List toReportList) {
        if (!isAdded()) {
            return;
        }
        if (layoutManager != null) {
            lastPosition = layoutManager.findLastVisibleItemPosition();
            reportExposure(true, 0, lastPosition, toReportList);
        }
    }

    private void onRefresh() {
        refresh(false);
    }

    private void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Logs the click as a usage event when a context is available, then posts a RoomEvent on the
     * event bus.
     */
    private void onExploreClick(View view) {
        if (mContext != null) {
            UsageApiImpl.get().report(mContext, "event_follow_go_to_explore_click", "Click");
        }
        RoomEvent roomEvent = RoomEvent.ofType(21L, 1);
        EventBus.getEventBus().sendEvent(roomEvent);
    }

    /**
     * The "type" and "fromPage" arguments are read back in onAttach; a missing or empty type keeps
     * the adapter from ever being created.
     */
    public static RoomListFragment newInstance(String label, String fromPage) {
        Bundle bundle = new Bundle();
        bundle.putString("type", label);
        bundle.putString("fromPage", fromPage);
        RoomListFragment roomListFragment = new RoomListFragment();
        roomListFragment.setArguments(bundle);
        return roomListFragment;
    }

    // Reports the rooms shown between the start position and the last visible position.
    private void reportExposure(boolean allExposure, int lastPosition, int pos, List toReportList) {
        if (!isAdded()) {
            return;
        }
        List tRoomList = new ArrayList();
        // Works on a copy of the source list; a null toReportList means the accumulated rooms are
        // used.
        tRoomList.addAll(toReportList == null ? rooms : toReportList);
        if (CollectionUtils.isEmpty(tRoomList)) {
            return;
        }
        int size = tRoomList.size();
        // The first item's exposurePos is subtracted from the visible position to turn an adapter
        // position into an index in tRoomList.
        int firstExposurePos = ((RoomInfo) tRoomList.get(0)).exposurePos;
        if (!allExposure) {
            // The start passed in by the caller is replaced here. A reportedPosition of -1 counts
            // as nothing reported, so the range starts at 0.
            lastPosition = reportedPosition < 0 ? 0 : reportedPosition + 1;
        }
        pos = pos - firstExposurePos;
        // A position one past the end is pulled back to the last item, so with 10 items a visible
        // position of 10 reports up to index 9.
        if (pos == size && size > 0) {
            pos = size - 1;
        }
        int listType = ((RoomInfo) tRoomList.get(0)).getListType();
        // Nothing is reported when the range is empty, e.g. start 5 and end 4 when no new rows
        // became visible, or when the end still lies beyond the list.
        if (lastPosition > pos || pos >= size) {
            return;
        }
        int nowTime = 1;
        List<AIReportItem> aiReportItems = new ArrayList<>();
        // reportedPosition advances before the loop, so rows skipped below still count as
        // reported. Example: with reportedPosition -1 and last visible position 4, indexes 0 to 4
        // are sent as positions 1 to 5 and reportedPosition becomes 4; a later stop at position 8
        // sends indexes 5 to 8.
        reportedPosition = pos;
        for (int i = lastPosition; i <= pos; i++) {
            AIReportItem aiReportItem = new AIReportItem();
            RoomInfo roomInfo = (RoomInfo) tRoomList.get(i);
            // Rooms without an exposure time are left out of the report.
            if (roomInfo.exposureTime == 0) {
                continue;
            }
            listType = roomInfo.getListType();
            aiReportItem.sessionId = LogUtils2.getOrGenerateId(roomInfo.sessionId, listType);
            aiReportItem.postUid = roomInfo.getId();
            aiReportItem.postId = roomInfo.getId();
            aiReportItem.roomId = roomInfo.getId();
            aiReportItem.time = TimeFormatter.formatDate(roomInfo.exposureTime, TimeFormatter.isoDateTimeFormat);
            // Positions are 1-based, so index 0 is sent as position 1.
            aiReportItem.position = i + nowTime;
            aiReportItems.add(aiReportItem);
        }
        // One batch is sent per call, under the session id of the first collected item and the
        // list type of the last collected item.
        if (!CollectionUtils.isEmpty(aiReportItems)) {
            String sessionId = aiReportItems.get(0).sessionId;
            sessionId = LogUtils2.getOrGenerateId(sessionId, listType);
            AIDataHelper.reportAIDataExposure(sessionId, listType, aiReportItems);
        }
    }

    /**
     * Sends a pull event to the usage API carrying the response's session id and list type and the
     * current user id; nothing is sent without a context.
     */
    private void reportAiReport(String sessionId, int listType) {
        if (mContext == null) {
            return;
        }
        AIDataHelper aiDataHelper = new AIDataHelper();
        aiDataHelper.data.playPostFromListType = listType;
        aiDataHelper.data.sessionId = sessionId;
        aiDataHelper.data.eventType = UsageApi.AI_EVENT_PULL;
        aiDataHelper.data.uid = GeneralPreference.getUserId(mContext);
        aiDataHelper.clearExtractMap();
        UsageApiImpl.get().aiReport(mContext, aiDataHelper.getJsonStr());
    }

    /**
     * Acts only after the refresh layout has been set up together with the adapter. It jumps to
     * the top and shows the spinner before asking the adapter to reload, optionally dropping its
     * cache.
     */
    public void refresh(boolean clearCache) {
        if (isAdded() && refreshLayout != null) {
            recyclerView.scrollToPosition(0);
            refreshLayout.setRefreshing(true);
            if (presenter != null) {
                presenter.reload(clearCache);
            }
        }
    }

    /**
     * Delegates to the adapter's refresh method to fetch further data.
     */
    public void loadMore() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void onRoomInfoResult(BasicResponse basicResponse, List list, boolean b) {
        BasicResponse<RoomInfoData> roomInfoDataBasicResponse = basicResponse;
        LogUtils2.logVerbose("Load room info success");
        if (freshListener != null) {
            freshListener.freshFinish();
        }
        if (!isAdded()) {
            return;
        }
        if (roomInfoDataBasicResponse == null) {
            return;
        }
        if (roomInfoDataBasicResponse.data != null) {
            reportAiReport(roomInfoDataBasicResponse.data.getSessionId(),roomInfoDataBasicResponse.data.getListType());
        }
        // The initial empty placeholder is hidden once any response arrives.
        emptyView.setVisibility(View.GONE);
        if (roomInfoDataBasicResponse.data != null && roomInfoDataBasicResponse.data.shareWindows != null) {
            DialogHelper.showInviteDialog(getActivity(), roomInfoDataBasicResponse.data.shareWindows);
        }
        if (roomInfoDataBasicResponse.data == null || roomInfoDataBasicResponse.data.getList() == null
                || roomInfoDataBasicResponse.data.getList().size() == 0) {
            if (TextUtils.isEmpty(roomInfoDataBasicResponse.message)) {
                messageView.setText(getString(StringRes.no_data));
                messageView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            } else {
                ((TextView) errorView.findViewById(ResourceIds.error_text)).setText(roomInfoDataBasicResponse.message);
            }
            if (presenter != null && presenter.getItemCount() > 0) {
                messageView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
            } else {
                errorView.setVisibility(View.VISIBLE);
            }
        } else {
            // The first page or a replacement resets exposure tracking and clears rooms, so
            // indexes in rooms start again at 0; later pages are appended.
            if (presenter.getPage() == 1 || b) {
                reportedPosition = -1;
                rooms.clear();
            }

            rooms.addAll(b?list:roomInfoDataBasicResponse.data.getList());
            // Only a first page or a replacement schedules the initial exposure report; rows from
            // later pages are reported by the scroll listener.
            if (presenter.getPage() == 1 || b) {
                postShowRooms(b?list:roomInfoDataBasicResponse.data.getList());
            }
            messageView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTypeChanged() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void loadFailed() {
        if (freshListener != null) {
            freshListener.freshFinish();
        }
        if (!isAdded()) {
            return;
        }
        emptyView.setVisibility(View.GONE);
        if (presenter != null && presenter.getItemCount() == 0) {
            ((TextView) errorView.findViewById(ResourceIds.error_text)).setText(getString(StringRes.no_data));
            errorView.setVisibility(View.VISIBLE);
        }
        messageView.setVisibility(View.GONE);
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            ToastUtils.showShort(getContext(), getString(StringRes.error_network_toast));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            listType = getArguments().getString("type");
            fromPage = getArguments().getString("fromPage");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(ResourceIds2.fragment_room_list, null, false);
            recyclerView = rootView.findViewById(ResourceIds.recycler_view);
            if ("6".equals(listType) || "7".equals(listType)) {
                recyclerView.setBackgroundColor(getResources().getColor(ColorRes.color_transparent));
            }
            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            emptyView = rootView.findViewById(ResourceIds.empty_view);
            // The empty view stays visible until the first result arrives.
            emptyView.setVisibility(View.VISIBLE);
            errorView = rootView.findViewById(ResourceIds.error_layout);
            errorView.setVisibility(View.GONE);
            errorView.findViewById(ResourceIds.explore_button).setOnClickListener(view -> onExploreClick(view));
            messageView = rootView.findViewById(ResourceIds.message);
            // Creates the adapter here when the visibility hint arrived before the view existed;
            // setUserVisibleHint covers the opposite order.
            if (!TextUtils.isEmpty(listType) && visibleHinted && presenter == null && recyclerView != null) {
                // The adapter's owner is this fragment inside ActivityRoomList and the parent
                // fragment elsewhere.
                presenter = new RoomListAdapter(getActivity() instanceof ActivityRoomList ? this : (BaseFragment) getParentFragment(), listType, fromPage, this);
                presenter.setRecyclerView(recyclerView);
                recyclerView.swapAdapter(presenter, false);
                recyclerView.setLoadMoreListener(presenter);
                initRefreshLayout();
            }
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // reportExposure computes its own start from reportedPosition, so only the end
                    // position passed here decides the range.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int lastP = layoutManager.findLastVisibleItemPosition();
                        if (lastP > lastPosition) {
                            reportExposure(false, lastPosition + 1, lastP, null);
                            lastPosition = lastP;
                        }
                    }
                }
            });
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        rootView = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleHinted = isVisibleToUser;
        if (isVisibleToUser && !TextUtils.isEmpty(listType) && presenter == null && recyclerView != null) {
            presenter = new RoomListAdapter(getActivity() instanceof ActivityRoomList ? this : (BaseFragment) getParentFragment(), listType, fromPage, this);
            presenter.setRecyclerView(recyclerView);
            recyclerView.swapAdapter(presenter, false);
            recyclerView.setLoadMoreListener(presenter);
            initRefreshLayout();
        }
    }

    /**
     * Implemented in initRefreshLayout to stop the swipe-refresh spinner when a load finishes or
     * fails.
     */
    public interface OnFreshFinishListener {
        void freshFinish();
    }
}
