/*
 * Shows banners in a ViewPager that loops. setBanners copies the list, and rebuildPages builds one
 * ImageView per page, with a copy of the last banner before the real pages and a copy of the first
 * banner after them. buildIndicators draws one dot per banner. When a copy page is selected,
 * onPageSelected jumps without animation to the matching real page. It then passes the zero-based
 * banner index through the PositionListener, whose IndicatorUpdater highlights that dot. A click
 * on a page maps the page position back to a banner through getBanner and opens that banner's
 * target.
 */
package com.norterix.amo.ui.adatper;

import app.util.LogUtils2;
import app.util.StringUtils;
import actionrouter.ActionRouter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norterix.amo.R;
import com.norterix.amo.model.item.entity.ResultPostTopBannerList;
import com.prilelor.elrorio.model.bean.ItemBaseBanner;
import com.prilelor.elrorio.model.bean.ItemCommonBanner;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Looping banner pager; the page list holds a copy of the last banner first
 * and a copy of the first banner last.
 */
public class BannerPagerAdapter extends PagerAdapter
        implements ViewPager.OnPageChangeListener {

    /**
     * The banners.
     */
    private List banners = new ArrayList<>();

    /**
     * The page views.
     */
    private LinkedList pageViews = new LinkedList<>();

    /**
     * The activity.
     */
    private Activity activity;

    /**
     * The view pager.
     */
    private ViewPager viewPager;

    /**
     * The indicator container.
     */
    private LinearLayout indicatorContainer;

    /**
     * The click locked.
     */
    private boolean clickLocked;

    /**
     * The position listener.
     */
    private PositionListener positionListener;

    /**
     * Instantiates a new banner pager adapter.
     *
     * @param fragment         the fragment
     * @param vp               the vp
     * @param indicatorContent the indicator content
     */
    public BannerPagerAdapter(Fragment fragment, ViewPager vp, LinearLayout indicatorContent) {
        // The activity is taken once here and is used to create every page and dot view, as the
        // source of the image loading context, and for navigation on click.
        this.activity = fragment.getActivity();
        this.viewPager = vp;
        this.indicatorContainer = indicatorContent;
        // Indicator updates go through this listener, which onPageSelected calls with the
        // zero-based banner index.
        this.positionListener = new IndicatorUpdater();
    }

    /**
     * Builds the indicators.
     */
    private void buildIndicators() {
        // Runs only with a container and at least one banner; otherwise the existing dots are left
        // as they are.
        if (indicatorContainer != null && banners != null && banners.size() > 0) {
            indicatorContainer.removeAllViews();
            int count = banners.size();
            // A single banner clears the container but adds no dots, so three banners give three
            // dots and one banner gives none.
            if (count > 1) {
                for (int i = 0; i < count; i++) {
                    ImageView dot = new ImageView(activity);
                    // The first dot starts with w0, which matches setBanners moving the pager to
                    // the first real banner; the other dots use x0.
                    if (i == 0) {
                        dot.setImageResource(R.drawable.w0);
                    } else {
                        dot.setImageResource(R.drawable.x0);
                    }
                    // 2 dp of padding on the left and right spaces the dots apart.
                    dot.setPadding(ScreenUtils.dpToPx(2f), 0, ScreenUtils.dpToPx(2f), 0);

                    indicatorContainer.addView(dot);
                }
            }
        }
    }

    /**
     * Rebuild pages.
     */
    private void rebuildPages() {
        // Example: banners A, B, C give pages C, A, B, C, A, five in all. With no banners the
        // pages are left unchanged, but the pager is still notified.
        if (banners.size() > 0) {
            pageViews.clear();
            addPage((ItemBaseBanner) banners.get(banners.size() - 1));
            for (Object banner: banners) {
                addPage((ItemBaseBanner) banner);
            }
            addPage((ItemBaseBanner) banners.get(0));
        }
        notifyDataSetChanged();
    }

    /**
     * Highlight indicator.
     *
     * @param idx the index
     */
    private void highlightIndicator(int idx) {
        // Every dot is reset to x0 before the dot at idx is marked with w0. An idx with no child
        // makes getChildAt return null, and the exception that follows is caught and printed.
        try {
            if (indicatorContainer != null) {
                int count = indicatorContainer.getChildCount();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        ImageView dot = (ImageView) indicatorContainer
                                .getChildAt(i);
                        dot.setImageResource(R.drawable.x0);
                    }

                    ImageView dot = (ImageView) indicatorContainer
                            .getChildAt(idx);
                    dot.setImageResource(R.drawable.w0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns the page view itself, so the object here is that view and it is
        // removed from the container.
        container.removeView((ImageView) object);
    }

    /**
     * Gets the banner.
     *
     * @param idx the index
     * @return the banner
     */
    public ItemBaseBanner getBanner(int idx) {
        // Page 0 maps to the last banner and page n+1 to the first. Other positions are shifted
        // down one to skip the leading copy, so page 1 maps to banner 0. An index past the pages
        // throws inside the try and yields null.
        try {
            if (idx == 0) {
                return (ItemBaseBanner) banners.get(banners.size() - 1);
            } else if (idx == banners.size() + 1) {
                return (ItemBaseBanner) banners.get(0);
            } else {
                return (ItemBaseBanner) banners.get(idx - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Sets the banners.
     *
     * @param banners the banners
     */
    public void setBanners(List banners) {
        // A null or empty list is ignored, which keeps the current pages and dots.
        if (banners != null && banners.size() > 0) {
            this.banners.clear();
            // The entries are copied into this adapter's own list, so later changes to the
            // caller's list do not reach the pager.
            this.banners.addAll(banners);

            rebuildPages();
            buildIndicators();

            // Page 1 is the first real banner. Moving there without animation keeps the leading
            // copy of the last banner off screen at the start.
            viewPager.setCurrentItem(1, false);
        }
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // After rebuildPages the old views are no longer in pageViews, so they report
        // POSITION_NONE and the pager drops them; views still listed keep their index.
        int idx = pageViews.indexOf(object);
        return idx >= 0 ? idx : POSITION_NONE;
    }

    /**
     * Adds the page.
     *
     * @param bannerData the banner
     */
    public void addPage(ItemBaseBanner bannerData) {
        String url = bannerData.imageUrl;
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // A blank URL, or one without a scheme separator, gets the placeholder image n instead of
        // a network load.
        if (StringUtils.isBlank(url) || !url.contains("://")) {
            imageView.setImageResource(R.drawable.n);
        } else {
            // The image is loaded through the application context, with 12 passed for the rounded
            // corners.
            ImageLoader.loadRoundedCornerImage(activity.getApplicationContext(), url, imageView,12);
        }

        pageViews.add(imageView);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0.equals(arg1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view object is used each time its position is instantiated. Its click listener
        // is replaced each time and is bound to this position.
        View v = (View) pageViews.get(position);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position is mapped to a banner through getBanner, so a click on the leading
                // copy page opens the last banner.
                ItemBaseBanner banner = getBanner(position);
                if (banner instanceof ResultPostTopBannerList.ItemBanner) {
                    ResultPostTopBannerList.ItemBanner data = (ResultPostTopBannerList.ItemBanner) banner;

                    // Types 1 and 2 do nothing on click. Type 3 opens webUrl as a web page, and
                    // type 4 routes webUrl as an action with no fallback.
                    switch (data.type) {
                        case 1:
                        case 2:
                            break;
                        case 3:
                            AppEnvUtils.openWebPage(activity, data.webUrl, "");
                            break;
                        case 4:
                            ActionRouter.startActivityWithFallback(activity, data.webUrl, null);
                            break;
                        default:
                            LogUtils2.Logger.log("---------invalid banner type-------");
                            break;
                    }
                } else if (banner instanceof ItemCommonBanner) {
                    ItemCommonBanner data = (ItemCommonBanner) banner;
                    // Common banners route their action and fall back to defaultAction.
                    ActionRouter.startActivityWithFallback(activity, data.action,  data.defaultAction);
                }
            }
        });

        // The view is inserted at child index 0 of the container.
        container.addView(v, 0);
        return v;
    }

    @Override
    public void onPageSelected(int pos) {
        // pageViews is empty only before any banners have been set; with one banner it still holds
        // three pages.
        if (pageViews.size() > 1) {
            // jump from the copy pages to the real ones to keep looping
            if (pos < 1) {
                // Example with three banners (pages 0 to 4): selecting page 0 moves to page 3, the
                // real last banner, and selecting page 4 moves to page 1, the real first banner.
                pos = banners.size();
                viewPager.setCurrentItem(pos, false);
            } else if (pos > banners.size()) {
                pos = 1;
                viewPager.setCurrentItem(pos, false);
            }
        }

        // The listener receives the zero-based banner index, so page 3 of three banners reports 2.
        if (positionListener != null && pos >= 1) positionListener.onPositionChanged(pos - 1);
    }

    /**
     * Listener for changes of the selected banner position.
     */
    interface PositionListener {

        /**
         * Position changed.
         *
         * @param arr the arr
         */
        public void onPositionChanged(Object... arr);
    }

    /**
     * The Class IndicatorUpdater.
     */
    class IndicatorUpdater implements PositionListener {

        @Override
        public void onPositionChanged(Object... arr) {
            if (arr != null) {
                // The first argument is read back as an integer through its text, so it must be
                // present and must be a number.
                Integer idx = Integer.valueOf(arr[0].toString());
                if (idx != null) {
                    highlightIndicator(idx.intValue());
                }
            }
        }
    }
}
