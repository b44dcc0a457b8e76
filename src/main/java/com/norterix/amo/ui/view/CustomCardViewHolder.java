/*
 * Item decoration for a three-column RecyclerView grid that puts a 2 dp gap between cells, only
 * above cells outside the first row and only left of cells outside the first column.
 */
package com.norterix.amo.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilelor.base.AppBase;
import com.prilelor.elrorio.utils.ScreenUtils;

public class CustomCardViewHolder extends RecyclerView.ItemDecoration {

    private int spacing = ScreenUtils.dpToPx(AppBase.getInstance(), 2);

    // 三列网格：第一行以外加上边距，第一列以外加左边距
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position > 2) {
            outRect.top = spacing;
        } else
            outRect.top = 0;
        // Position 4 gives 4 % 3 = 1, so it gets a left gap, while position 3 starts a row and
        // gets none.
        if (position % 3 != 0) {
            outRect.left = spacing;
        } else {
            outRect.left = 0;
        }
    }
}
