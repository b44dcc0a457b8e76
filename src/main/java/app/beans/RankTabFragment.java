/*
 * Creates a tab bar and a ViewPager from a NewTab configuration read from the arguments.
 * onCreateView inflates the layout once, and initViews then reads the configuration and color and
 * calls setupTabs. setupTabs styles each custom tab view by its position (first, middle or last),
 * stores one child page per tab in a map keyed by index, and serves those pages through a
 * FragmentPagerAdapter. The pager and the tab bar are linked both ways, and each tab selection
 * restyles every tab. setHeaderView separately puts a drag callback on a header's AppBarLayout
 * behavior.
 */
package app.beans;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.prilelor.elrorio.model.ralnelio.NewTab;
import com.prilelor.elrorio.model.ralnelio.Tab;
import com.prilelor.elrorio.ui.base.BaseFragment;
import com.prilelor.elrorio.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one page per configured tab. Type 2 opens a TypeListFragment and every other type opens
 * an RalneLioFragment. Tabs and pages are tinted with bgColor.
 */
public class RankTabFragment extends BaseFragment {

    private View rootView;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * A raw map with Integer keys 0 to n-1; getItem looks pages up by position, so the keys must
     * be continuous from 0, which the setup loop produces.
     */
    private Map fragments = new HashMap();

    private NewTab newTab;

    private int bgColor;

    /**
     * Must run after rootView has been inflated; setupTabs relies on both views and the fields
     * read here.
     */
    private void initViews() {
        tabLayout = (TabLayout) rootView.findViewById(ResourceIds.tabLayout);
        viewPager = (ViewPager) rootView.findViewById(ResourceIds.viewPager);

        if (getArguments() != null) {
            newTab = (NewTab) getArguments().getSerializable("newTab");
            bgColor = getArguments().getInt("bgColor");
        }

        setupTabs();
    }

    private View headerView;

    /**
     * 让 AppBarLayout 始终可以拖动
     */
    private void lockAppBarDrag() {
        // Expects the header's layout params to be CoordinatorLayout.LayoutParams carrying an
        // AppBarLayout.Behavior. A null view, null params or null behavior makes this do nothing.
        if (headerView != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) headerView.getLayoutParams();
            if (layoutParams != null) {
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                if (behavior != null) {
                    behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(AppBarLayout appBarLayout) {
                            return true;
                        }
                    });
                }
            }
        }
    }

    private void setupTabs() {
        List<Tab> tabs = newTab.getApiRankConfigDataList();

        // A null or empty list returns early: no tabs are added and the pager gets no adapter.
        if (tabs == null || tabs.size() <= 0) {
            return;
        }

        if (tabs.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);

            // Inflated with no parent, so TabLayout supplies the layout params when the view
            // becomes the tab's custom view.
            View customTab = LayoutInflater.from(mContext).inflate(ResourceIds2.rankTabItemLayout, null);
            TextView tabTitle = (TextView) customTab.findViewById(ResourceIds.tabTitle);
            tabTitle.setText(tab.getTitle());
            // The starting styles assume tab 0 is selected: it gets a filled background and white
            // text, and the others get a 2 dp outline with text in bgColor. With 3 tabs, index 1
            // is middle and index 2 is last; with 2 tabs, the middle range is empty; with 1 tab,
            // only this branch runs.
            if (i == 0) {
                // 第一个
                tabTitle.setTextColor(Color.WHITE);
                tabTitle.setBackgroundResource(DrawableIds.tabFirstSelected);
                GradientDrawable drawable = (GradientDrawable) tabTitle.getBackground();
                drawable.setColor(bgColor);
            } else if (i > 0 && i < tabs.size() - 1) {
                // 中间
                tabTitle.setTextColor(bgColor);
                tabTitle.setBackgroundResource(DrawableIds.tabMiddleNormal);
                // The normal middle background is a layer list, and its outline is set on layer 0.
                // The first and last backgrounds are plain gradients, so each cast depends on the
                // type of the drawable resource.
                LayerDrawable drawable = (LayerDrawable) tabTitle.getBackground();
                GradientDrawable gradientDrawable = (GradientDrawable) drawable.getDrawable(0);
                gradientDrawable.setStroke(ScreenUtils.dpToPx(mContext, 2.0f), bgColor);
            } else if (i == tabs.size() - 1) {
                // 最后一个
                tabTitle.setTextColor(bgColor);
                tabTitle.setBackgroundResource(DrawableIds.tabLastNormal);
                GradientDrawable drawable = (GradientDrawable) tabTitle.getBackground();
                drawable.setStroke(ScreenUtils.dpToPx(mContext, 2.0f), bgColor);
            }

            tabLayout.addTab(tabLayout.newTab().setCustomView(customTab));
            BaseFragment fragment;
            if (tab.getType() == 2) {
                // Both page types get the same title, id and color.
                fragment = TypeListFragment.newInstance(tab.getTitle(), tab.getId(), bgColor);
            } else {
                fragment = RalneLioFragment.newInstance(tab.getTitle(), tab.getId(), bgColor);
            }
            // The index is boxed to an Integer key, and getItem boxes position the same way, so
            // the lookups match.
            fragments.put(i, fragment);
        }

        if (tabs.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

        // The child fragment manager nests the pages inside this fragment; the pager always
        // receives the instances from the map.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return (Fragment) fragments.get(position);
            }
        });

        // Swiping the pager updates the tab selection, and the listener below moves the pager when
        // a tab is tapped, which keeps the two in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

                // Restyles every tab on each selection. Example with 3 tabs when position 2 is
                // chosen: tab 0 becomes outlined first-normal, tab 1 outlined middle-normal, and
                // tab 2 a filled last-selected tab with white text.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    View view = tabLayout.getTabAt(i).getCustomView();
                    if (view == null) {
                        continue;
                    }
                    TextView tabTitle = (TextView) view.findViewById(ResourceIds.tabTitle);
                    if (tabTitle == null) {
                        continue;
                    }
                    // The branch is picked by the tab's index, and the fill or outline by whether
                    // it matches the selected position.
                    if (i == 0) {
                        if (tab.getPosition() == 0) {
                            tabTitle.setTextColor(Color.WHITE);
                            tabTitle.setBackgroundResource(DrawableIds.tabFirstSelected);
                            GradientDrawable drawable = (GradientDrawable) tabTitle.getBackground();
                            drawable.setColor(bgColor);
                        } else {
                            tabTitle.setTextColor(bgColor);
                            tabTitle.setBackgroundResource(DrawableIds.tabFirstNormal);
                            GradientDrawable drawable = (GradientDrawable) tabTitle.getBackground();
                            drawable.setStroke(ScreenUtils.dpToPx(mContext, 2.0f), bgColor);
                        }
                    } else if (i > 0 && i < tabLayout.getTabCount() - 1) {
                        if (tab.getPosition() == i) {
                            tabTitle.setTextColor(Color.WHITE);
                            tabTitle.setBackgroundResource(DrawableIds.tabMiddleSelected);
                            GradientDrawable drawable = (GradientDrawable) tabTitle.getBackground();
                            drawable.setColor(bgColor);
                        } else {
                            tabTitle.setTextColor(bgColor);
                            tabTitle.setBackgroundResource(DrawableIds.tabMiddleNormal);
                            // The selected middle background is a single gradient, but the normal
                            // one is a layer list, so the outline goes on its layer 0.
                            LayerDrawable drawable = (LayerDrawable) tabTitle.getBackground();
                            GradientDrawable gradientDrawable = (GradientDrawable) drawable.getDrawable(0);
                            gradientDrawable.setStroke(ScreenUtils.dpToPx(mContext, 2.0f), bgColor);
                        }
                    } else if (i == tabLayout.getTabCount() - 1) {
                        if (tab.getPosition() == i) {
                            tabTitle.setTextColor(Color.WHITE);
                            tabTitle.setBackgroundResource(DrawableIds.tabLastSelected);
                            GradientDrawable drawable = (GradientDrawable) tabTitle.getBackground();
                            drawable.setColor(bgColor);
                        } else {
                            tabTitle.setTextColor(bgColor);
                            tabTitle.setBackgroundResource(DrawableIds.tabLastNormal);
                            GradientDrawable drawable = (GradientDrawable) tabTitle.getBackground();
                            drawable.setStroke(ScreenUtils.dpToPx(mContext, 2.0f), bgColor);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caching the root means initViews, and so the creation of the tabs and pages, runs only
        // once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(ResourceIds2.rankTabsLayout, container, false);

            initViews();
        }

        return rootView;
    }

    /**
     * putSerializable requires NewTab to be Serializable; initViews reads it back under the same
     * key.
     */
    public static RankTabFragment newInstance(NewTab newTab, int bgColor) {
        RankTabFragment fragment = new RankTabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("newTab", newTab);
        bundle.putInt("bgColor", bgColor);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Applies the drag callback right away to the view it is given; passing null just stores null
     * and changes nothing.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;

        lockAppBarDrag();
    }
}
