/*
 * Shows a loading screen over web content, with an icon that is either a static image or an SVGA
 * animation, a progress indicator, and a failure panel with a retry button. init inflates the view
 * binding, and every other method reads binding, so init must have run first. setLoadingTheme
 * takes string settings and applies them in order: icon, background, alignment, width, height,
 * delayed bar, back and close buttons, and the choice of indicator. loadingType has to be set
 * before setLoadingTheme, because the theme reads it when it picks the indicator.
 */
package com.prilelor.uikit.view.loading

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.prilelor.uikit.R
import com.prilelor.uikit.databinding.WebLoadingViewBinding
import com.prilelor.uikit.svgaplayer.SVGADrawable
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity
import com.prilelor.uikit.util.ScreenUtil
import com.prilelor.uikit.util.UIKitUtils

open class WebLoadingView : BaseLoadingView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Read only when setLoadingTheme gets gameStyle "1": 1 picks the game indicator, and any other
     * value picks the web one.
     */
    private var loadingType: Int = 0
    private var closeCallback: Runnable? = null
    lateinit var binding: WebLoadingViewBinding
    /**
     * Becomes true once setLoadingTheme derives a height from the width ratio and is never reset,
     * so from then on setDisplayBar always uses the 10dp margin, whatever its argument.
     */
    private var displayBar = false

    override fun getLoadingType(): Int = loadingType

    override fun init() {
        binding = WebLoadingViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun setCloseCallback(callback: Runnable) {
        closeCallback = callback
    }

    fun setDefaultLoadingIcon(resId: Int?) {
        // A null id returns early and keeps the current icon.
        resId?:return
        UIKitUtils.loadImageInto(context,resId,binding.loadingIcon)
    }

    override fun setDefaultLoadingIcon() {
        UIKitUtils.loadImageInto(context, R.drawable.ic_common_loading, binding.loadingIcon)
    }

    /**
     * Status 0 shows the whole view and any other value hides it; the inner loading layout is made
     * visible in both cases.
     */
    override fun setDisplay(status: Int) {
        binding.webLoadingLayout.visibility = View.VISIBLE
        if (status == 0) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    fun setDisplayBar(displayBar: Boolean) {
        val layoutParams = binding.webLoadingBar.layoutParams as RelativeLayout.LayoutParams
        // The argument is ORed with the stored flag: true gives a 10dp top margin, otherwise the
        // bar sits below the status bar.
        if(displayBar || this.displayBar){
            layoutParams.topMargin = ScreenUtil.dp2px(context, 10f)
        } else {
            layoutParams.topMargin = UIKitUtils.getStatusBarHeight(context)
        }
    }

    /**
     * Empty tips or btn keep the current texts, but the listener is always replaced. The loading
     * layout gets the opposite state: VISIBLE hides it, and INVISIBLE or GONE shows it.
     */
    fun setFailViewVisibility(show: Int, tips: String, btn: String, listener: View.OnClickListener) {
        if (!TextUtils.isEmpty(tips)) {
            binding.failTips.text = tips
        }

        if (!TextUtils.isEmpty(btn)) {
            binding.webRefresh.text = btn
        }

        binding.webRefresh.setOnClickListener(listener)
        binding.webFailedLayout.visibility = show
        if (show == View.VISIBLE) {
            binding.webLoadingLayout.visibility = View.GONE
        } else {
            binding.webLoadingLayout.visibility = View.VISIBLE
        }
    }

    fun setFailViewVisibility(show: Int) {
        binding.webFailedLayout.visibility = show
        // Unlike the overload above, only GONE brings the loading layout back; INVISIBLE hides the
        // failure panel and the loading layout both.
        if (show == View.GONE) {
            binding.webLoadingLayout.visibility = View.VISIBLE
        } else {
            binding.webLoadingLayout.visibility = View.GONE
        }
    }

    override fun setLoadingIcon(url: String?) {
        // A null or empty url is ignored.
        if (!TextUtils.isEmpty(url)) {
            UIKitUtils.loadImageInto(context, url as String, binding.loadingIcon)
        }
    }

    fun setLoadingText(text: String?) {
        text?:return
        binding.loadingText.text = text
    }

    override fun setLoadingTheme(
        iconUrl: String?,
        backImgUrl: String?,
        backgroundColor: String?,
        heightValue: String?,
        widthRatio: String?,
        open_page_delay_show_time: String?,
        close_button_style: String?,
        gameStyle: String?,
        loadingAlign: String?,
        activity: Activity?
    ) {

        // These carry the width result into the height step; they stay 0 when the ratio is
        // missing, not a number, or outside 1..360.
        var tmpRatio = 0
        var tmpWidth = 0
        if (!TextUtils.isEmpty(iconUrl)) {
            // The SVGA view becomes visible only when the load succeeds, so if it fails neither
            // icon is shown.
            if (UIKitUtils.isSVGA(iconUrl) == true) {
                binding.loadingIcon.visibility = View.GONE
                UIKitUtils.loadSvgaFromNet(context, iconUrl, object : UIKitUtils.UIKitLoadFinishedListener {
                    override fun loadFinished(
                        videoItem: SVGAVideoEntity,
                        drawable: SVGADrawable
                    ) {
                        binding.loadingIconSvga.visibility = View.VISIBLE
                        binding.loadingIconSvga.setImageDrawable(drawable)
                        binding.loadingIconSvga.startAnimation()
                    }

                    override fun loadFailed() {}
                })
            } else {
                binding.loadingIcon.visibility = View.VISIBLE
                binding.loadingIconSvga.visibility = View.GONE
                UIKitUtils.loadImageInto(context, iconUrl as String, binding.loadingIcon)
            }
        }

        if (!TextUtils.isEmpty(backImgUrl)) {
            UIKitUtils.loadImageInto(context, backImgUrl as String, binding.backImg)
        }

        if (!TextUtils.isEmpty(backgroundColor)) {
            try {
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB; anything else
                // throws IllegalArgumentException, and the background stays as it was.
                binding.rootLayout.setBackgroundColor(Color.parseColor(backgroundColor))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }

        //设置对齐方式
        if(!TextUtils.isEmpty(loadingAlign) ){
            val rootLayoutParams = binding.rootLayout.layoutParams as RelativeLayout.LayoutParams
            // "1" pins the layout to the top and "2" to the bottom; other values change nothing.
            // Rules are only added, so across repeated calls both can end up set.
            if("1" == loadingAlign){
                rootLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            } else if ("2" == loadingAlign){
                rootLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
        }

        if (!TextUtils.isEmpty(widthRatio)) {
            try {
                val ratio = widthRatio!!.toInt()
                tmpRatio = ratio
                // The width is a share of the screen in 360ths, for example a ratio of 180 on a
                // 1080px screen gives 540px.
                if (ratio in 1..360) {
                    tmpWidth = ScreenUtil.getScreenWidthPx(context) * ratio / 360
                    binding.rootLayout.layoutParams.width = tmpWidth
                    binding.loadingExpWeb.setCustomWidth(tmpWidth)
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

        }

        if (!TextUtils.isEmpty(heightValue)) {
            try {
                val height = heightValue?.toInt() ?: 0
                if (height > 0) {
                    // With a width from the ratio, the height scales by the same factor: ratio
                    // 180, width 540 and height 240 give 240 * 540 / 180 = 720px, with integer
                    // division. Without one, the height is read as dp.
                    if (tmpWidth > 0) {
                        // height is given in the same units as the width ratio
                        binding.rootLayout.layoutParams.height = height * tmpWidth / tmpRatio
                        displayBar = true
                        setDisplayBar(displayBar)
                    } else {
                        binding.rootLayout.layoutParams.height = ScreenUtil.dp2px(context, height)
                    }
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

        }

        if (!TextUtils.isEmpty(open_page_delay_show_time)) {
            // Any non-empty value hides the bar at once. "3" shows it again after 3000ms, and a
            // value that fails to parse leaves it hidden.
            binding.webLoadingBar.visibility = View.GONE
            try {
                val delay = open_page_delay_show_time?.toInt()
                delay?.let {
                    postDelayed({ binding.webLoadingBar.visibility = View.VISIBLE }, it * 1000L)
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

        }

        // In right-to-left layouts the back arrow is turned to point the other way.
        if (UIKitUtils.isRtl()) {
            binding.loadingBackBtn.rotation = 180f
        }

        // The back button is shown first and the style may then override it. Its click, like the
        // close button's, runs closeCallback and then finishes the activity; with a null activity
        // only the callback runs.
        binding.loadingBackBtn.visibility = View.VISIBLE
        binding.loadingBackBtn.setOnClickListener{
            closeCallback?.run()
            activity?.finish()
        }

        if (!TextUtils.isEmpty(close_button_style)) {
            // "1" hides the back button but keeps its space, "2" replaces it with the close
            // button, and "3" shows both; other values keep only the back button.
            when (close_button_style) {
                "1" -> binding.loadingBackBtn.visibility = INVISIBLE
                "2" -> {
                    binding.loadingBackBtn.visibility = INVISIBLE
                    binding.loadingCloseBtn.visibility = View.VISIBLE
                    binding.loadingCloseBtn.setOnClickListener{
                        closeCallback?.run()
                        activity?.finish()
                    }
                }
                "3" -> {
                    binding.loadingCloseBtn.visibility = View.VISIBLE
                    binding.loadingCloseBtn.setOnClickListener{
                        closeCallback?.run()
                        activity?.finish()
                    }
                }
                else -> {
                }
            }

        }

        // Only gameStyle "1" changes the indicators and the loading text; other values leave them
        // as the layout set them.
        if ("1" == gameStyle) {
            if (loadingType == 1) {
                binding.loadingExpGame.visibility = View.VISIBLE
                binding.loadingExpWeb.visibility = View.GONE
            } else {
                binding.loadingExpWeb.visibility = View.VISIBLE
                binding.loadingExpGame.visibility = View.GONE
            }
            binding.loadingText.visibility = View.VISIBLE
        }

    }

    fun setLoadingType(loadingType: Int) {
        this.loadingType = loadingType
    }

    /**
     * Progress always goes to the web indicator, even while the game indicator is the one shown.
     */
    fun setProgress(process: Int) {
        binding.loadingExpWeb.setProcess(process)
    }

    override fun setProgress(process: Int, animated: Boolean) {
        binding.loadingExpWeb.setProcess(process)
    }
}
