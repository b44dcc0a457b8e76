/*
 * Listens for page changes on the store ViewPager and, on each selection, writes the new index
 * back into the parent StoreTypeFragment and reports a usage event.
 */
package app.beans;

import androidx.viewpager.widget.ViewPager;

import com.prilelor.elrorio.model.bean.ItemStoreType;
import com.prilelor.elrorio.model.useage.UsageApiImpl;

import java.util.List;

class StoreTabPageListener implements ViewPager.OnPageChangeListener {

    final List types;
    final StoreTypeFragment fragment;

    StoreTabPageListener(StoreTypeFragment fragment, List types) {
        this.fragment = fragment;
        this.types = types;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int
            positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectedIndex = position;
        // The event value joins the type name and gameType, e.g. name "Hot" with gameType 2 gives
        // "Hot2".
        UsageApiImpl.get().report(fragment.getContext(), "event_store_tab_select",
                ((ItemStoreType)types.get(position)).name + fragment.gameType);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
