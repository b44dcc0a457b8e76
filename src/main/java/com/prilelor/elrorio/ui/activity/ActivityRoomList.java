/*
 * Shows a three-page swipeable room list under a tab strip. Position 0 is a personal-room tab
 * fragment and positions 1 and 2 are room-list fragments. onCreate reads intent extras and picks
 * the starting page, starts RTM info and gift preloading, builds the pager, and reports push
 * analytics; for push launches marked "push_distributable" it fetches a room id and opens that
 * room. Fragments are cached in mFragments by position so onActivityResult and refreshRelated can
 * reach page 0. RoomEvents from the event bus set a pending-refresh flag, switch pages or show
 * ActiveStatusDialog; the observer is registered in onCreate and unregistered in onDestroy.
 */
package com.prilelor.elrorio.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;
import app.beans.MyRoomTabsFragment;
import app.beans.RoomListFragment;
import app.event.RoomEvent;
import app.notice.ActiveStatusDialog;

import com.google.gson.Gson;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.prilelor.elrorio.model.liveroom.common.CommonSettingsApiImpl;
import com.prilelor.elrorio.model.liveroom.gift.GiftLoadApiImpl;
import com.prilelor.elrorio.model.liveroom.roominfo.RoomApiImpl;
import com.prilelor.elrorio.model.rtm.rtmbase.RtmInfoApiImpl;
import com.prilelor.elrorio.model.signin.DaySignManager;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.ui.base.view.PagerSlidingTabStrip;
import com.prilelor.elrorio.utils.GameMessageUtils;
import com.prilelor.elrorio.utils.GeneralPreference;
import com.prilelor.elrorio.utils.LiveRoomState;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.rtm.model.FunErrorInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityRoomList extends BaseActivity implements View.OnClickListener, EventHandler {
    private ViewPager mPager;
    private PagerSlidingTabStrip mTab;
    private View mMyRoomIndicator;
    private View mDaySignInEntrance;
    private View mActionBar;
    /**
     * Declared as HashMap but built as LinkedHashMap, so entries keep insertion order; keys are
     * page positions as strings ("0", "1", "2"), filled lazily by the adapter's getItem.
     */
    private HashMap<String, Fragment> mFragments = new LinkedHashMap<>();
    /**
     * True between onPause and onResume; handleEvent uses it to defer refreshRelated until the
     * screen is visible again.
     */
    private boolean mIsPause = false;
    /**
     * Set by RoomEvent code 16 and cleared by refreshRelated once page 0 is current.
     */
    private boolean mIsNeedUpdate = false;
    /**
     * Current pager page; the default 1 is replaced in onCreate by the saved last-left index, then
     * by a parseable intent extra, and updated on every page selection.
     */
    private int mSelectedIndex = 1;
    /**
     * Passed only to the page-0 fragment when it is first created.
     */
    private int mSubSelectedIndex = 0;
    /**
     * Type string given to MyRoomTabsFragment for page 0; pages 1 and 2 use position + 2 instead.
     */
    private static final String ME_TYPE = "2";
    public final static String SELECTED_INDEX = "selected_index";
    public final static String SUB_SELECTED_INDEX = "sub_selected_index";
    /**
     * Also compared against the EXTRA_FROM value: when the launch's from-extra equals this string,
     * onCreate resolves a room id and opens that room.
     */
    public final static String PUSH_DISTRIBUTABLE = "push_distributable";
    public final static String NOTIFICATION_ID = "notificationId";
    public final static String ENTER_ROOM_FROM = "enter_room_from";
    public final static String EXTRA_FROM = "extra_from";
    public final static String PUSH_ID = "pushId";
    private String mFromPage;//来自哪个页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_room_list);
        mActionBar = findViewById(ResourceIds.nav_bar);

        // Registered first so events sent during setup reach handleEvent; paired with
        // unregisterObserver in onDestroy.
        EventBus.getEventBus().registerObserver(this);
        if (getIntent() != null) {
            // mFromPage and mTopUid must be read before init(), because getItem passes them into
            // the page fragments.
            mFromPage = getIntent().getStringExtra(EXTRA_FROM_PAGE);
            mTopUid = getIntent().getStringExtra(SET_TOP);
        }
        mMyRoomIndicator = findViewById(ResourceIds.my_room_indicator);
        mMyRoomIndicator.setOnClickListener(v -> mMyRoomIndicator.setVisibility(View.GONE));

        mDaySignInEntrance = findViewById(ResourceIds.day_sign_in_entrance);
        if (GeneralPreference.isLogined(this)) {
            mDaySignInEntrance.setVisibility(View.GONE);
        } else {
            mDaySignInEntrance.setVisibility(View.GONE);
        }

        // The saved last-left index is the base; getDefaultSelectedIndex overrides it only when
        // the intent carries a non-empty selected_index.
        mSelectedIndex = GeneralPreference.getLastOutIndex(this);
        getDefaultSelectedIndex();

        // The click is reported before the repeat check, so every tap is counted, but
        // popDaySignDialog runs only when AppEnvUtils.isRepeatedClick(1500L) returns false.
        mDaySignInEntrance.setOnClickListener(v -> {
            UsageApiImpl.get().report(ActivityRoomList.this, "event_sign_in_entrance_click", "click");
            if (AppEnvUtils.isRepeatedClick(1500L)) {
                return;
            }
            popDaySignDialog();
        });

        findViewById(ResourceIds.back).setOnClickListener(this);
        findViewById(ResourceIds.ranking_list).setOnClickListener(this);

        initAgoraAndGift();
        // Must run after getDefaultSelectedIndex, since init ends by moving the pager to
        // mSelectedIndex.
        init();
        // pushFrom falls back to "1" when the intent has no non-empty EXTRA_FROM.
        String pushFrom = "";
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_FROM))) {
            pushFrom = getIntent().getStringExtra(EXTRA_FROM);
        } else {
            pushFrom = "1";
        }
        // Wrapped so a failure while building or sending the report does not abort onCreate; a
        // missing session id is sent as the literal "No SessionId".
        try {
            String sessionId = getIntent().getStringExtra(PUSH_ID);
            Map<String, String> extraParams = new HashMap<>();
            extraParams.put("sessionId", TextUtils.isEmpty(sessionId) ? "No SessionId" : sessionId);
            extraParams.put("from", pushFrom);
            extraParams.put("type", ActivityRoomList.class.getSimpleName());
            UsageApiImpl.get().report(this, "Recommend_Push", new Gson().toJson(extraParams));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The room source passed on is the ENTER_ROOM_FROM extra, or, when that is empty, "Push_"
        // plus the notification id; a notification id of "42" gives "Push_42".
        if (PUSH_DISTRIBUTABLE.equals(pushFrom)) {
            String notificationId = getIntent().getStringExtra(NOTIFICATION_ID);
            String sourceFrom = getIntent().getStringExtra(ENTER_ROOM_FROM);
            String pushId = getIntent().getStringExtra(PUSH_ID);
            CommonSettingsApiImpl.get().getEnterRoomId(pushId, notificationId).subscribe(roomId -> {
                UsageApiImpl.get().report(ActivityRoomList.this, "event_get_room_id", "RoomId : " + roomId);
                GameMessageUtils.openRoomInternal(this, roomId, TextUtils.isEmpty(sourceFrom) ? "Push_" + notificationId : sourceFrom, null, null, "false", pushId);
            }, e -> {
                UsageApiImpl.get().report(ActivityRoomList.this, "event_get_room_id", "Error : " + e.getMessage());
                e.printStackTrace();
            });
        }

        // Shown on every creation, with the resolved pushFrom value as its source.
        new ActiveStatusDialog().show(this, pushFrom);
    }

    @Override
    protected void onPause() {
        // Set before super.onPause; onResume clears it only after refreshRelated has run.
        mIsPause = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // popDialog runs only for logged-in users; it either shows the daily sign dialog or goes
        // straight to the my-room indicator check.
        if (GeneralPreference.isLogined(this)) {
            popDialog();
        }
        // Applies a refresh that was deferred by a code-16 event received while paused.
        refreshRelated();
        mIsPause = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.ranking_list) {
            startActivity(new Intent(this, RankingListActivity.class));
        } else if (id == ResourceIds.back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getEventBus().unregisterObserver(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 311 with a logged-in user, the sign-in entrance is hidden, the indicator
        // check runs, and RoomEvent code 16 is broadcast. This activity handles that event too,
        // setting its pending-refresh flag. Finally the room in the static sLoinRoomId is opened.
        if (requestCode == 311 && GeneralPreference.isLogined(getApplicationContext())) {
            if (mDaySignInEntrance != null) {
                mDaySignInEntrance.setVisibility(View.GONE);
                checkNeedPopIndicator();
            }
            EventBus.getEventBus().sendEvent(RoomEvent.ofCode(16L));
            GameMessageUtils.openRoomSimple(this, sLoinRoomId, "room_list_need_login");
        }

        // For request 312 with a logged-in user, page 0 reloads its info if it was ever created;
        // the cast relies on key "0" holding a MyRoomTabsFragment, which only getItem at position
        // 0 puts there.
        if (requestCode == 312) {
            if (GeneralPreference.isLogined(getApplicationContext())) {
                if (mFragments != null && mFragments.size() > 0) {
                    MyRoomTabsFragment myRoomTabsFragment = (MyRoomTabsFragment) mFragments.get("" + 0);
                    if (myRoomTabsFragment != null) {
                        myRoomTabsFragment.loadMeInfo(true);
                    }
                }
            }
        }
    }

    /**
     * Manual entry point with the tag "Live Square", while popDialog uses "Live Square_auto".
     */
    public void popDaySignDialog() {
        DaySignManager manager = new DaySignManager(this, "Live Square");
    }

    /**
     * Intent extras arrive as strings. An unparseable selected_index such as "abc" falls back to
     * the saved last-left index, and an unparseable sub index falls back to 0. A missing or empty
     * extra leaves the current value unchanged.
     */
    private void getDefaultSelectedIndex() {
        if (getIntent() != null) {
            String selectedIndex = getIntent().getStringExtra(SELECTED_INDEX);
            String subSelectedIndex = getIntent().getStringExtra(SUB_SELECTED_INDEX);
            if (!TextUtils.isEmpty(selectedIndex)) {
                try {
                    mSelectedIndex = Integer.parseInt(selectedIndex);
                } catch (NumberFormatException e) {
                    mSelectedIndex = GeneralPreference.getLastOutIndex(this);
                }
            }
            if (!TextUtils.isEmpty(subSelectedIndex)) {
                try {
                    mSubSelectedIndex = Integer.parseInt(subSelectedIndex);
                } catch (NumberFormatException e) {
                    mSubSelectedIndex = 0;
                }
            }
        }
    }

    private void init() {
        mTab = mActionBar.findViewById(ResourceIds.strip_tabs);
        mPager = findViewById(ResourceIds.view_pager);
        // Fixed three-page adapter; each fragment it creates is also stored in mFragments so other
        // methods can reach page 0.
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Fragment getItem(int position) {
                LogUtils2.logDebug("IndexDebug", "Position : " + position);
                Fragment fragment = null;
                // The map lookup is skipped when it holds no more entries than the position;
                // either way, a null result falls through to creating the fragment.
                if (mFragments.size() > position) {
                    fragment = mFragments.get("" + position);
                }
                if (fragment == null) {
                    if (position == 0) {
                        fragment = MyRoomTabsFragment.newInstance(ME_TYPE, mTopUid, mSelectedIndex, mSubSelectedIndex, mFromPage);
                    } else {
                        // Pages 1 and 2 receive type strings "3" and "4" (position + 2).
                        fragment = RoomListFragment.newInstance((position + 2) + "", mFromPage);
                    }
                    try {
                        LogUtils2.logDebug("IndexDebug", "Key : " + position);
                        mFragments.put("" + position, fragment);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return getString(StringRes.me_room);
                } else if (position == 1) {
                    return getString(StringRes.main_title_explore);
                } else if (position == 2) {
                    return getString(StringRes.main_title_rank);
                }
                return "";
            }
        });

        mTab.setViewPager(mPager);
        setTabsValue(mTab);

        // Each selection reports the page name and saves the index as last-left so the next launch
        // reopens that page. It then runs refreshRelated, which acts only when page 0 is selected.
        mTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String selectedPage = null;
                if (position == 0) {
                    selectedPage = "Me";
                } else if (position == 1) {
                    selectedPage = "Explore";
                } else if (position == 2) {
                    selectedPage = "New";
                }

                if (!TextUtils.isEmpty(selectedPage)) {
                    UsageApiImpl.get().report(ActivityRoomList.this, "event_live_square_display",
                            selectedPage);
                }
                mSelectedIndex = position;
                GeneralPreference.setLastOutIndex(getApplicationContext(), mSelectedIndex);

                refreshRelated();
            }
        });

        // Initial display report; here page 0 is named "Related", while the selection listener
        // names it "Me"; pages 1 and 2 use the same names in both places.
        String selectedPage = null;

        if (mSelectedIndex == 0) {
            selectedPage = "Related";
        } else if (mSelectedIndex == 1) {
            selectedPage = "Explore";
        } else if (mSelectedIndex == 2) {
            selectedPage = "New";
        }

        if (!TextUtils.isEmpty(selectedPage)) {
            UsageApiImpl.get().report(this, "event_live_square_display",
                    selectedPage);
        }
        // Jumps without animation; ViewPager clamps an index outside 0 to 2 (a saved 5 shows page
        // 2), but mSelectedIndex keeps the raw value and no display report is sent for it.
        mPager.setCurrentItem(mSelectedIndex, false);
    }

    /**
     * Pixel sizes come from dp times display density; on a density-3.0 screen the underline is 147
     * px and the indicator 9 px, and the 14 sp text size also follows the user's font scale.
     */
    private void setTabsValue(PagerSlidingTabStrip tabStrip) {
        // 设置Tab是自动填充满屏幕的
        tabStrip.setShouldExpand(true);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 设置Tab的分割线是透明的
        tabStrip.setDividerColor(Color.parseColor("#00000000"));
        //设置tab下划线
        tabStrip.setUnderlineHeight((int) (49 * dm.density));
        // 设置Tab Indicator的高度
        tabStrip.setIndicatorHeight((int) (3 * dm.density));
        // 设置文字大小
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        //设置tab Indicator颜色
        tabStrip.setIndicatorColorResource(ColorRes.color_FF6C48);
        //设置选中的tab文字颜色
        tabStrip.setSelectedTextColorResource(ColorRes.color_FF6C48);
        //设置tab背景
        tabStrip.setTabBackground(Color.parseColor("#00000000"));
        tabStrip.setUnderlineColorResource(ColorRes.color_FF6C48);
        tabStrip.setSelectedTabTextBackground(DrawableIds.selected_tab_text_bg);
    }

    /**
     * Runs only while the preference flag is set. When the server reports that the user has a
     * room, the indicator is shown and the flag cleared, so it appears at most once. A false
     * answer keeps the flag for a later check, and errors are only logged.
     */
    public void checkNeedPopIndicator() {
        if (GeneralPreference.getNeedPopMyRoomIndicator(this)) {
            RoomApiImpl.get().getHaveMyRoom(LiveRoomState.getInstance().getRegionOrDefault(this)).subscribe(
                    haveMyRoom -> {
                        if (haveMyRoom) {
                            UsageApiImpl.get().report(this, "event_me_indicator_display",
                                    "display");
                            mMyRoomIndicator.setVisibility(View.VISIBLE);
                            GeneralPreference.setNeedPopMyRoomIndicator(this, false);
                        }
                    },
                    throwable -> {
                        throwable.printStackTrace();
                    }
            );
        }
    }

    /**
     * Acts only when a code-16 event is pending and page 0 is current; otherwise the flag stays
     * set until a later resume or a selection of page 0. The flag is cleared even when the page-0
     * fragment does not exist yet.
     */
    private void refreshRelated() {
        if (mIsNeedUpdate && mSelectedIndex == 0) {
            if (mFragments != null && mFragments.size() > 0) {
                MyRoomTabsFragment myRoomTabsFragment = (MyRoomTabsFragment) mFragments.get("" + 0);
                if (myRoomTabsFragment != null) {
                    myRoomTabsFragment.setRefreshListener(null);
                }
            }
            mIsNeedUpdate = false;
        }
    }

    /**
     * RTM success needs no action; only failure code 8 sends a client report stamped with the
     * current time in milliseconds. Gift preloading starts regardless of the RTM result.
     */
    private void initAgoraAndGift() {
        RtmInfoApiImpl.get().getRtmInfo(LiveRoomState.getInstance().getRegionOrDefault(this),
                new RtmInfoApiImpl.OnRtmLoginListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(FunErrorInfo error) {
                        int code = error.getErrorCode();
                        if (code == 8) {
                            GameMessageUtils.sendClientReport("rtm-connection-test", System.currentTimeMillis() + "");
                        }
                    }
                });
        GiftLoadApiImpl.get().preLoadGift(this);
    }

    @Override
    public boolean asyncObserver() {
        return false;
    }

    @Override
    public boolean getSupportedEventTypes(Object event) {
        if (event instanceof RoomEvent) {
            long code = ((RoomEvent) event).code;
            if (code == 16L ||
                    code == 21L ||
                    code == 23L ||
                    code == 22L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void handleEvent(Object event) {
        RoomEvent roomEvent = (RoomEvent) event;
        long code = roomEvent.code;
        // Code 16 marks a pending refresh and applies it at once unless paused, in which case
        // onResume applies it. Code 21 switches to roomEvent.type only for values below 2, so page
        // 2 is never chosen this way. Codes 23 and 22 show ActiveStatusDialog with sources "6" and
        // "5".
        if (code == 16L) {
            mIsNeedUpdate = true;
            if (!mIsPause) {
                refreshRelated();
            }
        } else if (code == 21L) {
            int index = roomEvent.type;
            if (mPager != null && index < 2) {
                mPager.setCurrentItem(index);
            }
        } else if (code == 23L) {
            new ActiveStatusDialog().show(this, "6");
        } else if (code == 22L) {
            new ActiveStatusDialog().show(this, "5");
        }
    }

    private void popDialog() {
        // The automatic sign-in dialog appears at most once per day as
        // LogUtils2.isSameDayGmtPlus530 judges.
        boolean isSameDay = LogUtils2.isSameDayGmtPlus530(System.currentTimeMillis(), GeneralPreference.getLastPopSignInTime(this));
        // On a new day the indicator check waits for the sign dialog's dismissal, so the two never
        // overlap; if no dialog was built, no check runs this time.
        if (!isSameDay) {
            DaySignManager manager = new DaySignManager(ActivityRoomList.this, "Live Square_auto");
            if (manager.getDaySignDialog() != null) {
                manager.getDaySignDialog().setOnDismissListener((DialogInterface dialogInterface) -> {
                    checkNeedPopIndicator();
                });
            }
        } else {
            checkNeedPopIndicator();
        }
    }

    @Override
    public void handleError(Throwable error) {
    }

    public static final String SET_TOP = "setTop";
    /**
     * Value of the setTop extra, handed to the page-0 fragment on creation.
     */
    private String mTopUid;

    public static final String EXTRA_FROM_PAGE = "extra_from_page";
    /**
     * Static, so it is shared by all instances; onActivityResult opens this room after request
     * 311.
     */
    public static String sLoinRoomId;
    public static final int CREATE_ROOM = 1;
}
