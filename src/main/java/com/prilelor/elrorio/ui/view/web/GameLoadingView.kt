/*
 * Shows game download progress in a themed loading view and reports the outcome through
 * DownloadListener. bindDownloadInfo supplies the listener and the comma-separated project names,
 * and seeds a 0 entry per name in projectProgress. startLoading or setDisplay(VISIBLE) registers
 * the view on the EventBus. Type-1 events reach handleEvent, move to the UI thread, are filtered
 * by project name and folded into an averaged percentage that setProgress draws. The listener is
 * told once every tracked project reaches 100, one fails, or the normal-start state arrives;
 * stopListening or a non-visible setDisplay removes the observer.
 */
package com.prilelor.elrorio.ui.view.web

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import app.res.DrawableIds
import app.res.StringRes
import download.GameDownloadInfo
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.rxbus.EventHandler
import com.prilelor.apisdk.rxbus.EventInfo
import com.prilelor.apisdk.utils.Utils
import com.prilelor.elrorio.model.web.ItemWebTheme
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.uikit.view.loading.WebLoadingView
import java.util.HashMap

class GameLoadingView : WebLoadingView, EventHandler {
    /**
     * Values matched against EventInfo.downloadState in handleProgressEvent; each selects one
     * branch there.
     */
    val DOWNLOAD_FINISHED = 1
    val DOWNLOAD_FAILED = 2
    val DOWNLOAD_ING = 3

    val DOWNLOAD_START = 4
    val START_NORMAL = 5

    private var projectNames: List<String>? = null
    private var secondaryProjectNames: List<String>? = null
    private var thirdProjectNames: List<String>? = null
    /**
     * Only set by bindDownloadInfo; while null, finish, failure and normal-start events still move
     * the bar but notify no one.
     */
    private var downloadListener: DownloadListener? = null

    /**
     * Values are percentages, and a finished project is stored as exactly 100, which is what
     * checkAllProjectsFinished compares against.
     */
    private val projectProgress = HashMap<String, Int>() // 存储每个 projectName 的进度
    /**
     * Divisor for the averaged percentage; it is 0 when no names are bound, which is why every
     * division uses coerceAtLeast(1).
     */
    private var projectCount = 1

    /**
     * Theme value read by setDisplay; "1" or "3" keep the view GONE even when it is asked to be
     * shown.
     */
    private var webDisplay: String? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Returns true for an empty map; from the finished branch the map is never empty, since that
     * branch stores an entry before calling here.
     */
    private fun checkAllProjectsFinished(): Boolean {
        for ((_, progress) in projectProgress) {
            Utils.logD("DownloadDebug", "Load View Download progressValue : $progress")
            if (progress != 100) {
                Utils.logD("DownloadDebug", "Return false")
                return false // 如果有任何一个 projectName 的进度未达到 100%，返回 false
            }
        }
        Utils.logD("DownloadDebug", "Return true")
        return true // 所有 projectName 的进度都达到 100%
    }

    override fun getLoadingType() = 1

    /**
     * The Activity check drops events once the host is closing; the context must be an Activity or
     * the cast throws.
     */
    private fun handleProgressEvent(view: GameLoadingView, event: Any?) {
        if ((view.context as Activity).isFinishing) {
            return
        }
        val eventInfo = event as EventInfo
        if (eventInfo.eventType == 1L) {
            val projectName = eventInfo.downloadProjectName
            Utils.logD("DownloadDebug", "mProjectNames : ${view.projectNames}")
            Utils.logD("DownloadDebug", "projectName : $projectName")
            // With projectNames null this comparison yields null rather than false, so events from
            // every project are accepted.
            if (view.projectNames?.contains(projectName) == false) {
                return
            }
            val downloadProgress = eventInfo.downloadProgress.toInt()
            val downloadState = eventInfo.downloadState
            // Recomputes the bar from stored values without changing them, e.g. stored 40 and 20
            // over 2 projects shows 30.
            if (downloadState == view.DOWNLOAD_START) {
                var totalProgress = 0
                for ((_, progress) in view.projectProgress) {
                    totalProgress += progress
                }
                view.setProgress(totalProgress / view.projectCount.coerceAtLeast(1), false)
            } else if (downloadState == view.DOWNLOAD_ING) {
                view.projectProgress[projectName] = downloadProgress
                var totalProgress = 0
                for ((_, progress) in view.projectProgress) {
                    totalProgress += progress
                }
                view.setProgress(totalProgress / view.projectCount.coerceAtLeast(1), false)
            } else if (downloadState == view.DOWNLOAD_FINISHED) {
                view.projectProgress[projectName] = 100
                Utils.logD("DownloadDebug", "Load View Download Finished : $projectName")
                // 检查所有 projectName 的进度是否达到 100%
                if (view.checkAllProjectsFinished()) {
                    view.downloadListener?.downloadFinish()
                    view.setProgress(100, true)
                }
            } else if (downloadState == view.DOWNLOAD_FAILED) {
                Utils.logD("DownloadDebug", "Load Failed projectName : $projectName")
                view.downloadListener?.downloadFailed(eventInfo.downloadFailedResult)
                view.setProgress(100, true)
            } else if (downloadState == view.START_NORMAL) {
                Utils.logD("DownloadDebug", "Load normal projectName : $projectName")
                view.downloadListener?.loadNormal()
                view.setProgress(100, true)
            }
        }
    }

    /**
     * Animates label text and bar from startProgress to endProgress over 300 ms with acceleration;
     * the scale animation holds scale 1.0 and pivots on the label centre (type 1 is relative to
     * self).
     */
    private fun animateProgressUpdate(
        percentLabel: TextView,
        progressBar: AppCompatSeekBar,
        startProgress: Int,
        endProgress: Int
    ) {
        val scaleAnimation = ScaleAnimation(
            1.0f,
            1.0f,
            1.0f,
            1.0f,
            1,
            0.5f,
            1,
            0.5f
        )
        scaleAnimation.duration = 300
        val progressAnimator = ValueAnimator.ofInt(startProgress, endProgress)
        progressAnimator.addUpdateListener { animation: ValueAnimator ->
            val progressValue = animation.animatedValue as Int
            percentLabel.text = String.format(
                context.getString(StringRes.loading_percent),
                progressValue.toString()
            )
            progressBar.progress = progressValue
        }
        progressAnimator.duration = 300
        progressAnimator.interpolator = AccelerateInterpolator()
        progressAnimator.start()
        percentLabel.startAnimation(scaleAnimation)
    }

    fun stopListening() {
        EventBus.getEventBus().unregisterObserver(this)
    }

    override fun handleError(throwable: Throwable?) {}

    /**
     * Forwards to handleProgressEvent on the UI thread because it changes views; the context must
     * be an Activity.
     */
    override fun handleEvent(event: Any?) {
        val fragment = context as Activity
        fragment.runOnUiThread { handleProgressEvent(this, event) }
    }

    fun startLoading() {
        visibility = VISIBLE
        EventBus.getEventBus().registerObserver(this)
    }

    fun applyTheme(item: ItemWebTheme, closeCallback: Runnable) {
        webDisplay = item.webDisplay
        setLoadingTheme(
            item.webIcon,
            item.webBgIcon,
            item.webBgColor,
            item.webHeight,
            item.webWidth,
            item.webCloseCountdown,
            item.webClose,
            item.webProgress,
            item.webGravity,
            null
        )
        setCloseCallback(closeCallback)
    }

    fun bindDownloadInfo(
        downloadInfo: GameDownloadInfo?,
        loadListener: GameLoadingView.DownloadListener
    ) {
        downloadListener = loadListener
        // split keeps empty pieces, so "a,,b" yields three names including an empty one, and each
        // still gets a progress entry.
        projectNames = downloadInfo?.projectNames?.split(",")
        secondaryProjectNames = downloadInfo?.secondaryProjectNames?.split(",")
        thirdProjectNames = downloadInfo?.thirdProjectNames?.split(",")
        projectCount = projectNames?.size ?: 0
        Utils.logD("DownloadDebug", "$downloadInfo")
        // Every named project starts at 0 whatever the other two lists hold, so the finish waits
        // for all of them.
        if (projectCount > 0) {
            for (i in 0 until projectCount) {
                val projectName = projectNames?.get(i) ?: ""
                projectProgress[projectName] = 0 // 初始化进度
            }
        }
    }

    /**
     * The observer is registered whenever VISIBLE is requested, even when the theme keeps the view
     * GONE, so progress and listener callbacks continue while hidden.
     */
    override fun setDisplay(visibility: Int) {
        if (visibility == VISIBLE) {
            if ("1" == webDisplay || "3" == webDisplay) {
                setVisibility(GONE)
            } else {
                setVisibility(VISIBLE)
            }
            EventBus.getEventBus().registerObserver(this)
        } else {
            setVisibility(visibility)
            EventBus.getEventBus().unregisterObserver(this)
        }
    }

    /**
     * Mirrors the type-1 check in handleProgressEvent; info must be an EventInfo or the cast
     * throws.
     */
    override fun getSupportedEventTypes(info: Any?): Boolean {
        return (info as EventInfo).eventType == 1L
    }

    override fun asyncObserver(): Boolean {
        return false
    }

    override fun setDefaultLoadingIcon() {
        ImageLoader.loadDrawableResource(context, DrawableIds.loading_icon_default, binding.loadingIcon)
    }

    override fun setLoadingIcon(url: String?) {
        ImageLoader.loadPlaceholderUrl(
            context,
            url,
            DrawableIds.loading_icon_default,
            binding.loadingIcon
        )
    }

    /**
     * Caps at 99, so setProgress(100, true) from finish, failure or normal start animates to 99;
     * animation starts from the bar's current value, or 0 when the bar is absent.
     */
    override fun setProgress(progress: Int, animator: Boolean) {
        var tempProgress = progress
        if (tempProgress > 99) {
            tempProgress = 99
        }
        if (animator) {
            animateProgressUpdate(
                binding.loadingText,
                binding.loadingExpGame,
                binding.loadingExpGame?.progress ?: 0,
                tempProgress
            )
        } else {
            binding.loadingExpGame?.progress = tempProgress
            binding.loadingText?.text =
                String.format(context.getString(StringRes.loading_percent), tempProgress.toString())
        }
    }

    interface DownloadListener {
        fun downloadFinish()
        fun downloadFailed(downloadFailedResult: String?)

        fun loadNormal()
    }
}
