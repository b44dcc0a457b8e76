/*
 * Pager adapter backed by the owning fragment's position-keyed page map: getItem returns the page
 * stored at that position and getCount reads the map's current size.
 */
package app.beans;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class TabPagerAdapter extends FragmentPagerAdapter {
    final MyRoomTabsFragment owner;

    TabPagerAdapter(MyRoomTabsFragment ownerArg, FragmentManager fm) {
        super(fm);
        owner = ownerArg;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) MyRoomTabsFragment.getFragments(owner).get(position);
    }

    @Override
    public int getCount() {
        return MyRoomTabsFragment.getFragments(owner).size();
    }

}
