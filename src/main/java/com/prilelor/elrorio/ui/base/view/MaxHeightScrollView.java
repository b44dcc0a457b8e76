/*
 * Scroll view whose measured height is capped by a maxHeight attribute read from XML; onMeasure
 * swaps in an AT_MOST spec when the parent would allow more.
 */
package com.prilelor.elrorio.ui.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import app.res.PlayerViewStyleable;

public class MaxHeightScrollView extends NestedScrollView {
    /**
     * Zero, the default when the attribute is absent, means no cap; MATCH_PARENT and WRAP_CONTENT
     * values are negative and also disable it.
     */
    private int maxHeight;

    public MaxHeightScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public MaxHeightScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, PlayerViewStyleable.MaxHeightScrollView);
        maxHeight = a.getLayoutDimension(PlayerViewStyleable.MaxHeightScrollView_maxHeight, maxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int customHeightMeasureSpec = heightMeasureSpec;
        // An UNSPECIFIED spec, as inside another scroller, gets the cap too; a parent spec of
        // EXACTLY 800 with maxHeight 500 becomes AT_MOST 500, so short content may end below 500.
        if (maxHeight > 0 && (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(heightMeasureSpec) > maxHeight)) {
            // Replaces the parent's spec when it allows more than maxHeight. Where the parent offered
            // less, its spec is kept, so height never grows beyond either limit.
            customHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, customHeightMeasureSpec);
    }
}
