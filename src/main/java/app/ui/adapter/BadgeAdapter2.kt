/*
 * Lists badges in a RecyclerView, marks the one being worn and lets the user switch which badge is
 * worn. updateBadges loads the list, sets each badge's worn flag from the wearing info and stores
 * a callback, and bindItem styles each row from that flag. A row click goes through onBadgeClick,
 * which changes the worn flags on the shared badge objects, posts a RoomEvent on the EventBus,
 * redraws every row and runs the stored callback. After a click that selects a badge, only that
 * badge is worn, since all other flags are cleared first.
 */
package app.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.event.RoomEvent
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.ResourceIds2

import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.badge.BadgeDetail
import com.prilelor.elrorio.model.badge.BadgeWearing
import com.prilelor.elrorio.utils.ImageLoader

class BadgeAdapter2 : RecyclerView.Adapter<BadgeAdapter2.BadgeHolder>() {

    /**
     * Created once from the first parent's context and reused for every later view holder.
     */
    private var inflater: LayoutInflater? = null
    private val badges = ArrayList<BadgeDetail>()
    /**
     * Set by updateBadges and run after each click; until updateBadges is called it is null, so
     * clicks still change flags but run nothing.
     */
    private var callback: Runnable? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        val layout = inflater?.inflate(ResourceIds2.itemBadge, null)
        return BadgeHolder(layout!!)
    }

    override fun getItemCount(): Int = badges.size

    override fun onBindViewHolder(holder: BadgeHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: BadgeHolder, position: Int) {
        // Guards against a position past the end of the list by returning without binding.
        if (badges.size <= position) {
            return
        }
        val badge: BadgeDetail? = badges[position]
        val context = holder.itemView.context
        if (badge == null) {
            return
        }

        // Each view styled in one branch is reset in the other, because a recycled holder keeps
        // whatever styling the badge it showed before left on it.
        if (badge.worn) {
            holder.wornIcon.visibility = View.VISIBLE
            holder.backgroundView.setBackgroundResource(DrawableIds.badgeWornBackground)
            holder.endTimeView.setTextColor(Color.parseColor("#ffb209"))
            holder.endTimeView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.badgeTimeWorn, 0, 0, 0)
            holder.wornIcon.visibility = View.VISIBLE
        } else {
            holder.endTimeView.setTextColor(Color.parseColor("#999999"))
            holder.endTimeView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.badgeTimeNormal, 0, 0, 0)
            holder.wornIcon.visibility = View.GONE
            holder.backgroundView.background = null
            holder.wornIcon.visibility = View.GONE
        }

        holder.nameView.text = badge.name
        // A null or empty end time hides the text but keeps its space (INVISIBLE rather than
        // GONE), so the row layout does not shift.
        if (TextUtils.isEmpty(badge.endTime)) {
            holder.endTimeView.visibility = View.INVISIBLE
        } else {
            holder.endTimeView.text = badge.endTime
            holder.endTimeView.visibility = View.VISIBLE
        }

        ImageLoader.loadPlaceholderUrl(context, badge.icon, DrawableIds.badgePlaceholder, holder.iconView)
        // The listener captures this badge object, so a click changes the same instance that is
        // held in badges.
        holder.itemView.setOnClickListener { onBadgeClick(badge, this, it) }
    }

    fun updateBadges(datas: List<BadgeDetail>, wearing: BadgeWearing?, callback: Runnable) {
        this.callback = callback
        badges.clear()
        badges.addAll(datas)
        val iterator = badges.iterator()
        while (iterator.hasNext()) {
            val badge = iterator.next()
            // A badge is worn only when wearing exists, has a non-null id and that id equals the
            // badge's id; every other badge is set false, which clears flags left on reused
            // objects from earlier calls.
            badge.worn = wearing != null && wearing.id != null && wearing.id == badge.id
            // The wearing info carries neither icon nor name, so the full badge detail is published.
            if (badge.worn && wearing?.icon == null && wearing?.name == null) {
                EventBus.getEventBus().sendEvent(RoomEvent.ofBadgeDetail(badge))
            }
        }
        notifyDataSetChanged()
    }

    inner class BadgeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val backgroundView: View = itemView.findViewById(ResourceIds.badgeBackground)
        val iconView: ImageView = itemView.findViewById(ResourceIds.icon)
        val nameView: TextView = itemView.findViewById(ResourceIds.badgeName)
        val endTimeView: TextView = itemView.findViewById(ResourceIds.badgeEndTime)
        val wornIcon: ImageView = itemView.findViewById(ResourceIds.badgeWorn)
    }

    companion object {
        /**
         * Clicking the worn badge takes it off and posts an empty BadgeDetail; clicking any other
         * badge clears every flag, wears that one and posts it.
         */
        private fun onBadgeClick(badge: BadgeDetail, adapter: BadgeAdapter2, view: View) {
            if (badge.worn) {
                badge.worn = false
                EventBus.getEventBus().sendEvent(RoomEvent.ofBadgeDetail(BadgeDetail()))
            } else {
                val iterator = adapter.badges.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    item.worn = false
                }
                badge.worn = true
                EventBus.getEventBus().sendEvent(RoomEvent.ofBadgeDetail(badge))
            }
            // A full refresh is needed because one click can change two rows: the badge switched
            // off and the badge switched on.
            adapter.notifyDataSetChanged()
            adapter.callback?.run()
        }
    }
}
