/*
 * Shows a wheel-box reward notice as one line: the winner's name, an action phrase, an inline
 * reward icon and a suffix. The name is a clickable span that requests that user's info, and names
 * longer than 13 characters are cut short. RewardIconGetter supplies the icon. It returns a
 * fixed-size LevelListDrawable at once so the text can be laid out. When the bitmap arrives, it
 * fills that drawable with a scaled ScaledBitmapDrawable and asks the row to lay out again.
 */
package app.cards

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import app.res.ResourceIds
import app.res.StringRes
import com.prilelor.elrorio.net.message.RmMessage
import com.prilelor.elrorio.net.message.RmWheelBoxRewardMessage
import com.prilelor.elrorio.ui.ElroRioApplication
import com.prilelor.elrorio.ui.base.view.LinkTextSpan
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class WheelBoxRewardViewHolder(itemView: View) : BaseCardItemViewHolder(itemView) {

    override fun bindItem(
        adapter: BaseCardAdapter?,
        item: Any?,
        position: Int,
        innerPosition: Int,
        vararg data: String
    ) {
        // A null item passes through as null. A non-null item that is not an RmMessage makes this
        // cast throw ClassCastException.
        renderReward(adapter, item as RmMessage?, position, innerPosition, *data)
    }

    fun renderReward(
        adapter: BaseCardAdapter?,
        item: RmMessage?,
        position: Int,
        innerPosition: Int,
        vararg data: String
    ) {
        // Any parse or layout error is logged. The TextView is cleared first, so it never keeps
        // whatever an earlier bind put there.
        try {
            itemView.findViewById<TextView?>(ResourceIds.system_chat_tv)?.text = null
            // With a null item, parseFrom receives null, and its result then decides whether
            // anything is drawn. Any exception thrown here ends in the catch below.
            val wheelBoxRewardMessage = RmWheelBoxRewardMessage.parseFrom(item?.data)
            if (wheelBoxRewardMessage != null) {
                val nick = wheelBoxRewardMessage.user.name
                val userClickSpan = SpannableStringBuilder(nick)

                userClickSpan.apply {
                    // Both spans cover the whole name, so both carry over into the copied range
                    // below, truncated or not.
                    setSpan(UserClickSpan(wheelBoxRewardMessage), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(-19140), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                val builder = SpannableStringBuilder()
                // Example: a 20-character name becomes its first 13 characters plus "...", 16
                // characters in total, while a 13-character name is kept whole.
                if (userClickSpan.length > 13) {
                    builder.append(userClickSpan, 0, 13)
                    builder.append("...")
                } else {
                    builder.append(userClickSpan, 0, userClickSpan.length)
                }

                builder.append(" " + itemView.resources.getString(StringRes.wheel_box_reward_action) + " ")

                // RewardIconGetter.getDrawable ignores the src value and always builds the
                // drawable from the message's rewardIcon.
                val htmlStr = "<img src='a'/>"
                val icon = wheelBoxRewardMessage.rewardIcon
                builder.append(
                    Html.fromHtml(htmlStr, RewardIconGetter(itemView, itemView.context, icon), null)
                )

                builder.append(" ")

                builder.append(itemView.resources.getString(StringRes.wheel_box_reward_suffix))
            itemView.findViewById<TextView?>(ResourceIds.system_chat_tv)?.text = builder

                // LinkMovementMethod is what delivers taps to UserClickSpan, so the name only
                // reacts to taps with it set.
                itemView.findViewById<TextView?>(ResourceIds.system_chat_tv)?.movementMethod =
                    LinkMovementMethod.getInstance()
            }
        } catch (e: Exception) {
            // a message that cannot be rendered leaves the row empty
            itemView.findViewById<TextView?>(ResourceIds.system_chat_tv)?.text = null
            Log.w("WheelBoxRewardViewHolder", "cannot render wheel box reward", e)
        }
    }

    class RewardIconGetter(
        private val itemView: View,
        private val context: Context,
        private val icon: String?
    ) : Html.ImageGetter {

        /**
         * Used from the Glide callback to reach the row that has to be laid out again.
         */
        fun getItemView(): View {
            return itemView
        }

        fun scaleBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            val matrix = Matrix()
            // Each axis is scaled on its own. Example: a 96x48 bitmap scaled to 48x48 uses factors
            // 0.5 and 1.0, so a non-square icon is stretched into a square.
            matrix.postScale(newWidth.toFloat() / width, newHeight.toFloat() / height)
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        }

        override fun getDrawable(source: String): Drawable {
            val sizeScale = 24f
            // The bounds are set now to the 24dp square, so the text reserves room for the icon
            // before it loads. Level 1 has no child until addLevel below adds one.
            val drawable = LevelListDrawable()
            val dpSize = ScreenUtils.dpToPx(context, sizeScale)
            drawable.setBounds(0, 0, dpSize, dpSize)
            drawable.level = 1

            // With a null icon no load starts, and the placeholder stays empty at its full size.
            if (icon != null) {
                ImageLoader.loadBitmapIntoTarget(
                    context,
                    icon,
                    object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The value 3 becomes ScaledBitmapDrawable's size, the dp offset at which
                        // it draws its bitmap.
                        val scaleDrawable = ScaledBitmapDrawable(3)
                        scaleDrawable.setScaledBitmap(scaleBitmap(resource, dpSize, dpSize))
                        drawable.addLevel(1, 1, scaleDrawable)
                        // requestLayout asks the row to measure and draw again so that the newly
                        // added level shows.
                        getItemView().requestLayout()
                    }
                })
            }

            return drawable
        }
    }


    /**
     * Draws its own bitmap after BitmapDrawable's draw, at x 0 and shifted down by size dp.
     * Example: with size 3 the bitmap starts 3dp below the top of the canvas.
     */
    class ScaledBitmapDrawable(private val size: Int) : BitmapDrawable() {

        private var bitmap: Bitmap? = null

        override fun draw(canvas: Canvas) {
            super.draw(canvas)
            if (bitmap != null) {
                canvas.drawBitmap(
                    bitmap!!,
                    0f,
                    ScreenUtils.dpToPx(ElroRioApplication.getApplication(), size.toFloat()).toFloat(),
                    paint
                )
            }
        }

        fun setScaledBitmap(b: Bitmap?) {
            bitmap = b
        }
    }

    class UserClickSpan(private val wheelBoxRewardMessage: RmWheelBoxRewardMessage) : LinkTextSpan() {

        override fun onClick(widget: View) {
            // Requests info for the message's user, passing chat_item as the source.
            GameMessageUtils.sendGetUserInfo(wheelBoxRewardMessage.user.uid, "chat_item")
        }
    }
}
