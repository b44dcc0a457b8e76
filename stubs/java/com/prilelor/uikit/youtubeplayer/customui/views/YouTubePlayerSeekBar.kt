// Stand-in for android-youtube-player's YouTubePlayerSeekBar (its custom-UI part is not served at
// the served core version 12.1.2): the player layout's seek bar; the app only looks it up.
package com.prilelor.uikit.youtubeplayer.customui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

class YouTubePlayerSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SeekBar(context, attrs)
