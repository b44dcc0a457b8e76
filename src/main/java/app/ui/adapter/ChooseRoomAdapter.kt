/*
 * Shows a paged list of multi-wheel rooms and requests the first page as soon as the adapter is
 * built. Each ok response appends its rooms, stores the start of the next page and reports the new
 * item count to the RoomCountListener. Failed or non-ok requests still report the current count,
 * so the listener hears back once per request. Callers call loadRooms again for later pages until
 * the server sends no next start. Tapping a row's count view dismisses the popup and opens that
 * room.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.res.LayoutIds
import app.res.ResourceIds

import com.prilelor.elrorio.model.game.GameApiImpl
import com.prilelor.elrorio.model.game.multiWheel.MultiWheelChooseRoom
import com.prilelor.elrorio.model.game.multiWheel.MultiWheelChooseRoomItem
import com.prilelor.elrorio.utils.BottomPopupWindow
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.retrofit.BasicResponse

class ChooseRoomAdapter(
    private val context: Context,
    private val selectionListener: BottomPopupWindow?,
    private val listener: RoomCountListener
) : RecyclerView.Adapter<ChooseRoomAdapter.ChooseRoomViewHolder>() {

    private val items: MutableList<MultiWheelChooseRoomItem> = mutableListOf()
    /**
     * Start value for the next page request: 1 for the first page, and -1 once a response has no
     * nextStart, after which loadRooms does nothing.
     */
    private var nextStart = 1
    private var inflater: LayoutInflater? = null

    interface RoomCountListener {
        fun onCountChanged(count: Int)
    }

    inner class ChooseRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(ResourceIds.title)
        val subtitleView = itemView.findViewById<TextView>(ResourceIds.subtitle)
        val countView: TextView? = itemView.findViewById(ResourceIds.count)
        val iconView = itemView.findViewById<ImageView>(ResourceIds.icon)
    }

    /**
     * The first request starts during construction; its results arrive later through the
     * subscription callbacks.
     */
    init {
        loadRooms()
    }

    private fun onRoomsLoaded(response: BasicResponse<MultiWheelChooseRoom>?) {
        // Only a non-null, ok response changes the list or nextStart.
        if (response?.data != null && response.isOk) {
            val payload = response.data
            val data = payload.list ?: mutableListOf()
            appendRooms(data)
            // A missing nextStart becomes -1, which ends paging.
            nextStart = payload.nextStart ?: -1
            listener.onCountChanged(items.size)
            return
        }
        listener.onCountChanged(items.size)
    }

    private fun onLoadError(throwable: Throwable) {
        listener.onCountChanged(items.size)
        throwable.printStackTrace()
    }

    private fun onRoomClick(item: MultiWheelChooseRoomItem, view: View) {
        selectionListener?.dismiss()
        GameMessageUtils.openRoomSimple(context, item.roomId, "MultiWheelChooseRoom")
    }

    fun appendRooms(items: List<MultiWheelChooseRoomItem>) {
        this.items.addAll(items)
        // A list without repeated room ids is built here but not used; all items stay in the adapter.
        val seen = HashSet<String>()
        val unique = mutableListOf<MultiWheelChooseRoomItem>()
        for (item in this.items) {
            if (seen.add(item.roomId)) {
                unique.add(item)
            }
        }
        // New rooms go after the existing ones, and every visible row is rebound.
        notifyDataSetChanged()
    }

    fun loadRooms() {
        if (nextStart == -1) return
        // Sends the current nextStart as the page start; no scheduler is chosen here.
        GameApiImpl.get().getMultiWheelChooseRoomList("18", nextStart)
            .subscribe({ onRoomsLoaded(it) }, { onLoadError(it) })
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ChooseRoomViewHolder, position: Int) {
        // Guards against a position past the end of the list.
        if (items.size > position) {
            val item = items[position]
            ImageLoader.loadRoundedCornerImage(context, item.icon, holder.iconView, 8)
            holder.titleView.text = item.name
            holder.subtitleView.text = "${item.joinNum}/${item.num}"
            // Only the count view is clickable, not the whole row; if the layout has no count
            // view, the row has no click action.
            holder.countView?.setOnClickListener {
                onRoomClick(item, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseRoomViewHolder {
        // One inflater is created on first use and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context)
        }
        return ChooseRoomViewHolder(inflater?.inflate(LayoutIds.itemChooseRoom, null)!!)
    }
}
