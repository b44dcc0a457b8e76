/*
 * Tab callbacks for the room tab strip. Selecting a tab stores its position with
 * setLastOutMeIndex, moves the pager there and restyles every tab through the owner; reselecting
 * only restyles. Unselecting does nothing, because restyling already covers all tabs.
 */
package app.beans;

import com.google.android.material.tabs.TabLayout;
import com.prilelor.elrorio.utils.GeneralPreference;

class TabSelectListener implements TabLayout.OnTabSelectedListener {
    final MyRoomTabsFragment owner;

    TabSelectListener(MyRoomTabsFragment ownerArg) {
        owner = ownerArg;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        MyRoomTabsFragment.updateTabIndicator(owner, MyRoomTabsFragment.getTabLayout(owner), tab);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        GeneralPreference.setLastOutMeIndex(owner.getActivity(), tab.getPosition());
        MyRoomTabsFragment.getViewPager(owner).setCurrentItem(tab.getPosition());
        MyRoomTabsFragment.updateTabIndicator(owner, MyRoomTabsFragment.getTabLayout(owner), tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

}
