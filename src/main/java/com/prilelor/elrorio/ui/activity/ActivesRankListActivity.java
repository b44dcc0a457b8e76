/*
 * Shows a ranking screen with two tabs: the intent supplies the title, both tab names and list
 * ids, and a week flag, and onCreate builds two tabs over a ViewPager whose adapter creates one
 * RankListFragment per tab when it is first asked for. Each fragment calls back through its
 * listener once it has the header image and the last-week entry data. The activity then fills the
 * shared big image and the entrance bar and routes their clicks through ActionRouter. Tabs and
 * pager are kept in step by a listener in each direction, and only the first tab's callbacks send
 * usage reports.
 */
package com.prilelor.elrorio.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.beans.RankListFragment;
import res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;
import actionrouter.ActionRouter;

import com.google.android.material.tabs.TabLayout;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class ActivesRankListActivity extends BaseActivity {
    /**
     * Intent extra keys; the title, both tab names, both list ids and the week flag are read from
     * these in onCreate.
     */
    private static final String TITLE = "title";
    private static final String FIRST_TAB_NAME = "first_tab_name";
    private static final String SECOND_TAB_NAME = "second_tab_name";
    private static final String FIRST_TAB_ID = "first_tab_id";
    private static final String SECOND_TAB_ID = "second_tab_id";
    private static final String IS_WEEK = "is_week";
    private static final String USAGE = "usage";

    private TabLayout mTab;
    private ViewPager mPager;
    private ImageView mBigImage;

    private View mLastWeekEntranceView;
    private TextView mLastWeekEntranceText;

    /**
     * Fragments already built, keyed by pager position 0 or 1, so repeated getItem calls return
     * the same fragment and listener instead of creating new ones.
     */
    private Map<Integer, Fragment> mFragmentMap = new HashMap<>();

    /**
     * These defaults are overwritten in onCreate by getStringExtra, which returns null for a
     * missing extra, so each of these can end up null.
     */
    private String mFirstListName = "";
    private String mSecondListName = "";
    private String mFirstListId = "";
    private String mSecondListId = "";

    /**
     * Stays "false" unless the intent carries a non-empty is_week extra, and is passed as a string
     * to both fragments.
     */
    private String mIsWeek = "false";
    private String TIP_STR = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_actives_rank_list);

        // Fallback text for the last-week entrance when a fragment reports an empty title.
        TIP_STR = getResources().getString(StringRes.last_week_tip);

        findViewById(ResourceIds.back_button).setOnClickListener(view -> onBackPressed());

        mBigImage = findViewById(ResourceIds.big_image);
        mTab = findViewById(ResourceIds.tab_layout);
        mLastWeekEntranceView = findViewById(ResourceIds.last_week_entrance);
        // Hidden until a fragment's loadLastWeekInfo callback makes it visible.
        mLastWeekEntranceView.setVisibility(View.GONE);
        mLastWeekEntranceText = findViewById(ResourceIds.last_week_entrance_text);

        // Without an intent nothing below runs: no tabs, no adapter, and mPager stays null.
        if (getIntent() != null) {
            // Only a non-empty extra replaces the default, so an absent or empty is_week keeps
            // "false".
            if (!TextUtils.isEmpty(getIntent().getStringExtra(IS_WEEK))) {
                mIsWeek = getIntent().getStringExtra(IS_WEEK);
            }

            mFirstListName = getIntent().getStringExtra(FIRST_TAB_NAME);
            mSecondListName = getIntent().getStringExtra(SECOND_TAB_NAME);
            mFirstListId = getIntent().getStringExtra(FIRST_TAB_ID);
            mSecondListId = getIntent().getStringExtra(SECOND_TAB_ID);
            String title = getIntent().getStringExtra(TITLE);
            TextView titleView = findViewById(ResourceIds.title_text);

            // An empty title leaves the text the layout already holds.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            // Tab order must match pager positions: tab 0 pairs with mFirstListId and tab 1 with
            // mSecondListId in getItem.
            mTab.addTab(mTab.newTab().setText(mFirstListName));
            mTab.addTab(mTab.newTab().setText(mSecondListName));
            mPager = findViewById(ResourceIds.view_pager);
            // Fragments are created lazily and cached per position
            mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    Fragment fragment = mFragmentMap.get(position);
                    if (fragment == null) {
                        if (position == 0) {
                            // First tab: its callbacks also send display and click usage reports.
                            fragment = RankListFragment.newInstance(mFirstListId, mIsWeek);
                            ((RankListFragment) fragment).setListener(new RankListFragment.OnRankLoadListener() {
                                @Override
                                public void loadBigImageFinished(String image, String action, String defaultAction, String usage) {
                                    // Both fragments write into the same mBigImage and its click
                                    // listener, so whichever callback runs last decides the header
                                    // image and where it leads.
                                    ImageLoader.loadActivityImage(ActivesRankListActivity.this, image, mBigImage);
                                    UsageApiImpl.get().report(ActivesRankListActivity.this, "event_banner_display", usage);
                                    mBigImage.setOnClickListener(view -> {
                                        // The click is reported with the fragment's usage value
                                        // before navigation starts.
                                        UsageApiImpl.get().report(ActivesRankListActivity.this, "event_banner_click", usage);
                                        ActionRouter.startActivityWithFallback(view.getContext(), action, defaultAction);
                                    });
                                }

                                @Override
                                public void loadLastWeekInfo(String title, String action, String defaultAction) {
                                    String actionTitle = title;
                                    // For example, a null or empty title from the fragment shows
                                    // TIP_STR instead.
                                    if(TextUtils.isEmpty(actionTitle)){
                                        actionTitle = TIP_STR;
                                    }

                                    UsageApiImpl.get().report(ActivesRankListActivity.this, "event_active_last_week_button", "Display");

                                    mLastWeekEntranceView.setVisibility(View.VISIBLE);
                                    mLastWeekEntranceText.setText(actionTitle);
                                    mLastWeekEntranceView.setOnClickListener(view -> {
                                        ActionRouter.startActivityWithFallback(ActivesRankListActivity.this, action, defaultAction);
                                        UsageApiImpl.get().report(ActivesRankListActivity.this, "event_active_last_week_button", "Click");
                                    });
                                }
                            });
                            mFragmentMap.put(0, fragment);
                        } else if (position == 1) {
                            // Second tab: same wiring as the first, but with no usage reports.
                            fragment = RankListFragment.newInstance(mSecondListId, mIsWeek);
                            ((RankListFragment) fragment).setListener(new RankListFragment.OnRankLoadListener() {
                                @Override
                                public void loadBigImageFinished(String image, String action, String defaultAction, String usage) {
                                    ImageLoader.loadActivityImage(ActivesRankListActivity.this, image, mBigImage);
                                    mBigImage.setOnClickListener(view -> ActionRouter.startActivityWithFallback(view.getContext(), action, defaultAction));
                                }

                                @Override
                                public void loadLastWeekInfo(String title, String action, String defaultAction) {

                                    String actionTitle = title;
                                    if(TextUtils.isEmpty(actionTitle)){
                                        actionTitle = TIP_STR;
                                    }
                                    mLastWeekEntranceView.setVisibility(View.VISIBLE);
                                    mLastWeekEntranceText.setText(actionTitle);
                                    mLastWeekEntranceView.setOnClickListener(view -> {
                                        ActionRouter.startActivityWithFallback(ActivesRankListActivity.this,action,defaultAction);
                                    });
                                }
                            });
                            mFragmentMap.put(1, fragment);
                        }
                    }
                    // Positions other than 0 and 1 would return null, but getCount keeps the pager
                    // at two pages.
                    return fragment;
                }

                @Override
                public int getCount() {
                    return 2;
                }
            });
            // Swiping the pager selects the matching tab; the listener below moves the pager when
            // a tab is tapped.
            mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTab));
            mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    mPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

    }

    /**
     * These lifecycle overrides only call through to super.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
