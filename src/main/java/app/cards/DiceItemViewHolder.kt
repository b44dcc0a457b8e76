/*
 * Binds one chat row that shows the result of a dice game. It parses the game from the message,
 * then fills in the player's avatar, a tappable name, up to three badges and the level views. It
 * also shows either the dice animation or the image for the rolled number. GameStateCache is
 * shared by every row and decides which of the two is shown. boundGameId lets the asynchronous
 * animation callbacks tell whether this holder has since been rebound to another game.
 */
package app.cards

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.res.ResourceIds

import com.prilelor.elrorio.net.message.RmDiceGame
import com.prilelor.elrorio.net.message.RmMessage
import com.prilelor.elrorio.ui.base.view.LinkTextSpan
import com.prilelor.elrorio.ui.view.common.LevelItemView
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.SvgaAnimLoader
import com.prilelor.elrorio.utils.game.GameStateCache
import com.prilelor.uikit.svgaplayer.SVGACallback
import com.prilelor.uikit.svgaplayer.SVGADrawable
import com.prilelor.uikit.svgaplayer.SVGAImageView
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder

class DiceItemViewHolder(itemView: View) : BaseCardItemViewHolder(itemView) {

  /**
   * The three badge views in slot order 0..2, so the bind loop can index them by badge number; an
   * entry is null when the layout lacks that view.
   */
  private val badgeViews = mutableListOf<ImageView?>()
  private var badge0Icon: ImageView? = null
  private var badge1Icon: ImageView? = null
  private var badge2Icon: ImageView? = null
  private var svgaView: SVGAImageView? = null
  private var avatarView: ImageView? = null
  private var nameView: TextView? = null
  private var hiddenTag: TextView? = null
  private var crownIcon: ImageView? = null
  private var levelText: TextView? = null
  private var levelView: LevelItemView? = null
  /**
   * Id of the game most recently bound here, read by the async callbacks. Example: the holder
   * binds game "7", then is rebound to "9" before "7"'s animation loads; loadFinished compares "9"
   * with "7" and returns without touching the view.
   */
  private var boundGameId: String? = null

  init {
    badge0Icon = itemView.findViewById(ResourceIds.badge_icon_0)
    badge1Icon = itemView.findViewById(ResourceIds.badge_icon_1)
    badge2Icon = itemView.findViewById(ResourceIds.badge_icon_2)
    svgaView = itemView.findViewById(ResourceIds.dice_svga)
    avatarView = itemView.findViewById(ResourceIds.user_avatar)
    nameView = itemView.findViewById(ResourceIds.user_name)
    hiddenTag = itemView.findViewById(ResourceIds.hidden_tag)
    crownIcon = itemView.findViewById(ResourceIds.crown_icon)
    levelText = itemView.findViewById(ResourceIds.level_text)
    levelView = itemView.findViewById(ResourceIds.level_view)

    badgeViews.add(badge0Icon)
    badgeViews.add(badge1Icon)
    badgeViews.add(badge2Icon)
  }

  /**
   * The cast to RmMessage? throws ClassCastException if a non-null value of another type is
   * passed.
   */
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
    data: RmMessage?,
    position: Int,
    action: Int,
    vararg args: String?
  ) {
    // A null message changes nothing, so the row keeps whatever it showed before.
    data?.let {
      val context = itemView?.context
      val diceGame = GameMessageUtils.parseRmDiceGame(data)
      // Set before any async work starts, so callbacks from earlier binds already see the new id.
      boundGameId = diceGame.id.toString()
      svgaView?.setClearsAfterDetached(false)
      ImageLoader.loadImage(context, diceGame?.ntUser?.avatar, avatarView)
      LogUtils2.logDebug("DiceItemDebug", "${"Bind Dice Item : $position"}")
      // the roll animation plays only the first time a game is bound; later binds show the result
      if (!GameStateCache.getDiceGames().keys.contains(diceGame.id.toString())) {
        // The game is cached before the animation starts. A rebind of the same game while it is
        // still loading or playing therefore takes the else branch and shows the result image at
        // once.
        GameStateCache.putDiceGame(diceGame.id.toString(), diceGame)
        svgaView?.setCallback(object : SVGACallback {
          override fun onFinished() {
            // When the animation ends, it is replaced by the still image for diceGame.number, but
            // only if this holder still shows the same game.
            if (boundGameId != diceGame.id.toString()) return
            svgaView?.setImageResource(
              LogUtils2.getGradeRes(
                diceGame.number
              )
            )
          }

          override fun onPause() {
          }

          override fun onRepeat() {
          }

          override fun onStep(frame: Int, percentage: Double) {
          }
        })
        SvgaAnimLoader.loadFromAssets(context, "dice.svga", object : SvgaAnimLoader.LoadCallback {
          // On failure nothing is set, so the view keeps its previous image; the game is already
          // cached, so later binds show the result image.
          override fun loadFailed() {
          }

          override fun loadFinished(
            videoItem: SVGAVideoEntity,
            drawable: SVGADrawable
          ) {
            if (boundGameId != diceGame.id.toString()) return
            svgaView?.setImageDrawable(drawable)
            svgaView?.startAnimation()
          }
        })
      } else {
        svgaView?.setImageResource(
          LogUtils2.getGradeRes(
            diceGame.number
          )
        )
      }
      // The click span and the white colour both cover the whole name; the LinkMovementMethod set
      // below is what passes taps on the text to the span.
      val userName =
        SpannableStringBuilder(diceGame.ntUser.name)
      userName.setSpan(UserNameClickSpan(diceGame), 0, userName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      userName.setSpan(
        ForegroundColorSpan(Color.WHITE),
        0,
        userName.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      nameView?.text = userName
      nameView?.movementMethod = LinkMovementMethod.getInstance()
      // Both are hidden on every bind because the holder is reused and another row type may have
      // shown them.
      hiddenTag?.visibility = View.GONE
      crownIcon?.visibility = View.GONE
      // Example: with badgeIconCount 2, slots 0 and 1 are shown and loaded, and slot 2 is hidden
      // with its drawable cleared so a recycled row shows no stale badge.
      for (i in 0..2) {
        if (diceGame.ntUser.badgeIconCount > i) {
          badgeViews[i]?.visibility = View.VISIBLE
          ImageLoader.loadImage(
            itemView.context,
            diceGame.ntUser.getBadgeIcon(i),
            badgeViews[i]
          )
        } else {
          badgeViews[i]?.visibility = View.GONE
          badgeViews[i]?.setImageDrawable(null)
        }
      }
      levelText?.text = "Lv.${diceGame.ntUser.level}"
      levelText?.background =
        LogUtils2.getNameplateDrawable(context, diceGame.ntUser.level)
      levelText?.visibility = View.VISIBLE
      // The !! throws NullPointerException if the layout has no level_view.
      levelView!!.setLevel(diceGame.ntUser.charmLevel)
      val clickListener = View.OnClickListener { view ->
        onAvatarClick(
          diceGame,
          view
        )
      }
      // Tapping anywhere on the row sends the same user-info request as tapping the name, with the
      // same "chat_item" source.
      itemView.setOnClickListener(clickListener)
      itemView.requestLayout()
    }
  }

  /**
   * Exposes the animation view, which is null if the layout lacks dice_svga.
   */
  fun getSvgaView() = svgaView

  /**
   * Keeps the game so a tap requests info for its player's uid, then calls disableHighlight on the
   * tapped view.
   */
  class UserNameClickSpan(private val diceGame: RmDiceGame) : LinkTextSpan() {
    override fun onClick(widget: View) {
      GameMessageUtils.sendGetUserInfo(diceGame.ntUser.uid, "chat_item")
      LogUtils2.disableHighlight(widget)
    }
  }

  companion object {
    private fun onAvatarClick(diceGame: RmDiceGame, view: View) {
      GameMessageUtils.sendGetUserInfo(diceGame.ntUser.uid, "chat_item")
    }
  }
}
