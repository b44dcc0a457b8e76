/*
 * Binds a party-activity card in chat. The message is parsed into activity info, which fills name,
 * theme, subscriber count, rounded cover, a horizontal guest avatar list and the begin date. If
 * beginDate is still ahead, the upcoming section and a subscribe toggle show; otherwise the live
 * section shows. A toggle calls the API, and on success applySubscriptionState updates the button
 * (only while the holder still shows the same activityId), records the change in
 * ActiveSubscriptionTracker and rewrites the stored messages through storeInfo so later binds
 * parse the new state. mBoundActivity and mAdapter are the state shared between binding and these
 * callbacks.
 */
package app.cards

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actionrouter.ActionRouter
import app.event.RoomEvent
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StringRes
import com.google.android.gms.common.util.CollectionUtils
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.bean.ItemGuest
import com.prilelor.elrorio.model.rallatro.RoomActiveAlert
import com.prilelor.elrorio.model.rallatro.RallaTroApiImpl
import com.prilelor.elrorio.net.message.NtRoomAcInfo
import com.prilelor.elrorio.net.message.RmMessage
import com.prilelor.elrorio.ui.activity.rallatro.AdapterPartyGuestItem
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder
import floatingwindow.ActiveSubscriptionTracker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PartyActivityViewHolder(itemView: View) : BaseCardItemViewHolder(itemView) {

    /**
     * Views are looked up once when the holder is created and reused on every bind.
     */
    private val mName = itemView.findViewById<TextView>(ResourceIds.activity_name)
    private val mTheme = itemView.findViewById<TextView>(ResourceIds.activity_theme)
    private val mSubscriptionCount = itemView.findViewById<TextView>(ResourceIds.subscription_count)
    private val mCover = itemView.findViewById<ImageView>(ResourceIds.activity_cover)

    private val mAction = itemView.findViewById<TextView>(ResourceIds.subscribe_action)
    private val mUpcomingContainer = itemView.findViewById<View>(ResourceIds.upcoming_container)
    private val mDate = itemView.findViewById<TextView>(ResourceIds.begin_date)
    private val mLiveContainer = itemView.findViewById<View>(ResourceIds.live_container)

    private val mList = itemView.findViewById<RecyclerView>(ResourceIds.guest_list)

    /**
     * Last activity bound. Subscription callbacks compare its activityId with the one they
     * changed, so a recycled holder showing another card is not updated with a stale result.
     */
    private var mBoundActivity: NtRoomAcInfo? = null
    /**
     * Adapter from the last bind; storeInfo walks its cards to replace messages.
     */
    private var mAdapter: BaseCardAdapter? = null


    override fun bindItem(adapter: BaseCardAdapter, item: Any, firstCardPosition: Int, itemPosition: Int, vararg payloads: String) {
        bindPartyActivity(adapter, item as RmMessage, firstCardPosition, itemPosition, *payloads)
    }

    fun bindPartyActivity(adapter: BaseCardAdapter?, item: RmMessage?, firstCardPosition: Int, itemPosition: Int, vararg payloads: String) {

        val activeMessage = GameMessageUtils.parseRmRoomAcMessage(item)
        val activeInfo = activeMessage.info
        // With no info, no view or field is changed, and the holder keeps its previous content and
        // listeners.
        if (activeInfo != null) {
            mBoundActivity = activeInfo
            mAdapter = adapter

            val context: Context = itemView.context
            ImageLoader.loadRoundedCornerImage(context, activeInfo.cover, mCover, 8)

            mName.text = activeInfo.name
            mTheme.text = activeInfo.theme
            mSubscriptionCount.text = activeInfo?.subscriptionCount.toString()

            // beginDate is compared with System.currentTimeMillis, so it is read as epoch
            // milliseconds. A beginDate one hour ahead shows the upcoming section and date, while
            // a beginDate equal to now or past shows the live section.
            if (System.currentTimeMillis() < activeInfo.beginDate) {
                mUpcomingContainer.visibility = View.VISIBLE

                // The button reflects the current subscribed flag, and its click requests the
                // opposite state for this activeInfo.
                if (activeInfo.subscribed) {
                    mAction.text = context.getString(StringRes.subscribed)
                    mAction.background = ContextCompat.getDrawable(context, DrawableIds.bg_subscribed)
                    mAction.setOnClickListener {
                        toggleSubscription(context, activeInfo, false)
                    }
                } else {
                    mAction.text = context.getString(StringRes.subscribe)
                    mAction.background = ContextCompat.getDrawable(context, DrawableIds.bg_subscribe)
                    mAction.setOnClickListener {
                        toggleSubscription(context, activeInfo, true)
                    }
                }

                mDate.visibility = View.VISIBLE
                mLiveContainer.visibility = View.GONE
            } else {
                mUpcomingContainer.visibility = View.GONE
                mDate.visibility = View.GONE
                mLiveContainer.visibility = View.VISIBLE
            }
            // A fresh adapter is built on each bind that has guests, with each avatar in guestsList
            // wrapped in an ItemGuest; otherwise the list is cleared.
            if (!CollectionUtils.isEmpty(activeInfo.guestsList)) {
                mList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                val customer = AdapterPartyGuestItem()
                val data = ArrayList<ItemGuest>()
                activeInfo.guestsList.forEach { avatar ->
                    val guest = ItemGuest()
                    guest.avatar = avatar
                    data.add(guest)
                }
                customer.setData(data)
                mList.adapter = customer
            } else {
                mList.adapter = null
            }

            // "hh" with "a" gives a 12-hour clock with AM/PM, so 14:05 prints as 02:05 PM.
            // SimpleDateFormat uses the device's default time zone.
            val dateFormat = SimpleDateFormat("dd/MM yyyy hh:mm a", Locale.US)
            mDate.text = dateFormat.format(Date(activeInfo.beginDate))

            itemView.setOnClickListener { ActionRouter.startActivityWithFallback(context,activeInfo.action,activeInfo.action) }
        }
    }

    /**
     * The API response on success goes to applySubscriptionState. On error the throwable is only
     * printed, so the button and stored messages keep their old state.
     */
    private fun toggleSubscription(context: Context, activeInfo: NtRoomAcInfo, subscribe:Boolean){
        RallaTroApiImpl.get()
                .subscribe(subscribe,activeInfo.activityId)
                .subscribe(
                        {applySubscriptionState(subscribe, activeInfo, this, context,it)},
                        {it.printStackTrace()}
                )
    }

    /**
     * Holder state is only touched when mBoundActivity still has the same activityId. The tracker
     * update, storeInfo and the final event run in either case.
     */
    private fun applySubscriptionState(subscribe:Boolean,activeInfo: NtRoomAcInfo,holder: PartyActivityViewHolder,context: Context,it: RoomActiveAlert){
        if (subscribe){
            // For info with subscribed false, a successful subscribe builds a copy with it true.
            // The new click listener captures that copy, so the next tap unsubscribes it.
            val info = activeInfo.toBuilder().setSubscribed(true).build()
            storeInfo(activeInfo, info)

            if (mBoundActivity?.activityId == activeInfo.activityId) {
                mAction.text = context.getString(StringRes.subscribed)
                mAction.background = ContextCompat.getDrawable(context, DrawableIds.bg_subscribed)
                mAction.visibility = View.VISIBLE
                // Both branches set white text, which bindPartyActivity itself never sets.
                mAction.setTextColor(Color.WHITE)
                mAction.setOnClickListener {
                    holder.toggleSubscription(context,info,false)
                }
            }
            // The tracker is updated even when this holder now shows a different activity.
            ActiveSubscriptionTracker.addSubscription(activeInfo.activityId)


        }else{
            // Mirror of the subscribe branch: the copy has subscribed false and the new listener
            // re-subscribes it.
            val info = activeInfo.toBuilder().setSubscribed(false).build()
            storeInfo(activeInfo, info)
            if (mBoundActivity?.activityId == activeInfo.activityId) {
                mAction.text = context.getString(StringRes.subscribe)
                mAction.background = ContextCompat.getDrawable(context, DrawableIds.bg_subscribe)
                mAction.visibility = View.VISIBLE
                mAction.setTextColor(Color.WHITE)
                mAction.setOnClickListener {
                    holder.toggleSubscription(context,info,true)
                }
            }
            ActiveSubscriptionTracker.removeSubscription(activeInfo.activityId)
        }
        // Sent after either branch, once per successful toggle.
        EventBus.getEventBus().sendEvent(RoomEvent.ofScroll(42L,1))
    }

    /**
     * Puts the confirmed info into the chat messages that carry the old one, since every bind
     * parses its message again.
     */
    @Suppress("UNCHECKED_CAST")
    private fun storeInfo(old: NtRoomAcInfo, info: NtRoomAcInfo) {
        // Each card's cardData counts only if it is a mutable list. Any other data skips that
        // card, and entries that are not RmMessage are skipped within a list.
        mAdapter?.cards?.forEach { card ->
            val data = card.cardData as? MutableList<Any?> ?: return@forEach
            for (i in data.indices) {
                val message = data[i] as? RmMessage ?: continue
                val acMessage = GameMessageUtils.parseRmRoomAcMessage(message)
                // Matches on equality of the whole info, so a message whose info differs from old
                // in any field, for example a newer subscriptionCount, is left unchanged.
                if (acMessage != null && acMessage.info == old) {
                    // The message is rebuilt with the new info serialized as its data, then
                    // written back into the same list index in place of the old message.
                    data[i] = message.toBuilder().setData(acMessage.toBuilder().setInfo(info).build().toByteString()).build()
                }
            }
        }
    }
}
