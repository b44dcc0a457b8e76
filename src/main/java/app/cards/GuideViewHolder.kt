/*
 * Shows a guide notice row in a card list and gives it a click action that depends on the notice's
 * guide type. bindItem casts the item and passes it to renderGuide. renderGuide parses the message
 * with GameMessageUtils, clears the row, and then applies one of two looks. Both click listeners
 * only forward to static functions in the companion: one posts a seat event and the other asks for
 * an automatic seat.
 */
package app.cards

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.event.RoomEvent
import app.res.DrawableIds
import app.res.ResourceIds
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.net.message.GuideType
import com.prilelor.elrorio.net.message.RmMessage
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder

class GuideViewHolder(itemView: View) : BaseCardItemViewHolder(itemView) {

    private val backgroundView = itemView.findViewById<View>(ResourceIds.system_chat_bg)
    private val icon = itemView.findViewById<ImageView>(ResourceIds.system_chat_icon)
    private val messageView = itemView.findViewById<TextView>(ResourceIds.system_chat_tv)

    companion object {
        @JvmStatic
        private fun onInviteClick(view: View) {
            // Posts a seat event with GameMessageUtils.unsetIndex, so no particular seat is named.
            EventBus.getEventBus()
                .sendEvent(RoomEvent.ofSeatIndex(10L, GameMessageUtils.unsetIndex))
        }
        // Click action for CLICK_GUIDE rows. The clicked view is not used, so every such row
        // triggers the same automatic seat request.
        @JvmStatic
        private fun onClickGuide(view: View) {
            GameMessageUtils.sendAutoTakePosition()
        }
    }

    override fun bindItem(
        adapter: BaseCardAdapter?,
        item: Any?,
        position: Int,
        innerPosition: Int,
        vararg data: String
    ) {
        // A null item passes through as null. A non-null item that is not an RmMessage makes this
        // cast throw ClassCastException.
        renderGuide(adapter, item as RmMessage?, position, innerPosition, *data)
    }

    fun renderGuide(
        adapter: BaseCardAdapter?,
        item: RmMessage?,
        position: Int,
        innerPosition: Int,
        vararg data: String
    ) {
        val guideMessage =
            GameMessageUtils.parseRmGuideTakenPositionNotice(item)
        // The previous look is cleared first, so a message that parses to null or has a type
        // other than INVITE_GUIDE or CLICK_GUIDE shows no stale background, text or click action.
        backgroundView.setBackgroundResource(0)
        icon.setImageDrawable(null)
        messageView.text = ""
        itemView?.setOnClickListener(null)
        // Setting a listener makes a view clickable again, so only INVITE_GUIDE and CLICK_GUIDE
        // rows end up clickable after this reset.
        itemView?.isClickable = false
        if(guideMessage!=null) {
            if (guideMessage.type == GuideType.INVITE_GUIDE) {
                backgroundView.setBackgroundResource(DrawableIds.guide_bg)
                icon.setImageResource(DrawableIds.guide_invite_icon)
                messageView.text = guideMessage.message
                itemView?.setOnClickListener {
                    GuideViewHolder.onInviteClick(it)
                }
            } else if (guideMessage.type == GuideType.CLICK_GUIDE) {
                backgroundView.setBackgroundResource(DrawableIds.guide_green_bg)
                icon.setImageResource(DrawableIds.guide_click_icon)
                messageView.text = guideMessage.message
                itemView?.setOnClickListener {
                    GuideViewHolder.onClickGuide(it)
                }
            }
        }
    }
}
