package com.norterix.amo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.beans.LiveSquareFragment;
import app.event.RoomEvent;

import com.norterix.amo.R;
import com.norterix.amo.model.item.entity.ResultActiveSwitch;
import com.norterix.amo.model.retrofit.useage.UsageApiFun;
import com.norterix.amo.ui.fragment.MessageListFragment;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;

import actionrouter.ActionRouter;

import java.util.List;

/**
 * The home screen: four tabs (live square, moments, messages, me) over one content frame. It
 * opens on the "tab_index" extra, else on the tab the server's switches name (sTabIndex), and
 * runs the ad action LaunchActivity passes ("extra_ad_action", with its fallback). The static
 * fields are the app-wide state other screens read and write.
 */
public class ActivityMainPage extends BaseActivity {
    public static final int TAB_INDEX_LIVE = 0;
    public static final int TAB_INDEX_MOMENT = 1;
    public static final int TAB_INDEX_MESSAGE = 2;
    public static final int TAB_INDEX_USER_CENTER = 3;

    /** Between onCreate and onDestroy. */
    public static boolean isRunning;
    /** Between onResume and onPause. */
    public static boolean isActive;

    // From the server's switches (AppUi.checkActiveSwitch).
    public static int sTabIndex;
    public static ResultActiveSwitch.ItemActiveSwitch sIsShow;
    public static int sAdType;
    public static int sHidePackage;
    public static String sDynamicUrl;
    public static boolean sDynamic;
    public static String sMyBalanceAction;
    public static String sLiveRecordAction;
    public static List<Integer> sCloseWhatsAppCountryList;
    public static String sUrlFeedbackHome;
    public static String sUrlSanitizeRoom;

    // Deep links: the token of the link the app was installed or opened from (LaunchActivity reads
    // it from the link's "dltk"), and its action.
    public static String deepLinkToken;
    public static String deepLinkAction;
    public static String pendingDeepLink;
    public static String pendingUri;
    public static boolean hasPendingUri;

    // Pages and actions other screens open.
    public static String FEEDBACK_PAGE;
    public static String feedbackUrl;
    public static String feedbackWebUrl;
    public static String reportRoomUrl;
    public static String liveRecordAction;
    public static String rewardsAction;
    public static List<Integer> smsCountryCodes;
    public static boolean rateRewardPending;

    private static final int[] TAB_VIEW_IDS = {R.id.main_page_tab_live, R.id.main_page_tab_moment,
            R.id.main_page_tab_message, R.id.main_page_tab_me};
    private static final String[] TAB_TAGS = {"live", "moment", "message", "me"};

    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRunning = true;
        setContentView(R.layout.activity_main_page);
        for (int i = 0; i < TAB_VIEW_IDS.length; i++) {
            final int index = i;
            findViewById(TAB_VIEW_IDS[i]).setOnClickListener(v -> selectTab(index));
        }
        Intent intent = getIntent();
        int tab = intent.getIntExtra("tab_index", sTabIndex);
        selectTab(tab >= 0 && tab < TAB_TAGS.length ? tab : TAB_INDEX_LIVE);

        String adAction = intent.getStringExtra("extra_ad_action");
        if (savedInstanceState == null && !TextUtils.isEmpty(adAction)) {
            ActionRouter.startActivityWithFallback(this, adAction,
                    intent.getStringExtra("extra_ad_action_default"));
        }
        // The target of a push that started this page (MyFirebaseMessagingService).
        String pushTarget = intent.getStringExtra("activity_new_intent");
        if (savedInstanceState == null && !TextUtils.isEmpty(pushTarget)) {
            ActionRouter.startActivityWithFallback(this, pushTarget, pushTarget);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra("tab_index")) {
            selectTab(intent.getIntExtra("tab_index", TAB_INDEX_LIVE));
        }
    }

    private Fragment createTab(int index) {
        switch (index) {
            case TAB_INDEX_MOMENT:
                return MomentTabFragment.newInstance();
            case TAB_INDEX_MESSAGE:
                return MessageListFragment.newInstance();
            case TAB_INDEX_USER_CENTER:
                return UserCenterFragment.newInstance();
            default:
                return new LiveSquareFragment();
        }
    }

    /** Shows the tab's fragment (made the first time) and hides the others. */
    public void selectTab(int index) {
        if (index == currentTab || index < 0 || index >= TAB_TAGS.length) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            Fragment fragment = fm.findFragmentByTag(TAB_TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    ft.add(R.id.main_page_content, createTab(i), TAB_TAGS[i]);
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
            findViewById(TAB_VIEW_IDS[i]).setSelected(i == index);
        }
        ft.commitAllowingStateLoss();
        currentTab = index;
        if (index == TAB_INDEX_MOMENT) {
            // The moments tab loads its shown page once its pager has made the page: after the
            // layout that the added tab asks for.
            fm.executePendingTransactions();
            getWindow().getDecorView().post(this::refreshMoments);
        }
        if (index == TAB_INDEX_USER_CENTER) {
            // The me tab loads its data when it is shown (UserCenterFragment.handleEvent).
            fm.executePendingTransactions();
            EventBus.getEventBus().sendEvent(RoomEvent.ofHint("mine-menu"));
        }
        UsageApiImpl.get().report(this, UsageApiFun.EVENT_MAIN_PAGE_TAG_SWITCH, TAB_TAGS[index]);
    }

    private void refreshMoments() {
        Fragment moments = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[TAB_INDEX_MOMENT]);
        if (moments != null && moments.getView() != null) {
            ((MomentTabFragment) moments).refreshCurrentPage();
        }
    }

    /** The user opened the SVIP page from the banner on the me tab. */
    public void onSvipEntranceClicked() {
        UsageApiImpl.get().report(this, UsageApiFun.EVENT_USER_CENTER_CLICK, "svip_entrance");
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        isRunning = false;
        super.onDestroy();
    }
}
