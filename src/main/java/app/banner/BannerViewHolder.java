/*
 * Shows banners in a ViewPager that loops and scrolls by itself, reports usage events, and opens a
 * banner's action when it is tapped. With more than one banner, the adapter reports 10000 virtual
 * pages and maps each page to banner position % count. autoScrollRunnable advances one page after
 * a 5-second delay. Each bindBanners call resets the reported indices and the page listener, then
 * installs a new adapter and indicator. The page listener reports newly selected banners and
 * restarts the timer after each settle. reportedIndices is shared between binding and the
 * listener, so each banner index is reported once per bind.
 */
package app.banner;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import actionrouter.ActionRouter;

import app.res.ResourceIds;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.prilelor.elrorio.model.liveroom.roominfo.Banner;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.uikit.view.cardbase.BaseCardAdapter;
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BannerViewHolder extends BaseCardItemViewHolder {
    private ViewPager viewPager;
    private Handler handler = new Handler();
    private ViewPagerIndicator indicator;
    private List<Integer> reportedIndices = new ArrayList<>();
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Field initializers run after super(itemView), so itemView is already set here; the width is
     * the screen width minus 20 dp.
     */
    private int bannerWidth = ScreenUtils.getCachedScreenWidth(itemView.getContext()) - ScreenUtils.dpToPx(itemView.getContext(), 20.0F);

    // Advances to the next page; wraps back to the middle of the virtual page range.
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            int nextPageIndex = viewPager.getCurrentItem() + 1;
            // Page 10000 equals the adapter's count and does not exist, so the pager jumps to
            // 5000, which shows banner 5000 % n, e.g. index 2 for three banners.
            if (nextPageIndex == 10000) nextPageIndex = 5000;
            viewPager.setCurrentItem(nextPageIndex);
        }
    };

    public BannerViewHolder(View itemView) {
        super(itemView);
        viewPager = (ViewPager) itemView.findViewById(ResourceIds.bannerViewPager);
        // Keeps a 340:94 aspect ratio with integer division, e.g. a 1060 px width gives 1060 * 94
        // / 340 = 293 px.
        viewPager.getLayoutParams().height = bannerWidth * 94 / 340;
        viewPager.requestLayout();
        indicator = (ViewPagerIndicator) itemView.findViewById(ResourceIds.bannerIndicator);

    }

    private void reportBannerDisplay(Banner banner, int count, int index) {
        boolean notReus = true;

        for (int preIndex : reportedIndices) {

            // Indices are compared modulo count, so with three banners the virtual pages 2 and 5
            // both map to index 2 and are reported only once.
            if (index % count == preIndex) {
                notReus = false;
            }
        }

        if (notReus && banner != null) {
            UsageApiImpl.get().report(itemView.getContext(),"event_banner_display",banner.getUsage());
            reportedIndices.add(index % count);
        }
    }

    @Override
    public void bindItem(BaseCardAdapter adapter, Object data, int parentPos, int cardPos, String... extras) {
        List<Banner> banners = (List<Banner>) data;
        bindBanners(adapter, banners, parentPos, cardPos, extras);
    }

    public void bindBanners(BaseCardAdapter adapter, List<Banner> banners, int parentPos, int cardPos, String... extras) {
        // Arithmetic runs before the string concatenation, so parentPos 3 gives "2".
        String usage = parentPos -1+"";
        UsageApiImpl.get().report(itemView.getContext(), "event_live_square_item_display",usage);
        // Clearing the indices and dropping the old listener on rebind stops a reused holder from
        // reporting or reacting for its previous data.
        reportedIndices.clear();
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
        }
        if (banners != null && banners.size() > 0) {
            final BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(banners);
            viewPager.setAdapter(pagerAdapter);
            indicator.setViewPager(viewPager, banners.size());

            // Only several banners scroll by themselves; a single banner has just one page, so it
            // is reported here at bind time instead of on page selection.
            if (banners.size() > 1) {
                handler.postDelayed(autoScrollRunnable, 5 * 1000);
            } else {
                reportBannerDisplay(pagerAdapter.getBanner(parentPos), pagerAdapter.getBannerCount(), parentPos);
            }

            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    LogUtils2.logDebug("PageDebug", "onPageScrolled : i : " + i + "  v : " + v + "  i1 : " + i1);
                }

                @Override
                public void onPageSelected(int i) {
                    LogUtils2.logDebug("PageDebug", "onPageSelected : " + i);
                    reportBannerDisplay(pagerAdapter.getBanner(i), pagerAdapter.getBannerCount(), i);

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    LogUtils2.logDebug("PageDebug", "onPageScrollStateChanged : " + state);
                    // State 1 (dragging) cancels the timer while the user drags. State 2
                    // (settling) restarts it, so the next auto-scroll comes 5 seconds after each
                    // settle.
                    if (state == 1) {
                        handler.removeCallbacks(autoScrollRunnable);

                    } else if (state == 2) {
                        handler.removeCallbacks(autoScrollRunnable);
                        handler.postDelayed(autoScrollRunnable, 5 * 1000);
                    }
                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        private List<Banner> banners = new ArrayList<>();

        public BannerPagerAdapter(List<Banner> banners) {
            // Copies the references into the adapter's own list, so later changes to the caller's
            // list do not change the paging.
            this.banners.addAll(banners);
        }

        private void handleBannerClick(Banner banner, Context context, View v) {

            if (banner != null) {
                UsageApiImpl.get().report(itemView.getContext(), "event_banner_click", banner.getUsage());
            }

            ActionRouter.startActivityWithFallback(context, banner.getAction(), banner.getDefaultAction());

        }

        public int getBannerCount() {
            return banners.size();
        }

        public Banner getBanner(int index) {
            // Maps a virtual page to a real banner, e.g. page 5001 with three banners gives index
            // 0.
            return banners.get(index % banners.size());
        }

        @Override
        public int getCount() {
            // One banner gives one page, so it cannot be swiped; otherwise 10000 virtual pages let
            // the pager loop in both directions.
            return banners.size() == 1 ? 1 : 10000;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (banners.size() > 0) {
                Context context = container.getContext();
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(0x00000000);
                final Banner banner = banners.get(position % banners.size());

                ImageLoader.loadRoundedCornerImage(context, banner.getImgUrl(), imageView, 12);

                imageView.setOnClickListener(v -> handleBannerClick(banner, context, v));

                container.addView(imageView);
                return imageView;
            } else {
                return null;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView imageView = (ImageView) object;
            container.removeView(imageView);
            if (handler != null) {
                // Removing a page also cancels any pending auto-scroll.
                handler.removeCallbacks(autoScrollRunnable);
            }
        }
    }

}
