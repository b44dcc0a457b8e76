/*
 * Binds one gift chat message into a recycled list row. GameMessageUtils parses the RmMessage, and
 * the row is then filled with the recipient names, gift icon and per-recipient count, the sender's
 * name with its decorations, and the message bubble. bindItem, called by the card adapter,
 * forwards to bindGiftMessage; bindMessage only reloads the title icon. Taps on names and on the
 * row ask GameMessageUtils for user info, and a tap on the gift panel posts a room event. The
 * bubble image loads asynchronously, and the view's tag tells a late result whether the view still
 * wants that image.
 */
package app.cards

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.event.RoomEvent
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StringRes
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import app.ui.adapter.BadgeIconAdapter
import com.google.android.gms.common.util.CollectionUtils
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.family.FamilyUtils
import com.prilelor.elrorio.net.message.NtVoiceRoomBroadcaster
import com.prilelor.elrorio.net.message.NtVoiceRoomPosition
import com.prilelor.elrorio.net.message.RmMessage
import com.prilelor.elrorio.net.message.RmNewGiftMessage
import com.prilelor.elrorio.ui.ElroRioApplication
import com.prilelor.elrorio.ui.base.view.LinkTextSpan
import com.prilelor.elrorio.ui.view.common.LevelItemView
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.LiveRoomState
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.UserManager2
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.uikit.svgaplayer.SVGAImageView
import com.prilelor.elrorio.ui.base.view.NenoRobotoRegularTextView
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GiftMessageViewHolder(itemView: View) : BaseMessageHolder(itemView) {
    /**
     * The bubble paddings are converted from dp once per holder, so each bind reuses the pixel
     * values. Start is 10dp and end is 12dp. The vertical value of 16dp is used only when a custom
     * bubble is shown.
     */
    private val bubblePaddingStart = ScreenUtils.dpToPx(itemView.context, 10f)
    private val bubblePaddingEnd = ScreenUtils.dpToPx(itemView.context, 12f)
    private val bubblePaddingVertical = ScreenUtils.dpToPx(itemView.context, 16f)
    private var titleIcon: SVGAImageView
    private var badgeList: RecyclerView
    private var diamondIcon: ImageView
    private var badgeAdapter: BadgeIconAdapter

    /**
     * The views and the adapter that every bind needs are looked up once here. The badge list
     * scrolls horizontally and keeps one adapter for the holder's lifetime, so each bind only
     * swaps its data.
     */
    init {
        titleIcon = itemView.findViewById(ResourceIds.person_title_icon)
        diamondIcon = itemView.findViewById(ResourceIds.diamond_seller_icon)
        badgeAdapter = BadgeIconAdapter()
        badgeList = itemView.findViewById(ResourceIds.badge_list)
        badgeList.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        badgeList.adapter = badgeAdapter
    }

    /**
     * This runs when the gift panel is tapped, which is only wired up for gifts to the current
     * user. It logs an analytics event tagged with the local funId, then posts a RoomEvent on the
     * shared EventBus. The event carries a one-item position list whose broadcaster is the gift's
     * sender.
     */
    private fun sendBroadcasterPosition(context: Context, gift: RmNewGiftMessage, view: View) {
        Analytics.logEvent(context, "event_gift_back_click", GeneralPreference.getFunId(context) + "")
        val posList: MutableList<NtVoiceRoomPosition> = ArrayList()
        val pos = NtVoiceRoomPosition.newBuilder()
                .setBroadcaster(NtVoiceRoomBroadcaster.newBuilder().setUser(gift.fromUser))
                .build()
        posList.add(pos)
        EventBus.getEventBus().sendEvent(RoomEvent.ofItems(6L, posList))
    }

    /**
     * This is the row-wide click action. It requests the sender's info with the same "chat_item"
     * source string that the name links use.
     */
    private fun openSenderProfile(gift: RmNewGiftMessage, view: View) {
        GameMessageUtils.sendGetUserInfo(gift.fromUser.uid, "chat_item")
    }

    /**
     * This path only refreshes the title SVGA from the first entry of the sender's title list. Any
     * parse or load exception is printed and swallowed, so a bad message leaves the row as it was.
     */
    override fun bindMessage(rmMessage: RmMessage) {
        try {
            val gift = GameMessageUtils.parseRmNewGift(rmMessage)
            if (!CollectionUtils.isEmpty(gift.fromUser.personTitleListList)) {
                com.prilelor.elrorio.utils.Analytics.loadSvga(itemView.context, gift.fromUser.getPersonTitleList(0).icon, titleIcon)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The item must be an RmMessage; anything else throws ClassCastException at the cast before
     * any view is touched.
     */
    override fun bindItem(baseCardAdapter: BaseCardAdapter, item: Any, position: Int, groupType: Int, vararg payloads: String) {
        bindGiftMessage(baseCardAdapter, item as RmMessage, position, groupType, *payloads)
    }

    /**
     * Most views are looked up again on every bind and null-checked, so a layout that lacks one of
     * them still binds. Each visibility is set in both branches because the holder is recycled and
     * must not keep the previous message's state.
     */
    fun bindGiftMessage(baseCardAdapter: BaseCardAdapter?, rmMessage: RmMessage?, position: Int, groupType: Int, vararg payloads: String) {
        val gift = GameMessageUtils.parseRmNewGift(rmMessage)

        //  Bind Message
        val mTvLevel = itemView.findViewById<TextView>(ResourceIds.user_level)
        var pvAvatar = itemView.findViewById<ImageView>(ResourceIds.avatar)
        val mVipLevel = itemView.findViewById<ImageView>(ResourceIds.vip_medal)
        var mTvMessage = itemView.findViewById<TextView>(ResourceIds.gift_message)
        var mTvName = itemView.findViewById<NenoRobotoRegularTextView>(ResourceIds.user_name)
        val mQuadeLio = itemView.findViewById<View>(ResourceIds.gift_panel)
        val mArrow = itemView.findViewById<View>(ResourceIds.gift_arrow)
        val mLevel = itemView.findViewById<LevelItemView>(ResourceIds.charm_level)
        val context = itemView.context

        //  Set Message
        val sb: SpannableStringBuilder = SpannableStringBuilder(context.getString(StringRes.gift_sent_to))

        // This becomes true when the local funId string equals the funid of any recipient. It
        // decides whether the gift panel gets a click action and whether the arrow is shown.
        var isMineGift = false
        if (CollectionUtils.isEmpty(gift.fromUser.personTitleListList)) {
            titleIcon.visibility = View.GONE
        } else {
            titleIcon.visibility = View.VISIBLE
            com.prilelor.elrorio.utils.Analytics.loadSvga(context, gift.fromUser.getPersonTitleList(0).icon, titleIcon)
        }

        // With more than one recipient, each name goes on its own line with no trailing newline.
        // For example, recipients A, B and C give the prefix, then "\nA\nB\nC". With one
        // recipient, a single space separates the prefix from the name.
        if (gift.toUsersCount > 1) {
            sb.append("\n")
            for ((toIndex,user) in gift.toUsersList.withIndex()) {
                val ssb = SpannableStringBuilder(user.name)
                // Each name span captures its own user. A tap opens that recipient's info and then
                // calls disableHighlight on the clicked widget.
                ssb.setSpan(object : LinkTextSpan() {
                    override fun onClick(widget: View) {
                        GameMessageUtils.sendGetUserInfo(user.uid, "chat_item")
                        LogUtils2.disableHighlight(widget)
                    }
                }, 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.setSpan(ForegroundColorSpan(-28416), 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.append(ssb)
                if (toIndex != gift.getToUsersCount() - 1) sb.append("\n")
                if(GeneralPreference.getFunId(context)==user.funid.toString()) isMineGift=true
            }
        } else {
            sb.append(" ")
            // The single-recipient branch reads index 0 directly. It runs whenever toUsersCount is
            // 1 or less, so it expects the list to hold at least one user.
            val ssb = SpannableStringBuilder(gift.toUsersList!![0].name)
            ssb.setSpan(object : LinkTextSpan() {
                override fun onClick(widget: View) {
                    GameMessageUtils.sendGetUserInfo(gift.toUsersList!![0].uid, "chat_item")
                    LogUtils2.disableHighlight(widget)
                }
            }, 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ForegroundColorSpan(-28416), 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.append(ssb)
            if( GeneralPreference.getFunId(context)==gift.toUsersList[0].funid.toString()) isMineGift=true
        }

        if (mTvMessage != null) mTvMessage.text = sb
        // LinkMovementMethod is what makes the LinkTextSpan regions respond to taps inside the
        // TextView.
        if (mTvMessage != null) mTvMessage.movementMethod = LinkMovementMethod.getInstance()

        ImageLoader.loadImage(context, gift.ntGiftGive.icon, itemView.findViewById<ImageView>(ResourceIds.gift_icon))

        //  Count shown per recipient
        val mGiftCount = itemView.findViewById<TextView>(ResourceIds.gift_count)
        // The total is integer-divided by the number of recipients. For example, 6 gifts to 3
        // users shows "x2", and 7 to 3 also shows "x2" because the remainder is dropped.
        mGiftCount?.text="x${(gift.giftCount / gift.toUsersCount)}"

        if(isMineGift){
            // Clearing the listener in the other branch matters: a recycled row from a gift to the
            // current user would otherwise keep its panel tap action.
            if(mQuadeLio!=null)  mQuadeLio.setOnClickListener { sendBroadcasterPosition(context, gift, it) }
            if(mArrow!=null)   mArrow.visibility = View.VISIBLE
        } else {
            if(mQuadeLio!=null)  mQuadeLio.setOnClickListener(null)
            if(mArrow!=null) mArrow.visibility = View.GONE
        }

        ImageLoader.loadImage(context, gift.fromUser?.avatar, pvAvatar)

        // The sender name gets its own link span, so tapping the name opens the sender, while
        // tapping elsewhere on the row goes through openSenderProfile.
        val ssbFrom = SpannableStringBuilder(gift.fromUser.name)
        ssbFrom.setSpan(object : LinkTextSpan() {
            override fun onClick(widget: View) {
                GameMessageUtils.sendGetUserInfo(gift.fromUser.uid, "chat_item")
                LogUtils2.disableHighlight(widget)
            }
        }, 0, ssbFrom.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssbFrom.setSpan(ForegroundColorSpan(-1), 0, ssbFrom.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (mTvName != null) mTvName.text = ssbFrom
        if (mTvName != null) mTvName.movementMethod = LinkMovementMethod.getInstance()

        // The diamond icon needs diamondSeller > 0 and also requires UserManager2 not to be
        // initialized.
        if (gift.fromUser.diamondSeller > 0 && !UserManager2.getInstance().initialized) {
            diamondIcon.visibility = View.VISIBLE
        } else {
            diamondIcon.visibility = View.GONE
        }

        val familyBg = itemView.findViewById<View>(ResourceIds.family_layout)
        val svip_icon = itemView.findViewById<ImageView>(ResourceIds.svip_icon)
        val tracker: TextView? = itemView.findViewById(ResourceIds.new_tracker)
        if (gift.fromUser.family != null) {
            // The family block shows only when the sender has a family with level above 0 and a
            // non-empty tag. The name is then capped at 103dp to leave room for the tag; otherwise
            // the cap is 150dp.
            if (gift.fromUser.family.level > 0 && !TextUtils.isEmpty(gift.fromUser.family.tag)) {
                val ico = itemView.findViewById<ImageView>(ResourceIds.family_level_icon)
                if (ico != null) ico.setImageResource(FamilyUtils.getLevelIcon(gift.fromUser.family.level))
                val tvTag = itemView.findViewById<TextView>(ResourceIds.family_tag)
                if (tvTag != null) tvTag.setBackgroundResource(FamilyUtils.getLevelBackgroundSmall(gift.fromUser.family.level))
                itemView.findViewById<TextView>(ResourceIds.family_tag).setText(gift.fromUser.family.tag)
                if (familyBg != null) familyBg.visibility = View.VISIBLE
                if (mTvName != null) mTvName.maxWidth = ScreenUtils.dpToPx(itemView.context, 103f)
            } else {
                if (mTvName != null) mTvName.maxWidth = ScreenUtils.dpToPx(itemView.context, 150f)
                if (familyBg != null) familyBg.visibility = View.GONE
            }
        } else {
            if (mTvName != null) mTvName.maxWidth = ScreenUtils.dpToPx(itemView.context, 150f)
            if (familyBg != null) familyBg.visibility = View.GONE
        }
        // The owner mark is updated only while a current room exists. It is visible when the
        // sender's uid equals the room id.
        if (UserManager2.getInstance().currentRoom != null) {
            val mCmMark = itemView.findViewById<View>(ResourceIds.room_owner_mark)
            if (mCmMark != null) mCmMark.visibility = if (gift.fromUser.uid == UserManager2.getInstance().currentRoom!!.id) View.VISIBLE else View.GONE
        }
        // For SVIP senders, colorNameType 2 turns on setNeedDrawable. Type 1 turns it off and uses
        // gold text, and any other value turns it off and uses normal text. The SVIP icon URL
        // comes from LogUtils2.getLevelTagUrl.
        if (gift.fromUser.svipLevel > 0) {
            if (gift.fromUser?.superLimits != null && gift.fromUser?.superLimits!!.colorNameType == 2) {
                if (mTvName != null) mTvName.setNeedDrawable(true)
            } else {
                if (mTvName != null) mTvName.setNeedDrawable(false)
                if (gift.fromUser?.superLimits != null && gift.fromUser?.superLimits!!.colorNameType == 1) {
                    if (mTvName != null) mTvName.setDrawGoldText()
                } else {
                    if (mTvName != null) mTvName.setNormalText()
                }
            }
            ImageLoader.loadImage(context, LogUtils2.getLevelTagUrl(gift.fromUser?.superLimits), svip_icon)
            if (svip_icon != null) svip_icon.visibility = View.VISIBLE
        } else {
            if (mTvName != null) mTvName.setNormalText()
            if (svip_icon != null) svip_icon.visibility = View.GONE
        }

        // The tracker label needs a positive newTracker id that also appears in LiveRoomState's
        // online users.
        if (gift.fromUser.newTracker > 0 && LiveRoomState.getInstance().onlineUsers.contains(gift.fromUser.newTracker)) {
            if (tracker != null) tracker.setBackgroundResource(DrawableIds.bg_new_tracker)
            if (tracker != null) tracker.setTextColor(0xff9c5e00.toInt())
            if (tracker != null) tracker.visibility = View.VISIBLE
        } else {
            if (tracker != null) tracker.visibility = View.GONE
        }

        // Badge data is replaced only when the count is positive; otherwise the list is just
        // hidden.
        if (gift.fromUser.badgeIconCount > 0) {
            badgeAdapter.setData(gift.fromUser.badgeIconList)
            badgeList.visibility = View.VISIBLE
        } else {
            badgeList.visibility = View.GONE
        }
        if (mTvLevel != null) mTvLevel.text = "Lv." + gift.fromUser.level
        if (mTvLevel != null) mTvLevel.background = LogUtils2.getNameplateDrawable(context, gift.fromUser.level)
        if (mTvLevel != null) mTvLevel.visibility = View.VISIBLE

        if (mLevel != null) mLevel.setLevel(gift.fromUser.charmLevel)
        if (!TextUtils.isEmpty(gift.fromUser.limits.vipMedalUrl)) {
            if (mVipLevel != null) mVipLevel.visibility = View.VISIBLE
            ImageLoader.loadImage(itemView.context, gift.fromUser.limits.vipMedalUrl, mVipLevel)
        } else {
            if (mVipLevel != null) mVipLevel.visibility = View.GONE
        }

        //  Click Listener
        val bubbleView = itemView.findViewById<View>(ResourceIds.message_bubble)
        val layoutClick = View.OnClickListener { v -> openSenderProfile(gift, v) }
        itemView.setOnClickListener(layoutClick)

        var bubbleUrl: String?
        bubbleUrl = if (itemView.context.resources.displayMetrics.densityDpi > 320) {
            gift.fromUser.limits.bubbleUrl
        } else {
            gift.fromUser.limits.bubbleB2Url
        }
        LogUtils2.logDebug("BubbleDebug", "Limits : " + gift.fromUser?.limits)
        if (!TextUtils.isEmpty(bubbleUrl)) {
            LogUtils2.logDebug("BubbleDebug", "Bubble : $bubbleUrl")
            // The URL is stored in the tag before the load starts. The completion callback
            // compares the tag with its captured URL, so a row rebound to another message ignores
            // this result.
            if (bubbleView != null) bubbleView.setPadding(bubblePaddingStart, bubblePaddingVertical, bubblePaddingEnd, bubblePaddingVertical)
            if (bubbleView != null) bubbleView.setBackgroundResource(DrawableIds.bg_message_bubble)
            if (bubbleView != null) bubbleView.tag = bubbleUrl
            ImageLoader.loadOriginalInto(itemView.context, bubbleUrl!!, object : SimpleTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    // The first tag check runs in the launched coroutine, before any decoding. If
                    // the row has already moved to another URL or to "NormalItem", the work stops
                    // there.
                    GlobalScope.launch {
                        val url = bubbleUrl
                        // Apply the bubble only if the view still shows this url
                        if (bubbleView?.tag != null && bubbleView?.tag == url) {
                            var d: Drawable? = null
                            var ins: FileInputStream? = null
                            try {
                                // Opening and decoding the file run on the IO dispatcher. A decode
                                // exception leaves d null, and the stream is always closed in the
                                // finally block.
                                withContext(Dispatchers.IO) {
                                    // If the cached file is missing, FileNotFoundException is
                                    // thrown here, outside the inner try. The outer catch then
                                    // sets the default bubble on the main thread.
                                    ins = FileInputStream(resource)
                                    try {
                                        d = ImageLoader.bitmapToDrawable(BitmapFactory.decodeStream(ins),
                                            ElroRioApplication.getApplication())
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    } finally {
                                        try {
                                            ins!!.close()
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                                // The tag is checked again on the main thread because the row may
                                // have been rebound while decoding. When no drawable was produced,
                                // the default bubble background is used instead.
                                withContext(Dispatchers.Main) {
                                    if (bubbleView?.tag != url) return@withContext
                                    if (d != null) bubbleView?.background = d else bubbleView?.setBackgroundResource(DrawableIds.bg_message_bubble)
                                }
                            } catch (ex: FileNotFoundException) {
                                withContext(Dispatchers.Main) { bubbleView?.setBackgroundResource(DrawableIds.bg_message_bubble) }
                                ex.printStackTrace()
                            }
                        } else {
                            return@launch
                        }
                    }
                }
            })
        } else {
            // Without a bubble URL, the tag is set to "NormalItem", so a load still pending from
            // an earlier bind fails both tag checks. The padding here uses the 10dp start value
            // top and bottom, so the row is more compact than with a custom bubble.
            if (bubbleView != null) bubbleView.tag = "NormalItem"
            if (bubbleView != null) bubbleView.setPadding(bubblePaddingStart, bubblePaddingStart, bubblePaddingEnd, bubblePaddingStart)
            if (bubbleView != null) bubbleView.setBackgroundResource(DrawableIds.bg_message_bubble)
        }
    }
}
