/*
 * Sets up and drives an auto-scrolling banner pager inside a fragment's root view. setup finds the
 * pager, sizes it, and attaches an adapter that also drives the indicator row. setBannerData then
 * feeds the adapter and starts scrolling, while stop and resume pause and restart it. setup must
 * run before setBannerData, which uses the pager and adapter without a null check; stop and resume
 * do nothing until setup has run.
 */
package app.comment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.norterix.amo.R;
import com.norterix.amo.ui.adatper.BannerPagerAdapter;
import com.norterix.amo.ui.view.AutoScrollViewPager;
import com.prilelor.elrorio.utils.ScreenUtils;

import java.util.List;

public class BannerController {

    private Fragment fragment;
    private View rootView;

    private AutoScrollViewPager bannerPager;
    private BannerPagerAdapter bannerAdapter;

    public BannerController(Fragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    private void initBanner(View rootView) {
        bannerPager = rootView.findViewById(R.id.eb);
        // The pager height is 94/340 of the screen width minus 20dp, using integer math. With
        // 1080px and 20dp equal to 60px, that gives 1020 * 94 / 340 = 282px.
        int realPagerWidth = ScreenUtils.getCachedScreenWidth(rootView.getContext()) - ScreenUtils.dpToPx(rootView.getContext(), 20.0F);
        bannerPager.getLayoutParams().height = realPagerWidth * 94 / 340;
        LinearLayout indicator = rootView.findViewById(R.id.o);
        bannerAdapter = new BannerPagerAdapter(fragment, bannerPager, indicator);
        // The adapter is registered as the page-change listener, as well as the adapter, so it is
        // told when the page changes.
        bannerPager.addOnPageChangeListener(bannerAdapter);
        bannerPager.setAdapter(bannerAdapter);
        // Pages advance every 4000 ms and loop back to the start; touching the pager stops
        // auto-scrolling.
        bannerPager.setInterval(4000L);
        bannerPager.setCycle(true);
        bannerPager.setBorderAnimation(true);
        bannerPager.setStopScrollWhenTouch(true);
        bannerPager.setScrollDurationFactor(3.0);
        bannerPager.setSlideBorderMode(1);
    }

    public void setup() {
        initBanner(rootView);
    }

    public void stop() {
        if (bannerPager != null) {
            bannerPager.stopAutoScroll();
        }
    }

    public void resume() {
        if (bannerPager != null) {
            bannerPager.startAutoScroll();
        }
    }

    public void setBannerData(List banners) {
        bannerAdapter.setBanners(banners);
        bannerPager.startAutoScroll();
    }
}
