/*
 * Supplies one goods page per store type to a ViewPager; getItem runs only for pages not yet
 * created, so it sees the parent's selectedIndex and gameType as they are at that moment.
 */
package app.beans;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.prilelor.elrorio.model.bean.ItemStoreType;

import java.util.List;

class StoreTabAdapter extends FragmentPagerAdapter {

    final List types;
    final StoreTypeFragment fragment;

    StoreTabAdapter(StoreTypeFragment fragment, FragmentManager fragmentManager, List types) {
        super(fragmentManager);
        this.fragment = fragment;
        this.types = types;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Fragment getItem(int position) {
        ItemStoreType type = ((ItemStoreType) types.get(position));
        // Only position 0, and only while selectedIndex is 0, uses newInstanceWithLoad with true;
        // e.g. selectedIndex 2 makes page 0 use newInstance.
        if (fragment.selectedIndex == 0 && position == 0)
            return StoreGoodsFragment.newInstanceWithLoad(type.name, type.id, fragment.gameType,true);
        else
            return StoreGoodsFragment.newInstance(type.name, type.id, fragment.gameType);
    }
}
