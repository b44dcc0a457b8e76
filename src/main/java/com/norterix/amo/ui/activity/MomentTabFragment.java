/*
 * Builds a two-page moment screen: a ViewPager holding two MomentListFragment2 pages, paired with
 * a TabLayout whose tabs use a custom inflated title view. setupViews runs from onCreateView and
 * wires the adapter, the tabs and listeners in both directions. Tapping a tab moves the pager, and
 * swiping selects and restyles the matching tab. The fragments array is shared state: the adapter
 * fills it as pages are created or restored, and the listeners and refreshCurrentPage read it to
 * reach a live page. Page 0 needs a logged-in user; a logged-out user is sent to the login screen
 * and moved back to page 1.
 */
package com.norterix.amo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.google.android.material.tabs.TabLayout;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.retrofit.useage.UsageApiImplFun;
import com.norterix.amo.ui.fragment.MomentListFragment2;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.norterix.amo.util.StatusBarUtils;

public class MomentTabFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView; setupViews and applyTopMargin look up views inside it, so they only
     * work after inflation.
     */
    private View rootView;
    /**
     * Two slots indexed by page position, each null until the adapter creates or restores that
     * page, so every reader null-checks the slot.
     */
    private Fragment[] fragments;
    private ViewPager viewPager;
    
    /**
     * The tab at the given position gets a 20dp bold, enabled title and a visible indicator. Every
     * other tab gets a 16dp, normal-weight, disabled title with its indicator INVISIBLE, so the
     * indicator space is kept.
     */
    private void indicatorTab(final TabLayout tabLayout, final TabLayout.Tab tabItem) {
        for (int i = 0; i < tabLayout.getTabCount(); ++i) {
            View currentTabView = tabLayout.getTabAt(i).getCustomView();
            // Stops at the first tab without a custom view; tabs built in setupViews all have one,
            // so for them the loop reaches every tab.
            if (currentTabView == null) {
                break;
            }
            TextView tabTitle = currentTabView.findViewById(ResourceIds.Lp);
            View indicatorView = currentTabView.findViewById(ResourceIds.Kp);
            if (i == tabItem.getPosition()) {
                // 选择样式
                tabTitle.setEnabled(true);
                tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                indicatorView.setVisibility(View.VISIBLE);
                tabTitle.getPaint().setFakeBoldText(true);
            } else {
                // 未选择样式
                tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tabTitle.setEnabled(false);
                indicatorView.setVisibility(View.INVISIBLE);
                tabTitle.getPaint().setFakeBoldText(false);
            }
        }
    }
    
    private View createTabView(String text) {
        View tabView = LayoutInflater.from(getContext()).inflate(ResourceIds2.b8, null);
        TextView tabTitle = tabView.findViewById(ResourceIds.Lp);
        tabTitle.setText(text);
        return tabView;
    }

    /**
     * The fragments array must exist before the adapter is set, because getItem and
     * instantiateItem write into it. The adapter must be set before the tab loop, which reads page
     * titles from it.
     */
    private void setupViews() {
        applyTopMargin();
        
        rootView.findViewById(R.id.r).setOnClickListener(this);

        fragments = new Fragment[2];

        viewPager = rootView.findViewById(R.id.C7);
        viewPager.setAdapter(new MomentPagerAdapter(getChildFragmentManager()));

        //  获取到tablayout
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.Ea);
        //  根据ViewPage获取到绑定的TabLayout中的内容
        for (int i = 0; i < 2; i++) {
            // Each tab carries its own custom title view; tabs and pages are not linked
            // automatically, so the listeners below keep them in step.
            TabLayout.Tab tabView = tabLayout.newTab();
            View contentView = createTabView(String.valueOf(viewPager.getAdapter().getPageTitle(i)));
            tabView.setCustomView(contentView);
            tabLayout.addTab(tabView);
        }
        
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles first, then moves the pager; when the selection came from a swipe, the
                // pager is already on that page and setCurrentItem changes nothing.
                indicatorTab(tabLayout, tab);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                indicatorTab(tabLayout, tab);
                // 如果选中的tab重复了，要执行滚动到顶部并刷新，如果未打开，先跳转到打开的tab
                int position = tab.getPosition();
                // On the page already shown, a logged-out user on page 0 is sent to login and
                // moved to page 1; any other case scrolls the visible list to the top and
                // refreshes it. If the pager shows a different page, it is moved to the reselected
                // tab.
                if (tab.getPosition() == viewPager.getCurrentItem()) {
                    // 选中未登录的关注tab，打开登录页
                    if (!UserManager.getInstance(getActivity()).getIsLogin() && position == 0) {
                        ActivityLogin.start(getActivity(), "moment_following_list");
                        viewPager.setCurrentItem(1);
                    } else {
                        // 执行滚动到顶部并刷新
                        MomentListFragment2 fragment = (MomentListFragment2) fragments[position];
                        if (fragment != null) {
                            fragment.scrollToTopAndRefresh();
                        }
                    }
                } else {
                    viewPager.setCurrentItem(position);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reported before the login check, so a logged-out swipe to page 0 logs
                // "following" and then, after the move back, "featured".
                UsageApiImplFun.get().report(getActivity(), "event_moment_tab_switch", position == 0 ? "following" : "featured");
                // The setCurrentItem(1) in this branch selects page 1, which runs this listener
                // again with position 1, and that run loads page 1.
                if (!UserManager.getInstance(getActivity()).getIsLogin() && position == 0) {
                    viewPager.setCurrentItem(1);
                    ActivityLogin.start(getActivity(), "moment_following_list");
                } else {
                    MomentListFragment2 fragment = (MomentListFragment2) fragments[position];
                    if (fragment != null) {
                        fragment.ensureLoaded();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Selects the tab that matches a swiped page, which runs onTabSelected and restyles the
        // tabs.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        
        // With only two pages, a limit of 2 keeps both pages attached while the user switches
        // between them.
        viewPager.setOffscreenPageLimit(2);
        // The screen starts on page 1, so page 0 and its login requirement are reached only by
        // user action.
        viewPager.setCurrentItem(1);
    }

    /**
     * The arguments bundle is empty; the fragment reads no parameters.
     */
    public static MomentTabFragment newInstance() {
        Bundle args = new Bundle();
        MomentTabFragment fragment = new MomentTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pushes a header view down by the height from StatusBarUtils. This runs from setupViews
     * before rootView is returned and laid out, so editing the params in place takes effect at the
     * first layout pass.
     */
    private void applyTopMargin() {
        int top = StatusBarUtils.getTopHeight(getActivity());
        RelativeLayout.LayoutParams topLp = (RelativeLayout.LayoutParams) rootView.findViewById(ResourceIds.dp).getLayoutParams();
        topLp.topMargin = top;
    }

    @Override
    public void onClick(View v) {
        // Reports the entry with "main_page" as its source, then opens ActivityMomentEditor with
        // FLAG_ACTIVITY_NEW_TASK.
        if (v.getId() == R.id.r) {
            UsageApiImplFun.get().report(getContext(), "event_moment_publish_enter", "main_page");
            Intent intent = new Intent(getActivity(), ActivityMomentEditor.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment framework adds the returned view
        // itself.
        rootView = getLayoutInflater().inflate(R.layout.C, null, false);
        rootView.setBackgroundColor(getResources().getColor(R.color.g));
        
        setupViews();
        return rootView;
    }
    
    /**
     * Requires onCreateView to have run, since fragments and viewPager are set only in setupViews.
     * It loads the visible page only if that page already exists.
     */
    public void refreshCurrentPage() {
        MomentListFragment2 fragment = (MomentListFragment2) fragments[viewPager.getCurrentItem()];
        if (fragment != null) {
            fragment.ensureLoaded();
        }
    }

    private class MomentPagerAdapter extends FragmentPagerAdapter {

        public MomentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Reuses a filled slot. Otherwise page 0 is built with newInstance(17) and any other
            // page with newInstance(16), and the result is stored back into the slot.
            Fragment fragment = fragments[i];
            if (fragment == null) {
                if (i == 0) {
                    fragment = MomentListFragment2.newInstance(17);
                } else {
                    fragment = MomentListFragment2.newInstance(16);
                }
            }
            fragments[i] = fragment;
            return fragment;
        }

        /**
         * Pages the child manager already holds skip getItem, so their slots are filled here.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments[position] = fragment;
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 gets the second title string.
            if (position == 0) {
                return getString(R.string.p0);
            } else {
                return getString(R.string.g1);
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
