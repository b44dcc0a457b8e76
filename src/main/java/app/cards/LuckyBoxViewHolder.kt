package app.cards

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StringRes
import app.event.RoomEvent
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.net.message.RmLuckyBoxChat
import com.prilelor.elrorio.net.message.RmMessage
import com.prilelor.elrorio.ui.base.view.LinkTextSpan
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.RoomCommands
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder
import java.util.Locale

/**
 * Chat row for a lucky box: the sender link, the box diamonds with an icon, the receiver link, a
 * reward that depends on the type, and a trailing icon.
 */
class LuckyBoxViewHolder(itemView: View) : BaseCardItemViewHolder(itemView) {

    // Set by the name spans so that the row click following a span click is ignored.
    private var mSuppressClick = false

    private val mGiftBitmap: Bitmap? = BitmapFactory.decodeResource(itemView.context.resources, DrawableIds.ic_diamond)

    private val mBitmap: Bitmap? = BitmapFactory.decodeResource(itemView.context?.resources, DrawableIds.chat_tail_icon)

    override fun bindItem(adapter: BaseCardAdapter, item: Any, firstCardPosition: Int, itemPosition: Int, vararg payloads: String) {
        bindLuckyBox(adapter, item as RmMessage, firstCardPosition, itemPosition, *payloads)
    }

    fun bindLuckyBox(adapter: BaseCardAdapter?, item: RmMessage?, firstCardPosition: Int, itemPosition: Int, vararg payloads: String) {
        val luckyChat = RoomCommands.parseRmLuckyBoxChat(item)
        if (luckyChat != null) {
            val sb = SpannableStringBuilder()

            val meNameSb = SpannableStringBuilder()
            meNameSb.append(luckyChat.meName, 0, luckyChat.meName.length)

            val nameSb = SpannableStringBuilder()
            nameSb.append(luckyChat.name, 0, luckyChat.name.length)

            // Only the receiver spans are guarded. If they fail, the receiver name stays as plain
            // text and the rest of the row is still built.
            try {
                nameSb.setSpan(object : LinkTextSpan() {
                    override fun onClick(widget: View) {
                        // A tap on a name reaches the row listener too. This flag makes that
                        // listener skip the item event for the same tap.
                        mSuppressClick = true
                        RoomCommands.sendGetUserInfo(luckyChat.uid, "chat_item")
                        LogUtils2.disableHighlight(widget)
                    }
                }, 0, nameSb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                nameSb.setSpan(ForegroundColorSpan(-0x174a7), 0, nameSb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            meNameSb.setSpan(object : LinkTextSpan() {
                override fun onClick(widget: View) {
                    mSuppressClick = true
                    RoomCommands.sendGetUserInfo(luckyChat.meUid, "chat_item")
                    LogUtils2.disableHighlight(widget)
                }
            }, 0, meNameSb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            meNameSb.setSpan(ForegroundColorSpan(-0x174a7), 0, meNameSb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            sb.append(meNameSb)
            sb.append(" ").append(itemView.context.getString(StringRes.lucky_box_sender_action))
            sb.append(" (" + luckyChat.boxDiamond)
            sb.append(Html.fromHtml("<img src='a'/>", LuckyBoxImageGetter(itemView.context, mGiftBitmap), null))
            sb.append(") ").append(itemView.context?.getString(StringRes.lucky_box_receiver_prefix))
            sb.append(" ").append(nameSb)
            sb.append(",")
            // Type 1 adds the gift name and its diamond cost with an icon. Type 2 adds a fixed
            // reward text. Any other type adds nothing after the comma.
            if (luckyChat.type == 1) {
                // A fixed locale keeps the formatted text independent of the device locale.
                sb.append(String.format(Locale.US, itemView.context.getString(StringRes.lucky_box_gift_format), luckyChat.giftName))
                sb.append(" (" + luckyChat.needDiamond)
                sb.append(Html.fromHtml("<img src='a'/>", LuckyBoxImageGetter(itemView.context, mGiftBitmap), null))
                sb.append(") ")
            } else if (luckyChat.type == 2) {
                sb.append(itemView.context.getString(StringRes.lucky_box_other_reward))
            }
            sb.append(" ")
            sb.append(Html.fromHtml("<img src='a'/>", LuckyBoxImageGetter(itemView.context, mBitmap), null))
            itemView.findViewById<TextView>(ResourceIds.chat_content)?.apply {
                text = sb
                // Without LinkMovementMethod the TextView never forwards taps to the LinkTextSpan
                // names, and they behave as plain text.
                movementMethod = LinkMovementMethod.getInstance()

                setOnClickListener {
                    // The flag is cleared here, so only the tap that hit a name is skipped and the
                    // next plain tap sends the event.
                    if (mSuppressClick){
                        mSuppressClick = false
                    }else {
                        EventBus.getEventBus().sendEvent(
                            RoomEvent.ofItemsIndexed(6L, null, luckyChat.giftTabId)
                        )
                    }
                }
            }
        }
    }

    /**
     * Behaves like the notice getter: with a null bitmap it returns an empty, zero-sized drawable.
     */
    class LuckyBoxImageGetter(private val context: Context, private val bitmap: Bitmap?) : Html.ImageGetter {
        override fun getDrawable(s: String): Drawable {
            val ld = LevelListDrawable()
            if (bitmap != null) {
                ld.addLevel(1, 1, BitmapDrawable(context.resources, bitmap))
                ld.setBounds(0, 0, bitmap.width, bitmap.height)
                ld.level = 1
            }
            return ld
        }
    }
}
