/*
 * Builds a tab row bound to a ViewPager. setViewPager registers an internal page listener and
 * calls notifyDataSetChanged, which rebuilds one TextView per adapter page inside tabsContainer
 * and then restyles them. Scroll callbacks record currentPosition and currentPositionOffset,
 * scroll the strip and invalidate it, and onDraw uses those two fields to place the indicator
 * between tabs; selection callbacks set selectedPosition and restyle. Setters for drawn parts
 * invalidate, setters for text and backgrounds call updateTabStyles. setViewPager must come before
 * anything that reaches pager, such as notifyDataSetChanged or a tab click with no click listener
 * set.
 */
package com.prilelor.elrorio.ui.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page of a ViewPager, titled by the adapter's page titles. The selected
 * tab has its own text colour, style and background; an indicator line under it follows the
 * pager's scroll, over an underline across the whole row, with dividers between the tabs.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The only child of this scroll view; its children are the tabs in adapter order, so a child
     * index is also a page index.
     */
    protected final LinearLayout tabsContainer;
    protected ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private OnTabClickListener tabClickListener;
    /**
     * The page at the left of the current scroll and the fraction scrolled towards the next page;
     * both are set by onPageScrolled and read by onDraw to place the indicator.
     */
    protected int currentPosition = 0;
    private float currentPositionOffset = 0f;
    /**
     * The tab drawn with the selected style; it changes only on page selection or a rebuild, not
     * while a page is being dragged.
     */
    protected int selectedPosition = 0;

    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Colours are ARGB ints; the underline and divider defaults are black at an alpha of 0x1A out
     * of 0xFF, about 10%.
     */
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private boolean shouldExpand = false;
    /**
     * Pixel sizes, converted from dp in the constructor.
     */
    private int indicatorHeight;
    private int underlineHeight;
    private final int dividerPadding;
    private int tabPadding;
    private final int dividerWidth;
    /**
     * In sp, applied by updateTabStyles.
     */
    private int textSize = 12;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF666666;
    private Typeface typeface = null;
    private int typefaceStyle = Typeface.NORMAL;
    private Typeface selectedTextStyle = null;
    /**
     * Drawable resource ids; a selectedTabTextBackground of 0 makes the selected tab use
     * tabBackground as well.
     */
    private int tabBackground = 0;
    private int selectedTabTextBackground = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Filling the viewport lets weighted tabs stretch across the full width;
        // setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default, and the
        // underline, indicator and dividers are all drawn there.
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = dp(8);
        underlineHeight = dp(2);
        dividerPadding = dp(12);
        tabPadding = dp(24);
        dividerWidth = dp(1);
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    /**
     * Converts dp to pixels for this display, truncating; for example, 8dp at density 2.0 gives
     * 16px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The pager must already hold an adapter, or this throws IllegalStateException, after the
     * pager has been stored.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    /**
     * Outside code receives page events through this delegate, and each event reaches it only
     * after the strip has updated itself.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Old tabs are dropped first so the tabs always match the adapter's count; a null title
        // becomes an empty string.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        // Both indices start from the pager's current page, so the indicator and the selected
        // style begin on it.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        updateTabStyles();
    }

    /**
     * The click lambda captures position, so a tab keeps its index until the next rebuild. With
     * shouldExpand each tab gets width 0 and weight 1 and shares the row equally; otherwise it
     * wraps its text plus tabPadding on each side.
     */
    protected void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(v -> onTabClicked(position));
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tabsContainer.addView(tab, position, shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** A tab click goes to the listener when there is one, else selects that page. */
    protected void onTabClicked(int position) {
        if (tabClickListener != null) {
            tabClickListener.onTabClick(position);
        } else {
            pager.setCurrentItem(position);
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    /**
     * Re-applies every style field to all tabs; it is called by each style setter, on rebuild and
     * on selection.
     */
    protected void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            boolean selected = i == selectedPosition;
            int background = selected && selectedTabTextBackground != 0 ? selectedTabTextBackground : tabBackground;
            v.setBackgroundResource(background);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                // The selected tab uses selectedTextStyle only when one is set; otherwise it gets
                // the shared typeface and style like the others.
                if (selected && selectedTextStyle != null) {
                    tab.setTypeface(selectedTextStyle);
                } else {
                    tab.setTypeface(typeface, typefaceStyle);
                }
                tab.setTextColor(selected ? selectedTextColor : textColor);
            }
        }
    }

    /**
     * Scrolls so the tab at position, shifted right by offset pixels, sits in the middle of the
     * strip. Example: strip 1000px wide, tab left 600, width 200, offset 0 gives 600 - (500 - 100)
     * = 200. The first tab with no offset is not centred but scrolled to its own left edge.
     */
    private void scrollToChild(int position, int offset) {
        View child = tabsContainer.getChildAt(position);
        if (child == null) {
            return;
        }
        int newScrollX = child.getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= getWidth() / 2 - child.getWidth() / 2;
        }
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // Without tabs there is nothing to draw; the layout preview in edit mode is skipped as
        // well.
        if (isInEditMode() || count == 0) {
            return;
        }
        int height = getHeight();
        rectPaint.setColor(underlineColor);
        // The underline spans the whole tab row, which can be wider than the visible area.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Mid-scroll, both edges blend linearly towards the next tab. Example: current tab 0–200,
        // next tab 200–500, offset 0.25 gives left = 0.25*200 + 0.75*0 = 50 and right = 0.25*500 +
        // 0.75*200 = 275.
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, rectPaint);

        dividerPaint.setColor(dividerColor);
        // A divider sits at the right edge of each tab except the last, inset by dividerPadding at
        // the top and bottom.
        for (int i = 0; i < count - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    /**
     * Added to the pager by setViewPager; it keeps the strip in step with the pager, then forwards
     * each event.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View child = tabsContainer.getChildAt(position);
            // The scroll offset in pixels is the same fraction of the current tab's width, so the
            // strip slides in step with the page.
            scrollToChild(position, child == null ? 0 : (int) (positionOffset * child.getWidth()));
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once scrolling settles, the current page's tab is centred with no offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only selection changes the selected styling; onPageScrolled moves just the
            // indicator.
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    /**
     * Colour resources are resolved with the theme-less Resources.getColor(int).
     */
    public void setIndicatorColorResource(int resId) {
        setIndicatorColor(getResources().getColor(resId));
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        setUnderlineColor(getResources().getColor(resId));
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public void setUnderlineHeight(int height) {
        underlineHeight = height;
        invalidate();
    }

    public int getUnderlineHeight() {
        return underlineHeight;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public int getDividerColor() {
        return dividerColor;
    }

    /**
     * Tab widths are fixed when tabs are added, so the tabs are rebuilt here if a pager is already
     * bound; otherwise setViewPager picks the value up later.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    public boolean isShouldExpand() {
        return shouldExpand;
    }

    public void setTextSize(int textSizeSp) {
        textSize = textSizeSp;
        updateTabStyles();
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabStyles();
    }

    /**
     * Takes a colour resource id, resolves it, then passes the colour to setTextColor.
     */
    public void setDefaultTextColor(int resId) {
        setTextColor(getResources().getColor(resId));
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        updateTabStyles();
    }

    public void setSelectedTextColorResource(int resId) {
        setSelectedTextColor(getResources().getColor(resId));
    }

    public void setTypeface(Typeface typeface) {
        setTypeface(typeface, Typeface.NORMAL);
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        typefaceStyle = style;
        updateTabStyles();
    }

    /**
     * Null makes the selected tab fall back to the shared typeface and style.
     */
    public void setSelectedTextStyle(Typeface typeface) {
        selectedTextStyle = typeface;
        updateTabStyles();
    }

    public Typeface getSelectedTextStyle() {
        return selectedTextStyle;
    }

    public void setTabBackground(int resId) {
        tabBackground = resId;
        updateTabStyles();
    }

    public int getTabBackground() {
        return tabBackground;
    }

    public void setSelectedTabTextBackground(int resId) {
        selectedTabTextBackground = resId;
        updateTabStyles();
    }

    /**
     * Takes pixels, not dp; it applies to existing tabs now and, through tabPadding, to tabs added
     * later.
     */
    public void setTabPaddingLeftRight(int paddingPx) {
        tabPadding = paddingPx;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setPadding(tabPadding, 0, tabPadding, 0);
        }
    }
}
