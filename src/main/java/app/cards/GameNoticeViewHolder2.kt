/*
 * Renders a chat row announcing a game action. The message payload is parsed as a notice, and the
 * row text becomes a leading space, the clickable user name, a localized action string and an
 * inline tail image. Tapping the name asks GameMessageUtils for that user's info, while tapping
 * the rest of the row calls sendRoomGameInit. The tail bitmap is decoded once per holder and
 * handed to each image getter, so every bind reuses it.
 */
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
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StringRes
import com.prilelor.elrorio.net.message.RmGameActionNotice
import com.prilelor.elrorio.net.message.RmMessage
import com.prilelor.elrorio.ui.base.view.LinkTextSpan
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder

class GameNoticeViewHolder2(itemView: View) : BaseCardItemViewHolder(itemView) {

    /**
     * Decoded once when the holder is created. If decoding yields null, NoticeImageGetter returns
     * an empty drawable and no tail icon shows.
     */
    private val mBitmap: Bitmap? = BitmapFactory.decodeResource(itemView.context.resources, DrawableIds.chat_tail_icon)

    /**
     * The cast sits outside the try in bindNotice, so an item that is not an RmMessage throws here
     * instead of clearing the row.
     */
    override fun bindItem(adapter: BaseCardAdapter, item: Any, firstCardPosition: Int, itemPosition: Int, vararg payloads: String) {
        bindNotice(adapter, item as RmMessage, firstCardPosition, itemPosition, *payloads)
    }

    fun bindNotice(adapter: BaseCardAdapter, item: RmMessage, firstCardPosition: Int, itemPosition: Int, vararg payloads: String) {
        try {
            // Any exception while parsing or building is caught below, printed, and the row's text
            // is cleared.
            val notice = RmGameActionNotice.parseFrom(item.data)
            // When parsing gives null, nothing is touched, and the view keeps the text and click
            // listener from its previous bind.
            if (notice != null) {
                val sb = SpannableStringBuilder()
                val userNameSb = SpannableStringBuilder(notice.userName)
                // Both spans cover exactly the name's range, so only the name is clickable and
                // coloured, and the spans carry over when the name is appended to sb.
                userNameSb.setSpan(UserClickSpan(notice), 0, userNameSb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                userNameSb.setSpan(ForegroundColorSpan(-0x4ac4), 0, userNameSb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.append(" ")
                sb.append(userNameSb)
                sb.append(" ")
                sb.append(itemView.context.resources.getString(StringRes.game_action_notice))
                // The single img tag makes Html ask NoticeImageGetter for one drawable. The src
                // value is passed in but not read.
                val html = Html.fromHtml("<img src='a'/>", NoticeImageGetter(itemView.context, mBitmap), null)
                sb.append(" ")
                sb.append(html)
                itemView.findViewById<TextView>(ResourceIds.chat_content)?.text = sb
                itemView.setOnClickListener { GameMessageUtils.sendRoomGameInit() }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            itemView.findViewById<TextView>(ResourceIds.chat_content)?.text = ""
        }
    }


    /**
     * Wraps the bitmap in a LevelListDrawable at level 1, with bounds equal to its pixel size; a
     * 24x12 bitmap gives bounds (0, 0, 24, 12), and the image span takes its size from them. With
     * a null bitmap the drawable has no levels and zero bounds.
     */
    class NoticeImageGetter(private val context: Context, private val mBitmap: Bitmap?) : Html.ImageGetter {
        override fun getDrawable(s: String): Drawable {
            val ld = LevelListDrawable()
            if (mBitmap != null) {
                ld.addLevel(1, 1, BitmapDrawable(context.resources, mBitmap))
                ld.setBounds(0, 0, mBitmap.width, mBitmap.height)
                ld.level = 1
            }
            return ld
        }
    }

    /**
     * Keeps the parsed notice so a click can pass its userId, with the string "chat_item", to
     * sendGetUserInfo.
     */
    class UserClickSpan(private val notice: RmGameActionNotice) : LinkTextSpan() {

        override fun onClick(widget: View) {
            GameMessageUtils.sendGetUserInfo(notice.userId, "chat_item")
        }
    }
}
