/*
 * Shows an external URL in a WebView sized from intent extras and lets page script and native code
 * call each other. onCreate turns off the floating view and parses the height, viewport width and
 * background colour extras. It then runs initWebView for settings and size, attaches a JsBridge
 * under the name "fun" and loads the URL through the cache interceptor. Messages that arrive on
 * either channel callback become a JavaScript call through jsFuncUser. When the screen closes, the
 * floating view comes back only for a logged-in user.
 */
package com.prilelor.elrorio.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebSettings
import android.webkit.WebViewClient
import app.floatview.FloatViewManager
import app.ui.binding.WebViewBinding
import com.google.gson.Gson
import com.prilelor.apisdk.cachewebviewlib.WebViewCacheInterceptorInst
import com.prilelor.elrorio.net.message.NtWebAndroidChannel
import com.prilelor.elrorio.net.message.RmWebAndroidChannel
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.JsBridge
import com.prilelor.elrorio.utils.ScreenUtils

class RoomActiveWebView : BaseRtmActivity() {

    val EXTRA_EXTERNAL_URL = "extra_external_url"
    val EXTRA_USAGE = "usage"
    val EXTRA_WEBVIEW_HEIGHT = "extra_webview_height"
    val EXTRA_WEBVIEW_WIDTH = "extra_webview_width"
    val EXTRA_WEBVIEW_BGCOLOR = "extra_webview_bgColor"
    val EXTRA_RESOURCE_TARGET = "extra_resource_target"
    val EXTRA_DIVIDER = "extra_divider"

    private var mExternalUrl: String? = null
    /**
     * Zero means unset, and initWebView then uses its fallback values.
     */
    private var webHeight = 0
    private var viewPortWidth = 0
    private var bgColor = 0

    private fun initWebView() {
        binding.webView?.apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            setBackgroundColor(Color.parseColor("#00000000"))
        }

        val ws = binding.webView?.settings
        ws?.apply {
            loadWithOverviewMode = true
            setSupportZoom(false)
            javaScriptEnabled = true
            useWideViewPort = true
            builtInZoomControls = true
            displayZoomControls = false
            setSupportZoom(true)
            javaScriptCanOpenWindowsAutomatically = false
        }

        ws?.run {
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            setGeolocationEnabled(true) // 启用地理定位
            allowFileAccess = true
            setLightTouchEnabled(true)
        }

        ws?.run {
            setSupportMultipleWindows(false)
            savePassword = false
            saveFormData = false
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            databaseEnabled = true
        }

        binding.webView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Only the launched page's own site keeps the native bridge.
                RechargeWebView.keepBridgeOnOrigin(view, mJsBridge, url, mExternalUrl)
                // Returning false lets the WebView load the URL itself after the bridge check.
                return false
            }
        }

        val params = binding.webView?.layoutParams

        if (0 == webHeight) {
            webHeight = 472
        }

        if (0 == viewPortWidth) {
            viewPortWidth = 360
        }

        // Scales the design height to the screen width. With the fallbacks 472 and 360 on a
        // 1080-pixel-wide screen, 472 * 1080 / 360 gives 1416 pixels; multiplying before the
        // integer division keeps the precision.
        params?.height = webHeight * ScreenUtils.getCachedScreenWidth(this) / viewPortWidth

        binding.webView?.layoutParams = params

        // Replaces the transparent background set above with the colour from the intent, which is
        // 0 when the extra is missing or cannot be parsed.
        binding.webView?.setBackgroundColor(bgColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the floating view stays off for as long as this screen is
        // open.
        FloatViewManager.getInstance().enabled = false

        super.onCreate(savedInstanceState)

        binding = WebViewBinding.inflate(layoutInflater)
        val rootView = binding.root
        setContentView(rootView)

        val intent = intent

        mExternalUrl = intent.getStringExtra(EXTRA_EXTERNAL_URL)

        var webHeightStr = intent.getStringExtra(EXTRA_WEBVIEW_HEIGHT)
        // A missing extra becomes "0", so the check below passes, and a non-numeric value also
        // ends up as 0 because the exception is caught.
        if (null == webHeightStr) webHeightStr = "0"
        if (!TextUtils.isEmpty(webHeightStr)) {
            var webHeight = 0
            try {
                webHeight = webHeightStr.toInt()
            } catch (e: Exception) {
            }
            this.webHeight = webHeight
        }

        var viewPortWidthStr = intent.getStringExtra(EXTRA_WEBVIEW_WIDTH)
        if (null == viewPortWidthStr) viewPortWidthStr = "0"
        if (!TextUtils.isEmpty(viewPortWidthStr)) {
            var viewPortWidth = 0
            try {
                viewPortWidth = viewPortWidthStr.toInt()
            } catch (e: Exception) {
            }
            this.viewPortWidth = viewPortWidth
        }

        var bgColorStr = intent.getStringExtra(EXTRA_WEBVIEW_BGCOLOR)
        var bgColor = 0
        if (null == bgColorStr) bgColorStr = "0"
        if (!TextUtils.isEmpty(bgColorStr)) {

            try {
                // Parsed as a decimal Int, so a hex string such as "#RRGGBB" fails and leaves the
                // colour at 0; the colour has to be passed as a packed integer.
                bgColor = bgColorStr.toInt()
            } catch (e: Exception) {
            }
            this.bgColor = bgColor
        }

        binding.divider.setOnClickListener { finish() }

        initWebView()

        // Created after initWebView but before the URL is loaded, so the WebViewClient reads
        // mJsBridge only after it has been set.
        mJsBridge = JsBridge(this, binding.webView)
        binding.webView.addJavascriptInterface(mJsBridge, "fun")

        // Nothing is loaded when the URL extra is missing or empty, which leaves the view blank.
        if (!TextUtils.isEmpty(mExternalUrl)) {
            WebViewCacheInterceptorInst.getInstance().loadUrl(binding.webView, mExternalUrl)
        }
    }

    override fun onDestroy() {
        // Turned back on according to the login state, not set back to whatever it was before this
        // screen opened.
        FloatViewManager.getInstance().enabled = GeneralPreference.isLogined(this)

        super.onDestroy()
    }

    /**
     * Both channel callbacks forward to jsFuncUser and pass nulls through when the channel is
     * null.
     */
    override fun webViewBroadcastChannel(channel: NtWebAndroidChannel?) {
        jsFuncUser(channel?.js, channel?.data)
    }

    override fun webViewChannel(channel: RmWebAndroidChannel?) {
        jsFuncUser(channel?.js, channel?.data)
    }

    /**
     * Builds a call such as javascript:show("x") from a function name and one string argument.
     * Gson turns the argument into a quoted, escaped JSON string, or the bare word null when param
     * is null. The result of the evaluation is ignored.
     */
    fun jsFuncUser(value: String?, param: String?) {
        val builder = StringBuilder()
        builder.append("javascript:")
        builder.append(
            value).append("(").append(Gson().toJson(param)).append(")")

        binding.webView.evaluateJavascript(builder.toString(),
            object : ValueCallback<String> {
                override fun onReceiveValue(value: String?) {
                }
            })
    }

    private lateinit var binding: WebViewBinding
    private lateinit var mJsBridge: JsBridge


}
