/*
 * Renders a game-notice chat row as one styled, clickable line in a TextView. bindItem casts the
 * row data to RmMessage, and bindNotice parses it into RmGameNotice and builds the line. The line
 * holds a clickable user name, then either a reward section (reward icon, amount, game icon,
 * placeholder image) or a plain message with the game icon. Inline images come from Html.fromHtml
 * with the nested image getters. Remote icons return an empty 24dp drawable at once and fill it in
 * after ImageLoader delivers the bitmap, then redraw the row.
 */
package app.cards

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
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

import com.prilelor.elrorio.net.message.RmGameNotice
import com.prilelor.elrorio.net.message.RmMessage
import com.prilelor.elrorio.ui.ElroRioApplication
import com.prilelor.elrorio.ui.base.view.LinkTextSpan
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Card view holder for game notices; the placeholder bitmap is decoded once per holder and reused
 * on every bind.
 */
class GameNoticeHolder(itemView: View) : BaseCardItemViewHolder(itemView) {
    private val textView: TextView?
    private val placeholder = BitmapFactory.decodeResource(itemView.context.resources, R.drawable.W2)

    init {
        textView = itemView.findViewById(R.id.o3)
    }

    /**
     * Adapter entry point; it casts the untyped item to RmMessage and hands it, with the other
     * arguments, to bindNotice.
     */
    override fun bindItem(adapter: BaseCardAdapter, data: Any?, position: Int, viewType: Int, vararg params: String?) {
        bindNotice(adapter, data as RmMessage?, position, viewType, *params)
    }

    /**
     * Any exception while parsing or building the line empties the text instead of letting it
     * reach the adapter.
     */
    fun bindNotice(adapter: BaseCardAdapter?, data: RmMessage?, position: Int, viewType: Int, vararg params: String?) {
        try {
            // Text direction is only forced to RTL here; otherwise it is left as it is.
            if (GeneralPreference.isLayoutRtlOrArabic(itemView.context)) {
                textView?.textDirection = View.TEXT_DIRECTION_RTL
            }
            // When parsing yields null, the text view is left unchanged.
            val notice = RmGameNotice.parseFrom(data?.data)
            if (notice != null) {
                val userName = notice!!.userName
                var sbName = SpannableStringBuilder(userName)
                // Both spans cover the whole name, so clicking anywhere on it opens that user's
                // info.
                sbName?.setSpan(UserNameSpan(notice), 0, sbName!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sbName?.setSpan(ForegroundColorSpan(0xFFFFB53C.toInt()), 0, sbName!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                val sb = SpannableStringBuilder()
                // Names over 13 characters are cut; a 20-character name becomes its first 13
                // characters plus "...", 16 in all, and the name spans copied by append cover only
                // those 13 characters.
                if(sbName!!.length > 13){
                    sb.append(sbName, 0, 13)
                    sb.append("...")
                }else{
                    sb.append(sbName, 0, sbName!!.length)
                }
                // A non-empty reward icon selects the reward layout and makes the whole row
                // clickable.
                if(!TextUtils.isEmpty(notice!!.rewardIcon)){
                    val received = itemView.resources.getText(R.string.fa).toString().uppercase()
                    sb.append(" $received ")
                    // The src value is not read by the getters; each getter supplies the image for
                    // its own span.
                    var addImageBefore:Spanned? = Html.fromHtml("<img src='a'/>", IconImageGetter(itemView, itemView.context, notice!!.rewardIcon), null)
                    sb.append(addImageBefore)
                    sb.append(" x${notice!!.rewardNum}")
                    sb.append(" ")
                    addImageBefore  = Html.fromHtml("<img src='a'/>", IconImageGetter(itemView, itemView.context, notice!!.gameIcon), null)
                    sb.append(addImageBefore)
                    sb.append(" ")
                    var addImageMiddle:Spanned? = Html.fromHtml("<img src='a'/>", BitmapImageGetter(itemView?.context, placeholder), null)
                    sb.append(addImageMiddle)
                    // Row taps outside the name span start the room game flow through
                    // onNoticeClick.
                    textView?.setOnClickListener(View.OnClickListener {
                        onNoticeClick(it)
                    })
                }else{
                    sb.append(" ")
                    sb.append(itemView.resources.getString(R.string.x3))
                    sb.append(" ")
                    val addImageBefore = Html.fromHtml("<img src='a'/>", IconImageGetter(itemView, itemView.context, notice!!.gameIcon), null)
                    sb.append(addImageBefore)
                    // The listener is cleared so a recycled row does not keep the reward-row
                    // click.
                    textView?.setOnClickListener(null)
                }
                textView?.text = sb
                // LinkMovementMethod is what routes taps to the clickable name span.
                textView?.movementMethod = LinkMovementMethod.getInstance()
            }
        }catch(e:Exception) {
            // Notices that cannot be parsed or rendered are left unshown.
            textView?.text = ""
        }
    }

    /**
     * Image getter for remote icons; the drawable it returns is empty until the download finishes.
     */
    class IconImageGetter(val itemView: View, private val context: Context, private val imgUrl: String?) :
        Html.ImageGetter {

        /**
         * Scales each axis independently to the target size, so a 48x96 bitmap scaled to 24x24
         * uses factors 0.5 and 0.25 and the aspect ratio is not kept.
         */
        fun scaleBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
            val width = bitmap.width
            val height = bitmap.height

            val matrix = Matrix()
            val scaleWidth = newWidth.toFloat() / width
            val scaleHeight = newHeight.toFloat() / height
            matrix.postScale(scaleWidth, scaleHeight)

            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        }

        override fun getDrawable(source: String): Drawable {
            val d = LevelListDrawable()
            val size = ScreenUtils.dpToPx(context, 24F)
            // Bounds are fixed up front so the text lays out a 24dp square before the image
            // exists.
            d.setBounds(0, 0, size, size)
            d.level = 1
            // With a null URL the drawable stays empty but still takes up its 24dp slot.
            if(imgUrl != null) {
                ImageLoader.loadBitmapIntoTarget(context, imgUrl, object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Wraps the downloaded bitmap, scaled to the same square as the bounds, in
                        // a drawable that draws it 3dp lower, then redraws the text and relays out
                        // the row.
                        val bitmap = OffsetBitmapDrawable(3)
                        bitmap.setBitmap(scaleBitmap(resource, size, size))
                        d.addLevel(1, 1, bitmap)
                        val nameView = itemView.findViewById<TextView>(R.id.o3)
                        nameView?.invalidate()
                        itemView.requestLayout()
                    }
                })
            }
            return d
        }
    }

    /**
     * Image getter for a local bitmap; a null bitmap gives an empty drawable with no bounds set.
     */
    class BitmapImageGetter(private val context: Context?, private val bitmap: Bitmap?) :
        Html.ImageGetter {

        override fun getDrawable(source: String?): Drawable {
            val d = LevelListDrawable()
            if(bitmap != null) {
                d.addLevel(1, 1, BitmapDrawable(context!!.resources, bitmap))
                // Bounds use the bitmap's pixel size, so the image appears at its decoded size.
                d.setBounds(0, 0, bitmap!!.width, bitmap!!.height)
                d.level = 1
            }
            return d
        }
    }

    /**
     * BitmapDrawable that draws its own stored bitmap shifted down by paddingDp, converted to
     * pixels with ScreenUtils.dpToPx.
     */
    class OffsetBitmapDrawable(private val paddingDp: Int) : BitmapDrawable() {
        private var bitmap: Bitmap? = null

        override fun draw(canvas: Canvas) {
            super.draw(canvas)
            if(bitmap != null){
                // The bitmap is drawn at x 0, with the y offset converted against the application
                // context on every draw.
                canvas.drawBitmap(bitmap!!, 0F, ScreenUtils.dpToPx(ElroRioApplication.getApplication(), paddingDp.toFloat()).toFloat(), paint)
            }
        }

        /**
         * Stores the bitmap in this class's own field instead of passing it to the base class, so
         * only the offset drawing shows it.
         */
        override fun setBitmap(bitmap: Bitmap?) {
            this.bitmap = bitmap
        }
    }

    /**
     * Clickable span that requests the notice user's info, with "chat_item" as the source tag.
     */
    class UserNameSpan(private val notice: RmGameNotice) : LinkTextSpan() {

        override fun onClick(widget: View) {
            GameMessageUtils.sendGetUserInfo(notice.userId, "chat_item")
        }
    }

    companion object {
        /**
         * The clicked view is not used; every call only sends the room game init request.
         */
        private fun onNoticeClick(view: View) {
            GameMessageUtils.sendRoomGameInit()
        }
    }
}
