/*
 * ViewPager whose swipe paging can be switched off; while disabled it ignores touches entirely, so
 * programmatic page changes still work.
 */
package com.norterix.amo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * @类描述: ViewPager子类，支持禁用左右滑动切换功能
 */

public class ViewPagerEx extends ViewPager {

    private boolean pagingDisabled;

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false from both handlers while disabled means swipes are neither taken from
        // children nor used to move pages.
        return !this.pagingDisabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !this.pagingDisabled && super.onTouchEvent(event);
    }

    public void setPagingDisabled(boolean disabled) {
        this.pagingDisabled = disabled;
    }

}
