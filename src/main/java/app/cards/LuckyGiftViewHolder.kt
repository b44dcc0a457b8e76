/*
 * Shows a lucky-gift notice as one styled line of text with the gift icon inline, a see-more
 * label, and an optional bubble background loaded from a URL. renderLuckyGift parses the notice,
 * builds the spanned text, and picks a bubble URL by screen density. It stores that URL in the
 * see-more view's tag before starting the load. BubbleImageCallback receives the downloaded file,
 * decodes it off the main thread, and applies it only while the tag still holds the same URL, so a
 * row rebound to another message ignores late results. Tapping the row posts a lucky-gift event
 * with the notice's gift tab id and gift id.
 */
package app.cards

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.event.RoomEvent
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StringRes
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.net.message.RmLuckyGiftScreenNotice
import com.prilelor.elrorio.net.message.RmMessage
import com.prilelor.elrorio.ui.ElroRioApplication
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class LuckyGiftViewHolder(itemView: View) : BaseCardItemViewHolder(itemView) {

    override fun bindItem(
        adapter: BaseCardAdapter?,
        item: Any?,
        position: Int,
        innerPosition: Int,
        vararg data: String
    ) {
        // A null item passes through as null. A non-null item that is not an RmMessage makes this
        // cast throw ClassCastException.
        renderLuckyGift(adapter, item as RmMessage?, position, innerPosition, *data)
    }

    fun renderLuckyGift(
        adapter: BaseCardAdapter?,
        item: RmMessage?,
        position: Int,
        innerPosition: Int,
        vararg data: String
    ) {
         // With a null item, or a notice that parses to null, no view is touched, so the row keeps
         // the text, tag and listener from its previous bind.
         if(item!=null){
             val context = itemView?.context

             val message = RmLuckyGiftScreenNotice.parseFrom(item.data)
             if (message != null) {
                 val builder = SpannableStringBuilder()
                 // Only the user name gets the colour span; the rest of the line keeps the
                 // TextView's own text colour.
                 val spUserName = SpannableStringBuilder(message.userName)
                 spUserName.setSpan(
                     ForegroundColorSpan(-19140),
                     0,
                     spUserName.length,
                     Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                 )
                 builder.append(spUserName)
                 builder.append(" ")
                 builder.append(context?.getString(StringRes.lucky_gift_sent))
                 builder.append(" ")
                 // Html.fromHtml calls the given image getter once for this single img tag, which
                 // places one inline gift icon built from the notice's giftIcon.
                 val htmlStr = "<img src='a'/>"
                 val icon = message.giftIcon
                 builder.append(
                         Html.fromHtml(
                                 htmlStr,
                                 GameNoticeHolder.IconImageGetter(
                                         itemView,
                                         itemView.context,
                                         icon),
                                 null
                         )
                 )
                 builder.append(" ")
                 // The lucky_gift_diamonds resource is used as a format string, with the reward
                 // diamond count converted to text as its only argument.
                 builder.append(
                         String.format(context?.getString(StringRes.lucky_gift_diamonds).toString(), *arrayOf<Any>(
                                         message.luckyRewardDiamonds.toString())))
                 builder.append(" ")
                 builder.append(context?.getString(StringRes.lucky_gift_suffix))
                 // screens above 320 dpi get the full-size bubble
                 var bubbleUrl: String
                 // Example: a 320 dpi screen takes this branch and uses bubbleB2Url, while a 480
                 // dpi screen uses bubbleUrl.
                 if ((itemView.context.resources.displayMetrics.densityDpi) <= 320) {
                     bubbleUrl = message.bubbleB2Url
                 } else {
                     bubbleUrl = message.bubbleUrl
                 }

                 val tvMore = itemView.findViewById<View?>(ResourceIds.see_lucky_text)
                 if (!TextUtils.isEmpty(bubbleUrl)) {
                     LogUtils2.logDebug("BubbleDebug","Bubble : ${bubbleUrl}")
                     // item_bg is set before the load starts, so the view has a background while
                     // the image is fetched, and it stays if the callback never applies a bubble.
                     tvMore?.setBackgroundResource(DrawableIds.item_bg)
                     // The tag is the token BubbleImageCallback compares against, and every bind
                     // overwrites it.
                     tvMore?.tag = bubbleUrl
                     ImageLoader.loadOriginalInto(itemView.context, bubbleUrl, BubbleImageCallback(tvMore, bubbleUrl))
                 } else {
                     // This tag is never a bubble URL, so any bubble load still running from an
                     // earlier bind of this view finds a mismatch and drops its result.
                     tvMore?.tag = "NormalItem"
                     tvMore?.setBackgroundResource(DrawableIds.item_bg)
                 }
                 if (context != null) {
                     val btnMore = itemView.findViewById<TextView>(ResourceIds.see_lucky)
                     btnMore.text = context.getString(StringRes.see_more) + ">>"
                 }
                 val chatContent = itemView.findViewById<TextView>(ResourceIds.system_chat_tv)
                 chatContent.text = builder
                 // LinkMovementMethod lets clickable spans in the text receive taps.
                 chatContent.movementMethod =
                         LinkMovementMethod.getInstance()
                 // Each bind replaces the listener, so a tap always refers to the message most
                 // recently bound to this row.
                 itemView.setOnClickListener(View.OnClickListener {
                     EventBus.getEventBus().sendEvent(
                             RoomEvent.ofLuckyGift(
                                     6L,
                                     null,
                                     message.giftTabId,
                                     message.giftId
                             )
                     )
                 })
             }
         }
    }

    /**
     * Glide target for a bubble file. It keeps the view and the URL the file was requested for,
     * and checks that the view's tag still equals that URL both before decoding and after it.
     */
    class BubbleImageCallback(
        private val bubbleView: View?,
        private val bubbleUrl: String
    ): SimpleTarget<File>() {

        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            // only apply the bubble if the view still shows the same url
            if (bubbleView?.tag != null && bubbleView.tag == bubbleUrl) {
                // The file is read and decoded on an io thread, and the result is applied on the
                // main thread, where view changes have to happen.
                Observable.fromCallable<Drawable?> {
                    var d: Drawable? = null
                    try {
                        val fis = FileInputStream(resource)
                        d = ImageLoader.bitmapToDrawable(
                            BitmapFactory.decodeStream(fis),
                            ElroRioApplication.getApplication()
                        )
                        fis.close()
                    } catch (fileNotFoundException: FileNotFoundException) {
                        fileNotFoundException.printStackTrace()
                    }
                    d

                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { drawable ->
                            // a view rebound while decoding drops this result
                            if (bubbleView?.tag == bubbleUrl) {
                                if (drawable != null) {
                                    bubbleView?.background = drawable
                                } else {
                                    bubbleView?.setBackgroundResource(DrawableIds.item_bg)
                                }
                            }
                        },
                        {
                            // A failed decode ends in the same item_bg fallback, again only while
                            // the tag still matches the requested URL.
                            if (bubbleView?.tag == bubbleUrl) {
                                bubbleView?.setBackgroundResource(DrawableIds.item_bg)
                            }
                        }
                    )

            }
        }
    }
}
