/*
 * Manages a fixed row of ten badge seats backed by a list of BadgeWearing records, where each seat
 * is either empty or holds one worn badge. Tapping a seat marks it as selected and posts a
 * RoomEvent with the seat's 1-based number. A later updateBadge call writes a BadgeDetail into the
 * selected seat, first removing that badge from the first seat found wearing it, and marks the
 * data as changed. buildWearList turns the filled seats into ItemBadgeWear entries, and isChanged
 * reports whether any seat was edited.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import res.LayoutIds
import app.res.ResourceIds

import com.google.android.gms.common.util.CollectionUtils
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.badge.BadgeDetail
import com.prilelor.elrorio.model.badge.BadgeWearing
import com.prilelor.elrorio.model.badge.ItemBadgeWear
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ImageLoader

import app.analytics.Analytics
import app.event.RoomEvent

class BadgeSeatAdapter : RecyclerView.Adapter<BadgeSeatAdapter.SeatViewHolder>() {
    private val wearings: MutableList<BadgeWearing> = ArrayList()
    private var inflater: LayoutInflater? = null
    private var wearingChanged = false
    /**
     * Index of the seat that the next updateBadge call writes to. The value -1 means no seat is
     * selected, and updateBadge ignores any out-of-range value.
     */
    private var selectedIndex = -1

    fun setSelectedIndex(i: Int) {
        this.selectedIndex = i
    }

    fun updateBadge(badgeDetail: BadgeDetail) {
        if (CollectionUtils.isEmpty(wearings)) {
            return
        }
        val i = this.selectedIndex
        if (i < 0 || i >= wearings.size) {
            return
        }
        val badgeWearing = wearings[i]
        // A null id clears the selected seat. Otherwise, for example, with badge b worn at index 1
        // and index 4 selected, index 1 is cleared and redrawn, then index 4 takes b and is
        // redrawn. An empty id clears the selected seat after the search.
        if (badgeDetail.getId() != null) {
            // The badge may only be worn on one seat: clear it from any other seat first
            val count = wearings.size
            for (index in 0..<count) {
                val otherWearing = wearings[index]
                if (!TextUtils.isEmpty(otherWearing.getId()) && badgeDetail.getId() == otherWearing.getId()) {
                    applyDetail(otherWearing, null)
                    notifyItemChanged(index)
                    break
                }
            }
            if (!TextUtils.isEmpty(badgeDetail.getId())) {
                applyDetail(badgeWearing, badgeDetail)
            } else {
                applyDetail(badgeWearing, null)
            }
            notifyItemChanged(i)
            return
        }
        applyDetail(badgeWearing, null)
        notifyItemChanged(i)
    }

    /**
     * Copies icon, name and id from the detail, or sets all three to null. In both cases
     * wearingChanged becomes true, so clearing a seat also counts as a change.
     */
    private fun applyDetail(badgeWearing: BadgeWearing, badgeDetail: BadgeDetail?) {
        this.wearingChanged = true
        if (badgeDetail == null) {
            badgeWearing.icon = null
            badgeWearing.name = null
            badgeWearing.id = null
        } else {
            badgeWearing.icon = badgeDetail.icon
            badgeWearing.name = badgeDetail.name
            badgeWearing.id = badgeDetail.id
        }
    }

    /**
     * Replaces the records without notifying the adapter, so a redraw is left to the caller.
     */
    fun setDatas(list: MutableList<BadgeWearing>) {
        this.wearings.clear()
        this.wearings.addAll(list)
    }

    /**
     * Only seats with a non-null id are included, and each gets a 1-based position. For example,
     * ids at indexes 0 and 2 of three records give entries with index 1 and index 3.
     */
    fun buildWearList(): MutableList<ItemBadgeWear> {
        val arrayList: MutableList<ItemBadgeWear> = ArrayList<ItemBadgeWear>()
        if (CollectionUtils.isEmpty(this.wearings)) {
            return arrayList
        }
        val count = wearings.size
        for (i in 0..<count) {
            val badgeWearing = wearings[i]
            if (badgeWearing.id != null) {
                val calBadgeWear = ItemBadgeWear()
                calBadgeWear.badgeId = badgeWearing.id
                calBadgeWear.index = i + 1
                arrayList.add(calBadgeWear)
            }
        }
        return arrayList
    }

    fun isChanged(): Boolean? {
        return this.wearingChanged
    }

    fun bindSeat(seatViewHolder: SeatViewHolder, i: Int) {
        val context: Context? = seatViewHolder.itemView.getContext()
        // Seats past the end of the list, or seats with an empty id, show the empty placeholder;
        // the ten seats can outnumber the records.
        if (this.wearings.size > i && !TextUtils.isEmpty(wearings[i].id)) {
            val badgeWearing = wearings[i]
            ImageLoader.loadImage(context, badgeWearing.icon, seatViewHolder.icon)
            seatViewHolder.emptyView.setVisibility(View.GONE)
            seatViewHolder.badgeView.setVisibility(View.VISIBLE)
        } else {
            seatViewHolder.emptyView.setVisibility(View.VISIBLE)
            seatViewHolder.badgeView.setVisibility(View.GONE)
        }
        // The bound position is captured, so a click reports the seat that this holder was last
        // bound to.
        seatViewHolder.itemView.setOnClickListener { view ->
            onSeatClick(
                i,
                context,
                view
            )
        }
        // Both labels show the 1-based seat number.
        seatViewHolder.indexText.setText((i + 1).toString())
        seatViewHolder.countText.setText((i + 1).toString())
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): SeatViewHolder {
        // The inflater is created once from the first parent's context and reused for every later
        // holder.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(viewGroup.getContext())
        }
        val inflater = this.inflater
        return SeatViewHolder(
            (if (inflater != null) inflater.inflate(LayoutIds.itemBadgeSeat, null) else null)!!
        )
    }

    // Fixed number of badge seats
    override fun getItemCount(): Int {
        return 10
    }

    private fun onSeatClick(i: Int, context: Context?, view: View) {
        // The selection is set before the event is posted, so a following updateBadge targets this
        // seat.
        this.selectedIndex = i
        // The event, which carries the current wearing record, is sent only when the list has a
        // record at this position.
        if (this.wearings.size > i) {
            EventBus.getEventBus()
                .sendEvent(
                    RoomEvent.ofBadgeWearing(
                        35,
                        i + 1,
                        this.wearings[i]
                    )
                )
        }
        // Analytics failures are caught and printed, so they never interrupt the click handling.
        try {
            Analytics.logEvent(
                context,
                "event_badge_seat_click",
                GeneralPreference.getFunId(context)
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(seatViewHolder: SeatViewHolder, i: Int) {
        bindSeat(seatViewHolder, i)
    }

    inner class SeatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val badgeView: View
        val countText: TextView
        val emptyView: View
        val icon: ImageView
        val indexText: TextView

        init {
            this.emptyView = view.findViewById<View>(ResourceIds.badgeEmpty)
            this.badgeView = view.findViewById<View>(ResourceIds.badgeContent)
            this.icon = view.findViewById<ImageView>(ResourceIds.badgeIcon)
            this.indexText = view.findViewById<TextView>(ResourceIds.badgeIndex)
            this.countText = view.findViewById<TextView>(ResourceIds.badgeNumber)
        }
    }
}
