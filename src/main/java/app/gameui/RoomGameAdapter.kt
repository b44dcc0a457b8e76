/*
 * Lists room games with an icon and a diamond amount and highlights one item chosen by id.
 * selectedId starts at the sentinel "-1", and the first bind of position 0 adopts that item while
 * nothing is chosen. A click stores the new id and redraws only the previous and new rows.
 * setRooms replaces the list and redraws everything, but ignores null or empty input.
 */
package app.gameui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prilelor.elrorio.net.message.RoomGameItem
import com.prilelor.elrorio.utils.ImageLoader
import app.res.DrawableIds
import res.LayoutIds
import app.res.ResourceIds

class RoomGameAdapter : RecyclerView.Adapter<RoomGameAdapter.RoomGameViewHolder>() {
    /**
     * The sentinel "-1" means no room has been chosen yet; callers can read it but not set it.
     */
    var selectedId = "-1"
        private set

    /**
     * Index of the highlighted row, kept so a click can redraw it without the mark.
     */
    private var selectedPosition = -1
    private var inflater: LayoutInflater? = null
    private val rooms = ArrayList<RoomGameItem>()

    fun bindRoom(holder: RoomGameViewHolder, position: Int) {
        if (rooms.size > position) {
            val roomItem = rooms[position]
            ImageLoader.loadImage(holder.itemView?.context, roomItem.url, holder.icon)
            holder.diamondText?.text = roomItem.diamond.toString()

            // Nothing chosen yet: the first item starts out selected.
            if (selectedId == "-1" && position == 0) {
                selectedId = roomItem.id
                selectedPosition = position
            }

            // Compared by id, so the highlight follows the room, not its index, when the list is
            // replaced.
            if (selectedId == roomItem.id) {
                // Both branches set both the text colour and the background, so a recycled holder
                // keeps no state from its previous item.
                holder.diamondText?.setTextColor(-1)
                holder.selectionView?.setBackgroundResource(DrawableIds.gameItemSelected)
            } else {
                holder.diamondText?.setTextColor(-7334914)
                holder.selectionView?.setBackgroundResource(DrawableIds.gameItemNormal)
            }

            holder.itemView?.setOnClickListener { onRoomClick(this, roomItem, position, it) }
        }
    }

    /**
     * Redraws the old row before recording and redrawing the new one.
     */
    private fun onRoomClick(adapter: RoomGameAdapter, roomItem: RoomGameItem, position: Int, v: View) {
        adapter.selectedId = roomItem.id
        adapter.notifyItemChanged(adapter.selectedPosition)
        adapter.selectedPosition = position
        adapter.notifyItemChanged(position)
    }

    fun setRooms(list: List<RoomGameItem>?) {
        // Leaves the previous rooms and selection on screen when given nothing.
        if (list == null || list.isEmpty()) return
        rooms.clear()
        rooms.addAll(list!!)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rooms.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomGameViewHolder {
        if (inflater == null) inflater = LayoutInflater.from(parent.context)
        // With no parent passed, the layout root's layout_ attributes are not applied against the
        // list.
        val view = inflater!!.inflate(LayoutIds.roomGameItem, null)
        return RoomGameViewHolder(view)
    }

    override fun onBindViewHolder(holder: RoomGameViewHolder, position: Int) {
        bindRoom(holder, position)
    }

    /**
     * Fields are nullable and used with safe calls, so a layout missing one of these ids still
     * binds.
     */
    inner class RoomGameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val diamondText: TextView? = itemView.findViewById(ResourceIds.gameDiamondText)
        val selectionView: View? = itemView.findViewById(ResourceIds.gameItemBackground)
        val icon: ImageView? = itemView.findViewById(ResourceIds.gameIcon)
    }
}
