/*
 * Shows room modes as selectable preview cards in a RecyclerView and reports a new choice to
 * OnModeSelectedListener. Selection is tracked by each mode's positionMode value rather than by
 * row index, so bindItem marks a row as chosen when its positionMode equals selectedPosition. A
 * click on a different mode updates selectedPosition, notifies the listener and redraws all rows.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.res.ResourceIds
import app.ui.binding.LinearImageTextBinding

import com.prilelor.elrorio.model.liveroom.roomprofile.ItemRoomMode
import com.prilelor.elrorio.utils.ImageLoader

class RoomModeAdapter(
    datas: List<ItemRoomMode>,
    listener: OnModeSelectedListener?
) : RecyclerView.Adapter<RoomModeAdapter.ModeHolder>() {

    interface OnModeSelectedListener {
        fun onModeSelected(mode: ItemRoomMode)
    }

    private var inflater: LayoutInflater? = null
    private val modes = ArrayList<ItemRoomMode>()
    /**
     * Holds a positionMode value, not a row index. It stays 0 when no mode is in use, so in that
     * case a mode whose positionMode is 0 shows as selected.
     */
    private var selectedPosition = 0
    private var listener: OnModeSelectedListener? = null

    init {
        this.listener = listener
        // The first mode in use marks the initial selection.
        for (mode in datas) {
            if (mode.use) {
                selectedPosition = mode.positionMode
                break
            }
        }
        modes.clear()
        modes.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModeHolder {
        // The inflater is created once and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        val binding = LinearImageTextBinding.inflateWithoutParent(inflater!!)
        return ModeHolder(binding.rootView)
    }

    override fun getItemCount(): Int = modes.size

    override fun onBindViewHolder(holder: ModeHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: ModeHolder, position: Int) {
        val mode = modes[position]
        val context = holder.itemView.context
        holder.contentView.text = mode.content
        ImageLoader.loadRoundedCornerImage(context, mode.previewImage, holder.previewImage, 4)
        // The check mark and the border both follow the selection. INVISIBLE keeps their layout
        // space when a card is not selected.
        if (selectedPosition == mode.positionMode) {
            holder.checkIcon.visibility = View.VISIBLE
            holder.borderIcon.visibility = View.VISIBLE
        } else {
            holder.checkIcon.visibility = View.INVISIBLE
            holder.borderIcon.visibility = View.INVISIBLE
        }
        holder.itemView.setOnClickListener { selectMode(this, mode, it) }
    }

    inner class ModeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val previewImage: ImageView = itemView.findViewById(ResourceIds.modePreview)
        val contentView: TextView = itemView.findViewById(ResourceIds.modeContent)
        val checkIcon: ImageView = itemView.findViewById(ResourceIds.modeCheck)
        val borderIcon: ImageView = itemView.findViewById(ResourceIds.modeBorder)
    }

    companion object {
        private fun selectMode(adapter: RoomModeAdapter, mode: ItemRoomMode, view: View) {
            // Clicking the current mode does nothing, so the listener is only told about actual
            // changes.
            if (adapter.selectedPosition == mode.positionMode) {
                return
            }
            adapter.selectedPosition = mode.positionMode
            adapter.listener?.onModeSelected(mode)
            // A full refresh clears the marks on the previously selected row and sets them on the
            // new one.
            adapter.notifyDataSetChanged()
        }
    }
}
