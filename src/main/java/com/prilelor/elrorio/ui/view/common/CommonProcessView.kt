/*
 * Progress panel with a seek bar the user cannot drag, a percentage label that rides above the
 * bar, an icon loaded from the app's assets on the right, and a left icon that works as a close
 * button. Construction inflates the layout and builds the label in code. After that, callers drive
 * everything through setProcess: the bar's change listener moves the label horizontally, and
 * setProcess rewrites the label's text. A registered OnCloseClickListener hears taps on the left
 * icon, and setHasCloseBtn can hide that icon.
 */
package com.prilelor.elrorio.ui.view.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import app.res.ColorRes
import app.res.DrawableIds
import app.ui.binding.SeekBarFrameBinding
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.uikit.textview.RobotoMediumTextView
import com.prilelor.uikit.view.highlightpro.util.dp
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class CommonProcessView : RelativeLayout {
    /**
     * Stays null until setOnCloseClickListener is called, so taps on the left icon before then do
     * nothing.
     */
    private var closeListener: OnCloseClickListener? = null
    /**
     * Label size in pixels; half of processWidth is subtracted in the translation math so that the
     * label's centre, not its left edge, sits on the anchor point.
     */
    private val processWidth = 41.dp
    private val processHeight = 28.dp
    private lateinit var processText: RobotoMediumTextView
    private lateinit var binding: SeekBarFrameBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBinding()
    }

    private fun initBinding() {
        binding = SeekBarFrameBinding.inflate(LayoutInflater.from(context), this, true)
        setupViews()
    }

    private fun setupViews() {
        // 禁止SeekBar触摸响应
        binding.volumeSeekBar.setOnTouchListener { _, _ -> true }

        processText = RobotoMediumTextView(context)
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.height = processHeight
        lp.width = processWidth

        processText.layoutParams = lp
        processText.gravity = Gravity.CENTER
        processText.setTextColor(context.resources.getColor(ColorRes.processTextColor))
        processText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)

        val rightIconUrl = getAssetUrl("webView_loading_normal.webp")
        ImageLoader.loadImage(context,rightIconUrl,binding.rightIcon)


        // 加载背景图片
        ImageLoader.loadDrawableResourceInto(
            context, DrawableIds.processTextBg,
            object : SimpleTarget<Drawable>() {
                // The background arrives asynchronously, so the label is shown without a
                // background until this callback runs.
                override fun onResourceReady(
                    drawable: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    processText.background = drawable
                }
            })

        binding.progressContainer.addView(processText)
        // The starting position puts the label's centre at 50dp, which is the same spot the
        // listener below computes for progress 0.
        processText.translationX = 50.dp.toFloat() - processWidth / 2
        processText.translationY = 70.dp.toFloat()
        processText.text = "0%"

        binding.volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Over progress 0 to 100 the label's centre moves across 200dp; at 50 it sits
                // 100dp past its start. The offset is computed with Int arithmetic, so it moves in
                // whole-pixel steps.
                processText.translationX = 50.dp.toFloat() - processWidth / 2 + (200.dp) * progress / 100
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.leftIcon.setOnClickListener { view: View? -> closeListener?.onCloseClick() }
    }

    fun getAssetUrl(fileName: String): String {
        return "file:///android_asset/$fileName"
    }

    fun setHasCloseBtn(visibility: Int) {
        binding.leftIcon.visibility = visibility
    }

    fun setOnCloseClickListener(listener: OnCloseClickListener) {
        this.closeListener = listener
    }

    /**
     * Setting the bar's progress fires onProgressChanged whenever the value actually changes, and
     * that moves the label; the label's text is set separately on the next line.
     */
    fun setProcess(progress: Int) {
        binding.volumeSeekBar.progress = progress
        processText.text = "$progress%"
    }

    /**
     * Callback that the left icon's click listener invokes.
     */
    interface OnCloseClickListener {
        fun onCloseClick()
    }
}
