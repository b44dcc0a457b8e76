/*
 * Shows a dimmed dialog holding a two-column grid of items. Picking an item reports its position
 * to the caller's listener and then closes the dialog. The constructor builds the content, the
 * window styling and the list, but does not display anything. showAnchored displays the dialog,
 * then resizes it and moves it just below an anchor view. The height is fixed at 208dp both at
 * construction and in showAnchored.
 */
package ui.popup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.elrorio.adapter.RoomTypeSelectAdapter
import com.prilelor.elrorio.model.bean.ItemRoomType
import app.res.ResourceIds
import app.res.ResourceIds2
import alvibex.PickerViewHolder
import com.prilelor.elrorio.utils.ScreenUtils
import com.norterix.amo.util.StatusBarUtils

class PopupSelectDialog(
    context: Context,
    private val items: List<*>,
    selectedPosition: Int,
    onSelect: PickerViewHolder.OnSelectListener
) : Dialog(context) {

    private val contentView: View

    init {
        contentView = LayoutInflater.from(context).inflate(ResourceIds2.dialogPopupSelect, null, false)
        setContentView(contentView)

        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Width wraps content here; showAnchored later replaces it with the screen width minus
            // both margins.
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPx(context, 208f))
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setDimAmount(0.6f)
        }

        val recyclerView: RecyclerView = contentView.findViewById(ResourceIds.resIdRvIcon)
        recyclerView.setHasFixedSize(true)
        recyclerView.setNestedScrollingEnabled(true)
        recyclerView.setLayoutManager(GridLayoutManager(context, 2))
        // A freshly inflated list has no decorations, so this adds the spacing exactly once.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(SpacingItemDecoration())
        }

        val adapter = RoomTypeSelectAdapter(selectedPosition, object : PickerViewHolder.OnSelectListener {
            // Forwards the position before dismissing, so the caller's listener runs while the
            // dialog is still showing.
            override fun onSelect(position: Int) {
                onSelect.onSelect(position)
                dismiss()
            }
        })
        // The cast is not checked at runtime, so items must hold only ItemRoomType elements, or
        // reading them fails later.
        @Suppress("UNCHECKED_CAST")
        adapter.setData(items as List<ItemRoomType>)
        recyclerView.swapAdapter(adapter, false)
        // Brings the preselected item into view.
        recyclerView.scrollToPosition(selectedPosition)
    }

    fun showAnchored(anchor: View, horizontalMarginDp: Float, verticalOffsetDp: Float) {
        show()

        val xOffsetPx = ScreenUtils.dpToPx(context, horizontalMarginDp)
        val yOffsetPx = ScreenUtils.dpToPx(context, verticalOffsetDp)
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(context)
        val screenWidth = context.resources.displayMetrics.widthPixels
        // Example: a 1080px screen with a 48px margin gives 1080 - 96 = 984; margins wider than
        // half the screen clamp the width to 0.
        val popupWidth = (screenWidth - (xOffsetPx * 2)).coerceAtLeast(0)

        val anchorLocation = IntArray(2)
        anchor.getLocationOnScreen(anchorLocation)
        // Bottom edge of the anchor in screen coordinates.
        val anchorBottom = anchorLocation[1] + anchor.height

        // Place the popup just below the anchor, measured from below the status bar
        window?.let { window ->
            val layoutParams = window.getAttributes()
            layoutParams.width = popupWidth
            layoutParams.height = ScreenUtils.dpToPx(window.context, 208f)
            layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            // With top and horizontal-centre gravity, x 0 keeps the popup centred and y counts
            // down from the top.
            layoutParams.x = 0
            // Example: anchor bottom 420, offset 12px and a 72px status bar give 420 + 12 - 72 =
            // 360; negative results clamp to 0.
            layoutParams.y = (anchorBottom + yOffsetPx - statusBarHeight).coerceAtLeast(0)
            window.setAttributes(layoutParams)
        }
    }

    inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Every item gets 3dp on all four sides, so neighbouring items end up 6dp apart.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val spacing = ScreenUtils.dpToPx(view.context, 3f)
            outRect.set(spacing, spacing, spacing, spacing)
        }
    }
}
