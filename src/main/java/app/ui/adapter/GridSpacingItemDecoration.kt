/*
 * Adds spacing between the cells of a RecyclerView grid that is laid out in rows of spanCount
 * items.
 */
package app.ui.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration @JvmOverloads constructor(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val spanCount: Int = 4
) : RecyclerView.ItemDecoration() {

    // Each gap is split between its two neighbours, so the outer edges of the grid get none.
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter!!.getItemCount()
        val row = position / spanCount
        val remainder = itemCount % spanCount
        // The row count is itemCount divided by spanCount, rounded up; for example, 10 items in 4
        // columns give 3 rows, with items 8 and 9 in the last row.
        val totalRows = if (remainder != 0) (itemCount / spanCount + 1) else itemCount / spanCount

        val top = if (row == 0) 0 else verticalSpacing / 2
        val bottom = if (row == totalRows - 1) 0 else verticalSpacing / 2

        // The column is position modulo spanCount: the first column gets only a right half gap,
        // the last column only a left half gap, and the columns in between get both halves.
        if (position % spanCount == 0) {
            outRect.set(0, top, horizontalSpacing / 2, bottom)
        } else if (position % spanCount == spanCount - 1) {
            outRect.set(horizontalSpacing / 2, top, 0, bottom)
        } else {
            outRect.set(horizontalSpacing / 2, top, horizontalSpacing / 2, bottom)
        }
    }
}
