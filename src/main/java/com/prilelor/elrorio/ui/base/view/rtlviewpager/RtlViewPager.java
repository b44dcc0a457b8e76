/*
 * Hides the reversal from callers by translating positions both ways. In RTL, setAdapter gives the
 * superclass a ReversingAdapter around the caller's adapter, and every position crossing the
 * boundary (setCurrentItem, getCurrentItem, page listener callbacks) passes through convert, while
 * getAdapter returns the caller's own adapter. The direction is read from the default locale on
 * each call. pendingRestore stops a state restore that arrives before any adapter from being
 * overridden by the jump to the first page.
 */
package com.prilelor.elrorio.ui.base.view.rtlviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A ViewPager that, in a right-to-left language, lays its pages out from right to left: page 0
 * is the rightmost. Callers keep using the adapter's own positions everywhere (current item,
 * page listeners, getAdapter).
 */
public class RtlViewPager extends ViewPager {
    /**
     * Maps each caller's listener to the wrapper actually registered, so
     * removeOnPageChangeListener can remove that wrapper.
     */
    private final Map<OnPageChangeListener, OnPageChangeListener> listeners = new HashMap<>();
    private PagerAdapter original;
    /**
     * True when state was restored before an adapter existed; setAdapter then keeps the restored
     * item instead of jumping.
     */
    private boolean pendingRestore;

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isRtl() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /** Maps between adapter positions and laid-out positions (the same map both ways). */
    private int convert(int position) {
        // Example: with 5 pages in RTL, adapter 0 maps to laid-out 4 and 1 maps to 3; the mapping
        // is its own inverse. Without an adapter, or in LTR, positions pass through unchanged.
        return original != null && isRtl() ? original.getCount() - 1 - position : position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        original = adapter;
        super.setAdapter(adapter != null && isRtl() ? new ReversingAdapter(adapter) : adapter);
        // ViewPager starts at laid-out 0, which in RTL is the adapter's last page, so this jumps
        // without animation to adapter page 0; it is skipped while a restore is pending so the
        // restored item stands.
        if (adapter != null && isRtl() && !pendingRestore) {
            super.setCurrentItem(convert(0), false);
        }
        // The first non-null adapter clears a pending restore; setting null keeps it as it was.
        pendingRestore = pendingRestore && adapter == null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A restore is marked pending only when no adapter is set yet; with an adapter the
        // superclass restores directly.
        pendingRestore = original == null;
        super.onRestoreInstanceState(state);
    }

    @Override
    public PagerAdapter getAdapter() {
        return original;
    }

    @Override
    public int getCurrentItem() {
        return convert(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(convert(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(convert(item), smoothScroll);
    }

    @Override
    public void addOnPageChangeListener(final OnPageChangeListener listener) {
        OnPageChangeListener converting = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Between laid-out pages p and p+1 lies, in adapter terms, adapter page
                // convert(p+1) and the page after it, so the offset is mirrored from there.
                // Example: 5 pages, laid-out 1 at 0.3 becomes adapter 2 at 0.7, and pixels become
                // width minus pixels.
                if (isRtl() && original != null && positionOffset > 0f) {
                    listener.onPageScrolled(convert(position + 1), 1f - positionOffset, getWidth() - positionOffsetPixels);
                } else {
                    listener.onPageScrolled(convert(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(convert(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        };
        listeners.put(listener, converting);
        super.addOnPageChangeListener(converting);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        // Falls back to the given listener when no wrapper is mapped for it.
        OnPageChangeListener converting = listeners.remove(listener);
        super.removeOnPageChangeListener(converting != null ? converting : listener);
    }

    /** Shows the delegate's pages in reverse order and follows its data changes. */
    private static class ReversingAdapter extends PagerAdapter {
        private final PagerAdapter delegate;

        ReversingAdapter(PagerAdapter delegate) {
            this.delegate = delegate;
            // Forwards the delegate's data changes so ViewPager queries this wrapper again.
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        private int reverse(int position) {
            // The same mapping as convert, but always applied; it reads the count each time so it
            // follows data changes.
            return delegate.getCount() - 1 - position;
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return delegate.instantiateItem(container, reverse(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            delegate.destroyItem(container, reverse(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            delegate.setPrimaryItem(container, reverse(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return delegate.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            int position = delegate.getItemPosition(object);
            // Negative results are ViewPager's POSITION_UNCHANGED (-1) and POSITION_NONE (-2)
            // flags, passed through unreversed; real positions are mirrored.
            return position >= 0 ? reverse(position) : position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return delegate.getPageTitle(reverse(position));
        }

        @Override
        public float getPageWidth(int position) {
            // Widths belong to adapter pages, so a narrow page keeps its width at its mirrored
            // slot.
            return delegate.getPageWidth(reverse(position));
        }

        @Override
        public void startUpdate(ViewGroup container) {
            delegate.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            delegate.finishUpdate(container);
        }

        @Override
        public Parcelable saveState() {
            return delegate.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            delegate.restoreState(state, loader);
        }
    }
}
