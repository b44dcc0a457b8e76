/*
 * Renders a chat row for a new-user card message. The row has an optional time header, the
 * sender's avatar on the own or the other side, and a card with a picture, text and an action
 * button. The card content comes from parsing the message payload with CustomIMBuilder. bindItem
 * casts the adapter data to ChatInfo and hands it to bindChatItem, which sets each view's state
 * for that message. Avatar taps open a user page. The button either runs the card's routed action
 * or opens the room the sender is currently in, depending on the card's bizType.
 */
package app.chat.card

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import actionrouter.ActionRouter
import app.res.DrawableIds
import app.res.StringRes
import app.util.StringUtils
import app.util.ToastUtils
import com.norterix.amo.R
import com.norterix.amo.model.chat.ChatUtils
import com.norterix.amo.ui.activity.ActivityUserPage
import com.prilelor.im.model.base.ChatInfo
import com.prilelor.im.model.base.CustomIMBuilder
import com.prilelor.im.model.base.CustomNewUser
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder

class NewUserCardHolder(itemView: View) : BaseCardItemViewHolder(itemView) {
    private var timeLayout: View? = null
    private var timeText: TextView? = null

    private var contentLayout: View? = null
    private var selfLayout: View? = null
    private var otherLayout: View? = null
    private lateinit var contentText: TextView
    private lateinit var actionButton: TextView
    private var userImage: ImageView? = null
    private var otherAvatar: ImageView? = null
    private var selfAvatar: ImageView? = null

    init {
        timeLayout = itemView.findViewById(R.id.r4)
        timeText = itemView.findViewById(R.id.s4)
        contentLayout = itemView.findViewById(R.id.S5)
        selfLayout = itemView.findViewById(R.id.S9)
        otherLayout = itemView.findViewById(R.id.i8)
        timeLayout = itemView.findViewById(R.id.r4)
        contentText = itemView.findViewById(R.id.R1)
        actionButton = itemView.findViewById(R.id.v0)
        userImage = itemView.findViewById(R.id.I4)
        otherAvatar = itemView.findViewById(R.id.f8)
        selfAvatar = itemView.findViewById(R.id.P9)
    }

    override fun bindItem(adapter: BaseCardAdapter, data: Any, position: Int, itemViewType: Int, params: Array<String>) {
        bindChatItem(adapter, data as ChatInfo, position, itemViewType, *params)
    }

    fun bindChatItem(adapter: BaseCardAdapter, item: ChatInfo, position: Int, itemViewType: Int, vararg params: String) {
        val context = itemView.context

        val displayTime = item.isDisplayTime
        if ( displayTime == true) {
            timeLayout?.visibility = View.VISIBLE
            // timeStamp is taken as seconds and scaled to milliseconds before formatting, so a
            // value of 90 is formatted as 90000 ms.
            timeText?.text = LogUtils2.formatTime(item.timeStamp * 1000)
        } else {
            timeLayout?.visibility = View.GONE
        }

        // The listeners are set again on every bind so each one captures the item currently shown
        // in this row.
        otherAvatar?.setOnClickListener { v: View -> openUserProfile(item, v) }
        selfAvatar?.setOnClickListener { v: View -> openSelfProfile(context, item, v) }

        // The cast requires contentLayout to sit inside a RelativeLayout. The bubble is then
        // anchored beside whichever avatar block is visible.
        val contentLayoutParams: RelativeLayout.LayoutParams = contentLayout?.layoutParams as RelativeLayout.LayoutParams
        if (item.isSelf!!) {
            selfLayout?.visibility = View.VISIBLE
            otherLayout?.visibility = View.GONE
            // The opposite side's rule is removed first. A row bound earlier for the other side
            // would otherwise keep both START_OF and END_OF, pinning the bubble to both avatars.
            contentLayoutParams.removeRule(RelativeLayout.END_OF)
            contentLayoutParams.addRule(RelativeLayout.START_OF, R.id.S9)
            ImageLoader.loadPlaceholderUrl(context, item.userIcon, DrawableIds.ka, selfAvatar)
        } else {
            selfLayout?.visibility = View.GONE
            otherLayout?.visibility = View.VISIBLE
            contentLayoutParams.removeRule(RelativeLayout.START_OF)
            contentLayoutParams.addRule(RelativeLayout.END_OF, R.id.i8)
            ImageLoader.loadPlaceholderUrl(context, item.userIcon, DrawableIds.ka, otherAvatar)
        }
        val customStr = item.messageData
        // When there is no payload or it does not parse, the picture, text and button are
        // cleared.
        val customBean: CustomNewUser? = if (customStr != null) CustomIMBuilder.parseNewUserMessage(customStr) else null
        if (customBean != null) {
            ImageLoader.loadRoundedCornerImage(context, customBean.imgUrl, userImage, 8)
            contentText.text = customBean.content

            // A bizType of "1" always shows the button with one label. Any other value uses a
            // second label and hides the button on the user's own messages, so only the recipient
            // sees it.
            if ("1" == customBean.bizType) {
                actionButton.text = context.getString(StringRes.B)
                actionButton.visibility = View.VISIBLE
            } else {
                if (item.isSelf == true){
                    actionButton.visibility = View.GONE;
                }else{
                    actionButton.visibility = View.VISIBLE;
                }
                actionButton.text = context.getString(StringRes.q2)
            }
            // The listener captures this bind's parsed bean and item, so rebinding the row to
            // another message replaces it.
            actionButton.setOnClickListener { v: View ->
                onNewUserActionClick(
                    customBean,
                    context,
                    customBean,
                    item,
                    v
                )
            }
        } else {
            userImage?.setImageDrawable(null)
            contentText.text = ""
            actionButton.visibility = View.GONE
            // The old listener is dropped so that tapping an empty card cannot act on a bean from
            // an earlier bind.
            actionButton.setOnClickListener(null)
        }
    }

    /**
     * Opens the page of the message's sender using uid and icon from the ChatInfo. The view's
     * context must be an Activity, or the cast throws.
     */
    private fun openUserProfile(item: ChatInfo?, v: View) {
        val context: Context = v.context
        ActivityUserPage.start(
            (context as Activity),
            "ActivityChatDetails",
            item?.uid,
            item?.userIcon
        )
    }

    /**
     * For the user's own avatar, the id comes from GeneralPreference instead of item.uid, while
     * the icon still comes from the message.
     */
    private fun openSelfProfile(context: Context, item: ChatInfo?, v: View) {
        val viewContext: Context = v.context
        ActivityUserPage.start(
            (viewContext as Activity),
            "ActivityChatDetails",
            GeneralPreference.getFunId(context),
            item?.userIcon
        )
    }

    private fun onNewUserActionClick(
        customBean: CustomNewUser,
        context: Context,
        customTipBean: CustomNewUser,
        item: ChatInfo,
        v: View?
    ) {
        // bizType "1" hands the card's action string to ActionRouter. The third argument passed is
        // null.
        if ("1" == customBean.bizType) {
            ActionRouter.startActivityWithFallback(context, customTipBean.action, null)
        } else {
            // Otherwise open the room the user is currently in, if known
            val roomId = ChatUtils.getInstance().userRoomList[item.uid]

            if (StringUtils.isBlank(roomId)) {
                ToastUtils.showShort(context, context.getString(StringRes.O9))
            } else {
                GameMessageUtils.openRoomSimple(context, roomId, "chat_bd_new_user")
            }
        }
    }
}
