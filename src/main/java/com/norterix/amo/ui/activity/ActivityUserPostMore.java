/*
 * Shows the current user's posts in a tabbed pager. It has one moment tab, plus a video tab unless
 * the moment-only preference is set. Tabs are built by hand from tabTitles and kept in step with
 * the pager through listeners in both directions. The pages array holds the fragment for each
 * position so the tab listener can reach the video list. A MomentPayload event with code 7 closes
 * the screen.
 */
package com.norterix.amo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.moment.payload.MomentPayload;

import com.google.android.material.tabs.TabLayout;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.retrofit.useage.UsageApiImplFun;
import com.norterix.amo.ui.fragment.FragmentMomentUserPage;
import com.norterix.amo.ui.fragment.UserPostListFragment;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.apisdk.rxbus.EventHandler;
import com.prilelor.elrorio.ui.base.BaseActivity;
import com.prilelor.elrorio.utils.GeneralPreference;

public class ActivityUserPostMore extends BaseActivity implements EventHandler {
    private TabLayout tabLayout;
    private String[] tabTitles;
    /**
     * Kept for tab and page titles; likeCount only feeds page titles beyond index 1.
     */
    private int videoCount, likeCount, momentCount;
    /**
     * Sized to the page count in initView and filled by the adapter.
     */
    private Fragment[] pages;
    private PostPagerAdapter pagerAdapter;

    private void initTabData() {
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTitles[i]);
            tabLayout.addTab(tab);
        }
    }

    private void initView() {
        findViewById(R.id.G).setOnClickListener(v -> finish());
        tabLayout = findViewById(R.id.Ea);
        // Must match tabTitles and the adapter count, since all three read the same preference.
        int pageCount = GeneralPreference.isMomentOnly() ? 1 : 2;
        pages = new Fragment[pageCount];
        final ViewPager viewPager = findViewById(R.id.C7);
        viewPager.setAdapter(pagerAdapter = new PostPagerAdapter(getSupportFragmentManager()));
        // Keeping every page alive, at most two, means a fragment is not recreated when switching
        // tabs.
        viewPager.setOffscreenPageLimit(pageCount);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position);
                // Selecting the video tab reloads its list with an empty argument each time; the
                // null check covers the page not yet created.
                if (position == 1 && pages[1] != null) {
                    ((UserPostListFragment) pages[1]).reloadPosts("");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initTabData();
    }

    public void updateCounts(int videoCount, int likeCount, int momentCount) {
        // Calls made before initView has run are dropped.
        if (pagerAdapter == null || tabLayout == null) return;
        this.videoCount = videoCount;
        this.likeCount = likeCount;
        this.momentCount = momentCount;
        // Tab 0 gets the moment count appended, e.g. the C2 text plus " 3" for momentCount 3.
        tabLayout.getTabAt(0).setText(getString(R.string.C2) + " " + this.momentCount);

        if (!GeneralPreference.isMomentOnly()) {
            tabLayout.getTabAt(1).setText(getString(R.string.D2) + " " + this.videoCount);
        }
    }

    private class PostPagerAdapter extends FragmentPagerAdapter {
        public PostPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return GeneralPreference.isMomentOnly() ? 1 : 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses a fragment already stored for this position before building a new one for the
            // user id.
            Fragment f = pages[position];
            if (f == null) {
                String userId = UserManager.getInstance(getApplicationContext()).getUserId();
                if (position == 0) {
                    f = FragmentMomentUserPage.newInstance(userId);
                } else if (position == 1) {
                    f = UserPostListFragment.newInstance(userId);
                }
            }
            pages[position] = f;
            return f;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter may return a fragment restored by the FragmentManager without
            // calling getItem, so the array is updated here to hold the instance actually shown.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            pages[position] = f;
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0)
                return "Moment " + momentCount;
            else if (position == 1)
                return "Video " + videoCount;
            else
                return "Like " + likeCount;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.T);
        // The titles must be set before initView, because initTabData reads them.
        tabTitles = GeneralPreference.isMomentOnly() ? new String[]{
                getString(R.string.C2)
        } : new String[]{
                getString(R.string.C2),
                getString(R.string.D2),
        };
        UsageApiImplFun.get().report(getApplicationContext(), "event_user_my_post_show", "");

        initView();
        // Registered after the view is built and unregistered in onDestroy before super, so events
        // reach only a live screen.
        EventBus.getEventBus().registerObserver(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getEventBus().unregisterObserver(this);
        super.onDestroy();
    }

    @Override
    public boolean getSupportedEventTypes(Object event) {
        if (event instanceof MomentPayload) {
            MomentPayload momentPayload = (MomentPayload) event;
            // Only MomentPayload events with code 7 are accepted; everything else is ignored.
            if (momentPayload.code == 7L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean asyncObserver() {
        // Returning false asks for synchronous delivery.
        return false;
    }

    @Override
    public void handleEvent(Object event) {
        // Only accepted events reach here, so every one of them closes the screen.
        finish();
    }

    @Override
    public void handleError(Throwable throwable) {
    }
}
