package com.prilelor.elrorio.utils

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.gift2.GiftCache
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.prilelor.elrorio.model.voice.VoiceEngine
import com.prilelor.elrorio.net.message.NtGift
import com.prilelor.elrorio.net.message.NtLuckyBox
import com.prilelor.elrorio.net.message.NtVoiceRoomUser
import com.prilelor.elrorio.ui.activity.ElroRioRoomActivity
import com.prilelor.elrorio.ui.base.view.LinkTextSpan
import com.prilelor.uikit.animplayer.AnimView
import com.prilelor.uikit.svgaplayer.SVGACallback
import com.prilelor.uikit.svgaplayer.SVGADrawable
import com.prilelor.uikit.svgaplayer.SVGAImageView
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity
import java.io.File

// The callbacks, spans and image targets that LiveRoomUiHelper hands to loaders and views.

/**
 * The first [w] seats take [width] spans each and every later seat takes [w]: (5, 2) on 10 spans
 * puts two seats on the first row and five on each row after it; (1, 1) gives one span to all.
 */
class GridSpanLookup(private val width: Int, private val w: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (position < w) width else w
}

/** Plays the opened-box file once it is on disk; a failed load hides the player. */
class GiftBoxLoadListener(private val animView: AnimView, private val box: NtLuckyBox, private val activity: Activity) :
    GiftCache.LoadListener {
    override fun loadFailed(error: String) {
        animView.visibility = View.GONE
    }

    override fun loadSuccess(f: File) {
        if (activity.isFinishing) return
        // The file was picked by box.openBoxAnimType; the box rides along on the view.
        animView.visibility = View.VISIBLE
        animView.tag = box
        animView.startPlay(f)
    }
}

/** Tapping a user's name in an entrance line asks for their user card. */
class EnterUserNameClickSpan(private val user: NtVoiceRoomUser) : LinkTextSpan() {
    override fun onClick(widget: View) {
        GameMessageUtils.sendGetUserInfo(user.user.uid, "chat_item")
    }
}

class UserNameClickSpan(private val user: NtVoiceRoomUser) : LinkTextSpan() {
    override fun onClick(widget: View) {
        GameMessageUtils.sendGetUserInfo(user.user.uid, "chat_item")
    }
}

class OnlineUserClickSpan(private val user: NtVoiceRoomUser) : LinkTextSpan() {
    override fun onClick(widget: View) {
        GameMessageUtils.sendGetUserInfo(user.user.uid, "chat_item")
    }
}

/** The entrance background goes behind the whole entrance line. */
class EnterRoomTarget(private val activity: Activity, private val entranceLayer: View, private val avatarView: ImageView) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (activity.isFinishing) return
        entranceLayer.background = resource
        avatarView.visibility = View.VISIBLE
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}

class OnlineEnterTarget(private val activity: Activity, private val lineEnterRoom: View, private val avatarLayer: ImageView) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (activity.isFinishing) return
        lineEnterRoom.background = resource
        avatarLayer.visibility = View.VISIBLE
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}

/** The charm entrance image fills the avatar layer. */
class RoomWelcomeTarget(private val activity: Activity, private val avatarLayer: ImageView) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (!activity.isFinishing) avatarLayer.setImageDrawable(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}

class CoupleRibbonTarget(private val avatarLayer: ImageView) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        avatarLayer.setImageDrawable(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}

/**
 * The send-gift guide: the gift image shows over the send-gift entrance, and a tap on it opens the
 * gift panel and takes the guide away.
 */
class NormalGiftBackgroundTarget(
    private val activity: Activity,
    private val normalGiftLayout: ViewGroup,
    private val sendGiftEntrance: View
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (activity.isFinishing) return
        val guide = ImageView(activity)
        guide.setImageDrawable(resource)
        val pos = IntArray(2)
        sendGiftEntrance.getLocationInWindow(pos)
        guide.x = pos[0].toFloat()
        guide.y = pos[1].toFloat() - sendGiftEntrance.height
        guide.setOnClickListener {
            normalGiftLayout.removeView(guide)
            sendGiftEntrance.performClick()
        }
        normalGiftLayout.addView(guide)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}

/** The count pops once the gift line has slid in. */
class GiftAnimationListener(private val giftView: View?, private val gift: NtGift, private val countView: TextView?) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        if (giftView?.parent != null && gift.count > 0) Analytics.bounceView(countView)
    }

    override fun onAnimationRepeat(animation: Animation) {}
}

/** The bar's progress is the music volume, sent while the user drags. */
class MusicVolumeSeekBarListener(private val activity: ElroRioRoomActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser && !activity.isFinishing) VoiceEngine.get().setMusicVolume(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}

/** A played mic gift leaves no frame behind. */
class SvgaCallback(private val giftView: SVGAImageView) : SVGACallback {
    override fun onPause() {}

    override fun onFinished() {
        giftView.visibility = View.GONE
    }

    override fun onRepeat() {}

    override fun onStep(frame: Int, percentage: Double) {}
}

/** Plays a loaded SVGA in [view] once. */
open class SvgaPlayCallback(private val view: SVGAImageView, private val loops: Int) : SvgaAnimLoader.LoadCallback {
    override fun loadFailed() {
        view.visibility = View.GONE
    }

    override fun loadFinished(svgaVideoEntity: SVGAVideoEntity, svgaDrawable: SVGADrawable) {
        view.visibility = View.VISIBLE
        view.loops = loops
        view.setImageDrawable(svgaDrawable)
        view.startAnimation()
    }
}

class MicGiftLoadListener(private val activity: ElroRioRoomActivity, private val gift: NtGift, giftView: SVGAImageView) :
    SvgaPlayCallback(giftView, 1) {
    override fun loadFailed() {
        super.loadFailed()
        Analytics.reportBigGiftSvgaDecodeError(gift.id, gift.micGiftUrl, activity)
    }
}

/** The speaking ripples repeat until refreshSpeakingMics stops them. */
class SvgaMicCallback(view: SVGAImageView) : SvgaPlayCallback(view, 0)

class SvipMicCallback(view: SVGAImageView) : SvgaPlayCallback(view, 0)

class EnterRoomSvgaCallback(view: SVGAImageView) : SvgaPlayCallback(view, 1)
