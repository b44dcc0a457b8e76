/*
 * Shows the signed-in user's room header and a pager of room-list tabs, all filled from one
 * me-info request. loadMeInfo shows only the login view when there is no login; otherwise it
 * fetches the data and hands it to onMeInfoLoaded. That method fills the header with the user's
 * room or a create-room entry. On a forced load, or when no tabs exist yet, it also rebuilds the
 * tab strip, the position-keyed fragments map and a new pager adapter. Pull-to-refresh and
 * setRefreshListener both go through loadMeInfo, and the listener's freshFinish runs when a load
 * ends. A bobbing tip bubble over the create entry stays up until it is touched or creation is
 * tried.
 */
package app.beans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.prilelor.elrorio.model.liveroom.roominfo.RoomApiImpl;
import com.prilelor.elrorio.model.liveroom.roominfo.RoomInfo;
import com.prilelor.elrorio.model.liveroom.roominfo.RoomMeInfoData;
import com.prilelor.elrorio.model.liveroom.roominfo.Tab;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.activity.ActivityRoomList;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.aireport.AIDataHelper;
import com.prilelor.elrorio.utils.retrofit.BasicResponse;
import actionrouter.ActionRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.prilelor.elrorio.model.useage.UsageApi;

/**
 * 我的-房间(我的房间 / 创建房间入口 + 房间列表 Tab)
 */

public class MyRoomTabsFragment extends BaseFragment {

    /**
     * Assigned once, by whichever of onCreateView or setUserVisibleHint first sees a non-empty
     * type and a visible fragment; its null check keeps that first load from running twice.
     */
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Child page fragments keyed by Integer tab position 0..n-1; TabPagerAdapter reads this map
     * directly, and setRefreshListener walks it by the same keys.
     */
    private Map fragments = new HashMap();
    /**
     * Only checked for emptiness: loading starts from onCreateView or setUserVisibleHint only when
     * it is non-empty.
     */
    private String type;
    /**
     * Page the pager opens on, and the tab styled as selected, after each tab rebuild.
     */
    private int selectedIndex;
    /**
     * Notified when a me-info load ends, whether it succeeded or failed; null means no caller is
     * waiting.
     */
    private FreshFinishListener refreshListener;
    private SwipeRefreshLayout refreshLayout;
    private View rootView;
    private TextView errorText;
    private View emptyView;
    private View loginView;
    private View contentView;
    /**
     * Last value passed to setUserVisibleHint; onCreateView starts loading only when it is already
     * true.
     */
    private boolean userVisible = false;
    private FrameLayout tipContainer;
    private View createRoomView;
    private View myRoomView;
    private String fromPage;
    private String setTop;

    public interface FreshFinishListener {
        void freshFinish();
    }

    public MyRoomTabsFragment() {

    }

    /**
     * These package-level accessors let TabPagerAdapter and TabSelectListener reach this
     * fragment's private state.
     */
    static Map getFragments(MyRoomTabsFragment fragment) {
        return fragment.fragments;
    }

    static ViewPager getViewPager(MyRoomTabsFragment fragment) {
        return fragment.viewPager;
    }

    static TabLayout getTabLayout(MyRoomTabsFragment fragment) {
        return fragment.tabLayout;
    }

    static void updateTabIndicator(MyRoomTabsFragment fragment, TabLayout tabHost, TabLayout.Tab selectedTab) {
        fragment.indicatorTab(tabHost, selectedTab);
    }

    /**
     * Copies the values newInstance stored; superSelectIndex is not kept here and is read straight
     * from the arguments in onCreateView.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            selectedIndex = getArguments().getInt("selectedIndex");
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
        // The view tree is inflated and wired only once and then reused, so the fields bound here
        // keep pointing at the same views.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(ResourceIds2.myRoomTabsLayout, null, false);
            contentView = rootView.findViewById(ResourceIds.contentId);
            // Starts with the empty view shown and the content hidden until a me-info response
            // arrives.
            contentView.setVisibility(View.GONE);
            tabLayout = (TabLayout) rootView.findViewById(ResourceIds.tabLayoutId);
            emptyView = rootView.findViewById(ResourceIds.emptyViewId);
            emptyView.setVisibility(View.VISIBLE);
            createRoomView = rootView.findViewById(ResourceIds.createRoomId);
            myRoomView = rootView.findViewById(ResourceIds.myRoomId);
            loginView = rootView.findViewById(ResourceIds.loginId);
            tipContainer = (FrameLayout) rootView.findViewById(ResourceIds.tipContainerId);
            AppBarLayout appBar = (AppBarLayout) rootView.findViewById(ResourceIds.appBarId);
            appBar.addOnOffsetChangedListener(this::onOffsetChanged);
            loginView.findViewById(ResourceIds.loginButtonId).setOnClickListener(this::onLoginClick);

            errorText = (TextView) rootView.findViewById(ResourceIds.errorTextId);
            initRefresh();
            // First-load path for a fragment already visible when its view is created; if the view
            // exists before it becomes visible, setUserVisibleHint does this instead.
            if (!TextUtils.isEmpty(type) && userVisible && viewPager == null) {
                viewPager = (ViewPager) rootView.findViewById(ResourceIds.viewPagerId);
                int superSelectIndex = getArguments().getInt("superSelectIndex");
                // Only superSelectIndex 0 loads here; any other value binds the pager but fetches
                // nothing.
                if (superSelectIndex == 0) {
                    loadMeInfo(true);
                }
            }
        }
        return rootView;
    }

    /**
     * Opens the login screen with request code 312. The result goes to the host activity when it
     * is an ActivityRoomList, otherwise to the parent fragment, and the from extra tells which of
     * the two started it.
     */
    private void onLoginClick(View v) {
        Intent intent = new Intent("com.norterix.amo.internal.action.LiveLogin");
        Activity mActivity = this.mActivity;
        if (mActivity != null && !mActivity.isFinishing()) {
            if (this.mActivity instanceof ActivityRoomList) {
                intent.putExtra("from", "room_list_me_empty_page");
                this.mActivity.startActivityForResult(intent, 312);
            } else {
                intent.putExtra("from", "tabs_live_click");
                getParentFragment().startActivityForResult(intent, 312);
            }
        }
    }

    /**
     * Guarded so the colors and the listener are set only once.
     */
    private void initRefresh() {
        if (refreshLayout == null) {
            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(ResourceIds.refreshLayoutId);
            refreshLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_orange_light),
                    getResources().getColor(android.R.color.holo_blue_bright),
                    getResources().getColor(android.R.color.holo_purple),
                    getResources().getColor(android.R.color.holo_green_light));
            refreshLayout.setOnRefreshListener(this::onRefresh);
        }
    }

    /**
     * The tip container shows only while the app bar is fully expanded (offset 0), flag 32 is
     * unset and the voice feature is on; any scroll of the bar hides it.
     */
    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0 && !GeneralPreference.hasAbTestFlag(32)
                && GeneralPreference.isVoiceFeatureEnabled(getContext())) {
            tipContainer.setVisibility(View.VISIBLE);
        } else {
            tipContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Passing a non-null listener makes setRefreshListener run loadMeInfo(true), and when that
     * load ends freshFinish calls stopRefresh to clear the spinner.
     */
    private void onRefresh() {
        setRefreshListener(this::stopRefresh);
    }

    private void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Ignored while LogUtils2.isClickThrottled reports a recent click; otherwise reports a click
     * event, stores the room's session id as the room notice, then opens the room.
     */
    private void onMyRoomClick(RoomInfo info, View view) {
        if (!LogUtils2.isClickThrottled()) {
            reportRoomEnter(info, true);
            LiveRoomState.getInstance().setRoomNotice(info.getSessionId());
            GameMessageUtils.openRoomSimple(myRoomView.getContext(), info.getId(), "live_square_me_my_room_item");
        }
    }

    /**
     * Asks the server whether a room can be created; a failure is only printed to the log.
     */
    private void onCreateRoomClick(View v) {
        RoomApiImpl.get()
                .canCreateRoom()
                .subscribe(this::onCanCreateResponse, MyRoomTabsFragment::logError);
    }

    private static void logError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * A non-empty message is given to ActionRouter both as the target and as its fallback; the
     * bubble is hidden, and flag 32 set, whatever the message.
     */
    private void onCanCreateResponse(BasicResponse response) {
        if (!TextUtils.isEmpty(response.message)) {
            ActionRouter.startActivityWithFallback(mContext, response.message, response.message);
        }
        hideTipBubble();
    }

    /**
     * Packs all five values into the argument bundle so they outlive fragment recreation; onAttach
     * and onCreateView read them back.
     */
    public static MyRoomTabsFragment newInstance(String type, String setTop, int superSelectIndex, int selectIndex,
                                                 String fromPage) {
        MyRoomTabsFragment fragment = new MyRoomTabsFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("superSelectIndex", superSelectIndex);
        args.putInt("selectedIndex", selectIndex);
        args.putString("fromPage", fromPage);
        args.putString("setTop", setTop);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Window position of the anchor view, measured on the first showTipBubble call and reused
     * afterwards even if the anchor has moved.
     */
    private int[] tipLocation;

    /**
     * Builds a new bubble each call and replaces whatever the container holds. The x offset is 45
     * dp, negated for RTL or Arabic layouts, and y is the anchor's window y plus half that margin;
     * at 3x density the margin is 135 px and y is anchor y + 67 px.
     */
    private void showTipBubble(View v) {
        if (mContext == null || tipContainer == null || v == null) {
            return;
        }
        if (tipLocation == null) {
            tipLocation = new int[2];
            v.getLocationInWindow(tipLocation);
        }
        View tipView = LayoutInflater.from(mContext).inflate(ResourceIds2.tipBubbleLayout, null);
        TextView textView = tipView.findViewById(ResourceIds.tipText);
        textView.setText(getString(StringRes.tipMessage));
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ScreenUtils.dpToPx(mContext, 45);
        lp.width = ScreenUtils.dpToPx(mContext, 188);
        tipView.setLayoutParams(lp);
        int tipStartX = margin;
        if (GeneralPreference.isLayoutRtlOrArabic(getContext())) {
            tipStartX = -margin;
        }
        tipView.setX(tipStartX);
        tipView.setY((tipLocation[1] + margin / 2));
        tipView.setBackgroundResource(DrawableIds.tipBackground);

        // Moves the bubble down by up to 20% of its own height; REVERSE with INFINITE repeats
        // makes it go down for 1000 ms and back for 1000 ms until cancelled.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.2f);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(1000);

        // Every touch on the bubble is consumed, and only the finger lift dismisses it.
        tipView.setOnTouchListener((view, ev) -> onTipTouch(anim, view, ev));
        tipContainer.setVisibility(View.VISIBLE);
        // Stops the animations of any earlier bubbles before they are removed.
        if (tipContainer.getChildCount() > 0) {
            for (int i = 0; i < tipContainer.getChildCount(); i++) {
                View child = tipContainer.getChildAt(i);
                child.clearAnimation();
            }
        }
        tipContainer.removeAllViews();
        tipContainer.addView(tipView);
        tipView.startAnimation(anim);
    }

    /**
     * Returning true consumes the whole gesture, so touches don't reach views under the bubble; on
     * ACTION_UP the animation is cancelled and the bubble is hidden for good.
     */
    private boolean onTipTouch(TranslateAnimation animation, View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            animation.cancel();
            hideTipBubble();
        }
        return true;
    }

    /**
     * Called when the bubble is touched and after each create-room response.
     */
    public void hideTipBubble() {
        tipContainer.removeAllViews();
        tipContainer.setVisibility(View.GONE);
        // flag 32 keeps the tip bubble from being shown again
        GeneralPreference.setAbTestSwitch(32, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Second first-load path: once the fragment becomes visible after its view exists, binds the
     * pager and runs a forced load, only once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (!TextUtils.isEmpty(type) && userVisible && viewPager == null && rootView != null) {
            viewPager = (ViewPager) rootView.findViewById(ResourceIds.viewPagerId);
            loadMeInfo(true);
        }
    }

    /**
     * While the login view shows, a forced load runs, then setRefreshListener(null) runs a second,
     * unforced load and reloads the child lists; otherwise one unforced load that keeps the
     * existing tabs.
     */
    public void refreshIfVisible() {
        if (loginView != null) {
            if (loginView.getVisibility() == View.VISIBLE) {
                loadMeInfo(true);
                setRefreshListener(null);
            } else {
                loadMeInfo(false);
            }
        }
    }

    /**
     * refresh true rebuilds the tabs from the response; false rebuilds them only when none exist
     * yet. With no context or no login, shows just the login view and sends no request.
     */
    public void loadMeInfo(boolean refresh) {
        // Hidden at the start of every load; showTipBubble or the app bar offset listener can show
        // it again.
        tipContainer.setVisibility(View.GONE);
        if (mContext == null || !GeneralPreference.isLogined(mContext)) {
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            loginView.setVisibility(View.VISIBLE);
            return;
        }
        RoomApiImpl.get()
                .getMeInfo()
                .subscribe(data -> onMeInfoLoaded(refresh, data), this::onMeInfoError);
    }

    /**
     * The listener is told before the isAdded check, so a waiting spinner stops even after detach.
     * While still attached, the empty and login views give way to the refresh layout with the
     * error text set, and a pull there reloads.
     */
    private void onMeInfoError(Throwable throwable) {
        throwable.printStackTrace();
        if (refreshListener != null) {
            refreshListener.freshFinish();
        }
        if (!isAdded()) {
            return;
        }
        emptyView.setVisibility(View.GONE);
        loginView.setVisibility(View.GONE);
        errorText.setText(getString(StringRes.loadError));
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Responses that arrive after the fragment is detached are dropped. The header shows the
     * user's own room if present, else a create entry if allowed, else the create entry is hidden.
     */
    private void onMeInfoLoaded(boolean refresh, RoomMeInfoData response) {
        if (!isAdded()) {
            return;
        }
        if (response != null) {
            if (response.getMy() != null) {
                showMyRoomInfo(response.getMy(), response.getRequestId());
            } else if (response.canCreate()) {
                showCreateRoomEntry(response.canRealCreate());
            } else {
                createRoomView.setVisibility(View.GONE);
            }
            // An unforced load with tabs already present only updates the header and skips the
            // view switching, freshFinish and pull report below.
            if (refresh || tabLayout.getTabCount() == 0) {
                tabLayout.removeAllTabs();
                List<Tab> tabs = response.getTab();
                // With an empty tab list the strip stays empty, while the map and the current
                // adapter keep what they held.
                if (tabs != null && tabs.size() > 0) {
                    fragments.clear();
                    for (int i = 0; i < tabs.size(); i++) {
                        Tab tab = tabs.get(i);
                        tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(tab.getTitle())));
                        BaseFragment fragment;
                        // Tabs of type USER get a follow list and every other type gets a room
                        // list, both built from the tab id.
                        if (tab.getType().equals("USER")) {
                            fragment = FollowListFragment.newInstance(tab.getId(), setTop, fromPage);
                        } else {
                            fragment = RoomListFragment.newInstance(tab.getId(), fromPage);
                        }
                        fragments.put(i, fragment);
                    }
                    // The new adapter reads the refilled map, so its count equals the number of
                    // tabs.
                    viewPager.setAdapter(new TabPagerAdapter(this, getChildFragmentManager()));
                    // A limit equal to the tab count keeps every page alive while swiping.
                    viewPager.setOffscreenPageLimit(tabs.size());
                    // Clearing both listener sets first keeps repeated rebuilds from stacking
                    // duplicate listeners.
                    viewPager.clearOnPageChangeListeners();
                    tabLayout.clearOnTabSelectedListeners();
                    // Swipes move the tab selection, and TabSelectListener moves the pager and
                    // restyles the tabs when a tab is tapped.
                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                    tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
                    // selectedIndex has to be a valid tab index, since indicatorTab reads the
                    // position of getTabAt(selectedIndex).
                    viewPager.setCurrentItem(selectedIndex);
                    indicatorTab(tabLayout, tabLayout.getTabAt(selectedIndex));
                }
                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                loginView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                if (refreshListener != null) {
                    refreshListener.freshFinish();
                }
                reportPlayEvent(response.getSessionId(), response.getListType());
            }
        }
    }

    /**
     * indicatorTab later finds tabTitle and tabIndicator inside this custom view.
     */
    private View createTabView(String tabName) {
        View tabView = LayoutInflater.from(getContext()).inflate(ResourceIds2.tabItemLayout, null);
        TextView txt_title = (TextView) tabView.findViewById(ResourceIds.tabTitle);
        txt_title.setText(tabName);
        return tabView;
    }

    /**
     * The bubble is anchored to the create entry only while flag 32 is unset and the voice feature
     * is on.
     */
    private void showCreateRoomEntry(boolean canCreate) {
        myRoomView.setVisibility(View.GONE);
        createRoomView.setVisibility(View.VISIBLE);
        if (!GeneralPreference.hasAbTestFlag(32) &&
                GeneralPreference.isVoiceFeatureEnabled(getContext())) {
            showTipBubble(createRoomView);
        }

        createRoomView.setOnClickListener(this::onCreateRoomClick);
    }

    /**
     * backupHost receives the response's request id. Returns at once for a null room.
     */
    private void showMyRoomInfo(RoomInfo room, String backupHost) {
        if (room == null) {
            return;
        }
        myRoomView.setVisibility(View.VISIBLE);
        createRoomView.setVisibility(View.GONE);
        ImageView imageView = myRoomView.findViewById(ResourceIds.posterImage);
        TextView roomName = myRoomView.findViewById(ResourceIds.roomName);
        TextView countView = myRoomView.findViewById(ResourceIds.onlineCountText);
        ImageView badge = myRoomView.findViewById(ResourceIds.badgeIcon);
        ImageView typeIcon = myRoomView.findViewById(ResourceIds.typeIcon);
        ImageView vipMedal = myRoomView.findViewById(ResourceIds.vipMedalIcon);
        ImageView mineIcon = myRoomView.findViewById(ResourceIds.mineIcon);
        // The mine icon is loaded only when a URL is given, and it is turned 270 degrees in RTL or
        // Arabic layouts.
        if (!TextUtils.isEmpty(room.mineIcon)) {
            ImageLoader.loadImage(getContext(), room.mineIcon, mineIcon);
            if (GeneralPreference.isLayoutRtlOrArabic(getContext())) {
                mineIcon.setRotation(270);
            }
        }
        // roomType 1 shows the type icon; any other value hides it.
        typeIcon.setVisibility(room.roomType == 1 ? View.VISIBLE : View.GONE);
        ImageLoader.loadCornerImageWithSize(mContext, room.getPosterUrl(), DrawableIds.defaultPoster, imageView, 4);
        roomName.setText(room.getName());
        countView.setText("" + room.getOnlineUserCount());
        if (!TextUtils.isEmpty(room.getBadgetUrl())) {
            ImageLoader.loadImageForFragment(this, room.getBadgetUrl(), badge);
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(room.getVipMedalUrl())) {
            ImageLoader.loadImageForFragment(this, room.getVipMedalUrl(), vipMedal);
            vipMedal.setVisibility(View.VISIBLE);
        } else {
            vipMedal.setVisibility(View.GONE);
        }

        // Sends a DissMyRoom usage report when the room id is not the stored user id, or when the
        // server request id is non-null and differs from the stored one; for example, stored uid
        // "100" with room id "200" is reported even if the request ids match.
        if (!GeneralPreference.getUid(mContext).equals(room.getId()) || (backupHost != null &&
                !backupHost.equals(GeneralPreference.getBackupHost()))) {
            Map params = new HashMap();
            params.put("client_requestId", GeneralPreference.getBackupHost());
            params.put("server_requestId", backupHost);
            params.put("error_room", room.getId());
            Gson gson = new Gson();
            UsageApiImpl.get().report(myRoomView.getContext(), "DissMyRoom", gson.toJson(params));
        }

        // The listener captures this room, so a tap opens the room from the latest response.
        myRoomView.setOnClickListener(v -> onMyRoomClick(room, v));
    }

    /**
     * The room access event data is collected.
     */
    private void reportRoomEnter(RoomInfo room, boolean fromMyRoomTab) {
        // Called only from onMyRoomClick, with fromMyRoomTab true, so it sends click events.
        if (mContext == null || room == null) {
            return;
        }

        AIDataHelper aiDataHelper = new AIDataHelper();
        aiDataHelper.data.playPostFromListType = room.getListType();
        aiDataHelper.data.sessionId = room.getSessionId();
        aiDataHelper.data.postUid = room.getId();
        // postId is set only when the room id parses as a long: "12345" gives 12345L, while a
        // non-numeric id is logged and postId is left unset.
        try {
            aiDataHelper.data.postId = Long.parseLong(room.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        aiDataHelper.data.uid = GeneralPreference.getUserId(mContext);

        Map<String, String> map = new HashMap<>();
        map.put("roomId", room.getId());
        map.put("sessionId", room.getSessionId());
        List<Map<String, String>> list = new ArrayList<>();
        list.add(map);

        // Click events carry the one-entry room list under key "13", display events under key "2".
        if (fromMyRoomTab) {
            aiDataHelper.data.eventType = UsageApi.AI_EVENT_CLICK;
            aiDataHelper.clearExtractMap();
            aiDataHelper.setList("13", list);
        } else {
            aiDataHelper.data.eventType = UsageApi.AI_EVENT_DISPLAY;
            aiDataHelper.clearExtractMap();
            aiDataHelper.setList("2", list);
        }
        UsageApiImpl.get().aiReport(mContext, aiDataHelper.getJsonStr());
    }

    /**
     * Reports that the room list has been loaded.
     */
    private void reportPlayEvent(String sessionId, int listType) {
        // Sends no list, only the list type, session id and user id; nothing is sent without a
        // context.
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

    /*************************************Switching tab******************************************/
    private void indicatorTab(TabLayout tabHost, TabLayout.Tab selectedTab) {
        // If a tab has no custom view the method returns there, leaving that tab and later ones
        // unstyled. The selected tab gets an enabled bold title and a visible indicator.
        for (int i = 0; i < tabHost.getTabCount(); i++) {
            View view = tabHost.getTabAt(i).getCustomView();
            if (view == null) {
                return;
            }
            TextView txt_title = (TextView) view.findViewById(ResourceIds.tabTitle);
            View txt_indicator = view.findViewById(ResourceIds.tabIndicator);
            if (i == selectedTab.getPosition()) {
                txt_title.setEnabled(true);
                txt_indicator.setVisibility(View.VISIBLE);
                txt_title.getPaint().setFakeBoldText(true);
            } else {
                txt_title.setEnabled(false);
                // INVISIBLE keeps the indicator's space, so tab sizes stay the same in both
                // states.
                txt_indicator.setVisibility(View.INVISIBLE);
                txt_title.getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * null runs an unforced header load, then every RoomListFragment page calls loadMore and every
     * FollowListFragment page calls cancelLoad. A non-null listener triggers a forced load that
     * rebuilds the tabs and calls it when done.
     */
    public void setRefreshListener(FreshFinishListener listener) {
        this.refreshListener = listener;
        if (refreshListener == null) {
            loadMeInfo(false);
            // Keys are 0..size-1, so get(i) reaches every page.
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = (Fragment) fragments.get(i);
                if (fragment != null) {
                    if (fragment instanceof RoomListFragment) {
                        ((RoomListFragment) fragment).loadMore();
                    }
                    if (fragment instanceof FollowListFragment) {
                        ((FollowListFragment) fragment).cancelLoad();
                    }
                }
            }
        } else {
            loadMeInfo(true);
        }
    }

}
