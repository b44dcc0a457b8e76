// Stand-in for android-youtube-player's FadeViewHelper (its custom-UI part is not served at the
// served core version 12.1.2). It fades the player's controls: toggleVisibility shows or hides
// them; while a video plays they hide again 3 s after being shown; pause and end show them.
// While disabled it changes nothing.
package com.prilelor.uikit.youtubeplayer.customui.utils

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class FadeViewHelper(private val targetView: View) : AbstractYouTubePlayerListener() {
    var isDisabled = false
    private var isPlaying = false
    private val fadeOut = Runnable { fade(false) }

    fun toggleVisibility() {
        fade(targetView.visibility != View.VISIBLE || targetView.alpha < 1f)
    }

    private fun fade(show: Boolean) {
        if (isDisabled) return
        targetView.removeCallbacks(fadeOut)
        if (show) targetView.visibility = View.VISIBLE
        targetView.animate().alpha(if (show) 1f else 0f).setDuration(300)
            .withEndAction { if (!show) targetView.visibility = View.GONE }.start()
        if (show && isPlaying) targetView.postDelayed(fadeOut, 3000)
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        isPlaying = state == PlayerState.PLAYING
        when (state) {
            PlayerState.PLAYING -> if (!isDisabled) targetView.postDelayed(fadeOut, 3000)
            PlayerState.PAUSED, PlayerState.ENDED -> fade(true)
            else -> {}
        }
    }
}
