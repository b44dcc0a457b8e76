/*
 * Hosts two gift lists in a swipeable pager linked to a tab strip, wired in both directions.
 * Swiping a page selects its tab through TabLayoutOnPageChangeListener, and tapping a tab moves
 * the pager. Each page is a GiftListFragment built from its position plus the token and id extras
 * of the launching intent. Once created, it is kept in a two-slot array.
 */
package com.prilelor.elrorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import res.R;

import com.google.android.material.tabs.TabLayout;
import com.prilelor.elrorio.ui.base.BaseActivity;

import app.beans.GiftListFragment;

public class ActivityGiftReceived extends BaseActivity {

    public static final String EXTRA_GIFT_TOKEN = "extra_gift_token";
    public static final String EXTRA_GIFT_FUNID = "extra_gift_funid";
    private ViewPager mViewPager;
    private String[] mTitles;
    private TabLayout mTabs;

    /**
     * One slot per page; its size must agree with the count of 2 from getCount and with the two
     * entries of mTitles.
     */
    private Fragment[] mFragmentItems = new Fragment[2];

    private void initTabData() {
        for(int i = 0; i < mTitles.length; i++) {
            // create tabs
            TabLayout.Tab tab = mTabs.newTab();
            tab.setText(mTitles[i]);
            mTabs.addTab(tab);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_received);
        mTitles = new String[]{ this.getString(R.string.gift_tab_first_title), this.getString(R.string.gift_tab_second_title)};
        findViewById(R.id.back).setOnClickListener(v -> finish());
        mViewPager = findViewById(R.id.view_pager);
        MainListFragmentAdapter adapter = new MainListFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabs = findViewById(R.id.tabs);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabs));
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Tabs are added after the selection listener is attached. Adding the first tab to an
        // empty strip selects it, which reaches onTabSelected and sends the pager to page 0.
        initTabData();
    }

    private class MainListFragmentAdapter extends FragmentPagerAdapter {

        public MainListFragmentAdapter(FragmentManager manager) {
            super(manager);
        }
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it needs a fragment it does not already
            // hold. The array keeps the built instance, so a later call for the same position
            // returns it instead of making a new one.
            Fragment fragment = mFragmentItems[position];
            if (fragment == null)  {
                Intent intent = getIntent();
                fragment = GiftListFragment
                        .newInstance(position, intent.getStringExtra(EXTRA_GIFT_TOKEN), intent.getStringExtra(EXTRA_GIFT_FUNID));
            }
            mFragmentItems[position] = fragment;
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions 0 and 1 both read from mTitles; any other position gets an empty title.
            if(0 == position) {
                return mTitles[position];
            } else if(1 == position) {
                return mTitles[position];
            }
            return "";
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
