/*
 * Binds one chat message that carries an image into a card row, choosing the sender-side or
 * receiver-side layout from info.isSelf. bindItem casts the adapter's data to ChatInfo and hands
 * it to bindMessage. bindMessage sets the time header, the revoked and send-failed states, the
 * avatars and the click handlers, and calls bindImage for normal messages. bindImage parses the
 * message's custom JSON into a CustomImage, picks a display URL and a preview URL, loads the
 * picture and wires taps to openImagePreview. Because rows are recycled, each bind resets
 * visibilities and listeners instead of relying on earlier state.
 */
package app.chat.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.res.DrawableIds
import app.res.StringRes
import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.norterix.amo.R
import com.norterix.amo.model.chat.ChatUtils
import com.norterix.amo.ui.activity.ActivityUserPage
import com.norterix.amo.ui.adatper.ChatCardAdapter
import com.prilelor.im.model.base.ChatInfo
import com.prilelor.im.model.base.CustomImage
import com.prilelor.im.model.base.MessageStatus
import com.prilelor.elrorio.ui.activity.ActivitySendImgPreview
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.TimeFormatter
import com.prilelor.elrorio.utils.ToastUtils
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder

/**
 * Holds the views for both directions of a message at once; each bind makes only one side visible.
 */
public class ChatImageViewHolder(itemView: View) : BaseCardItemViewHolder(itemView) {

  private var timeLayout: View? = null
  private var timeText: TextView? = null
  private var selfLayout: View? = null
  private var otherLayout: View? = null
  private var otherAvatar: ImageView? = null
  private var selfAvatar: ImageView? = null
  private var selfImage: ImageView? = null
  private var otherImage: ImageView? = null
  private var emptyImageView: View? = null

  private var selfRevokedView: TextView? = null
  private var otherRevokedView: TextView? = null

  /**
   * Looks up every view once per holder. The bind methods later use them with !!, so the row
   * layout must contain all of these ids.
   */
  init {
    timeLayout = itemView.findViewById(R.id.time_layout)
    timeText = itemView.findViewById(R.id.time_text)

    selfLayout = itemView.findViewById(R.id.self_layout)
    otherLayout = itemView.findViewById(R.id.other_layout)
    otherAvatar = itemView.findViewById(R.id.other_avatar) as ImageView
    selfAvatar = itemView.findViewById(R.id.self_avatar) as ImageView
    selfImage = itemView.findViewById(R.id.self_image) as ImageView
    otherImage = itemView.findViewById(R.id.other_image) as ImageView
    emptyImageView = itemView.findViewById(R.id.empty_image_view) as View

    selfRevokedView = itemView.findViewById(R.id.self_revoked) as TextView
    otherRevokedView = itemView.findViewById(R.id.other_revoked) as TextView
  }

  /**
   * A data item that is not a ChatInfo makes the cast throw, while null passes through as a null
   * info.
   */
  public override fun bindItem(adapter: BaseCardAdapter?, data: Any?, dragHandleId: Int, position: Int, vararg payloads: String?) {
    val info: ChatInfo? = data as ChatInfo?
    bindMessage(adapter, info, dragHandleId, position, *payloads)
  }

  public fun bindMessage(adapter: BaseCardAdapter?, info: ChatInfo?, dragHandle: Int, position: Int, vararg extras: String?) {

    if (info != null) {
      val context = itemView.context
      // Only an explicit true shows the header; false or null hides it, so a recycled row never
      // keeps a stale time.
      if (info.isDisplayTime == true) {
        timeLayout!!.visibility = View.VISIBLE
        timeText!!.text = TimeFormatter.formatTime(info.timeStamp * 1000)
      } else {
        timeLayout!!.visibility = View.GONE
      }

      // Both revoked labels are hidden first, so only the branch below can turn one of them back
      // on.
      selfRevokedView!!.visibility = View.GONE
      otherRevokedView!!.visibility = View.GONE
      if (info.isSelf == true) {
        //self
        selfLayout!!.visibility = View.VISIBLE
        otherLayout!!.visibility = View.GONE
        // A locally revoked message hides the whole bubble layout and shows only the revoked
        // label.
        if (info.msgStatus == MessageStatus.MSG_STATUS_LOCAL_REVOKED) {
          selfLayout!!.visibility = View.GONE
          selfRevokedView!!.visibility = View.VISIBLE
        } else if (info.msgStatus == MessageStatus.MSG_STATUS_SEND_FAIL) {
          ImageLoader.loadDrawableResource(itemView.context, DrawableIds.image_failed, selfImage!!)
          emptyImageView!!.visibility = View.GONE
          selfImage!!.setOnClickListener { v: View ->
            ToastUtils.showShort(v.context, v.context.getString(StringRes.image_load_failed))
          }
        } else {
          bindImage(info)
          ImageLoader.loadPlaceholderUrl(context, info.userIcon, R.drawable.default_avatar, selfAvatar!!)
        }
      } else {
        //other
        selfLayout!!.visibility = View.GONE
        otherLayout!!.visibility = View.VISIBLE
        if (info.msgStatus == MessageStatus.MSG_STATUS_LOCAL_REVOKED) {
          otherLayout!!.visibility = View.GONE
          otherRevokedView!!.visibility = View.VISIBLE
        } else {
          bindImage(info)
          ImageLoader.loadPlaceholderUrl(context, info.userIcon, R.drawable.default_avatar, otherAvatar!!)
        }

      }

      // The other-side avatar opens the sender's page unless uid equals ChatUtils.TEAM_ID, in
      // which case the tap does nothing.
      otherAvatar!!.setOnClickListener { v ->
        if (!info.uid.equals(ChatUtils.TEAM_ID)) {
          ActivityUserPage.start((v.context) as Activity, "ActivityChatDetails", info.uid, info.userIcon)
        }
      }
      selfAvatar!!.setOnClickListener { v ->
        val funId = GeneralPreference.getFunId(context)
        ActivityUserPage.start((v.context) as Activity, "ActivityChatDetails", funId, info.userIcon)
      }
    }

    // With a null info this falls to otherImage, so in that case only the long-press handler is
    // set.
    val imageView = if (info != null && info.isSelf == true) {
      selfImage
    } else {
      otherImage
    }
    imageView!!.setOnLongClickListener { v ->
      if (adapter is ChatCardAdapter) {
        ChatUtils.popChatOpView(
            itemView,
            info,
            "",
            imageView,
            adapter.reportMessageAction,
            ChatUtils.getReportId(info)
        )
      }
      // Returning true consumes the long press even when the adapter is not a ChatCardAdapter and
      // no menu is shown.
      true
    }
  }


  private fun bindImage(info: ChatInfo?) {
    val gson = Gson()
    //自定义消息
    val image: CustomImage? = try {
      gson.fromJson<CustomImage>(info?.messageData?.customData?.data, CustomImage::class.java)
    } catch (e: JsonParseException) {
      null
    }

    var imageUrl: String?
    var selectedImageUrl: String?
    if (image == null || CollectionUtils.isEmpty(image.imageInfoArray)) {
      //异常数据
      imageUrl = image?.localUrl
      selectedImageUrl = image?.localUrl
      emptyImageView!!.visibility = View.VISIBLE
    } else {
      // Example: with three entries, the row shows entry 2 and the preview gets entry 0. With one
      // or two entries, both URLs come from entry 0.
      imageUrl = if (image.imageInfoArray.size == 3) {
        image.imageInfoArray[2].url
      } else {
        image.imageInfoArray[0].url
      }
      selectedImageUrl = image.imageInfoArray[0].url
      emptyImageView!!.visibility = View.GONE
    }

    val view: ImageView
    if (info?.isSelf == true) {
      view = selfImage!!
      // The preview listener is set before loading. If the load callback runs, it replaces this
      // listener with one that only shows a toast.
      selfImage!!.setOnClickListener { v: View ->
        openImagePreview(v.context, imageUrl, selectedImageUrl)
      }
      ImageLoader.loadImageWithCallback(itemView.context, imageUrl, view,
          DrawableIds.image_placeholder, DrawableIds.image_failed, 14) {
        selfImage!!.setOnClickListener { v: View ->
          ToastUtils.showShort(v.context, v.context.getString(StringRes.image_load_failed))
        }
      }
    } else {
      view = otherImage!!
      otherImage!!.setOnClickListener { v: View ->
        openImagePreview(v.context, imageUrl, selectedImageUrl)
      }
      ImageLoader.loadImageWithCallback(itemView.context, imageUrl, view,
          DrawableIds.image_placeholder, DrawableIds.image_failed, 14) {
        otherImage!!.setOnClickListener { v: View ->
          ToastUtils.showShort(v.context, v.context.getString(StringRes.image_load_failed))
        }
      }
    }
  }

  /**
   * 打开图片预览界面
   *
   * @param viewContext : 启动预览界面所用的 Context
   * @param sImgUrl     : 当前点击图片地址
   * @param images      : 传给预览界面的图片地址
   */
  private fun openImagePreview(viewContext: Context, sImgUrl: String?, images: String?) {
    // Only the display URL is checked, and the preview Activity receives the other URL under the
    // IMAGES extra. FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an
    // Activity.
    if (sImgUrl != null) {
      val uploadImgPreview = Intent(viewContext, ActivitySendImgPreview::class.java)
      uploadImgPreview.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      uploadImgPreview.putExtra("IMAGES", images)
      uploadImgPreview.putExtra("from", "im_send_image")
      uploadImgPreview.let { viewContext.startActivity(it) }
    } else {
      ToastUtils.showShort(viewContext, viewContext.getString(StringRes.image_load_failed))
    }
  }
}
