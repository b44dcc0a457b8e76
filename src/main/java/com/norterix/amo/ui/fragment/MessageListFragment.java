package com.norterix.amo.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.res.ResourceIds;
import app.event.RoomEvent;

import com.norterix.amo.R;
import com.norterix.amo.model.chat.ChatUtils;
import com.norterix.amo.model.retrofit.notifymessage.OfficialList.UnReadCount;
import com.norterix.amo.ui.activity.ActivityMessageDetail;
import com.norterix.amo.ui.adatper.ConversationListAdapter;
import com.prilelor.elrorio.ui.base.view.LoadMoreRecyclerView;
import com.norterix.amo.util.IMLoginHelper;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.prilelor.im.module.IMManager;
import com.norterix.amo.util.StatusBarUtils;

/**
 * Conversation list tab. It reacts to the room event codes accepted in getSupportedEventTypes.
 */
public class MessageListFragment extends Fragment implements LoadMoreRecyclerView.OnLoadMoreListener, EventHandler {

    private Activity activity;
    private View rootView;

    private LoadMoreRecyclerView recyclerView;
    private ConversationListAdapter messageAdapter;

    private TextView badgeView;
    private UnReadCount unreadCount;

    private View placeholderView;
    private View contentView;

    public static MessageListFragment newInstance() {
        Bundle args = new Bundle();
        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events are received for the
        // whole fragment lifetime.
        EventBus.getEventBus().registerObserver(this);
    }

    private void applyStatusBarMargin() {
        View contentLayout = rootView.findViewById(ResourceIds.dp);
        // The cast requires this view's parent to be a RelativeLayout. The margin is written into
        // the existing params object.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        params.topMargin = StatusBarUtils.getStatusBarHeight(getActivity());
    }

    private void reportLoginStatus() {
        IMManager imManager = IMManager.Companion.get();
        int loginState = imManager.getIMLoginStatus();
        // Only login state 3 is reported. Other states send nothing.
        if (loginState == 3) {
            int code = 6014;
            String errInfo = "login_status:" + loginState;
            IMLoginHelper.reportImError("App_tab_refresh", code, errInfo);
        }
    }

    private void initViews() {
        if (rootView != null) {
            applyStatusBarMargin();

            //initialize the topbar
            View topbarView = rootView.findViewById(R.id.Y7);
            badgeView = (TextView) rootView.findViewById(R.id.l3);
            topbarView.setOnClickListener(this::openMessageDetail);

            //initialize the RecyclerView
            recyclerView = (LoadMoreRecyclerView) rootView.findViewById(R.id.W5);
            placeholderView = rootView.findViewById(R.id.w2);
            contentView = rootView.findViewById(R.id.D5);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);

            messageAdapter = ChatUtils.getInstance().reNewMessageInstance();

            // true removes and recycles the views already shown, so rows from an earlier adapter
            // are not reused.
            recyclerView.swapAdapter(messageAdapter, true);
            recyclerView.setLoadMoreListener(this);
        }
    }

    private void openMessageDetail(View view) {
        badgeView.setText("0");
        badgeView.setVisibility(View.INVISIBLE);
        if(unreadCount != null) {
            // Subtracts the follow unread count from the total. For example, a total of 12 with 5
            // follow messages leaves 7.
            ChatUtils.getInstance().setTotalNewsCount(ChatUtils.getInstance().getTotalNewsCount() - unreadCount.getFollow());
        }
        Intent intent = new Intent(getActivity(), ActivityMessageDetail.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("detail_type", "7");
        getActivity().startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and initialised once per instance and reused when the view is
        // recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.A0, container, false);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        if (recyclerView != null) {
            // Clears the adapter and drops the list reference before the fragment detaches.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        EventBus.getEventBus().unregisterObserver(this);
        super.onDestroy();
    }
    //-----------------------------------EventHandler----------------------------------
    @Override
    public boolean getSupportedEventTypes(Object event) {
        boolean supported = false;
        if (event instanceof RoomEvent) {
            RoomEvent roomEvent = (RoomEvent) event;
            long code = roomEvent.code;
            // This filter is what lets handleEvent cast to RoomEvent without a check. Only these
            // five codes reach it.
            if (code == 86L || code == 87L || code == 88L || code == 85L || code == 110L) {
                supported = true;
            }
        }
        return supported;
    }

    @Override
    public void handleEvent(Object event) {
        RoomEvent roomEvent = (RoomEvent) event;
        long code = roomEvent.code;
        if (code == 86L) {
            messageAdapter.releaseCards();
            messageAdapter.notifyDataSetChanged();
        } else if (code == 87L) {
            if (roomEvent.swipeEnabled) {
                recyclerView.setVisibility(View.VISIBLE);
                placeholderView.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                placeholderView.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
            }
        } else if (code == 88L) {
            String keyword = roomEvent.areaCode;
            // areaCode is used as the search keyword. A null or empty keyword is ignored.
            if (messageAdapter != null && !TextUtils.isEmpty(keyword)) {
                messageAdapter.searchConversations(keyword);
            }
        } else if (code == 85L) {
            String hint = roomEvent.hint;
            // hint must be non-null here. Only the two message hints trigger a reload.
            if (hint.equals("message-top") || hint.equals("message-list")) {
                refreshMessages();
            }
        } else if (code == 110L) {
            if (messageAdapter != null) {
                messageAdapter.clearCards();
            }
        }
    }

    @Override
    public boolean asyncObserver() {
        return false;
    }

    @Override
    public void handleError(Throwable e) {

    }

    public void resetAdapter() {
        messageAdapter = ChatUtils.getInstance().reNewMessageInstance();
        recyclerView.swapAdapter(messageAdapter, true);
    }

    public void refreshMessages() {
        if (messageAdapter != null) {
            reportLoginStatus();
            messageAdapter.loadOfficialList();
            messageAdapter.refreshConversations();
            messageAdapter.loadUnReadCount();
        }
    }

    public void refresh() {
        refreshMessages();
    }

    @Override
    public void onLoadMore() {
        // A next sequence of 0 or less means there is nothing more to load.
        if (messageAdapter.getNextSeq() > 0) {
            messageAdapter.loadConversationList(messageAdapter.getNextSeq());
        }
    }
}
