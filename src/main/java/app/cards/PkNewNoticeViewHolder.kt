/*
 * Binds one PK notice row. It parses an RmPkScreenNewNotice from the message data and builds a
 * single spannable line: an optional icon and coloured prefix, then text chosen by notice type. It
 * shows the line and then loads the reward image into the same builder through a Glide target.
 * Type 8 is handled apart from the others: it gets no icon or prefix, its text is formatted with
 * the reward user's name and amount, and a tap requests that user's info. For every other type, a
 * tap reports a usage event and posts a RoomEvent. The TextView's tag records which builder is
 * current, so a late image load for an older bind is dropped.
 */
package app.cards

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView

import app.event.RoomEvent
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StringRes

import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.net.message.RmMessage
import com.prilelor.elrorio.net.message.RmPkScreenNewNotice
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.uikit.util.KeyWordUtil
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder
import com.prilelor.uikit.view.highlightpro.util.getDp

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class PkNewNoticeViewHolder(itemView: View) : BaseCardItemViewHolder(itemView) {

  /**
   * Loaded once per holder and given a fixed 20dp square bound, which sets the size the ImageSpan
   * reserves in the line; the same Drawable instance is reused on every bind.
   */
  private var pkIcon: Drawable? = null

  init {
    pkIcon = itemView.context.resources.getDrawable(DrawableIds.ic_pk_notice)
    pkIcon!!.setBounds(0,0,20.getDp(),20.getDp())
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
      try {
        // notice_extra is hidden on every bind, whatever the notice type.
        itemView.findViewById<View>(ResourceIds.notice_extra)?.visibility = View.GONE
        val context = itemView?.context
        RmPkScreenNewNotice.parseFrom(it.data)?.let { notice ->
          val topTtsText = android.text.SpannableStringBuilder()
          // For types other than 8, the line starts as space, icon, space, coloured prefix, space;
          // type 8 starts directly with its content.
          if (notice.type != 8) {
            topTtsText.append(" ")
            val imageSpan = android.text.style.ImageSpan(pkIcon!!)
            KeyWordUtil.addImgToSpan(topTtsText, " ", imageSpan)
            topTtsText.append(" ")
            val prefix = context?.getString(StringRes.pk_notice_prefix)
            val prefixSpannable = android.text.SpannableStringBuilder(prefix)
            prefixSpannable.setSpan(
              ForegroundColorSpan(
                -844242
              ), 0, prefixSpannable.length,
              android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            topTtsText.append(prefixSpannable)
            topTtsText.append(" ")

          }

          val contentBuilder = android.text.SpannableStringBuilder()
          // A type outside 1..8 adds no content, so the line holds only the icon and prefix.
          when (notice.type) {
            1 -> {
              contentBuilder.append(context?.getString(StringRes.pk_notice_type_1))
            }

            2 -> {
              contentBuilder.append(context?.getString(StringRes.pk_notice_type_2))
            }

            3 -> {
              contentBuilder.append(context?.getString(StringRes.pk_notice_type_3))
            }

            4 -> {
              contentBuilder.append(context?.getString(StringRes.pk_notice_type_4))
            }

            5 -> {
              contentBuilder.append(context?.getString(StringRes.pk_notice_type_5))
            }

            6 -> {
              contentBuilder.append(context?.getString(StringRes.pk_notice_type_6))
            }

            7 -> {
              contentBuilder.append(context?.getString(StringRes.pk_notice_type_7));
            }

            8 -> {
              // The format string receives rewardUserName and rewardNum; the name is then passed
              // as the keyword to matchTextToNewColor together with a colour value.
              var str: String? = context?.getString(StringRes.pk_notice_reward_format)
                ?.format(notice.rewardUserName, notice.rewardNum)
              var ss = str?.let {
                KeyWordUtil.matchTextToNewColor(
                  -19140,
                  it,
                  notice.rewardUserName
                )
              }
              contentBuilder.append(ss);
            }
          }
          topTtsText.append(contentBuilder)
          val textView = itemView.findViewById<TextView>(ResourceIds.notice_text)?.apply {
            text = topTtsText
            tag = topTtsText
          }
          // The image arrives later. The target adds it to this same builder and sets the text
          // again, unless the row has since been bound to another notice (the tag names its builder).
          ImageLoader.loadImageInto(
            context,
            notice.rewardUrl,
            GiftImageTarget(topTtsText, textView)
          );
          // The listener captures this notice, so a tap acts on the notice most recently bound.
          itemView?.setOnClickListener { onNoticeClick(notice,context,it) }
        }
      } catch (e: Exception) {
        e.printStackTrace()
        itemView.findViewById<TextView>(ResourceIds.notice_text)?.text = ""
        itemView.setOnClickListener(null)
      }
    }
  }

  /**
   * Holds the builder it must update; the check uses reference identity (!==), so an equal but
   * different builder from a later bind does not match. The image is bounded to 24dp, added at
   * "GIFT" through addImgToSpan, and the text is set again so the view picks up the new span.
   */
  class GiftImageTarget(
    private val spanHolder: SpannableStringBuilder,
    private val textView: TextView?
  ) : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
      if (textView?.tag !== spanHolder) return
      resource.setBounds(0, 0, 24.getDp(), 24.getDp())
      KeyWordUtil.addImgToSpan(spanHolder, "GIFT", ImageSpan(resource))
      textView?.text = spanHolder
    }
  }

  companion object {
    /**
     * The view argument is not used. Type 8 requests info for notice.uid; other types report the
     * gift-click usage event and post RoomEvent.ofItemsEnded with fixed arguments.
     */
    private fun onNoticeClick(
      notice: RmPkScreenNewNotice,
      context: Context?,
      view: View
    ) {
      if (notice.type == 8) {
        GameMessageUtils.sendGetUserInfo(notice.uid, "chat_item")
      } else {
        UsageApiImpl.get()
          .report(context, "event_pk_send_gift_click", "");
        EventBus.getEventBus()
          .sendEvent(
            RoomEvent.ofItemsEnded(
              6L,
              null,
              false
            )
          )
      }
    }
  }
}
