/*
 * Plays a layered vehicle effect: a background animation, a frame animation that carries a user's
 * avatar and name, and a video drawn into a TextureView inside a container. playWithLooping starts
 * three asynchronous loads at once, and each success callback stores its result and calls
 * startPlayback. startPlayback goes on only when the MediaPlayer is prepared and both animation
 * files are set, so whichever load finishes last starts the show. When the player completes, it
 * either restarts after a pause or calls release, which resets the player and hides the view.
 * initView must run first, since it creates the binding and the player that every other method
 * uses.
 */
package com.prilelor.elrorio.ui.view.custom

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.RelativeLayout
import app.gift2.GiftCache
import app.gift2.SvgaResourceFetcher
import app.res.PlayerViewStyleable
import app.ui.binding.AnimPlayerBinding
import com.prilelor.elrorio.utils.Analytics
import com.prilelor.elrorio.utils.LiveRoomUiHelper
import com.prilelor.elrorio.utils.MediaTypeHelper
import com.prilelor.elrorio.net.message.NtSvgaProperty
import com.prilelor.elrorio.utils.ScreenUtils
import com.norterix.amo.util.StatusBarUtils
import com.prilelor.elrorio.utils.ViewAnimator
import com.prilelor.uikit.animplayer.util.ScaleType
import java.io.File
import java.io.IOException

class VehiclePlayView : RelativeLayout {
    /**
     * Both constructors share initView, so the binding, sizes and player listeners are set up
     * whichever one inflation uses.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    fun play(bgUrl: String?, frameUrl: String?, videoUrl: String, avatarUrl: String, name: String) {
        playWithLooping(false, bgUrl, frameUrl, videoUrl, avatarUrl, name)
    }

    fun playWithLooping(
        isLooping: Boolean,
        bgUrl: String?,
        frameUrl: String?,
        videoUrl: String,
        avatarUrl: String,
        name: String
    ) {
        // An empty video URL returns before any state changes, so a show already running keeps
        // playing.
        if (TextUtils.isEmpty(videoUrl)) return
        // release() hid the view, so it is shown again.
        visibility = View.VISIBLE
        looping = isLooping
        // Clearing the three gates makes startPlayback wait for this call's resources rather than
        // start early on files from an earlier call.
        videoFile = null
        frameFile = null
        prepared = false
        // The spinner is shown only for looping plays; any failed load hides it again.
        binding.progress.visibility = if (isLooping) {
            View.VISIBLE
        } else {
            GONE
        }
        binding.primaryAnim.stopPlay()
        binding.secondaryAnim.stopPlay()
        if (TextUtils.isEmpty(bgUrl)) {
            // Without a background URL, a cached default chosen by file name is used.
            GiftCache.loadFromCacheName(context, "custom_vehicle_bg.mp4",
                object : GiftCache.LoadListener {
                    override fun loadSuccess(file: File) {
                        videoFile = file
                        startPlayback()
                    }

                    override fun loadFailed(error: String) {
                        binding.progress.visibility = GONE
                    }
                })
        } else {
            GiftCache.loadFromUrl(context, bgUrl!!, object : GiftCache.LoadListener {
                override fun loadSuccess(file: File) {
                    videoFile = file
                    startPlayback()
                }

                override fun loadFailed(error: String) {
                    binding.progress.visibility = GONE
                }
            })
        }
        if (TextUtils.isEmpty(frameUrl)) {
            GiftCache.loadFromCacheName(
                context,
                "custom_vehicle_frame.mp4",
                object : GiftCache.LoadListener {
                    override fun loadSuccess(file: File) {
                        // The avatar goes under the key "tag1" and the name under the key "text".
                        // The fetcher is installed before frameFile is set, so it is in place by
                        // the time secondaryAnim starts.
                        val items = ArrayList<NtSvgaProperty>()
                        items.addAll(Analytics.buildSvgaProperties(avatarUrl, "tag1", 200, 200))
                        items.addAll(
                            Analytics.buildTextProperties(
                                arrayOf(name),
                                intArrayOf(12),
                                intArrayOf(-19140),
                                arrayOf("text")
                            )
                        )

                        binding.secondaryAnim.setFetchResource(
                            SvgaResourceFetcher(context, items)
                        )

                        frameFile = file
                        startPlayback()
                    }

                    override fun loadFailed(error: String) {
                        binding.progress.visibility = GONE
                    }
                })
        } else {
            GiftCache.loadFromUrl(context, frameUrl!!, object : GiftCache.LoadListener {
                override fun loadSuccess(file: File) {
                    val items = ArrayList<NtSvgaProperty>()
                    items.addAll(Analytics.buildSvgaProperties(avatarUrl, "tag1", 200, 200))
                    items.addAll(
                        Analytics.buildTextProperties(
                            arrayOf(name), intArrayOf(12), intArrayOf(-19140), arrayOf("text")
                        )
                    )

                    binding.secondaryAnim.setFetchResource(
                        SvgaResourceFetcher(context, items)
                    )

                    frameFile = file
                    startPlayback()
                }

                override fun loadFailed(error: String) {
                    binding.progress.visibility = GONE
                }
            })
        }

        // Any URL beginning with "http", which includes "https", is downloaded first; anything
        // else is handed to the player as it stands.
        if (videoUrl.startsWith("http")) {
            MediaTypeHelper.loadByType(context, videoUrl, null, object : GiftCache.LoadListener {
                override fun loadSuccess(file: File) {
                    prepareVideo(file.absolutePath)
                }

                override fun loadFailed(error: String) {
                    binding.progress.visibility = GONE
                }
            })
        } else {
            prepareVideo(videoUrl)
        }
    }

    private fun startPlayback() {
        // Each load callback and the prepared listener call this method, and the checks below let
        // only the last of them through. On a looping restart, all three gates are still set, so
        // it passes at once.
        if (!prepared) return
        if (videoFile == null || frameFile == null) {
            return
        }
        binding.progress.visibility = GONE
        // The animations start right away, while the container fades in and the video starts 1300
        // ms later.
        binding.texture.postDelayed({
            ViewAnimator.fadeInAnimation(binding.container)
            binding.container.visibility = View.VISIBLE
            try {
                mediaPlayer?.start()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }, 1300)
        binding.primaryAnim.startPlay(videoFile!!)
        binding.secondaryAnim.startPlay(frameFile!!)
    }

    /**
     * Called directly, on detach, and on completion when not looping. Clearing the gates keeps
     * late callbacks from an earlier play from starting anything.
     */
    fun release() {
        stopPlayback()
        // The player is reset, not released, so the view plays again on the next play, also after
        // it is detached and attached again.
        try {
            mediaPlayer?.reset()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        videoFile = null
        frameFile = null
        prepared = false
        visibility = GONE
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // The attributes are read only when attrs is given; otherwise includeStatusBar stays
            // true and customWidth stays 0.
            val typedArray = context.obtainStyledAttributes(attrs, PlayerViewStyleable.PlayerView)
            includeStatusBar = typedArray.getBoolean(PlayerViewStyleable.PlayerView_includeStatusBar, true)
            customWidth = typedArray.getDimensionPixelSize(PlayerViewStyleable.PlayerView_customWidth, 0)
            typedArray.recycle()
        }

        binding = AnimPlayerBinding.inflate(LayoutInflater.from(context), this, true)
        binding.primaryAnim.scaleType = ScaleType.CENTER_CROP
        binding.primaryAnim.setLoop(1)
        binding.secondaryAnim.setLoop(1)
        val screenWidth = if (customWidth > 0) {
            customWidth
        } else {
            ScreenUtils.getCachedScreenWidth(context)
        }
        // When includeStatusBar is false, the status bar height is subtracted from the screen
        // height.
        val screenHeight =
            ScreenUtils.getCachedScreenHeight(context) - (if (includeStatusBar) 0 else StatusBarUtils.getStatusBarHeight(
                context
            ))
        val ratio: Float = screenWidth.toFloat() / screenHeight
        val svgaLayoutParams = binding.secondaryAnim.layoutParams
        val textureLayoutParams = binding.container.layoutParams
        // 0.5325444 is the 360:676 aspect ratio of the animation
        if (0.5325444f >= ratio || customWidth > 0) {
            // Width-bound case: for example, a 1080×2160 screen has a ratio of 0.5, which is at
            // most 0.5325, so the size becomes 1080 × (1080*676/360 = 2028).
            svgaLayoutParams.width = screenWidth
            svgaLayoutParams.height = screenWidth * 676 / 360
        } else {
            // Height-bound case: for example, 1080×1920 gives a ratio of 0.5625, so the height is
            // 1920 and the width is 1920*360/676 = 1022 after integer division.
            svgaLayoutParams.width = screenHeight * 360 / 676
            svgaLayoutParams.height = screenHeight
        }
        // The container gets 318/360 of the width and 572/676 of the height, so 1080×2028 becomes
        // 954×1716. Its params must be RelativeLayout params for the bottom margin cast below.
        textureLayoutParams.width = svgaLayoutParams.width * 318 / 360
        textureLayoutParams.height = svgaLayoutParams.height * 572 / 676
        (textureLayoutParams as LayoutParams).bottomMargin = ScreenUtils.dpToPx(
            context, if (customWidth > 0) 2F else 5F
        )
        // One player is created per view and reused. prepareVideo resets it for each new source.
        mediaPlayer = MediaPlayer().apply {
            this.isLooping = true
        }

        // Reached after prepareAsync in prepareVideo. It opens the last of the three gates.
        mediaPlayer?.setOnPreparedListener {
            prepared = true
            startPlayback()
        }
        mediaPlayer?.setOnCompletionListener {
            // Looping stops everything, hides the container and calls startPlayback again after
            // 500 ms, with the gates still set.
            if (looping) {
                stopPlayback()
                postDelayed({ startPlayback() }, 500)
            } else {
                release()
            }
        }
        // Fits the texture inside the container box computed in initView, using the video's own
        // size.
        mediaPlayer?.setOnVideoSizeChangedListener { mp, _, _ ->
            val targetLayoutParams = binding.texture.layoutParams
            binding.texture.layoutParams = LiveRoomUiHelper.fitLayoutParams(
                targetLayoutParams,
                textureLayoutParams.width,
                textureLayoutParams.height,
                mp.videoWidth,
                mp.videoHeight
            )
        }
        binding.texture.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture, width: Int, height: Int
            ) {
                // Until the texture is available, the player has no surface to draw into.
                mediaPlayer?.setSurface(Surface(surface))
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture, width: Int, height: Int
            ) {
            }

            // Returning true lets the TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
    }

    private fun prepareVideo(url: String?) {
        // The reset returns the player to the idle state, which setDataSource requires. Errors are
        // printed and swallowed, so prepared stays false and nothing starts.
        try {
            mediaPlayer?.reset()
            mediaPlayer?.setDataSource(url)
            mediaPlayer?.prepareAsync()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun stopPlayback() {
        try {
            // stop is called only while the player is playing. The animations stop, and the
            // container is hidden so the next start fades it in again.
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.stop()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        binding.primaryAnim.stopPlay()
        binding.secondaryAnim.stopPlay()
        binding.container.visibility = View.GONE
    }

    private lateinit var binding: AnimPlayerBinding

    private var mediaPlayer: MediaPlayer? = null
    private var customWidth = 0
    /**
     * Background animation file, played by primaryAnim.
     */
    private var videoFile: File? = null
    /**
     * Frame animation file, played by secondaryAnim.
     */
    private var frameFile: File? = null
    /**
     * Set only by the prepared listener; cleared by playWithLooping and release.
     */
    private var prepared = false
    /**
     * Chooses between restarting and releasing when the player completes.
     */
    private var looping = false
    private var includeStatusBar = true

    /**
     * Same setup as the two-argument constructor; defStyle is passed only to the superclass.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initView(context, attrs)
    }
}
