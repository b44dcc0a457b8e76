/*
 * Shows a single-choice list of room types in which one position is highlighted. bindRoomType
 * draws each row from items and selectedPosition. A click runs selectItem, which stores the new
 * position, reports it to the OnSelectListener and rebinds every row so the highlight moves.
 * setData swaps the whole list without resetting selectedPosition, so that index may point past
 * the new end and then match no row.
 */
package app.elrorio.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ResourceIds
import alvibex.PickerViewHolder
import com.prilelor.elrorio.model.bean.ItemRoomType
import com.prilelor.elrorio.utils.ImageLoader

class RoomTypeAdapter(
    private var selectedPosition: Int,
    private var onSelect: PickerViewHolder.OnSelectListener
) :RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled only by setData, which copies the given list's elements into it, so later changes to
     * the caller's list do not reach it.
     */
    private val items = ArrayList<ItemRoomType>()

    class RoomTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon : ImageView
        private val label: TextView
        private val divider: View

        init {
            icon = itemView.findViewById(ResourceIds.icon)
            label = itemView.findViewById(ResourceIds.label)
            divider = itemView.findViewById(ResourceIds.divider)
        }

        fun getDivider(): View {
            return divider
        }

        fun getLabel(): TextView {
            return label
        }

        fun getIcon(): ImageView {
            return icon
        }
    }

    private fun selectItem(obj : RoomTypeAdapter, position: Int, view: View) {
        obj.selectedPosition = position
        // The listener runs before the refresh and already sees selectedPosition updated.
        obj.onSelect.onSelect(position)
        // A full refresh rebinds every row, which clears the old highlight and re-registers click
        // handlers with current positions.
        obj.notifyDataSetChanged()
    }

    fun bindRoomType(holder: RoomTypeViewHolder, position: Int) {
        val item = items[position];
        // An empty or null ico hides the icon. VISIBLE is set back explicitly because a recycled
        // row may arrive hidden.
        if(TextUtils.isEmpty(item.ico)) {
            holder.getIcon().visibility = View.GONE
        } else {
            holder.getIcon().visibility = View.VISIBLE
            ImageLoader.loadImage(holder.itemView.context, item.ico, holder.getIcon())
        }
        holder.getLabel().text = item.label
        // Both branches set the drawable and label colour, so a recycled row never keeps the
        // previous row's selected styling.
        if(position == selectedPosition) {
            holder.getDivider().setBackgroundResource(DrawableIds.room_type_selected_bg)
            holder.getLabel().setTextColor(Color.parseColor("#ffffff"))
        } else {
            holder.getDivider().setBackgroundResource(DrawableIds.room_type_normal_bg)
            holder.getLabel().setTextColor(Color.parseColor("#666666"))
        }
        // The lambda keeps the position from this bind. That stays correct because both selection
        // and setData trigger a full rebind.
        holder.itemView.setOnClickListener{
            view -> selectItem(this, position, view)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RoomTypeViewHolder {
        // Inflated against the parent with attachToRoot false, so the row gets layout params built
        // for the RecyclerView without being added to it here.
        return RoomTypeViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_room_type, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       bindRoomType(holder as RoomTypeViewHolder, position)
    }

    fun setData(roomTypes : List<ItemRoomType>) {
        items.clear()
        items.addAll(roomTypes)
        notifyDataSetChanged()
    }
}
