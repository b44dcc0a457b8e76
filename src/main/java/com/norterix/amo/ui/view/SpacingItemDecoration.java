package com.norterix.amo.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An even gap of 1dp on every side of each item of a grid.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = Math.round(view.getResources().getDisplayMetrics().density);
        outRect.set(gap, gap, gap, gap);
    }
}
