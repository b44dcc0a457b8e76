/*
 * Hosts a WebView with a loading overlay inflated from WebGameBinding, configures it for in-app H5
 * pages and sends page loads through the shared WebViewCacheInterceptorInst. loadUrl records
 * currentUrl, shows the overlay and starts the load; the WebViewClient hides the overlay when a
 * page finishes. If the failing request is currentUrl, it swaps in a bundled error page, reports
 * the failure and clears currentUrl. Links to http or https stay in this view, other schemes leave
 * through ActionRouter, and cacheEnabled decides whether resource requests pass through the cache
 * interceptor.
 */
package com.prilelor.elrorio.ui.view.web

import actionrouter.ActionRouter
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import app.ui.binding.WebGameBinding
import com.prilelor.apisdk.cachewebviewlib.WebViewCacheInterceptorInst
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.utils.AppEnvUtils
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.JsBridge
import com.prilelor.elrorio.utils.LogUtils2

class GlobalWebView : RelativeLayout {
    /**
     * Address last passed to loadUrl; it blocks repeat loads of the same address and tells
     * main-page failures apart from failing subresources.
     */
    private var currentUrl: String? = null
    /**
     * Chooses between the interceptor and default WebViewClient handling in both
     * shouldInterceptRequest overloads; starts false.
     */
    private var cacheEnabled: Boolean = false
        private lateinit var binding: WebGameBinding

        @JvmOverloads
        constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
            initBinding()
        }

        @JvmOverloads
        constructor(
            context: Context, attrs: AttributeSet, defStyle: Int
        ) : super(context, attrs, defStyle) {
            initBinding()
        }

        private var pageState = 0

        /**
         * Inflating with attachToRoot true makes the layout this view's child; the overlay is
         * shown before configuration so it covers the page until the first onPageFinished.
         */
        private fun initBinding() {
            binding = WebGameBinding.inflate(
                LayoutInflater.from(context), this, true
            )
            binding.loadingView.visibility = View.VISIBLE
            configureWebView()
        }

        private fun configureWebView() {
            binding.webView?.isVerticalScrollBarEnabled = false
            binding.webView?.isHorizontalScrollBarEnabled = false
            val webSettings = binding.webView?.settings
            AppEnvUtils.appendUserAgent(webSettings)
            webSettings?.loadWithOverviewMode = true
            // The later setSupportZoom(true) overrides this; with builtInZoomControls on and
            // displayZoomControls off, pinch zoom works without on-screen buttons.
            webSettings?.setSupportZoom(false)
            webSettings?.javaScriptEnabled = true
            webSettings?.useWideViewPort = true
            webSettings?.builtInZoomControls = true
            webSettings?.displayZoomControls = false
            webSettings?.setSupportZoom(true)
            webSettings?.javaScriptCanOpenWindowsAutomatically = false
            webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            webSettings?.setGeolocationEnabled(true)
            webSettings?.allowFileAccess = true
            webSettings?.lightTouchEnabled = true
            webSettings?.setSupportMultipleWindows(true)
            webSettings?.savePassword = false
            webSettings?.saveFormData = false
            webSettings?.domStorageEnabled = true
            // -1 is WebSettings.LOAD_DEFAULT.
            webSettings?.cacheMode = -1
            webSettings?.databaseEnabled = true
            binding.webView?.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    pageState = 0
                    binding.loadingView.visibility = GONE
                }

                // The overlay is asked to show 99 with animation as the page begins and stays
                // until onPageFinished hides it.
                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    binding.loadingView.setProgress(99, true)
                    super.onPageStarted(view, url, favicon)
                }

                // Only a failure of the requested page itself replaces content; failing
                // subresources are only logged. The error page gets the chosen app language as
                // lang, "en" if none is set. Clearing currentUrl lets a later loadUrl with the
                // same address run instead of being skipped.
                override fun onReceivedError(
                    view: WebView, request: WebResourceRequest, error: WebResourceError
                ) {
                    LogUtils2.logDebug(
                        "onReceivedError", LogUtils2.getErrorName(error.errorCode)
                    )
                    if (request.url.toString() == currentUrl) {
                        binding.webView?.loadUrl(
                            "file:///android_asset/fe-app-h5-error/index.html?lang=${
                                GeneralPreference.getSelectAppLanguage(
                                    context,
                                    "en"
                                )
                            }"
                        )
                        UsageApiImpl.get().reportH5Error(
                            context,
                            currentUrl,
                            request.url.toString(),
                            LogUtils2.getErrorName(error.errorCode)
                        )
                        currentUrl = null
                    }
                }

                // Returning null from this callback lets the WebView fetch the resource itself.
                override fun shouldInterceptRequest(
                    view: WebView, request: WebResourceRequest
                ): WebResourceResponse? {
                    return if (cacheEnabled) {
                        WebViewCacheInterceptorInst.getInstance().interceptRequest(request)
                    } else {
                        super.shouldInterceptRequest(view, request)
                    }
                }

                // Both branches return true, so the WebView never navigates on its own: http and
                // https links load here through the interceptor, and any other scheme is
                // URI-encoded into a VIEW action for ActionRouter with an empty fallback.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                    if (url.startsWith("https://") || url.startsWith("http://")) {
                        val instance = WebViewCacheInterceptorInst.getInstance()
                        instance.loadUrl(binding.webView, url)
                        return true
                    } else {
                        ActionRouter.startActivityWithFallback(
                            context, "app://action/android.intent.action.VIEW/${Uri.encode(url)}", ""
                        )
                        return true
                    }
                }

                // String-based overload called by older WebView versions, with the same cache
                // choice as the request-based one.
                override fun shouldInterceptRequest(
                    view: WebView, url: String
                ): WebResourceResponse? {
                    return if (cacheEnabled) {
                        WebViewCacheInterceptorInst.getInstance().interceptRequest(url)
                    } else {
                        super.shouldInterceptRequest(view, url)
                    }
                }

                // Deprecated variant that older platform versions call instead of the
                // request-based one; it applies the same main-page check using failingUrl.
                override fun onReceivedError(
                    view: WebView, errorCode: Int, description: String, failingUrl: String
                ) {
                    LogUtils2.logDebug(
                        "onReceivedError", "ErrorCode : ${errorCode} " + " Desc : $description"
                    )
                    if (failingUrl == currentUrl) {
                        binding.webView?.loadUrl(
                            "file:///android_asset/fe-app-h5-error/index.html?lang=${
                                GeneralPreference.getSelectAppLanguage(
                                    context,
                                    "en"
                                )
                            }"
                        )
                        UsageApiImpl.get().reportH5Error(
                            context,
                            currentUrl,
                            failingUrl,
                            LogUtils2.getErrorName(errorCode)
                        )
                        currentUrl = null
                    }
                }
            }
            binding.webView?.webChromeClient = ChromeClient()
            // Exposes JsBridge to page scripts under the name "fun"; the context must be an
            // Activity for the cast.
            binding.webView?.addJavascriptInterface(
                JsBridge(context as Activity, binding.webView), "fun"
            )
        }

        /**
         * A repeated call for the recorded URL does nothing, so the current page cannot be
         * reloaded this way until an error clears currentUrl.
         */
        fun loadUrl(url: String) {
            if (url == currentUrl) {
                return
            } else {
                currentUrl = url
            }
            binding.loadingView.visibility = View.VISIBLE
            val instance = WebViewCacheInterceptorInst.getInstance()
            instance.loadUrl(binding.webView, url)
        }
    }
