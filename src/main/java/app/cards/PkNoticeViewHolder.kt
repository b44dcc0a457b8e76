/*
 * Binds one PK notice row from an RmPkScreenNotice: an inline icon, a coloured prefix and text
 * chosen by notice types 1..7. A tap reports the gift-click usage event and posts a RoomEvent. The
 * icon is decoded once per holder as a Bitmap and inserted through Html.fromHtml with an img tag.
 * ScaledImageGetter turns that tag into a LevelListDrawable that wraps an OffsetBitmapDrawable,
 * which draws the bitmap shifted vertically by a dp offset chosen from the notice type.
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
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import app.event.RoomEvent
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StringRes

import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.net.message.RmMessage
import com.prilelor.elrorio.net.message.RmPkScreenNotice
import com.prilelor.elrorio.ui.ElroRioApplication
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder

class PkNoticeViewHolder(itemView: View) : BaseCardItemViewHolder(itemView) {

  /**
   * Decoded once per holder; if decoding returns null, the image getter returns an empty drawable
   * and no icon is drawn.
   */
  private var pkIcon: Bitmap? = null

  init {
    pkIcon = BitmapFactory.decodeResource(itemView.context.resources, DrawableIds.ic_pk_notice)
  }

  override fun bindItem(
    adapter: BaseCardAdapter?,
    data: Any?,
    position: Int,
    action: Int,
    vararg args: String?
  ) {
    bindMessage(adapter, data as RmMessage?, position, action, *args)
  }

  fun bindMessage(
    adapter: BaseCardAdapter?,
    message: RmMessage?,
    position: Int,
    action: Int,
    vararg args: String?
  ) {
    message?.let {
      // If parsing or building fails, the error is logged and the row's text is cleared.
      try {
        val context = itemView?.context
        RmPkScreenNotice.parseFrom(it.data)?.let { notice ->
          var builder = android.text.SpannableStringBuilder()
          // The src value is ignored: ScaledImageGetter.getDrawable returns the PK icon for any
          // source.
          val exampleImgTag = "<img src='a'/>"
          // vertical offset of the icon, in dp
          val htmlText: CharSequence = Html.fromHtml(
            exampleImgTag, ScaledImageGetter(
              itemView.context,
              pkIcon,
              if (notice.type <= 5) -2 else 2
            ), null
          )
          // The line is built as: icon, space, coloured prefix, space, then the type-specific
          // text.
          builder.append(htmlText)
          builder.append(" ")
          val prefix =
            context?.getString(StringRes.pk_notice_prefix)
          val prefixSpannable = android.text.SpannableStringBuilder(prefix)
          prefixSpannable.setSpan(
            ForegroundColorSpan(
              -844242
            ), 0, prefixSpannable.length,
            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
          )
          builder.append(prefixSpannable)
          builder.append(" ")

          val contentBuilder = android.text.SpannableStringBuilder()
          // A type outside 1..7 adds nothing after the prefix.
          when (notice.type) {
            1 -> {
              contentBuilder.append(
                context?.getString(
                  StringRes.pk_notice_type_1
                )
              )
            }

            2 -> {
              contentBuilder.append(context?.getString(StringRes.pk_notice_type_2))
            }

            3 -> {
              contentBuilder.append(context?.getString(StringRes.pk_notice_type_3))
            }

            4 -> {
              contentBuilder.append(
                context?.getString(
                  StringRes.pk_notice_type_4
                )
              )
            }

            5 -> {
              contentBuilder.append(
                context?.getString(
                  StringRes.pk_notice_type_5
                )
              )
            }

            6 -> {
              contentBuilder.append(
                context?.getString(
                  StringRes.pk_notice_type_6
                )
              )
            }

            7 -> {
              contentBuilder.append(
                context?.getString(
                  StringRes.pk_notice_type_7
                )
              )
            }
          }
          builder.append(contentBuilder)
          itemView.findViewById<TextView>(ResourceIds.notice_text)?.apply {
            text = builder
          }
          // Every successfully parsed notice gets the same action, whatever its type.
          itemView?.setOnClickListener { onSendGiftClick(context, it) }
        }
      } catch (e: Exception) {
        e.printStackTrace()
        itemView.findViewById<TextView>(ResourceIds.notice_text)?.text = ""
      }
    }
  }

  companion object {
    private fun onSendGiftClick(context: Context?, view: View) {
      UsageApiImpl.get().report(context, "event_pk_send_gift_click", "")
      EventBus.getEventBus()
        .sendEvent(RoomEvent.ofItemsEnded(6L, null, false))
    }
  }


  /**
   * Draws a stored bitmap at x 0 and y equal to baseLine converted from dp to px, using this
   * drawable's paint. Example: baseLine -2 draws the icon 2dp above the top of its bounds. The
   * super.draw call draws the BitmapDrawable's own bitmap, which is never set because setBitmap
   * below does not forward to it.
   */
  class OffsetBitmapDrawable(private val baseLine: Int) : BitmapDrawable() {
    private var bitmap: Bitmap? = null

    override fun draw(canvas: Canvas) {
      super.draw(canvas)
      bitmap?.let {
        canvas.drawBitmap(
          it,
          0f,
          ScreenUtils.dpToPx(ElroRioApplication.getApplication(), baseLine.toFloat()).toFloat(),
          paint
        )
      }
    }

    /**
     * Stores the bitmap only in this class's field, which draw reads; the superclass state is left
     * untouched.
     */
    override fun setBitmap(newBitmap: Bitmap?) {
      bitmap = newBitmap
    }
  }


  class ScaledImageGetter(private val context: Context, private val icon: Bitmap?, private val size: Int) :
    Html.ImageGetter {
    /**
     * Scales by width/bitmapWidth and height/bitmapHeight. Example: a 60x60 bitmap scaled to 30x30
     * uses factors 0.5 and 0.5. The null defaults of 1 only affect the factors, because bitmap!!
     * still throws on null.
     */
    fun scaleBitmap(bitmap: Bitmap?, width: Int, height: Int): Bitmap {
      val bitmapWidth = bitmap?.width ?: 1
      val bitmapHeight = bitmap?.height ?: 1
      val scaleX = width.toFloat() / bitmapWidth
      val scaleY = height.toFloat() / bitmapHeight
      val matrix = Matrix()
      matrix.postScale(scaleX, scaleY)
      return Bitmap.createBitmap(bitmap!!, 0, 0, bitmapWidth, bitmapHeight, matrix, true)
    }

    /**
     * The level is set to 1 and the child is registered for the range 1..1, so the wrapped bitmap
     * drawable is the one selected. The bounds set to the icon's size give the span its width and
     * height. Since getDrawable passes the icon's own size, the scale factors are 1 and
     * scaleBitmap returns an unscaled copy. Without an icon, the drawable keeps empty bounds and
     * takes no space.
     */
    override fun getDrawable(source: String): Drawable {
      val drawable = LevelListDrawable()
      drawable.level = 1
      if (icon != null) {
        val imgDrawable = OffsetBitmapDrawable(size)
        imgDrawable.setBitmap(scaleBitmap(icon, icon.width, icon.height))
        drawable.addLevel(1, 1, imgDrawable)
        drawable.setBounds(0, 0, icon.width, icon.height)
      }
      return drawable
    }
  }
}
