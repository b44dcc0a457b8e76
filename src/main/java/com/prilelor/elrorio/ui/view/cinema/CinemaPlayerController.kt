/*
 * Runs the custom control overlay of a shared room cinema around an embedded YouTube player. It
 * wires the seek, volume, play and pause, sync and open or close controls, and mirrors player
 * callbacks into the timeline, status text and play icon. Play, pause and seek requests go to the
 * server through controlPlay. Play and pause change the local player only when the response is OK,
 * while a seek is applied locally before it is reported. State callbacks set the playing flag, and
 * that flag decides which request the next tap sends. FadeViewHelper hides the controls panel, and
 * it is disabled while a seek or volume drag is in progress.
 */
package com.prilelor.elrorio.ui.view.cinema

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import app.event.RoomEvent
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.StringRes

import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.game.GameApiImpl
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.LiveRoomState
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.TimeFormatUtils
import com.prilelor.elrorio.utils.ToastUtils
import com.prilelor.elrorio.utils.UserManager2
import com.prilelor.uikit.view.highlightpro.util.getDp
import com.prilelor.uikit.youtubeplayer.customui.utils.FadeViewHelper
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import util.BoolHolder

/**
 * The overrides below only fire once this listener is added to a player. playerView must be
 * non-null, because init dereferences the overlay it inflates with !!.
 */
class CinemaPlayerController(context: Context?, private val youTubePlayer: YouTubePlayer, private val playerView: YouTubePlayerView?) : AbstractYouTubePlayerListener() {
    private val playerTracker: YouTubePlayerTracker = YouTubePlayerTracker()
    /**
     * Set once in init. The seek and volume listeners disable it during drags so the panel does
     * not fade out under the finger.
     */
    private var fadeHelper: FadeViewHelper? = null
    private var playerOverlay: View? = null

    private var customUi: View? = null
    private var playPauseButton: ImageView? = null
    private var overlayView: View? = null
    private var seekBar: SeekBar? = null
    private var context: Context? = null
    private var currentTimeView: TextView? = null
    private var durationView: TextView? = null
    private var actionButton: View? = null
    private var syncButton: View? = null
    private var volumeBar: VerticalSeekBar? = null
    private var volumeButton: View? = null
    private var statusView: TextView? = null
    private var cinemaButton: View? = null

    /**
     * True from the start of a live seek drag until its release. While it is true, onCurrentSecond
     * skips player ticks so they do not move the thumb away from the finger.
     */
    private var seeking : Boolean = false

    init {
        // The custom UI must be inflated first, because every findViewById here and in initViews
        // reads from customUi.
        customUi = playerView?.inflateCustomPlayerUi(ResourceIds2.cinemaPlayerUi)
        youTubePlayer.addListener(playerTracker)
        // This starting volume of 50 is replaced in initViews by the value saved in
        // GeneralPreference.
        youTubePlayer.setVolume(50)
        this.context = context
        playerOverlay = customUi?.findViewById(ResourceIds.cinemaControlsPanel)
        fadeHelper = FadeViewHelper(playerOverlay!!)
        youTubePlayer.addListener(fadeHelper!!)
        // initViews runs last because its listeners and updateLayout use fadeHelper and context,
        // which are assigned above.
        initViews()
    }

    private fun initViews() {
        volumeButton = customUi?.findViewById(ResourceIds.cinemaVolume)
        syncButton = customUi?.findViewById(ResourceIds.cinemaSync)

        cinemaButton = customUi?.findViewById(ResourceIds.cinemaToggle)
        playPauseButton = customUi?.findViewById(ResourceIds.cinemaPlayPause)
        actionButton = customUi?.findViewById(ResourceIds.cinemaAddVideo)

        seekBar = customUi?.findViewById(ResourceIds.cinemaSeekBar)
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Seek input is ignored until the live session has started. updateLayout also
                // disables the bar in that case.
                if (!LiveRoomState.getInstance().isLiveStarted) {
                    return
                }
                // Progress is counted in seconds, because max comes from the video duration. For
                // example, dragging to 75 shows formatHMS(75).
                currentTimeView?.text = TimeFormatUtils.formatHMS(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                if (!LiveRoomState.getInstance().isLiveStarted) {
                    return
                }
                seeking = true
                fadeHelper?.isDisabled = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (!LiveRoomState.getInstance().isLiveStarted) {
                    return
                }
                // The local player jumps first, whatever the server answers. With no current room
                // the flags are reset and nothing is reported.
                youTubePlayer.seekTo(seekBar?.progress?.toFloat() ?: 0f)
                if (UserManager2.getInstance().currentRoom == null) {
                    fadeHelper?.isDisabled = false
                    seeking = false
                    return
                }
                // Action 3 reports the new seek position to the server
                GameApiImpl.get().controlPlay(
                    UserManager2.getInstance().currentRoom!!.id,
                    3,
                    (seekBar?.progress ?: 0).toString(),
                    UserManager2.getInstance().pendingCover
                ).subscribe({ response ->
                    if (!TextUtils.isEmpty(response?.message)) {
                        ToastUtils.showShort(context, response?.message)
                    }
                }, { e ->
                    e.printStackTrace()
                })
                // The flags are reset right away rather than in the response callback, so player
                // ticks resume updating the bar immediately.
                fadeHelper?.isDisabled = false
                seeking = false
                fadeHelper?.toggleVisibility()
            }
        })

        volumeBar = customUi?.findViewById(ResourceIds.cinemaVolumeBar)
        // Volume is applied live on every progress change but saved only when the finger lifts.
        // Releasing also hides the bar.
        volumeBar?.setOnSeekBarChangeListener(object :VerticalSeekBar.OnVolumeChangeListener{
            override fun onStartTrackingTouch(verTical: VerticalSeekBar?) {
                fadeHelper?.isDisabled = true
            }

            override fun onStopTrackingTouch(verTical: VerticalSeekBar?) {
                // The saved value is what the next controller reads back in initViews.
                GeneralPreference.setCinemaVoice(verTical?.progress ?: 0)
                fadeHelper?.isDisabled = false
                fadeHelper?.toggleVisibility()
                volumeBar?.visibility = View.GONE
            }

            override fun onProgressChanged(verTical: VerticalSeekBar?, progress: Int) {
                youTubePlayer.setVolume(verTical?.progress ?: 0)
            }

        })
        // Restores the saved volume to both the player and the bar, so the two start in agreement.
        youTubePlayer.setVolume(GeneralPreference.getCinemaVoice())
        volumeBar?.progress = GeneralPreference.getCinemaVoice()
        overlayView = customUi?.findViewById(ResourceIds.cinemaTouchLayer)
        currentTimeView = customUi?.findViewById(ResourceIds.cinemaCurrentTime)
        durationView = customUi?.findViewById(ResourceIds.cinemaDuration)
        statusView = customUi?.findViewById(ResourceIds.cinemaStatus)
        bindClickListeners()
        updateLayout()
    }

    // Action 2 asks the server to pause, action 1 to play
    private fun controlPlayback() {
        // The request depends on playing as last set by updateStateUi. The player is paused or
        // played only when isOk is true, so a rejected request leaves playback unchanged and still
        // shows the server message.
        if (!LiveRoomState.getInstance().isLiveStarted) {
            return
        }
        if (playing) {
            if (UserManager2.getInstance().currentRoom == null) {
                return
            }
            GameApiImpl.get().controlPlay(
                UserManager2.getInstance().currentRoom!!.id,
                2,
                seekBar?.progress?.toString(),
                UserManager2.getInstance().pendingCover
            ).subscribe({ response ->
                if (!TextUtils.isEmpty(response?.message)) {
                    ToastUtils.showShort(context, response?.message)
                }
                if (response?.isOk == true) {
                    youTubePlayer.pause()
                }
            }, { e ->
                e.printStackTrace()
            })
        } else {
            if (UserManager2.getInstance().currentRoom == null) {
                return
            }
            GameApiImpl.get().controlPlay(
                UserManager2.getInstance().currentRoom!!.id,
                1,
                seekBar?.progress?.toString(),
                UserManager2.getInstance().pendingCover
            ).subscribe({ response ->
                if (!TextUtils.isEmpty(response?.message)) {
                    ToastUtils.showShort(context, response?.message)
                }
                if (response?.isOk == true) {
                    youTubePlayer.play()
                }
            }, { e ->
                e.printStackTrace()
            })
        }
    }

    /**
     * Written only by updateStateUi from player state callbacks, never by taps. It starts false,
     * so the first tap asks to play.
     */
    private var playing = false

    /**
     * Shows the pause image while playing and the play image otherwise.
     */
    private fun updatePlayIcon(playing: Boolean) {
        val resource = if (playing) {
            DrawableIds.cinemaPause
        } else {
            DrawableIds.cinemaPlay
        }
        playPauseButton?.setImageResource(resource)
    }

    /**
     * PLAYING and PAUSED show pendingNotice, and ENDED clears the text. Any other state leaves
     * playing unchanged, but the icon is still refreshed.
     */
    private fun updateStateUi(state: PlayerState) {
        when (state) {
            PlayerState.ENDED -> {
                playing = false
                statusView?.text = ""
            }

            PlayerState.PAUSED -> {
                playing = false
                statusView?.text = UserManager2.getInstance().pendingNotice
                statusView?.requestFocus()
            }

            PlayerState.PLAYING -> {
                playing = true
                statusView?.text = UserManager2.getInstance().pendingNotice
                statusView?.requestFocus()
            }

            else -> {
            }
        }
        updatePlayIcon(playing)
    }

    private fun bindClickListeners() {

        // Tapping the volume button toggles the vertical bar between VISIBLE and GONE.
        volumeButton?.setOnClickListener {
            if(volumeBar?.visibility == View.VISIBLE){
                volumeBar?.visibility = View.GONE
            }else{
                volumeBar?.visibility = View.VISIBLE
            }
        }
        // Tapping the empty touch layer shows or hides the controls panel.
        overlayView?.setOnClickListener {
            fadeHelper?.toggleVisibility()
        }
        playPauseButton?.setOnClickListener {
            controlPlayback()
        }
        actionButton?.setOnClickListener {
            EventBus.getEventBus().sendEvent(RoomEvent.ofCode(128L))
        }
        cinemaButton?.setOnClickListener {
            // The flag is read once at tap time and captured for the dialog callback. True shows
            // the close prompt and sends false, and false shows the open prompt and sends true.
            val isCinemaEnded = BoolHolder()
            isCinemaEnded.value = UserManager2.getInstance().isCinemaGame(null)
            DialogHelper.showDoubleAlert(
                context as Activity,
                "",
                if (isCinemaEnded.value) {
                    context?.getString(StringRes.cinemaCloseConfirm)
                } else {
                    context?.getString(StringRes.cinemaOpenConfirm)
                },
                context?.getString(StringRes.confirm),
                context?.getString(StringRes.cancel),
                DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        GameApiImpl.get()
                            .controlCinemaState(
                                UserManager2.getInstance().getCurrentRoom().id,
                                !isCinemaEnded.value
                            ).subscribe({ response ->
                                if (!TextUtils.isEmpty(response?.message)) {
                                    ToastUtils.showShort(context, response?.message)
                                }
                            }, { e ->
                                e.printStackTrace()
                            })
                    }
                }, true
            )
        }
        // Without a current room the tap does nothing.
        syncButton?.setOnClickListener {
            if (UserManager2.getInstance().currentRoom == null) {
                return@setOnClickListener
            }
            // On an OK response, the server status, site id and current seconds are broadcast as a
            // room event, with 0 or 0f when a field is missing. Errors are only printed.
            GameApiImpl.get().syncCinemaPlay(
                UserManager2.getInstance().currentRoom!!.id
            ).subscribe({ response ->
                if (response?.isOk == true) {
                    EventBus.getEventBus().sendEvent(
                        RoomEvent.ofRatioDefault(
                            response.data?.status ?: 0,
                            response.data?.info?.siteId,
                            response.data?.currentSeconds ?: 0f
                        )
                    )
                }
            }, { e ->
                e.printStackTrace()
            })
        }
    }

    /**
     * Must be called again whenever the live state changes, because button visibility, seek
     * enablement and volume bar placement depend on it.
     */
    fun updateLayout() {
        // The volume bar is 28 by 145 dp, aligned to the end edge and placed just above the
        // control bar.
        val lp = RelativeLayout.LayoutParams(getDp(28), getDp(145))
        lp.addRule(RelativeLayout.ALIGN_PARENT_END, 1)
        lp.bottomMargin = getDp(2)
        lp.addRule(RelativeLayout.ABOVE, ResourceIds.cinemaControlBar)
        if (LiveRoomState.getInstance().isLiveStarted) {
            actionButton?.visibility = View.GONE
            cinemaButton?.visibility = View.GONE
            playPauseButton?.visibility = View.VISIBLE
            seekBar?.thumb = context?.getDrawable(DrawableIds.cinemaSeekThumb)
            // The larger end margin applies when the play button is visible; otherwise it is 20
            // dp.
            lp.marginEnd = getDp(43)
            seekBar?.isEnabled=true
        } else {
            actionButton?.visibility = View.GONE
            cinemaButton?.visibility = View.GONE
            playPauseButton?.visibility = View.GONE
            // Without a live session the thumb is removed and the bar disabled, so the timeline is
            // display only.
            seekBar?.thumb = null
            lp.marginEnd = getDp(20)
            seekBar?.isEnabled=false
        }
        volumeBar?.layoutParams = lp
    }

    /**
     * Fractional seconds are truncated; for example, 12.9 shows as 12 and moves the bar to 12.
     */
    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        if(seeking){
            return
        }
        currentTimeView?.text = TimeFormatUtils.formatHMS(second.toInt())
        seekBar?.progress = second.toInt()
    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
        // The seek bar is shown once the player is ready.
        seekBar?.visibility = View.VISIBLE
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        LogUtils2.logDebug("YoutubeDebug", "State : $state")
        updateStateUi(state)
        when (state) {
            // Playing, paused, cued, unstarted and buffering all clear the touch layer background
            // and show the panel. ENDED leaves both as they were, and any other state hides the
            // panel.
            PlayerState.PLAYING, PlayerState.PAUSED, PlayerState.VIDEO_CUED -> {
                overlayView?.background = null
                playerOverlay?.visibility = View.VISIBLE
            }

            PlayerState.UNSTARTED, PlayerState.BUFFERING -> {
                overlayView?.background = null
                playerOverlay?.visibility = View.VISIBLE
            }

            PlayerState.ENDED -> {}
            else -> {
                playerOverlay?.visibility = View.GONE
            }
        }
    }

    /**
     * Setting max to the whole seconds of the duration keeps progress equal to seconds. For
     * example, 215.6 gives a max of 215.
     */
    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        durationView?.text = TimeFormatUtils.formatHMS(duration.toInt())
        seekBar?.max = duration.toInt()

    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        super.onVideoId(youTubePlayer, videoId)
        // The current video id is stored as pendingTitle.
        UserManager2.getInstance().pendingTitle =videoId

    }

    /**
     * Used to push a timeline from outside the player callbacks. max is set before progress,
     * because SeekBar clamps progress to the current max and a new position past the old max would
     * otherwise be cut short.
     */
    fun updateTimeline(currentSeconds: Float, totalSeconds: Int) {
        currentTimeView?.text = TimeFormatUtils.formatHMS(currentSeconds.toInt())
        durationView?.text = TimeFormatUtils.formatHMS(totalSeconds)
        seekBar?.max = totalSeconds
        seekBar?.progress = currentSeconds.toInt()
    }

}
