/*
 * Binds a room activity card: it fills text and images from a RoomActiveItem, then sets the action
 * button's text, colors and click action. Review status decides the button first, and activity
 * status decides it second. For a live activity the button joins or leaves through
 * RallaTroApiImpl, and each success is recorded in ActiveSubscriptionTracker, which bindPartyItem
 * reads on later binds to restore the joined state. Because the holder is recycled, boundItem
 * records the item currently shown, so an asynchronous subscribe result only repaints the button
 * while it still belongs to that item. Tapping the card itself opens RoomActiveDetailActivity for
 * the item.
 */
package app.rallatro.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StringRes
import actionrouter.AppNavigator
import app.event.RoomEvent
import com.google.android.gms.common.util.CollectionUtils
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.rallatro.RoomActiveItem
import com.prilelor.elrorio.model.rallatro.RallaTroApiImpl
import com.prilelor.elrorio.ui.activity.rallatro.AdapterPartyGuestItem
import com.prilelor.elrorio.ui.activity.rallatro.RoomActiveDetailActivity
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.ToastUtils
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder
import floatingwindow.ActiveSubscriptionTracker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RoomActiveItemViewHolder(itemView: View) : BaseCardItemViewHolder(itemView) {
    /**
     * Type values stored on the item and set in init: 1 means joined and 2 means not joined.
     */
    val joinedType: Int
    val notJoinedType: Int
    /**
     * Values compared with getAcStatus(), set in init: 0 is upcoming, 1 is live and 2 is ended.
     */
    private val upcomingStatus: Int
    private val liveStatus: Int
    private val endedStatus: Int
    private val idText: TextView
    private val themeText: TextView
    private val nameText: TextView
    private val countText: TextView
    private val userNameText: TextView
    private val actionButton: TextView
    private val reasonText: TextView
    private val guestsView: View
    private val coverImage: ImageView
    private val avatarImage: ImageView
    private val guestsList: RecyclerView
    private val dateText: TextView
    /**
     * Item most recently passed to bindPartyItem, or null after a null bind; subscribe callbacks
     * compare against it by identity.
     */
    private var boundItem: RoomActiveItem? = null
    /**
     * Subscribes when sub is true and unsubscribes otherwise. On success it stores the new type on
     * the item and in ActiveSubscriptionTracker, and it repaints the button only if this holder
     * still shows that item. Each success installs a listener that calls this method with the
     * opposite flag, so taps alternate between join and leave. On error only the stack trace is
     * printed, and the item, tracker and button stay unchanged.
     */
    private fun updateJoinState(context: Context, item: RoomActiveItem, sub: Boolean) {
        RallaTroApiImpl.get().subscribe(sub, item.getActivityId()).subscribe({ alert ->
            if (sub) {
                item.setType(joinedType)
                // Identity check: if the holder was rebound to another item while the request ran,
                // the button must not receive this item's state.
                if (boundItem === item) {
                    actionButton.setText(context.getString(StringRes.joined))
                    actionButton.setBackground(ContextCompat.getDrawable(context, DrawableIds.joinedBackground)) //给背景
                    actionButton.setVisibility(View.VISIBLE)
                    actionButton.setTextColor(Color.WHITE)
                    actionButton.setOnClickListener(View.OnClickListener { seafoodDip123 -> updateJoinState(context, item, false) })
                }
                ActiveSubscriptionTracker.addSubscribedActivity(item.getActivityId())
            } else {
                item.setType(notJoinedType)
                if (boundItem === item) {
                    actionButton.setText(context.getString(StringRes.join))
                    actionButton.setBackground(ContextCompat.getDrawable(context, DrawableIds.joinBackground)) //给背景
                    actionButton.setVisibility(View.VISIBLE)
                    actionButton.setTextColor(Color.WHITE)
                    actionButton.setOnClickListener(View.OnClickListener { seafoodDip123 -> updateJoinState(context, item, true) })
                }
                ActiveSubscriptionTracker.removeSubscribedActivity(item.getActivityId())
            }
            // Sent once for each successful request, whether it joined or left.
            EventBus.getEventBus().sendEvent(RoomEvent.ofScroll(42L, 1))
        }) { throwable -> throwable.printStackTrace() }
    }

    override fun bindItem(baseCardAdapter: BaseCardAdapter?, obj: Any?, i: Int, i2: Int, vararg strArr: String?) {
        // Nullable cast: null passes through, but a non-null object of another type throws
        // ClassCastException.
        val item = obj as RoomActiveItem?
        bindPartyItem(baseCardAdapter, item, i, i2, *strArr)
    }

    fun bindPartyItem(baseCardAdapter: BaseCardAdapter?, item: RoomActiveItem?, i: Int, i2: Int, vararg strArr: String?) {
        // Set before the null check, so a null bind also keeps pending subscribe callbacks from
        // repainting this view.
        boundItem = item
        if (item == null) return
        val context = itemView.context
        idText.setText("ID:" + item.getUid())
        nameText.setText(item.getName())
        // TextUtils.isEmpty treats null and an empty string alike, and both hide the theme view.
        if (TextUtils.isEmpty(item.theme)) {
            themeText.visibility = View.GONE
        } else {
            themeText.visibility = View.VISIBLE
            themeText.setText(item.theme)
        }
        countText.setText(Integer.toString(item.subscriptionCount))
        ImageLoader.loadRoundedCornerImage(context, item.getCover(), coverImage, 8)
        ImageLoader.loadImage(context, item.getAvatar(), avatarImage)
        userNameText.setText(item.getUserName())
        if (TextUtils.isEmpty(item.getReason())) {
            reasonText.visibility = View.GONE
        } else {
            reasonText.visibility = View.VISIBLE
            reasonText.setText(item.getReason())
        }
        // Unless the stored type is 0, the tracker overrides it, so a join recorded earlier
        // survives rebinding. A type of 0 is kept as is and matches neither the join nor the leave
        // branch below.
        if (item.getType() != 0) {
            if (ActiveSubscriptionTracker.getSubscribedActivityIds().contains(item.getActivityId())) {
                item.setType(joinedType)
            } else {
                item.setType(notJoinedType)
            }
        }
        avatarImage.setOnClickListener(View.OnClickListener { AppNavigator.openUserPage(context, item.getUid(), "party_card", item.getAvatar()) })

        // deal list
        if (!CollectionUtils.isEmpty(item.guests)) {
            // A new adapter is built on every bind. With no guests the adapter is removed, so a
            // recycled holder shows none of the previous item's guests.
            guestsList.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
            val adapterPartyGuestItem = AdapterPartyGuestItem()
            adapterPartyGuestItem.setData(item.guests)
            guestsList.setAdapter(adapterPartyGuestItem)
        } else {
            guestsList.setAdapter(null)
        }
        // Hidden by default; only the ended branch shows this view, and that branch hides the date
        // in its place.
        guestsView.visibility = View.GONE


        dateText.setVisibility(View.VISIBLE)
        // hh is the 12-hour field that "a" marks. For example, 14:30 shows as "02:30 PM".
        // The time is formatted in the device's default time zone.
        val simpleDateFormat = SimpleDateFormat("dd/MM yyyy hh:mm a", Locale.US)
        // Date(long) takes epoch milliseconds, so getBeginDate() must be in milliseconds; a value
        // given in seconds would show a date in January 1970.
        dateText.setText(simpleDateFormat.format(Date(item.getBeginDate().toLong())))

        //审核状态
        when (item.reviewStatus) {
            // Review status is checked first. Values 0 and 2 set a fixed label and an empty
            // listener, which replaces the recycled button's earlier listener so taps do nothing.
            // Any other value falls through to the activity status.
            0 -> {
                actionButton.setText(context.getString(StringRes.reviewPending))
                actionButton.setBackground(ContextCompat.getDrawable(context, DrawableIds.reviewPendingBackground)) //给背景
                actionButton.setVisibility(View.VISIBLE)
                // 0xFFFFA200 exceeds Int.MAX_VALUE, so Kotlin types the literal as Long; toInt()
                // keeps its low 32 bits as the signed ARGB color that Android expects.
                actionButton.setTextColor(0xFFFFA200.toInt())
                actionButton.setOnClickListener(View.OnClickListener { })
            }

            2 -> {
                actionButton.setText(context.getString(StringRes.reviewRejected))
                actionButton.setBackground(ContextCompat.getDrawable(context, DrawableIds.reviewRejectedBackground)) //给背景
                actionButton.setVisibility(View.VISIBLE)
                actionButton.setTextColor(0xFFF54646.toInt())
                actionButton.setOnClickListener(View.OnClickListener { })
            }

            else -> {
                // An acStatus other than 0, 1 or 2 sets nothing here, so the button keeps whatever
                // the previous binding left on it.
                when (item.getAcStatus()) {
                    upcomingStatus -> {
                        actionButton.setText(context.getString(StringRes.upcoming))
                        actionButton.setBackground(ContextCompat.getDrawable(context, DrawableIds.upcomingBackground)) //给背景
                        actionButton.setVisibility(View.VISIBLE)
                        actionButton.setTextColor(0xFFC2CBC4.toInt())
                        actionButton.setOnClickListener(View.OnClickListener { })
                    }

                    // When the stored GeneralPreference ID equals the item's uid, the button reads
                    // joined but only shows a hint toast. Otherwise the item's type, already
                    // matched against the tracker above, chooses between join and leave.
                    liveStatus -> {
                        //点击状态
                        if (GeneralPreference.getFunId(context).equals(item.getUid())) {
                            //主播
                            actionButton.setText(context.getString(StringRes.joined))
                            actionButton.setBackground(ContextCompat.getDrawable(context, DrawableIds.joinedBackground)) //给背景
                            actionButton.setVisibility(View.VISIBLE)
                            actionButton.setTextColor(Color.WHITE)
                            actionButton.setOnClickListener(View.OnClickListener { ToastUtils.showShort(context, context.getString(StringRes.ownActivityHint)) })
                        } else if (item.getType() == notJoinedType) {
                            actionButton.setText(context.getString(StringRes.join))
                            actionButton.setTextColor(Color.WHITE)
                            actionButton.setBackground(ContextCompat.getDrawable(context, DrawableIds.joinBackground)) //给背景
                            actionButton.setVisibility(View.VISIBLE)
                            // 订阅操作
                            actionButton.setOnClickListener(View.OnClickListener { updateJoinState(context, item, true) })
                        } else if (item.getType() == joinedType) {
                            actionButton.setText(context.getString(StringRes.joined))
                            actionButton.setBackground(ContextCompat.getDrawable(context, DrawableIds.joinedBackground)) //给背景
                            actionButton.setVisibility(View.VISIBLE)
                            actionButton.setTextColor(Color.WHITE)
                            // 订阅操作
                            actionButton.setOnClickListener(View.OnClickListener { updateJoinState(context, item, false) })
                        }
                    }

                    endedStatus -> {
                        actionButton.setText(context.resources.getString(StringRes.enterRoom))
                        actionButton.setBackground(ContextCompat.getDrawable(context, DrawableIds.enterRoomBackground))
                        actionButton.setVisibility(View.VISIBLE)
                        actionButton.setTextColor(Color.WHITE)
                        // Opens the room by the item's uid. Only this branch shows guestsView and
                        // hides the date.
                        actionButton.setOnClickListener(View.OnClickListener { GameMessageUtils.openRoomSimple(context, item.getUid(), "activity_item") })

                        guestsView.setVisibility(View.VISIBLE)
                        dateText.setVisibility(View.GONE)
                    }
                }
            }
        }
        // The listener captures this binding's item and context, so each bind replaces it with one
        // for the new item.
        itemView.setOnClickListener(View.OnClickListener {
            val intent = Intent(context, RoomActiveDetailActivity::class.java)
            intent.putExtra("activeId", item.getActivityId())
            intent.putExtra("roomId", item.getUid())
            intent.putExtra("tabId", item.getTabId())
            // NEW_TASK lets startActivity work even when the view's context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        })
        // Asks for a new layout after the visibility changes made above.
        itemView.requestLayout();
    }

    /**
     * Finds every child view once per holder so that each bind reuses them, and sets the type and
     * status constants.
     */
    init {
        joinedType = 1
        notJoinedType = 2
        upcomingStatus = 0
        liveStatus = 1
        endedStatus = 2
        idText = itemView.findViewById(ResourceIds.partyIdText)
        themeText = itemView.findViewById(ResourceIds.themeText)
        nameText = itemView.findViewById(ResourceIds.nameText)
        countText = itemView.findViewById(ResourceIds.subscriptionCountText)
        userNameText = itemView.findViewById(ResourceIds.userNameText)
        actionButton = itemView.findViewById(ResourceIds.actionButton)
        reasonText = itemView.findViewById(ResourceIds.reasonText)
        guestsView = itemView.findViewById(ResourceIds.endedView)
        coverImage = itemView.findViewById(ResourceIds.coverImage)
        avatarImage = itemView.findViewById(ResourceIds.avatarImage)
        guestsList = itemView.findViewById(ResourceIds.guestsList)
        dateText = itemView.findViewById(ResourceIds.beginDateText)
    }
}
