package com.prilelor.elrorio.ui.activity.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A gap of spaceDp dp between the rows of a vertical list (none above the first row).
 */
class CommonItemDecoration(private val spaceDp: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = Math.round(spaceDp * view.resources.displayMetrics.density)
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) 0 else space
    }
}
