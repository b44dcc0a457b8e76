/*
 * Renders a lucky-box chat row as one styled line in a TextView. The line starts with the sender's
 * clickable name. Next comes either a gift section (gift name, gift image, diamond cost with a
 * diamond icon) or an empty-box message. It ends with a text resource, the receiver's clickable
 * name and a fixed icon. Name spans and the row click listener share suppressClick. A tap on a
 * name sets the flag, and onBoxClick clears it and skips its event, so only taps outside the names
 * post the RoomEvent.
 */
package app.cards

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import app.R

import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.net.message.RmLuckyBoxChat
import com.prilelor.elrorio.net.message.RmMessage
import com.prilelor.elrorio.ui.base.view.LinkTextSpan
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder

import app.event.RoomEvent

import java.util.Locale

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class LuckyBoxHolder(itemView: View) : BaseCardItemViewHolder(itemView) {
    /**
     * Both icons are decoded once per holder and reused on every bind.
     */
    private val diamondIcon = BitmapFactory.decodeResource(itemView.context.resources, R.drawable.o0)
    // Set when a name span handled the tap, so the row click that follows is skipped once.
    private var suppressClick = false
    private val fallbackIcon = BitmapFactory.decodeResource(itemView?.context?.resources, R.drawable.W2)

    override fun bindItem(adapter: BaseCardAdapter, data: Any?, position: Int, viewType: Int, vararg params: String?) {
        bindBox(adapter, data as RmMessage?, position, viewType, *params)
    }

    /**
     * When parseRmLuckyBoxChat returns null, the text view and its listener are left as they were.
     */
    fun bindBox(adapter: BaseCardAdapter?, data: RmMessage?, position: Int, viewType: Int, vararg params: String?) {
        data.let {
            val box = GameMessageUtils.parseRmLuckyBoxChat(it)
            if (box != null) {
                val sb = SpannableStringBuilder()

                // The sender name is appended to an empty builder, so the spans set next over 0 to
                // sb.length cover only the name.
                sb.append(box.meName, 0, box.meName.length)
                // Span click sets suppressClick before requesting the sender's info, so the row
                // listener that fires for the same tap does nothing.
                sb.setSpan(object : LinkTextSpan() {
                    override fun onClick(widget: View) {
                        suppressClick = true
                        GameMessageUtils.sendGetUserInfo(box.meUid, "chat_item")
                        LogUtils2.disableHighlight(widget)
                    }
                }, 0, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.setSpan(ForegroundColorSpan(0xFFFE8B59.toInt()), 0, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // A non-empty giftId selects the gift layout; otherwise the same b4 format is
                // filled with "empty box".
                if(!TextUtils.isEmpty(box.giftId)){
                    val text = itemView?.context?.resources?.getString(R.string.b4)?.let {
                        // Locale.US keeps the formatting independent of the device locale.
                        String.format(Locale.US, it, box.giftName)
                    }
                    sb.append(" $text ")
                    // Gift image loads asynchronously and fills its 24dp slot when ready, while
                    // the diamond icon is shown at once from the decoded bitmap.
                    var addImageMiddle:Spanned? = Html.fromHtml("<img src='a'/>", GiftImageGetter(itemView.context, box.giftUrl, itemView), null)
                    sb.append(addImageMiddle)
                    sb.append("(")
                    val textMiddle = itemView?.context?.resources?.getString(R.string.a4)?.let {
                        String.format(Locale.US, it, box.needDiamond.toString())
                    }
                    sb.append(" $textMiddle ")
                    addImageMiddle  = Html.fromHtml("<img src='a'/>", BitmapImageGetter(itemView.context, diamondIcon), null)
                    sb.append(addImageMiddle)
                    sb.append(")")
                }else{
                    val textMiddle = itemView?.context?.resources?.getString(R.string.b4)?.let {
                        String.format(Locale.US, it, "empty box")
                    }
                    sb.append(" $textMiddle")
                }

                // The receiver name is built in its own builder so its spans cover exactly its
                // characters before it is appended.
                val sbName = SpannableStringBuilder()
                sbName.append(box.name, 0, box.name.length)

                // Failures while setting the receiver-name spans are printed, and the name is
                // still appended without them.
                try{
                    sbName.setSpan(object : LinkTextSpan() {
                        override fun onClick(widget: View) {
                            suppressClick = true
                            GameMessageUtils.sendGetUserInfo(box.uid, "chat_item")
                            LogUtils2.disableHighlight(widget)
                        }
                    }, 0, sbName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sbName.setSpan(ForegroundColorSpan(0xFFFE8B59.toInt()), 0, sbName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }catch(e:Exception){
                    e.printStackTrace()
                }

                sb.append(" ")
                sb.append(itemView?.context?.getString(R.string.w9))
                sb.append(" ")
                sb.append(sbName)
                sb.append(" ")

                // The fallback icon always ends the line, in both layouts.
                val addImageBefore:Spanned? = Html.fromHtml("<img src='a'/>", BitmapImageGetter(itemView.context, fallbackIcon), null)
                sb.append(addImageBefore)

                val textView = itemView.findViewById<TextView>(R.id.o3)
                textView?.text = sb
                textView?.movementMethod = LinkMovementMethod.getInstance()
                // Row tap goes through onBoxClick, which checks the flag a name span may have just
                // set.
                textView?.setOnClickListener(View.OnClickListener {
                    onBoxClick(this, box, it)
                })

                // Relayout is requested because the new text and inline images can change the row
                // height.
                itemView?.requestLayout()
            }
        }
    }

    /**
     * Remote gift image getter: sizes and loading use itemView's context, and the BitmapDrawable
     * uses context0's resources.
     */
    class GiftImageGetter(val context0:Context, private val url: String?, val itemView: View) :
        Html.ImageGetter {
        override fun getDrawable(source: String): Drawable {
            val d = LevelListDrawable()
            val size = ScreenUtils.dpToPx(itemView.context, 24F)
            d.setBounds(0, 0, size, size)
            d.level = 1
            // With a null URL the 24dp slot stays empty.
            if(url != null) {
                ImageLoader.loadBitmapIntoTarget(itemView.context, url, object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        val bd = BitmapDrawable(context0.resources, bitmap)
                        // The downloaded bitmap is added without scaling, then the text is redrawn
                        // and the row relaid out.
                        d.addLevel(1, 1, bd)
                        itemView.findViewById<TextView>(R.id.o3)?.invalidate()
                        itemView.requestLayout()
                    }
                })
            }
            return d
        }
    }

    /**
     * Local bitmap getter; bounds follow the bitmap's pixel size, and a null bitmap gives an empty
     * drawable.
     */
    class BitmapImageGetter(private val context: Context, private val bitmap: Bitmap?) :
        Html.ImageGetter {

        override fun getDrawable(source: String): Drawable {
            val d = LevelListDrawable()
            if(bitmap != null) {
                d.addLevel(1, 1, BitmapDrawable(context.resources, bitmap))
                d.setBounds(0, 0, bitmap!!.width, bitmap!!.height)
                d.level = 1
            }
            return d
        }
    }

    companion object {
        /**
         * The view argument is not used; the holder is passed in so this companion function can
         * read and reset its flag.
         */
        private fun onBoxClick(holder:LuckyBoxHolder, box: RmLuckyBoxChat, view: View) {
            // The flag is consumed once, so the next row tap is handled normally.
            if(holder.suppressClick) {
                holder.suppressClick = false
                return
            }
            // Posts a RoomEvent carrying the box's giftTabId.
            EventBus.getEventBus().sendEvent(RoomEvent.ofItemsIndexed(6L, null, box.giftTabId))
        }
    }
}
