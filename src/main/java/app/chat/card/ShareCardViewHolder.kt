/*
 * Renders one chat message that carries a share card and wires up its clicks. The adapter calls
 * bindItem, which hands the data to bindMessage. bindMessage toggles the time row and places the
 * bubble on the self or other side. It then parses messageData into a share card and fills the
 * title, description, button and image. A card click reports a usage event and then opens either a
 * room, whose id extractDigits pulls from the action, or the routed action.
 */
package app.chat.card

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.norterix.amo.R
import com.norterix.amo.ui.activity.ActivityUserPage
import com.prilelor.im.model.base.ChatInfo
import com.prilelor.im.model.base.CustomIMBuilder
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder
import app.res.DrawableIds
import actionrouter.ActionRouter

class ShareCardViewHolder(itemView: View) : BaseCardItemViewHolder(itemView) {
    private var timeLayout: View? = null//第一级，容器
    private var timeText: TextView? = null
    private var contentLayout: View? = null//第二级，容器
    private var selfLayout: View? = null//第二级，容器
    private var otherLayout: View? = null//第二级，容器

    private var shareTitle: TextView? = null
    private var shareDesc: TextView? = null
    private var shareButton: TextView? = null
    private var shareImage: ImageView? = null
    private var otherAvatar: ImageView? = null
    private var selfAvatar: ImageView? = null


    /**
     * Data must be a ChatInfo or null, because any other type throws on the cast; args are spread
     * into bindMessage's extras.
     */
    override fun bindItem(
        adapter: BaseCardAdapter?,
        data: Any?,
        position: Int,
        pos: Int,
        args: Array<String>
    ) {
        bindMessage(adapter, data as ChatInfo?, position, pos, *args)
    }

    init {
        timeLayout = itemView.findViewById(R.id.time_layout)
        timeText = itemView.findViewById(R.id.time_text)
        contentLayout = itemView.findViewById(R.id.content_layout)
        selfLayout = itemView.findViewById(R.id.self_layout)
        otherLayout = itemView.findViewById(R.id.other_layout)

        timeLayout = itemView.findViewById(R.id.time_layout)
        shareTitle = itemView.findViewById(R.id.share_title)
        shareDesc = itemView.findViewById(R.id.share_desc)
        shareButton = itemView.findViewById(R.id.share_button)
        shareImage = itemView.findViewById(R.id.share_image)

        otherAvatar = itemView.findViewById(R.id.other_avatar)
        selfAvatar = itemView.findViewById(R.id.self_avatar)
    }

    fun bindMessage(
        adapter: BaseCardAdapter?,
        info: ChatInfo?,
        adapterPosition: Int,
        holderPosition: Int,
        vararg extras: String
    ) {
        // On null nothing is touched, so the views keep whatever the previous bind set.
        if (info == null) return
        val context = itemView.context
        //一级: 加时间戳显示
        val isDisplayTime = info.isDisplayTime == true
        if (isDisplayTime) {
            timeLayout?.visibility = View.VISIBLE
            // The timestamp is multiplied by 1000 before formatting; when it is hidden the row is
            // GONE, so it takes no height.
            timeText?.text = LogUtils2.formatTime(info.timeStamp * 1000)
        } else {
            timeLayout?.visibility = View.GONE
        }

        //二级: 左右的占位
        val layoutParams = contentLayout?.layoutParams as RelativeLayout.LayoutParams
        val isSelfChat = info.isSelf!!
        if (isSelfChat) {
            selfLayout?.visibility = View.VISIBLE
            otherLayout?.visibility = View.GONE
            // The opposite rule is removed first because holders are recycled: a view last bound
            // for the other side still carries END_OF, and keeping both rules would anchor the
            // bubble to both columns.
            layoutParams.removeRule(RelativeLayout.END_OF)
            layoutParams.addRule(RelativeLayout.START_OF, R.id.self_layout)
            ImageLoader.loadPlaceholderUrl(context, info.userIcon, DrawableIds.default_avatar, selfAvatar)
        } else {
            selfLayout?.visibility = View.GONE
            otherLayout?.visibility = View.VISIBLE
            layoutParams.removeRule(RelativeLayout.START_OF)
            layoutParams.addRule(RelativeLayout.END_OF, R.id.other_layout)

            ImageLoader.loadPlaceholderUrl(context, info.userIcon, DrawableIds.default_avatar, otherAvatar)
        }
        // Assigning the params back and requesting layout makes the changed rules apply on this
        // pass.
        contentLayout?.layoutParams = layoutParams
        contentLayout?.requestLayout()
        if (info.messageData != null) {
            // If parsing returns null, the card content and click listener are left as they were.
            val share = CustomIMBuilder.parseShareMessage(info.messageData!!)
            if (share != null) {
                ImageLoader.loadCornerImageWithFlags(
                    context,
                    share.imgUrl,
                    shareImage,
                    8,
                    false,
                    false,
                    true,
                    true
                )
                shareTitle?.text = share.title
                shareDesc?.text = share.desc

                // When buttonTxt is null or empty, the button keeps its current text.
                if (!TextUtils.isEmpty(share.buttonTxt)) {
                    shareButton?.text = share.buttonTxt
                }
                itemView.setOnClickListener {
                    // Reporting is wrapped so that a failure while building or sending the event
                    // still lets the click go on to navigation; sharefunId is empty when uid is
                    // null.
                    try {
                        val map = HashMap<String, String>()

                        map["funId"] = GeneralPreference.getFunId(context)
                        map["sharefunId"] = info.uid ?: ""
                        map["action"] = share.action
                        UsageApiImpl.get().report(context, "event_im_share_click", Gson().toJson(map))
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                    // Room links are found by substring. The room id is every digit of the action
                    // joined in order, so an action whose only digits are 2048 opens room 2048,
                    // with source IM.
                    if (share != null && share.action != null && share.action.contains("ElroRioRoomActivity")) {
                        val roomId = extractDigits(share.action)
                        GameMessageUtils.openRoomSimple(context, roomId, "IM")
                        return@setOnClickListener
                    }
                    // Every other action goes through the router, with defaultAction as the
                    // fallback target.
                    ActionRouter.startActivityWithFallback(
                        context,
                        share?.action,
                        share?.defaultAction
                    )
                }
            }
        }

        // Both avatar handlers cast the view's context to Activity, so it must be one. This side
        // opens the sender's page by uid.
        otherAvatar?.setOnClickListener {
            ActivityUserPage.start(
                it.context as Activity,
                "ActivityChatDetails",
                info.uid,
                info.userIcon
            )
        }
        // The self side opens the local user's page by the stored funId but still passes the
        // message's userIcon.
        selfAvatar?.setOnClickListener {
            ActivityUserPage.start(
                it.context as Activity,
                "ActivityChatDetails",
                GeneralPreference.getFunId(context),
                info.userIcon
            )
        }
    }

    /**
     * Keeps only the characters 0 to 9, in order. For example, "a1b2c3" gives "123", and a string
     * with no digits gives an empty string.
     */
    private fun extractDigits(s: String): String {
        val allowed = "0123456789"
        var out = ""
        for (c in s.toCharArray()) if (allowed.indexOf("" + c) != -1) out += c
        return out
    }
}
