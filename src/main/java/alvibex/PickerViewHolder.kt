/*
 * Shows a horizontal list of room-type items plus a button that opens a popup with the same
 * choices, and keeps the chosen index. The card framework calls bindItem, which forwards to
 * bindData; bindData builds a RoomTypeAdapter for the list and wires the button to showPopup. Taps
 * in the list and in the popup both go through select, which stores the index and then reports it
 * to the owner's listener, so the next bind or popup starts from the latest choice.
 */
package alvibex

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.elrorio.adapter.RoomTypeAdapter
import app.res.ResourceIds
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder
import ui.popup.PopupSelectDialog

class PickerViewHolder(itemView: View, selectedIndex: Int, onSelect: OnSelectListener) :
    BaseCardItemViewHolder(itemView) {
    private val recyclerView = itemView.findViewById<RecyclerView>(ResourceIds.pickerList)
    private val chooseButton = itemView.findViewById<ImageView>(ResourceIds.pickerMore)
    private var selectedIndex: Int = selectedIndex
    private val selectListener = onSelect
    override fun bindItem(
        adapter: BaseCardAdapter?,
        data: Any?,
        cardLocation: Int,
        dataIndex: Int,
        viewTypeExtras: Array<String?>?
    ) {
        // The data is expected to be a List, and viewTypeExtras must be non-null because it is
        // spread with !!.
        bindData(
            adapter,
            data as List<*>?,
            cardLocation,
            dataIndex,
            *viewTypeExtras!!
        )
    }

    fun bindData(
        adapter: BaseCardAdapter?,
        data: List<*>?,
        cardLocation: Int,
        dataIndex: Int,
        vararg viewTypeExtras: String?
    ) {
        if (data != null) {
            recyclerView.layoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            // A holder can be bound more than once; without this check each bind would add another
            // decoration and the gaps would grow.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(SpacingDecoration())
            }

            // A new adapter is built on every bind, starting from the current selectedIndex.
            val itemAdapter = RoomTypeAdapter(selectedIndex, object : OnSelectListener {
                override fun onSelect(index: Int) {
                    select(index)
                }
            })
            itemAdapter.setData(data as List<com.prilelor.elrorio.model.bean.ItemRoomType>)
            recyclerView.adapter = itemAdapter
            // Brings the selected item into view, e.g. index 5 in a list wider than the screen.
            recyclerView.scrollToPosition(selectedIndex)
            chooseButton.setOnClickListener { showPopup(data, it) }
        }
    }

    private fun showPopup(data: List<*>, anchor: View) {
        // The popup opens with the latest selectedIndex, including choices made in the list since
        // the last bind.
        val popup = PopupSelectDialog(
            itemView.context,
            data,
            selectedIndex,
            object : OnSelectListener {
                override fun onSelect(index: Int) {
                    select(index)
                }
            }
        )
        popup.showAnchored(chooseButton, 10f, 10f)
    }

    private fun select(index: Int) {
        selectedIndex = index
        selectListener.onSelect(index)
    }

    /**
     * Only stores the index; the list and popup pick it up on the next bindData or showPopup.
     */
    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    interface OnSelectListener {
        fun onSelect(index: Int)
    }

    inner class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val itemPosition = parent.getChildAdapterPosition(view)
            // Position 0 and NO_POSITION get no offset; each later item gets a 10dp gap on its
            // leading side, the right edge in right-to-left or Arabic layouts and the left edge
            // otherwise. For example, item 2 in a left-to-right layout gets left = dpToPx(10).
            if (itemPosition > 0) {
                if (GeneralPreference.isLayoutRtlOrArabic(view.context)) {
                    outRect.set(0, 0, ScreenUtils.dpToPx(view.context, 10f), 0)
                } else {
                    outRect.set(ScreenUtils.dpToPx(view.context, 10f), 0, 0, 0)
                }
            }
        }
    }
}
