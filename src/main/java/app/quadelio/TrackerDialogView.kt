/*
 * Builds a card for one Tracker: construction reports a display event through UsageApiImpl,
 * inflates UserCardBinding, loads the room image, shows up to three anchor slots according to
 * anchorCount, binds the first three anchors' images and names, and sets levelContainer's side
 * margins by the same count. Four click targets each report a click event and open the room
 * through GameMessageUtils when anchorList is non-empty, then notify the optional ClickCallBack.
 * Each report sits in its own try/catch, so a null field it needs costs only that report.
 */
package app.quadelio

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.UserCardBinding
import com.google.gson.Gson
import com.prilelor.elrorio.model.common.newuser.Tracker
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.ui.ElroRioApplication
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.ScreenUtils
import java.util.HashMap

class TrackerDialogView(context: Context, private val tracker: Tracker) : LinearLayout(context) {

  private val binding: UserCardBinding
  private var clickCallBack: ClickCallBack? = null
  /**
   * Side margins in dp for levelContainer, picked by anchorCount and converted with
   * ScreenUtils.dpToPx: one anchor gives 129 on each side, two give 72, three or any other count
   * give 48.
   */
  private val spacingSmall = 48f
  private val spacingMedium = 72f
  private val spacingLarge = 129f

  /**
   * Notified after each of the four click handlers finishes, whether or not the room was opened.
   */
  interface ClickCallBack {
    fun onClick()
  }

  init {
    try {
      val eventParam = HashMap<String, String>()
      // Both !! operators throw when roomId or anchorList is null; the catch below absorbs that,
      // so only the display report is lost and the card is still built.
      eventParam["roomId"] = tracker.roomId!!
      eventParam["anchorCount"] = tracker.anchorCount.toString()
      eventParam["anchorList"] = Gson().toJson(tracker.anchorList!!)
      eventParam["platform"] = "Android"
      eventParam["language"] = GeneralPreference.getSelectLanguage(ElroRioApplication.application , "en")
      UsageApiImpl.get()
        .report(context, "event_tracker_dialog_display", Gson().toJson(eventParam))
    } catch (e: Exception) {
      e.printStackTrace()
    }
    // binding is a val, so this single assignment in init must come before any use of the views
    // below.
    binding=UserCardBinding.inflate(LayoutInflater.from(context), this, true)

    val params = LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // The room image, not an anchor image, goes into levelIcon.
    val level = tracker.roomImageUrl

    ImageLoader.loadImage(context, level, binding.levelIcon)

    // DOC: Default spacing
    var spacing = spacingSmall

    // DOC: Handle tracker views
    when (tracker.anchorCount) {
      // Visibility depends only on anchorCount: a count of 0 or 4 hides all three slots even when
      // anchorList still has entries, and a count of 3 with a one-entry list shows badge and thumb
      // without bound images or names.
      1 -> {

        spacing = spacingLarge

        // DOC: Show only avatar
        binding.avatarContainer.visibility = View.VISIBLE

        // DOC: Hide the rest
        binding.badgeContainer.visibility = View.GONE
        binding.thumbContainer.visibility = View.GONE
      }

      2 -> {

        spacing = spacingMedium

        // DOC: Show avatar &
        // badge
        binding.avatarContainer.visibility = View.VISIBLE
        binding.badgeContainer.visibility = View.VISIBLE

        // DOC: Hide third avatar
        binding.thumbContainer.visibility = View.GONE
      }

      3 -> {

        // DOC: Default spacing
        spacing = spacingSmall

        // DOC: Set views visibility
        binding.avatarContainer.visibility = View.VISIBLE
        binding.badgeContainer.visibility = View.VISIBLE
        binding.thumbContainer.visibility = View.VISIBLE
      }

      else -> {

        // DOC: Default spacing
        spacing = spacingSmall

        // DOC: Hide all views
        binding.avatarContainer.visibility = View.GONE
        binding.badgeContainer.visibility = View.GONE
        binding.thumbContainer.visibility = View.GONE
      }
    }

    // DOC: Handle anchor list
    for (index in tracker.anchorList.orEmpty().withIndex()) {
      // Only the first three entries are bound (0 avatar, 1 badge, 2 thumb); later ones are
      // ignored, and a missing list binds none. Visibility follows anchorCount, not the list size.
      when (index.index) {
        0 -> {
          val avatarImage = index.value.faceImgUrl
          ImageLoader.loadImage(context, avatarImage, binding.avatarView)
          binding.nameView.text = index.value.userName
        }

        1 -> {
          val badgeImage = index.value.faceImgUrl

          ImageLoader.loadImage(context, badgeImage, binding.badgeView)
          binding.subtitleView.text = index.value.userName
        }

        2 -> {
          val thumbImage = index.value.faceImgUrl
          ImageLoader.loadImage(context, thumbImage, binding.thumbView)
          binding.footerText.text = index.value.userName
        }
      }
    }
    // Left and right margins only; for anchorCount 2, both sides become dpToPx(72) and top and
    // bottom stay 0.
    params.setMargins(
      ScreenUtils.dpToPx(context, spacing), 0,
      ScreenUtils.dpToPx(context, spacing), 0
    )
    binding.levelContainer.layoutParams = params

    // DOC: Set click listeners
    binding.avatarContainer.setOnClickListener { v -> onPrimaryClick(context, v) }
    binding.badgeContainer.setOnClickListener { v -> onSecondaryClick(context, v) }
    binding.thumbContainer.setOnClickListener { v -> onTertiaryClick(context, v) }
    binding.titleView.setOnClickListener { v -> onFooterClick(context, v) }
  }

  private fun onPrimaryClick(context: Context, view: View) {
    // With an empty or missing anchor list, both the report and the room open are skipped, but the
    // callback below still fires.
    if (!tracker.anchorList.isNullOrEmpty()) {
      //埋点
      try {
        val eventParam = HashMap<String, String>()
        // If roomId is null, this !! throws, the click report is skipped, and openRoom below still
        // runs with a null room id.
        eventParam["roomId"] = tracker.roomId!!
        eventParam["anchorCount"] = tracker.anchorCount.toString()
        eventParam["anchorList"] = Gson().toJson(tracker.anchorList!!)
        eventParam["platform"] = "Android"
        eventParam["language"] = GeneralPreference.getSelectLanguage(ElroRioApplication.application , "en")
        UsageApiImpl.get()
          .report(context, "event_tracker_dialog_click", Gson().toJson(eventParam))
      } catch (e: Exception) {
        e.printStackTrace()
      }
      //房间动态
      GameMessageUtils.openRoom(
        context,
        tracker.roomId,
        "tracker_dialog",
        tracker.anchorList!![0].userName,
        tracker.anchorList!![0].faceImgUrl,
        "false"
      )
    }
    // The callback is read at tap time, so one set after construction still applies; with none set
    // the tap only reports and opens the room.
    clickCallBack?.onClick()
  }

  /**
   * Same steps as onPrimaryClick, including opening the room with anchorList[0] rather than the
   * second anchor shown in the badge slot.
   */
  private fun onSecondaryClick(context: Context, view: View) {
    if (!tracker.anchorList.isNullOrEmpty()) {
      //埋点
      try {
        val eventParam = HashMap<String, String>()
        eventParam["roomId"] = tracker.roomId!!
        eventParam["anchorCount"] = tracker.anchorCount.toString()
        eventParam["anchorList"] = Gson().toJson(tracker.anchorList!!)
        eventParam["platform"] = "Android"
        eventParam["language"] = GeneralPreference.getSelectLanguage(ElroRioApplication.application , "en")
        UsageApiImpl.get()
          .report(context, "event_tracker_dialog_click", Gson().toJson(eventParam))
      } catch (e: Exception) {
        e.printStackTrace()
      }
      //房间动态
      GameMessageUtils.openRoom(
        context,
        tracker.roomId,
        "tracker_dialog",
        tracker.anchorList!![0].userName,
        tracker.anchorList!![0].faceImgUrl,
        "false"
      )
    }
    clickCallBack?.onClick()
  }

  /**
   * Same steps as onPrimaryClick; the thumb slot's own anchor (index 2) is not used for the room
   * open.
   */
  private fun onTertiaryClick(context: Context, view: View) {
    if (!tracker.anchorList.isNullOrEmpty()) {
      //埋点
      try {
        val eventParam = HashMap<String, String>()
        eventParam["roomId"] = tracker.roomId!!
        eventParam["anchorCount"] = tracker.anchorCount.toString()
        eventParam["anchorList"] = Gson().toJson(tracker.anchorList!!)
        eventParam["platform"] = "Android"
        eventParam["language"] = GeneralPreference.getSelectLanguage(ElroRioApplication.application , "en")
        UsageApiImpl.get()
          .report(context, "event_tracker_dialog_click", Gson().toJson(eventParam))
      } catch (e: Exception) {
        e.printStackTrace()
      }
      //房间动态
      GameMessageUtils.openRoom(
        context,
        tracker.roomId,
        "tracker_dialog",
        tracker.anchorList!![0].userName,
        tracker.anchorList!![0].faceImgUrl,
        "false"
      )
    }
    clickCallBack?.onClick()
  }

  /**
   * Same steps as onPrimaryClick, reached from titleView, which the anchorCount visibility switch
   * never hides.
   */
  private fun onFooterClick(context: Context, view: View) {
    if (!tracker.anchorList.isNullOrEmpty()) {
      //埋点
      try {
        val eventParam = HashMap<String, String>()
        eventParam["roomId"] = tracker.roomId!!
        eventParam["anchorCount"] = tracker.anchorCount.toString()
        eventParam["anchorList"] = Gson().toJson(tracker.anchorList!!)
        eventParam["platform"] = "Android"
        eventParam["language"] = GeneralPreference.getSelectLanguage(ElroRioApplication.application , "en")
        UsageApiImpl.get()
          .report(context, "event_tracker_dialog_click", Gson().toJson(eventParam))
      } catch (e: Exception) {
        e.printStackTrace()
      }
      //房间动态
      GameMessageUtils.openRoom(
        context,
        tracker.roomId,
        "tracker_dialog",
        tracker.anchorList!![0].userName,
        tracker.anchorList!![0].faceImgUrl,
        "false"
      )
    }
    clickCallBack?.onClick()
  }

  /**
   * Replaces any previous callback; only one is held.
   */
  fun setClickCallBack(callBack: ClickCallBack) {
    clickCallBack = callBack
  }
}
