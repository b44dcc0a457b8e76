/*
 * Renders a chat message that carries a party card into a recycled list row. It shows the optional
 * time header, puts the avatar on the left or right, and fills the card body from the party data
 * parsed out of the message. Type 1 cards are invitations. Tapping accept or reject sends a reply
 * to the server, writes the new status back into the message's custom data as JSON, saves it
 * through IMManager and refreshes the row. Type 2 cards offer subscribe, join or ended states and
 * a strip of guest avatars, with subscription state shared through ActiveSubscriptionTracker.
 * boundActId lets late network callbacks check that the row still shows the same party.
 */
package app.chat.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.RoomEvent
import app.res.DrawableIds
import app.res.StringRes
import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.Gson
import com.norterix.amo.R
import com.norterix.amo.ui.activity.ActivityUserPage
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.im.base.EngineIM
import com.prilelor.im.model.base.ChatInfo
import com.prilelor.im.model.base.CustomIMBuilder
import com.prilelor.im.model.base.CustomParty
import com.prilelor.im.model.base.ItemPartyGuest
import com.prilelor.im.module.IMManager
import com.prilelor.elrorio.model.bean.ItemGuest
import com.prilelor.elrorio.model.rallatro.RallaTroApiImpl
import com.prilelor.elrorio.ui.activity.rallatro.AdapterPartyGuestItem
import com.prilelor.elrorio.ui.activity.rallatro.RoomActiveDetailActivity
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.ToastUtils
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder
import floatingwindow.ActiveSubscriptionTracker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PartyInviteCardViewHolder(itemView: View) :
    BaseCardItemViewHolder(itemView) {

    private val tvTime = itemView.findViewById<TextView>(R.id.s4)
    private val layout_tvt = itemView.findViewById<View>(R.id.r4)
    private val iv_user_avatar = itemView.findViewById<ImageView>(R.id.f8)
    private val iv_user_avatar_right = itemView.findViewById<ImageView>(R.id.P9)
    private val tv_user_avatar_right_layout = itemView.findViewById<View>(R.id.S9)
    private val layout_user_avatar = itemView.findViewById<View>(R.id.i8)
    private val parent_view = itemView.findViewById<View>(R.id.S5)

    private val partyNameView = itemView.findViewById<TextView>(R.id.b9)
    private val partyThemeView = itemView.findViewById<TextView>(R.id.Pa)
    private val partyGoingTag = itemView.findViewById<View>(R.id.g7)
    private val partyDateView = itemView.findViewById<TextView>(R.id.Ra)
    private val subscribeTV = itemView.findViewById<TextView>(R.id.T4)
    private val backgroundIV = itemView.findViewById<ImageView>(R.id.u1)
    private val rv_link_user_list = itemView.findViewById<RecyclerView>(R.id.p5)
    private val mTvDesc2 = itemView.findViewById<TextView>(R.id.i1)
    private val layoutInviteStatus = itemView.findViewById<View>(R.id.Q4)
    private val tvAccept = itemView.findViewById<TextView>(R.id.z8)
    private val tvReject = itemView.findViewById<TextView>(R.id.c)
    /**
     * Action id of the party currently bound to this holder, or null when the message held no
     * party. Subscription callbacks compare against it because the holder may have been rebound to
     * another message before the response arrives.
     */
    private var boundActId: String? = null

    /**
     * Entry point from the card adapter; it throws if adapter is null or if the item is not a
     * ChatInfo.
     */
    override fun bindItem(
        adapter: BaseCardAdapter?,
        `object`: Any?,
        position: Int,
        itemType: Int,
        vararg args: String?
    ) {
        bindCardData(adapter!!, `object` as ChatInfo, position, itemType, *args)
    }


    /**
     * Rebinds every view state on each call, because the holder is reused for other messages and
     * any view left untouched keeps the previous card's state.
     */
    fun bindCardData(
        adapter: BaseCardAdapter,
        cardItem: ChatInfo,
        position: Int,
        itemType: Int,
        vararg args: String?
    ) {
        val context = itemView.getContext()
        // A null flag counts as false, so the time header is hidden.
        if (cardItem.isDisplayTime == true) {
            layout_tvt?.visibility = View.VISIBLE
            // The timestamp is in seconds and is converted to milliseconds; a value of 60 becomes
            // 60000.
            tvTime?.text = LogUtils2.formatTime(cardItem.timeStamp.toLong() * 1000)
        } else {
            layout_tvt?.visibility = View.GONE
        }
        // The left avatar belongs to the other party and opens that user's page with the message's
        // uid.
        iv_user_avatar?.setOnClickListener { view: View ->
            ActivityUserPage.start(
                view.context as Activity,
                "ActivityChatDetails",
                cardItem.getUid(),
                cardItem.getUserIcon()
            )
        }
        // The right avatar is the local user's, so the id comes from GeneralPreference while the
        // icon still comes from the message.
        iv_user_avatar_right?.setOnClickListener { view: View ->
            ActivityUserPage.start(
                view.context as Activity,
                "ActivityChatDetails",
                GeneralPreference.getFunId(context),
                cardItem.getUserIcon()
            )
        }
        // Requires parent_view to exist and to sit in a RelativeLayout; otherwise the cast throws.
        val layoutParams = parent_view?.getLayoutParams() as RelativeLayout.LayoutParams
        // isSelf must be set, because a null value throws here. Each branch removes the opposite
        // rule before adding its own, so a reused row never keeps both START_OF and END_OF.
        if (cardItem.isSelf!!) {
            tv_user_avatar_right_layout?.visibility = View.VISIBLE
            layout_user_avatar?.visibility = View.GONE
            layoutParams.removeRule(RelativeLayout.END_OF)
            layoutParams.addRule(RelativeLayout.START_OF, R.id.S9)
            ImageLoader.loadPlaceholderUrl(
                context,
                cardItem.getUserIcon(),
                DrawableIds.ka,
                iv_user_avatar_right
            )
        } else {
            tv_user_avatar_right_layout?.visibility = View.GONE
            layout_user_avatar?.visibility = View.VISIBLE
            layoutParams.removeRule(RelativeLayout.START_OF)
            layoutParams.addRule(RelativeLayout.END_OF, R.id.i8)
            ImageLoader.loadPlaceholderUrl(
                context,
                cardItem.getUserIcon(),
                DrawableIds.ka,
                iv_user_avatar
            )
        }

        // If the message has no data, or parsing returns null, the whole card-body section below
        // is skipped.
        var mItemPartyInfo: CustomParty? = null
        val msgData = cardItem.getMessageData()
        if (msgData != null) {
            mItemPartyInfo = CustomIMBuilder.parsePartyMessage(msgData)
        }
        // Cleared before the party check, so a row that fails to parse cannot open the detail
        // screen of a party bound earlier.
        itemView.setOnClickListener(null)
        boundActId = mItemPartyInfo?.getActId()
        if (mItemPartyInfo != null) {
            ImageLoader.loadRoundedCornerImage(
                context,
                mItemPartyInfo.getBackground(),
                backgroundIV,
                8
            )
            partyNameView.text = mItemPartyInfo.getName()
            partyThemeView.text = mItemPartyInfo.getTheme()
            // An empty or null theme hides the theme line instead of showing a blank row.
            if (TextUtils.isEmpty(mItemPartyInfo.getTheme())) {
                partyThemeView.visibility = View.GONE
            } else {
                partyThemeView.visibility = View.VISIBLE
                partyThemeView.text = mItemPartyInfo.getTheme()
            }
            // Picks one of three time states from millisecond dates. With begin 1000 and end 5000:
            // now 500 shows the begin date, now 3000 shows the in-progress tag, and now 6000 (or
            // exactly 1000) falls to the last branch and shows the begin date again.
            val currentTimeMillis = System.currentTimeMillis()
            if (mItemPartyInfo.getBeginDate() > currentTimeMillis) {
                partyGoingTag.visibility = View.GONE
                partyDateView.visibility = View.VISIBLE
                // A 12-hour pattern with AM/PM; the US locale keeps the AM/PM marker in English.
                partyDateView.text =
                    SimpleDateFormat("dd/MM yyyy hh:mm a", Locale.US).format(
                        Date(
                            mItemPartyInfo.getBeginDate()
                        )
                    )
            } else if (mItemPartyInfo.getBeginDate() < currentTimeMillis && mItemPartyInfo.getEndDate() > currentTimeMillis) {
                partyGoingTag.visibility = View.VISIBLE
                partyDateView.visibility = View.GONE
            } else {
                partyGoingTag.visibility = View.GONE
                partyDateView.visibility = View.VISIBLE
                partyDateView.text =
                    SimpleDateFormat("dd/MM yyyy hh:mm a", Locale.US).format(
                        Date(
                            mItemPartyInfo.getBeginDate()
                        )
                    )
            }
            // -0x1 is opaque white as an ARGB int. It is reset on every bind because the ended
            // branch below switches the text to another color.
            subscribeTV?.setTextColor(-0x1)
            // Invitation card: the guest list and the subscribe button are hidden, and the
            // accept/reject pair or a fixed status label is shown instead.
            if (mItemPartyInfo.getType() == 1) {
                rv_link_user_list.visibility = View.GONE
                subscribeTV.visibility = View.GONE
                layoutInviteStatus.visibility = View.VISIBLE
                mTvDesc2.text = context.getString(StringRes.z5)
                // Status 1 is the only state that wires the accept and reject buttons; a
                // successful reply moves the card to 3 (accept) or 2 (reject).
                if (mItemPartyInfo.getInviteCardStatus() == 1) {
                    tvAccept.setOnClickListener {
                        val activeId: String? =
                            mItemPartyInfo.getActId()
                        if (activeId != null) {
                            // Accept sends guestReply with false. The response arrives
                            // asynchronously and uses the party object and message captured at
                            // bind time.
                            RallaTroApiImpl.get().guestReply(activeId, false).subscribe(
                                { response ->
                                    if (response.isOk) {
                                        // Detaching the listener stops a second tap from sending
                                        // the reply again while the row refreshes.
                                        tvAccept.setOnClickListener(null)
                                        mItemPartyInfo.setInviteCardStatus(3)
                                        // Non-null here, since the party was parsed from this same
                                        // message data. Re-serializing the whole party with Gson
                                        // is how the new status reaches the stored message.
                                        val customData = cardItem.getMessageData()!!
                                            .getCustomData()
                                        if (customData != null) {
                                            customData.setData(
                                                Gson().toJson(
                                                    mItemPartyInfo
                                                )
                                            )
                                        }
                                        IMManager.get().modifyMessage(cardItem, InviteStatusThreeCallback())
                                        // adapterPosition is read when the response arrives; if
                                        // the row is detached it is NO_POSITION and no refresh is
                                        // requested.
                                        if (adapterPosition != RecyclerView.NO_POSITION) {
                                            adapter.notifyItemChanged(adapterPosition)
                                        }
                                    } else if (!TextUtils.isEmpty(response.message)) {
                                        // A failed reply with an empty message gives no feedback;
                                        // network errors are only printed.
                                        ToastUtils.showShort(context, response.message)
                                    }
                                },
                                { throwable -> throwable.printStackTrace() })
                        }
                    }
                    // Reject mirrors accept, but sends guestReply with true and stores status 2.
                    tvReject.setOnClickListener {
                        val activeId: String? =
                            mItemPartyInfo.getActId()
                        if (activeId != null) {
                            RallaTroApiImpl.get().guestReply(activeId, true).subscribe(
                                { response ->
                                    if (response.isOk) {
                                        tvReject.setOnClickListener(null)
                                        mItemPartyInfo.setInviteCardStatus(2)
                                        val customData = cardItem.getMessageData()!!
                                            .getCustomData()
                                        if (customData != null) {
                                            customData.setData(
                                                Gson().toJson(
                                                    mItemPartyInfo
                                                )
                                            )
                                        }
                                        IMManager.get().modifyMessage(cardItem, InviteStatusTwoCallback())
                                        if (adapterPosition != RecyclerView.NO_POSITION) {
                                            adapter.notifyItemChanged(adapterPosition)
                                        }
                                    } else if (!TextUtils.isEmpty(response.message)) {
                                        ToastUtils.showShort(context, response.message)
                                    }
                                },
                                { throwable -> throwable.printStackTrace() }
                            )
                        }
                    }
                } else if (mItemPartyInfo.getInviteCardStatus() == 2) {
                    // Status 2 replaces the buttons with a non-clickable label and a neutral
                    // background.
                    layoutInviteStatus.visibility = View.GONE
                    subscribeTV.visibility = View.VISIBLE
                    subscribeTV.text = context.getString(StringRes.c)
                    subscribeTV.setOnClickListener(null)
                    subscribeTV.background =
                        ContextCompat.getDrawable(context, DrawableIds.S7)
                } else if (mItemPartyInfo.getInviteCardStatus() == 3) {
                    // Status 3 uses the same neutral styling as status 2, with a different label.
                    layoutInviteStatus.visibility = View.GONE
                    subscribeTV.visibility = View.VISIBLE
                    subscribeTV.text = context.getString(StringRes.w6)
                    subscribeTV.setOnClickListener(null)
                    subscribeTV.background =
                        ContextCompat.getDrawable(context, DrawableIds.S7)
                }
            } else if (mItemPartyInfo.getType() == 2) {
                // Shared-party card: the button reflects timing, and for upcoming parties also
                // subscription state.
                subscribeTV.visibility = View.VISIBLE
                layoutInviteStatus.visibility = View.GONE
                if (mItemPartyInfo.getBeginDate() > currentTimeMillis) {
                    // Subscribe is offered only if the party has not started, the tracker does not
                    // list its id, and the message is not the user's own. Otherwise a
                    // non-clickable subscribed label is shown.
                    if (!ActiveSubscriptionTracker.getSubscribedActIds()
                            .contains(mItemPartyInfo.getActId()) && cardItem.isSelf != true
                    ) {
                        val subscribeText = context.getString(StringRes.D3)
                        subscribeTV.text = subscribeText
                        subscribeTV.background =
                            ContextCompat.getDrawable(context, DrawableIds.I7)
                        subscribeTV.visibility = View.VISIBLE
                        // context is already non-null here, so the !! cannot throw.
                        subscribeTV.setOnClickListener {
                            toggleSubscription(
                                context!!,
                                mItemPartyInfo,
                                true
                            )
                        }
                    } else {
                        val subscribeText = context.getString(StringRes.U8)
                        subscribeTV.text = subscribeText
                        subscribeTV.background =
                            ContextCompat.getDrawable(context, DrawableIds.S7)
                        subscribeTV.visibility = View.VISIBLE
                        subscribeTV.setOnClickListener(null)
                    }
                } else if (mItemPartyInfo.getBeginDate() < currentTimeMillis && mItemPartyInfo.getEndDate() > currentTimeMillis) {
                    // While the party is running the button joins the room, passing the party's
                    // roomId and the source tag "party_chat".
                    subscribeTV.text = context.getResources().getString(StringRes.v1)
                    subscribeTV.background =
                        ContextCompat.getDrawable(context, DrawableIds.e7)
                    subscribeTV.setOnClickListener { GameMessageUtils.openRoomSimple(context, mItemPartyInfo.roomId, "party_chat") }
                } else {
                    // Ended parties get a dimmed text color and no click action; the next bind
                    // restores white through the reset above.
                    subscribeTV?.text = context.getString(StringRes.f)
                    subscribeTV?.setTextColor(-0x3d343c)
                    subscribeTV?.setOnClickListener(null)
                    subscribeTV?.background =
                        ContextCompat.getDrawable(context, DrawableIds.F6)
                    subscribeTV?.visibility = View.VISIBLE
                }
                // The user's own card uses the same description as invitations; other cards format
                // the party's user name into a template.
                if (cardItem.isSelf == true) {
                    mTvDesc2.text = context.getString(StringRes.z5)
                } else {
                    mTvDesc2.text =
                        String.format(context.getString(StringRes.A5), mItemPartyInfo.getUserName())
                }
                // Guest avatars are shown only when the list is non-empty, so the !! below cannot
                // throw. A new layout manager and adapter are created on every bind.
                if (!CollectionUtils.isEmpty(mItemPartyInfo.getLinkUsers())) {
                    rv_link_user_list.visibility = View.VISIBLE
                    rv_link_user_list.layoutManager =
                        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    val adapterItem = AdapterPartyGuestItem()
                    val itemGuests: MutableList<ItemGuest> =
                        ArrayList<ItemGuest>()
                    // Copies only avatar and uid from each party guest into the item type the
                    // guest adapter expects.
                    for (itemPartyGuest: ItemPartyGuest in mItemPartyInfo.getLinkUsers()!!) {
                        val itemGuest = ItemGuest()
                        itemGuest.avatar = itemPartyGuest.getAvatar()
                        itemGuest.uid = itemPartyGuest.getUid()
                        itemGuests.add(itemGuest)
                    }
                    adapterItem.setData(itemGuests)
                    rv_link_user_list.setAdapter(adapterItem)
                } else {
                    rv_link_user_list.visibility = View.GONE
                }
            }
            // Any tap on the card body opens the party detail screen. The roomId extra carries the
            // message's uid, and tabId is sent empty. NEW_TASK is set because context may not be
            // an Activity.
            itemView.setOnClickListener { view: View ->
                val intent = Intent(context, RoomActiveDetailActivity::class.java)
                intent.putExtra("activeId", mItemPartyInfo.getActId())
                intent.putExtra("roomId", cardItem.getUid())
                intent.putExtra("tabId", "")
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }


    /**
     * Sends a subscribe or unsubscribe request for the party; a null action id throws before any
     * request is made.
     */
    private fun toggleSubscription(context: Context, mPartyItem: CustomParty, subscribe: Boolean) {
        RallaTroApiImpl.get().subscribe(subscribe, mPartyItem.getActId()!!)
            .subscribe({
                if (subscribe) {
                    // The button is updated only if this holder still shows the same party. After
                    // subscribing, the button stays clickable and now unsubscribes, unlike a fresh
                    // bind of a subscribed party, which has no click.
                    if (boundActId == mPartyItem.getActId()) {
                        subscribeTV.setText(context.getString(StringRes.U8))
                        subscribeTV.setBackground(
                            ContextCompat.getDrawable(
                                context,
                                DrawableIds.S7
                            )
                        )
                        subscribeTV.setVisibility(View.VISIBLE)
                        subscribeTV.setOnClickListener(View.OnClickListener { toggleSubscription(context, mPartyItem, false) })
                    }
                    // The tracker is updated whether or not the row changed, so later binds of
                    // this party read the new state.
                    ActiveSubscriptionTracker.addSubscribed(mPartyItem.getActId())
                } else {
                    if (boundActId == mPartyItem.getActId()) {
                        subscribeTV.setText(context.getString(StringRes.D3))
                        subscribeTV.setBackground(
                            ContextCompat.getDrawable(
                                context,
                                DrawableIds.I7
                            )
                        )
                        subscribeTV.setVisibility(View.VISIBLE)
                        subscribeTV.setOnClickListener(View.OnClickListener { toggleSubscription(context, mPartyItem, true) })
                    }
                    // Removing the id makes a later bind offer subscribe again.
                    ActiveSubscriptionTracker.removeSubscribed(mPartyItem.getActId())
                }
                // Sent after either direction succeeds; on failure nothing is posted and the
                // button stays as it was.
                EventBus.getEventBus().sendEvent(RoomEvent.ofScroll(42, 1))
            }) { throwable -> throwable.printStackTrace() }
    }

    /**
     * Passed to modifyMessage after a reject; both methods are empty, so the result of saving the
     * message is not acted on.
     */
    class InviteStatusTwoCallback : EngineIM.IMCallBack {
        override fun onSuccess() {

        }

        override fun onFailed(code: Int, desc: String?) {
        }

    }

    /**
     * Passed to modifyMessage after an accept; as with the reject callback, the save outcome is
     * not acted on.
     */
    class InviteStatusThreeCallback : EngineIM.IMCallBack {
        override fun onSuccess() {

        }

        override fun onFailed(code: Int, desc: String?) {
        }

    }
}
