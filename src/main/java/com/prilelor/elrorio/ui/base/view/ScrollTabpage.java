/*
 * Builds a horizontally scrolling tab strip: a RadioGroup of single-line CusRadioButtons with
 * optional divider views between them and an optional indicator view, inside a vertical
 * LinearLayout in mode 0 (indicator below the buttons) or a RelativeLayout otherwise (indicator
 * behind the buttons, dividers forced off). initAttrs reads the styling and creates the hierarchy;
 * buildTabs or setTabsWithIcons then fill the group, giving each button its tab index as view id.
 * updateItemLayout splits the view width by visibleCount to size items, dividers and indicator,
 * and reruns on size and layout changes. Checking a button slides the indicator, scrolls the
 * strip, moves the marquee and calls the OnTabSelectedListener.
 */
package com.prilelor.elrorio.ui.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.res.ColorRes;
import app.res.PlayerViewStyleable;

import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.uikit.util.TypeFaceUtils;

/**
 * 横向滚动的tab页组件
 *
 */
public class ScrollTabpage extends HorizontalScrollView {
    //tab标题之间的间隔
    private int tabGap;
    //容器中tab项可见个数
    private int visibleCount;
    //container item padding
    private int paddingLeft, paddingRight, paddingTop, paddingBottom;
    //container item margin left, margin right
    private int itemMarginLeft, itemMarginRight;
    //item text size,unit is sp
    private float textSize;
    //容器类型
    private int mode;

    //分隔线是否绘制
    private boolean dividerEnabled;
    //分隔线宽度
    private int dividerWidth;
    //分隔线上边距
    private int dividerMarginTop;
    //分隔线下边距
    private int dividerMarginBottom;
    //分隔线颜色值
    private int dividerColor;


    //tab标题颜色值
    private int textColorValue;
    //文字颜色
    private ColorStateList textColors;

    //指示器是否绘制
    private boolean indicatorEnabled = true;
    //指示器左右边距
    private int indicatorMarginLeft, indicatorMarginRight;
    //指示器高度
    private int indicatorHeight;
    //指示器资源ID
    private int indicatorResId;
    //指示器颜色值
    private int indicatorColor;
    //单个item宽度
    private int itemWidth;
    /**
     * Title count from the last build; the radio group may also hold dividers, so its child count
     * can be up to 2 * tabCount - 1.
     */
    private int tabCount;
    /**
     * Holds the tab buttons, whose ids equal their tab index, plus divider views when dividers are
     * on.
     */
    private RadioGroup radioGroup;
    /**
     * Called after every check change; null means no callback.
     */
    private OnTabSelectedListener onSelectedListener;
    //设置的滚动的坐标
    private int scrollOffset = 0;
    private ViewPager viewPager;
    private View indicatorView;
    /**
     * The button currently running the marquee; onCheckedChanged switches it back to end-ellipsis
     * before marking the new one.
     */
    private CusRadioButton selectedButton;

    /**
     * Both constructors go through initAttrs; attrs may be null, and then the fixed defaults in
     * its else branch apply.
     */
    public ScrollTabpage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    public ScrollTabpage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 3 dp at density 2.75 gives 8.25
     * + 0.5 = 8.75, which becomes 8.
     */
    private int dpToPx(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5f);
    }

    /**
     * Fills the style fields and then creates the container, radio group and indicator; buildTabs
     * and updateItemLayout use those views, so this must run before any tabs are set.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // Only sizes the indicator's first layout params; updateItemLayout later recomputes the
        // width from itemWidth and the margins.
        int indicatorWidth;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, PlayerViewStyleable.ScrollTabpage);
            tabGap = typedArray.getDimensionPixelSize(PlayerViewStyleable.ScrollTabpage_tabGap, 0);
            indicatorEnabled = typedArray.getBoolean(PlayerViewStyleable.ScrollTabpage_indicatorEnabled, true);
            visibleCount = typedArray.getInt(PlayerViewStyleable.ScrollTabpage_visibleCount, 5);
            mode = typedArray.getInt(PlayerViewStyleable.ScrollTabpage_mode, 0);
            indicatorWidth = typedArray.getDimensionPixelSize(PlayerViewStyleable.ScrollTabpage_indicatorWidth, dpToPx(10));
            indicatorHeight = typedArray.getDimensionPixelSize(PlayerViewStyleable.ScrollTabpage_indicatorHeight, dpToPx(3));
            indicatorMarginLeft = typedArray.getDimensionPixelSize(PlayerViewStyleable.ScrollTabpage_indicatorMarginLeft, dpToPx(8));
            indicatorMarginRight = typedArray.getDimensionPixelSize(PlayerViewStyleable.ScrollTabpage_indicatorMarginRight, dpToPx(8));
            // A drawable reference sets indicatorResId; otherwise the same attribute is read as a
            // color, falling back to a fixed value.
            indicatorResId = typedArray.getResourceId(PlayerViewStyleable.ScrollTabpage_indicator, -1);
            if (indicatorResId == -1) {
                indicatorColor = typedArray.getColor(PlayerViewStyleable.ScrollTabpage_indicator, Color.parseColor("#ffa200"));
            }
            // An unset divider color falls back to the fixed default.
            dividerColor = typedArray.getColor(PlayerViewStyleable.ScrollTabpage_dividerColor, Color.parseColor("#ddc4a2"));
            dividerEnabled = typedArray.getBoolean(PlayerViewStyleable.ScrollTabpage_dividerEnabled, false);
            dividerWidth = typedArray.getDimensionPixelSize(PlayerViewStyleable.ScrollTabpage_dividerWidth, dpToPx(1));
            dividerMarginTop = typedArray.getDimensionPixelSize(PlayerViewStyleable.ScrollTabpage_dividerMarginTop, dpToPx(8));
            dividerMarginBottom = typedArray.getDimensionPixelSize(PlayerViewStyleable.ScrollTabpage_dividerMarginBottom, dpToPx(8));
            // A positive itemMargin sets all four button paddings to one value; zero or absent
            // falls through to the four separate padding attributes.
            int itemMargin = typedArray.getDimensionPixelSize(PlayerViewStyleable.ScrollTabpage_itemMargin, 0);
            if (itemMargin > 0) {
                paddingLeft = paddingRight = paddingTop = paddingBottom = itemMargin;
            } else {
                paddingLeft = typedArray.getDimensionPixelSize(PlayerViewStyleable.ScrollTabpage_paddingLeft, 0);
                paddingRight = typedArray.getDimensionPixelSize(PlayerViewStyleable.ScrollTabpage_paddingRight, 0);
                paddingTop = typedArray.getDimensionPixelSize(PlayerViewStyleable.ScrollTabpage_paddingTop, 0);
                paddingBottom = typedArray.getDimensionPixelSize(PlayerViewStyleable.ScrollTabpage_paddingBottom, 0);
            }
            itemMarginLeft = typedArray.getDimensionPixelSize(PlayerViewStyleable.ScrollTabpage_itemMarginLeft, 0);
            itemMarginRight = typedArray.getDimensionPixelSize(PlayerViewStyleable.ScrollTabpage_itemMarginRight, 0);
            // setTextSize(float) takes sp, so the pixel dimension is divided back by
            // scaledDensity: the 15 sp default at scaledDensity 3 is 45 px, which gives 15 again.
            textSize = typedArray.getDimension(PlayerViewStyleable.ScrollTabpage_textSize, 15 * getResources().getDisplayMetrics().scaledDensity) / getResources().getDisplayMetrics().scaledDensity;
            // Precedence: a color state list, else a single color, else a state-list resource
            // picked by mode.
            textColors = typedArray.getColorStateList(PlayerViewStyleable.ScrollTabpage_textColor);
            if (textColors == null) {
                textColorValue = typedArray.getColor(PlayerViewStyleable.ScrollTabpage_textColor, -1);
                if (textColorValue == -1) {
                    textColors = getResources().getColorStateList(mode == 0 ? ColorRes.scrollTabTextColorLinear
                            : ColorRes.scrollTabTextColorRelative);
                }
            }
            // Returns the TypedArray to the pool, so every attribute read has to come before this
            // line.
            typedArray.recycle();
        } else {
            // Without attrs the defaults differ from the XML ones: dividers on, a 16 dp wide
            // indicator and another fixed indicator color.
            indicatorEnabled = true;
            visibleCount = 5;
            mode = 0;
            indicatorWidth = dpToPx(16);
            indicatorHeight = dpToPx(3);
            indicatorMarginLeft = dpToPx(8);
            indicatorMarginRight = dpToPx(8);
            indicatorResId = -1;
            indicatorColor = Color.parseColor("#ffc000");
            dividerEnabled = true;
            dividerWidth = dpToPx(1);
            dividerMarginTop = dpToPx(8);
            dividerMarginBottom = dpToPx(8);
            dividerColor = Color.parseColor("#ddc4a2");
            paddingLeft = paddingRight = paddingTop = paddingBottom = 0;
            textSize = 15;
            textColorValue = Color.parseColor("#bda58a");
            itemMarginLeft = itemMarginRight = 0;
            textColors = getResources().getColorStateList(ColorRes.scrollTabTextColorLinear);
        }
        setHorizontalScrollBarEnabled(false);
        ViewGroup container;
        // Mode 0 stacks the radio group above the indicator; any other mode overlays them in a
        // RelativeLayout, where dividers cannot be used.
        if (mode == 0) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            container = linearLayout;
        } else {
            container = new RelativeLayout(context);
            dividerEnabled = false;
        }
        // The container wraps its content horizontally so the HorizontalScrollView has something
        // wider than itself to scroll, and fills the height.
        addView(container, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        //单选组goup
        radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        // Added before the indicator so that in mode 0 the buttons sit above it.
        container.addView(radioGroup, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        if (indicatorEnabled) {
            indicatorView = new View(context);
            // Only a positive id counts as a drawable; the -1 sentinel falls back to the color.
            if (indicatorResId > 0) {
                indicatorView.setBackgroundResource(indicatorResId);
            } else {
                indicatorView.setBackgroundColor(indicatorColor);
            }
            if (mode == 0) {
                container.addView(indicatorView, new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight));
            } else {
                // Inserted at index 0 so it is drawn first, behind the buttons; bringChildToFront
                // then moves the radio group to the end of the draw order.
                container.addView(indicatorView, 0, new RelativeLayout.LayoutParams(indicatorWidth, indicatorHeight));
                container.bringChildToFront(radioGroup);
            }
        }

        // Ids equal tab indices, so checkedId is the tab position; a cleared group passes -1,
        // which scrollToTab clamps to offset 0 and findViewById turns into null, while the
        // listener still receives -1.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                scrollToTab(checkedId);
                CusRadioButton radioButton = radioGroup.findViewById(checkedId);
                if (radioButton != null) {
                    if (selectedButton != null) {
                        selectedButton.setEllipsize(TextUtils.TruncateAt.END);
                    }
                    // A marquee runs only on a selected view, hence setSelected(true); a repeat
                    // limit of -1 repeats it without end.
                    radioButton.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    radioButton.setMarqueeRepeatLimit(-1);
                    radioButton.setSelected(true);
                    selectedButton = radioButton;
                }
                if (onSelectedListener != null) {
                    onSelectedListener.onTabSelected(ScrollTabpage.this, checkedId);
                }
            }
        });
        // The layout editor shows five sample tabs so the preview is not empty.
        if (isInEditMode()) {
            setTabs(new String[]{"Tab1", "Tab2", "Tab3", "Tab4", "Tab5"});
        }
    }

    /**
     * Sizes every child from the current width; before measurement getWidth() is 0, which is why
     * onSizeChanged and onLayout call this again.
     */
    private void updateItemLayout() {
        final int width = getWidth();
        // Guards the division below; visibleCount is 0 after buildTabs with no titles and tabRows
        // <= 0.
        if (visibleCount <= 0) {
            return;
        }
        int dividerFullWidth = 0;
        if (dividerEnabled) {
            dividerFullWidth = dividerWidth;
        }
        //重新设置tab项目的布局
        itemWidth = (width - (dividerFullWidth + itemMarginLeft + itemMarginRight) * (visibleCount - 1)) / visibleCount - tabGap;
        // Continuing the example with 7 tabs: 213 * 7 + 3 * 6 = 1509, wider than the 1080 view, so
        // the strip scrolls.
        int fullWidth = itemWidth * tabCount + (dividerFullWidth + itemMarginLeft + itemMarginRight) * (tabCount - 1);
        if (mode == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    fullWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            radioGroup.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(fullWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
            radioGroup.setLayoutParams(params);
        }

        // The index counts dividers too, so margins key on child position: the first child gets no
        // left margin, the last no right margin, and a lone child takes the first branch. Any
        // child that is not a RadioButton is sized as a divider.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View child = radioGroup.getChildAt(i);
            if (child instanceof RadioButton) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                if (i == 0) {
                    params.leftMargin = 0;
                    params.rightMargin = itemMarginRight;
                } else if (i == radioGroup.getChildCount() - 1) {
                    params.leftMargin = itemMarginLeft;
                    params.rightMargin = 0;
                } else {
                    params.leftMargin = itemMarginLeft;
                    params.rightMargin = itemMarginRight;
                }
                child.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        dividerWidth, LinearLayout.LayoutParams.MATCH_PARENT
                );
                params.topMargin = dividerMarginTop;
                params.bottomMargin = dividerMarginBottom;
                child.setLayoutParams(params);
            }
        }

        if (indicatorEnabled) {
            // A drawable indicator keeps its intrinsic size and is centered: itemWidth 216 and
            // drawable width 40 give margins of 88 each, so the width below is 216 - 176 = 40.
            // These values overwrite the configured height and margins.
            if (indicatorResId > 0) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), indicatorResId);
                int indicatorWidth = drawable.getIntrinsicWidth();
                indicatorHeight = drawable.getIntrinsicHeight();
                indicatorMarginLeft = (itemWidth - indicatorWidth) / 2;
                indicatorMarginRight = (itemWidth - indicatorWidth) / 2;
            }
            if (mode == 0) {
                // Width is the item width minus both margins, e.g. 216 - 22 - 22 = 172 with 8 dp
                // margins at density 2.75.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth - indicatorMarginLeft - indicatorMarginRight, indicatorHeight);
                params.leftMargin = indicatorMarginLeft;
                params.rightMargin = indicatorMarginRight;
                indicatorView.setLayoutParams(params);
            } else {
                // Here the indicator fills the full height and sits behind the buttons, so it
                // spans the selected tab's whole area rather than a strip below it.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth - indicatorMarginLeft - indicatorMarginRight, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.leftMargin = indicatorMarginLeft;
                params.rightMargin = indicatorMarginRight;
                indicatorView.setLayoutParams(params);
            }
        }
    }

    /**
     * 跳转到某个选项卡项目
     *
     * @param tab 选项卡可用Index
     */
    private void scrollToTab(int tab) {
        int w = itemWidth;
        int dividerFullWidth = 0;
        if (dividerEnabled) {
            dividerFullWidth = dividerWidth;
        }
        // Left edge of the tab: each earlier tab takes one item width plus divider and both
        // margins, so itemWidth 213, divider 3, margins 0 and tab 2 give (213 + 3) * 2 = 432.
        int x = (w + dividerFullWidth + itemMarginLeft + itemMarginRight) * tab;
        if (x < 0) {
            x = 0;
        }
        if (indicatorEnabled) {
            // The indicator's layout position never changes; the translation alone places it, so
            // fillAfter keeps it at the end point once the 100 ms animation finishes.
            TranslateAnimation anim = new TranslateAnimation(scrollOffset, x, 0, 0);
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(100L);
            anim.setFillAfter(true);
            indicatorView.startAnimation(anim);
        }
        // Saved as the start of the next animation, so the indicator slides from where it is
        // currently drawn.
        scrollOffset = x;
        // Scrolls one tab stride short of the selected tab so the tab before it stays visible: 432
        // - 216 = 216 in the example, while tabs 0 and 1 clamp to 0.
        int scrollX = x - w - dividerFullWidth - itemMarginLeft - itemMarginRight;
        if (scrollX < 0) {
            scrollX = 0;
        }
        final int finalScrollX = scrollX;
        // Posted to the message queue so the scroll runs after the current callback or layout pass
        // returns.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(finalScrollX, 0);
            }
        });
    }

    /**
     * The checked id is the tab index, or -1 when no button is checked.
     */
    public int getCurrentItemIndex() {
        return radioGroup.getCheckedRadioButtonId();
    }

    /**
     * 设置tab不带图标
     *
     * @param tabTitles 标头数组
     * @param rows      可见tab个数
     */
    public void setTabTitles(String[] tabTitles, int rows) {
        buildTabs(tabTitles, null, rows);
    }

    /**
     * 设置带icon与标头的tab
     *
     * @param tabTitles 标头数组
     * @param tabIcons  标头文字的图标数组
     * @param viewPager 关联ViewPager
     */
    public void setTabsWithIcons(String[] tabTitles, int[] tabIcons, ViewPager viewPager) {
        // Every tab is made visible at once here, and tabTitles is read directly, so it must not
        // be null; a non-null tabIcons needs an entry for each tab.
        this.viewPager = viewPager;
        tabCount = tabTitles.length;
        visibleCount = tabCount;
        radioGroup.removeAllViews();
        for (int i = 0; i < tabCount; i++) {
            CusRadioButton radioButton = new CusRadioButton(getContext());
            // The id doubles as the tab index; onCheckedChanged, getCurrentItemIndex and
            // setCurrentItemIndex all rely on it.
            radioButton.setId(i);
            // Only the first tab starts checked, so the group begins on tab 0.
            radioButton.setChecked(i == 0);
            // A transparent button drawable hides the radio circle and a null background leaves
            // only the text.
            radioButton.setButtonDrawable(new ColorDrawable(0));
            radioButton.setBackground(null);
            radioButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            if (tabIcons != null) {
                // The icon sits left of the text with a 5 dp gap; tabIcons[i] must be a drawable
                // resource id.
                radioButton.setCompoundDrawablePadding(ScreenUtils.dpToPx(getContext(), 5.0F));
                radioButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), tabIcons[i]), null, null, null);
            }
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setSingleLine();
            if (i == 0) {
                // The first tab starts with the marquee, matching what onCheckedChanged does for
                // later selections.
                radioButton.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                radioButton.setMarqueeRepeatLimit(-1);
                radioButton.setSelected(true);
                selectedButton = radioButton;
            } else {
                radioButton.setEllipsize(TextUtils.TruncateAt.END);
            }
            radioButton.setText(tabTitles[i]);
            radioButton.setTextSize(textSize);
            radioButton.setTypeface(TypeFaceUtils.getInstance().getTypeFace("Roboto-Medium.ttf"));
            // A state list lets checked and unchecked tabs differ in color; textColorValue is only
            // the single-color case.
            if (textColors != null) {
                radioButton.setTextColor(textColors);
            } else {
                radioButton.setTextColor(textColorValue);
            }
            radioGroup.addView(radioButton);
            // Dividers go only between tabs, so n tabs give n - 1 dividers and buttons stay first
            // and last, which updateItemLayout's margin rule depends on.
            if (dividerEnabled && i < tabCount - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        dividerWidth, LayoutParams.MATCH_PARENT
                );
                params.topMargin = dividerMarginTop;
                params.bottomMargin = dividerMarginBottom;
                View divider = new View(getContext());
                divider.setBackgroundColor(dividerColor);
                radioGroup.addView(divider, params);
            }
        }
        // Sizes the new children at once; if the view has no width yet, onSizeChanged and onLayout
        // redo it.
        updateItemLayout();
    }

    /**
     * 设置tab
     *
     * @param tabTitles 标头数组
     * @param tabRows   可见tab个数，不大于0时为全部
     */
    public void buildTabs(String[] tabTitles, String[] tabIcons, int tabRows) {
        // A null array gives zero tabs and an empty group.
        tabCount = tabTitles == null ? 0 : tabTitles.length;
        // tabRows sets how many tabs share the width: 8 titles with tabRows 4 give each item about
        // a quarter of the width, and the strip scrolls.
        if (tabRows <= 0) {
            visibleCount = tabCount;
        } else {
            visibleCount = tabRows;
        }
        radioGroup.removeAllViews();
        for (int i = 0; i < tabCount; i++) {
            CusRadioButton radioButton = new CusRadioButton(getContext());
            radioButton.setId(i);
            radioButton.setChecked(i == 0);
            radioButton.setButtonDrawable(new ColorDrawable(0));
            radioButton.setBackground(null);
            radioButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setSingleLine();
            if (i == 0) {
                radioButton.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                radioButton.setMarqueeRepeatLimit(-1);
                radioButton.setSelected(true);
                selectedButton = radioButton;
            } else {
                radioButton.setEllipsize(TextUtils.TruncateAt.END);
            }
            radioButton.setText(tabTitles[i]);
            radioButton.setTextSize(textSize);
            radioButton.setTypeface(TypeFaceUtils.getInstance().getTypeFace("Roboto-Medium.ttf"));
            if (textColors != null) {
                radioButton.setTextColor(textColors);
            } else {
                radioButton.setTextColor(textColorValue);
            }
            radioGroup.addView(radioButton);
            if (dividerEnabled && i < tabCount - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        dividerWidth, LayoutParams.MATCH_PARENT
                );
                params.topMargin = dividerMarginTop;
                params.bottomMargin = dividerMarginBottom;
                View divider = new View(getContext());
                divider.setBackgroundColor(dividerColor);
                radioGroup.addView(divider, params);
            }
        }
        updateItemLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only a changed frame resizes items, then the checked tab is applied again so indicator
        // and scroll match the new itemWidth.
        if (changed) {
            updateItemLayout();
            int i = getCurrentItemIndex();
            // -1 means no tab is checked, so there is nothing to scroll to.
            if (i >= 0) {
                scrollToTab(i);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Called before super, yet getWidth() already returns the new width because the frame is
        // set before onSizeChanged runs.
        updateItemLayout();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * performClick checks the button as a user tap would, so the group listener fires; ids with no
     * matching button are ignored, and clicking the already-checked tab does not fire it again.
     */
    public void setCurrentItemIndex(int item) {
        View view = radioGroup.findViewById(item);
        if (view != null && view instanceof RadioButton) {
            view.performClick();
        }
    }

    public void setOnSelectedListener(OnTabSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * Reuses the current visibleCount, which after an earlier build may be that build's tab count
     * instead of the XML value.
     */
    public void setTabs(String[] texts) {
        setTabTitles(texts, visibleCount);
    }

    /**
     * index is the checked button id, i.e. the tab position, or -1 when the group was cleared.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(ScrollTabpage component, int index);
    }
}
