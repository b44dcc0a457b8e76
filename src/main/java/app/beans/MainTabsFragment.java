/*
 * Hosts two ReportListFragment pages, for positions 0 and 1, in a ViewPager kept in step with a
 * two-tab TabLayout. Page swipes move the tab indicator through TabLayoutOnPageChangeListener, and
 * tab taps move the pager through the selection listener. Page fragments are created lazily and
 * kept in fragmentCache. The cache outlives each view, since every onCreateView builds a new pager
 * adapter.
 */
package app.beans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.res.R;

import com.google.android.material.tabs.TabLayout;
import com.prilelor.elrorio.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class MainTabsFragment extends BaseFragment{
    /**
     * Maps page position to its fragment. getItem fills it, so each position gets at most one
     * fragment per MainTabsFragment instance.
     */
    private Map<Integer, Fragment> fragmentCache = new HashMap<>();

    public static MainTabsFragment newInstance() {
        MainTabsFragment fragment = new MainTabsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_tabs, null,
                false);
        TabLayout tabs = root.findViewById(R.id.sliding_tabs);
        ViewPager viewPager = root.findViewById(R.id.viewpager);
        // With two pages, a limit of 2 keeps both page fragments alive while either is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        viewPager.setAdapter(new androidx.fragment.app.FragmentPagerAdapter
                (MainTabsFragment.this.getChildFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                // The size test only skips lookups while the cache is smaller. A missing key still
                // yields null and a new fragment, for example position 0 after only position 1 was
                // cached.
                if(fragmentCache.size() > position) {
                    fragment = fragmentCache.get(position);
                }
                if(fragment == null) {
                    fragment = ReportListFragment.newInstance(position);
                    fragmentCache.put(position, fragment);
                }
                return fragment;
            }
        });
        // Tabs are added in the same order as the pager positions, so tab.getPosition() maps
        // straight to a page index.
        tabs.addTab(tabs.newTab().setText(getString(R.string.first_tab_title)));
        tabs.addTab(tabs.newTab().setText(getString(R.string.second_tab_title)));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return root;
    }
}
