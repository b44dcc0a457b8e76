/*
 * Shows a single-choice list of room types, much like RoomTypeAdapter but with its own layout and
 * colours. bindRoomType draws each row from items and selectedPosition and wires a click to
 * selectItem. selectItem stores the position, rebinds every row, and only then tells the
 * OnSelectListener. setData replaces the list and leaves selectedPosition unchanged, so a stale
 * index simply highlights no row.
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

class RoomTypeSelectAdapter(
    private var selectedPosition: Int,
    private var onSelect: PickerViewHolder.OnSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled only by setData, which copies the given list's elements in.
     */
    private val items = ArrayList<ItemRoomType>()

    class RoomTypeSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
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

    private fun selectItem(obj : RoomTypeSelectAdapter, position: Int, view: View) {
        obj.selectedPosition = position
        // Unlike RoomTypeAdapter, the refresh is requested before the listener runs. The listener
        // still sees the new selectedPosition.
        obj.notifyDataSetChanged()
        obj.onSelect.onSelect(position)
    }

    fun bindRoomType(holder: RoomTypeSelectViewHolder, position: Int) {
        val item = items[position];
        if(TextUtils.isEmpty(item.ico)) {
            // An empty or null ico loads a default drawable, so every row keeps an icon and no
            // visibility toggling is needed.
            ImageLoader.loadDrawableResource(holder.itemView.context, DrawableIds.room_type_default_icon, holder.getIcon())
        } else {
            ImageLoader.loadImage(holder.itemView.context, item.ico, holder.getIcon())
        }
        holder.getLabel().text = item.label
        // The selected row gets the selected drawable and an orange label, and the others get the
        // normal drawable and grey. Both are set every bind so recycled rows lose old styling.
        if(position == selectedPosition) {
            holder.getDivider().setBackgroundResource(DrawableIds.room_type_select_selected_bg)
            holder.getLabel().setTextColor(Color.parseColor("#ff9000"))
        } else {
            holder.getDivider().setBackgroundResource(DrawableIds.room_type_select_normal_bg)
            holder.getLabel().setTextColor(Color.parseColor("#666666"))
        }
        // The position is captured per bind and stays current because every selection and setData
        // rebinds all rows.
        holder.itemView.setOnClickListener{
                view -> selectItem(this, position, view)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RoomTypeSelectViewHolder {
        // Inflated without a parent, so the row's root layout_* attributes are not turned into
        // layout params. RecyclerView then assigns its own default params when the row is
        // attached.
        return RoomTypeSelectViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_room_type_select, null))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindRoomType(holder as RoomTypeSelectViewHolder, position)
    }

    fun setData(roomTypes : List<ItemRoomType>) {
        // Clears and refills in place, then refreshes everything; an empty list leaves zero rows.
        items.clear()
        items.addAll(roomTypes)
        notifyDataSetChanged()
    }
}
