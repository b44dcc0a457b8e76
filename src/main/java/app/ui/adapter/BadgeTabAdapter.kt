/*
 * Lists badge items as tappable rows, each showing an icon, a name and an optional end time.
 * setDatas swaps the backing list without notifying, and bindTab fills each row and attaches a
 * click handler. A click posts a RoomEvent carrying the item's id, then logs an analytics event.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import res.LayoutIds
import app.res.ResourceIds

import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.badge.BadgeTabDetailItem
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.uikit.view.highlightpro.util.getDp

import app.analytics.Analytics
import app.event.RoomEvent

class BadgeTabAdapter : RecyclerView.Adapter<BadgeTabAdapter.BadgeTabViewHolder>() {
    private val items: MutableList<BadgeTabDetailItem> = ArrayList<BadgeTabDetailItem>()
    private var inflater: LayoutInflater? = null

    /**
     * No notify call is made here, so the caller must refresh the adapter after setting new data.
     */
    fun setDatas(detailItems: MutableList<BadgeTabDetailItem>) {
        this.items.clear()
        this.items.addAll(detailItems)
    }

    fun bindTab(badgeTabViewHolder: BadgeTabViewHolder, i: Int) {
        val context: Context = badgeTabViewHolder.itemView.getContext()
        // Positions past the end of the list are left unbound.
        if (this.items.size > i) {
            val badgeTabDetailItem: BadgeTabDetailItem = items[i]
            if (badgeTabDetailItem != null) {
                ImageLoader.loadImage(
                    context,
                    badgeTabDetailItem.icon,
                    badgeTabViewHolder.icon
                )
                if (badgeTabViewHolder.nameText != null) {
                    badgeTabViewHolder.nameText.setText(badgeTabDetailItem.name)
                }
                // The listener captures this row's item and replaces any listener left by an
                // earlier binding of the recycled holder.
                badgeTabViewHolder.itemView.setOnClickListener { view ->
                    onTabClick(
                        badgeTabDetailItem,
                        context,
                        view
                    )
                }
                // An empty end time uses INVISIBLE rather than GONE, so the row keeps the same
                // height whether or not a time is shown.
                if (TextUtils.isEmpty(badgeTabDetailItem.endTime)) {
                    if (badgeTabViewHolder.timeText != null) {
                        badgeTabViewHolder.timeText.setVisibility(View.INVISIBLE)
                    }
                } else {
                    if (badgeTabViewHolder.timeText != null) {
                        badgeTabViewHolder.timeText.setVisibility(View.VISIBLE)
                    }
                    if (badgeTabViewHolder.timeText != null) {
                        badgeTabViewHolder.timeText.setText(badgeTabDetailItem.endTime)
                    }
                }
                // Extra bottom space below the last item
                if (i == this.items.size - 1) {
                    (badgeTabViewHolder.container?.getLayoutParams() as LinearLayout.LayoutParams).bottomMargin =
                        getDp(68)
                } else {
                    (badgeTabViewHolder.container?.getLayoutParams() as LinearLayout.LayoutParams).bottomMargin =
                        0
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BadgeTabViewHolder {
        // The inflater is made once from the first parent's context and reused afterwards.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(viewGroup.getContext())
        }
        val inflater = this.inflater
        // Inflating with a null parent means the root's XML layout params are not applied at
        // inflation time, and the RecyclerView assigns its own.
        return BadgeTabViewHolder(
            (if (inflater != null) inflater.inflate(LayoutIds.itemBadgeTab, null) else null)
        )
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    private fun onTabClick(
        badgeTabDetailItem: BadgeTabDetailItem,
        context: Context,
        view: View
    ) {
        // The event is sent before the analytics call, and a logging failure is only printed, so
        // it cannot block the event.
        EventBus.getEventBus()
            .sendEvent(RoomEvent.ofReason(34, badgeTabDetailItem.id))
        try {
            Analytics.logEvent(
                context,
                "event_badge_tab_detail_click",
                GeneralPreference.getFunId(context)
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(badgeTabViewHolder: BadgeTabViewHolder, i: Int) {
        bindTab(badgeTabViewHolder, i)
    }

    /**
     * Every view is looked up by id in the inflated row and kept nullable, because findViewById
     * returns null when an id is absent.
     */
    inner class BadgeTabViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        val container: LinearLayout?
        val icon: ImageView?
        val nameText: TextView?
        val timeText: TextView?

        init {
            this.icon = itemView.findViewById<ImageView>(ResourceIds.badgeIcon)
            this.nameText = itemView.findViewById<TextView>(ResourceIds.badgeName)
            this.timeText = itemView.findViewById<TextView>(ResourceIds.badgeEndTime)
            this.container = itemView.findViewById<LinearLayout>(ResourceIds.badgeItemLayout)
        }
    }
}
