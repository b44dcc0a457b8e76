/*
 * Shows a web page in a WebView and lets the user send the page's URL to the current room's cinema
 * play list. The URL comes in through newInstance's arguments, is read in onCreate and is loaded
 * in onViewCreated after configureWebView has set up the settings and clients. Both clients check
 * every URL. When LogUtils2.isYoutubeUrl accepts it, the URL is saved in currentUrl and
 * contentLayout is shown; otherwise contentLayout is hidden. Tapping contentLayout sends
 * currentUrl to GameApiImpl.
 */
package cinema

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.binding.WebContainerBinding
import com.prilelor.elrorio.model.game.GameApiImpl
import com.prilelor.elrorio.ui.base.BaseFragment
import com.prilelor.elrorio.utils.AppEnvUtils
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.UserManager2
import com.prilelor.elrorio.utils.ToastUtils

/**
 *  Webview Fragment
 */
class CinemaFragment : BaseFragment() {
    companion object {
        /**
         * The URL is stored under the key "url", which onCreate reads back.
         */
        fun newInstance(url: String?): CinemaFragment {
            val f = CinemaFragment()
            val args = Bundle()
            args.putString("url", url)
            f.arguments = args
            return f
        }
    }

    private lateinit var binding: WebContainerBinding
    private var url:String? = null
    private var loaded = false


    /**
     * Needs the view to have been created first, since binding is lateinit.
     */
    fun destroyWebView(){
        binding.webView.destroy()
    }


    private fun configureWebView(webView: WebView){
        webView.run {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            with(settings){

                AppEnvUtils.appendUserAgent(this)
                setLoadWithOverviewMode(true)
                this.setSupportZoom(false)
                this.setJavaScriptEnabled(true)
                this.setUseWideViewPort(true)
                this.setBuiltInZoomControls(true)
                this.setDisplayZoomControls(false)
                this.setSupportZoom(true)
                this.setJavaScriptCanOpenWindowsAutomatically(false)
                this.setGeolocationEnabled(true)
                this.setAllowFileAccess(true)
                this.setSupportMultipleWindows(false)
                this.setSaveFormData(false)
                this.setDomStorageEnabled(true)
                this.setCacheMode(WebSettings.LOAD_DEFAULT)
                this.setDatabaseEnabled(true)
                this.setAllowUniversalAccessFromFileURLs(false)
            }

            // Checks the page URL again on every progress update, so contentLayout follows the URL
            // actually shown, not only the links that are followed.
            webChromeClient = object :WebChromeClient(){
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    if (LogUtils2.isYoutubeUrl(view?.url)){
                        currentUrl = view?.url
                        binding.contentLayout.visibility = View.VISIBLE
                    } else {
                        binding.contentLayout.visibility = View.GONE
                    }
                }
            }
            webViewClient = object :  WebViewClient() {
                // Returning true means the app handles the load itself, so every link opens in
                // this same WebView. A null URL is loaded as an empty string.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    if (LogUtils2.isYoutubeUrl(url)){
                        currentUrl = url
                        binding.contentLayout.visibility = View.VISIBLE
                    } else {
                        binding.contentLayout.visibility = View.GONE
                    }
                    webView.loadUrl(url.orEmpty())
                    return true
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    if (LogUtils2.isYoutubeUrl(request?.url.toString())){
                        currentUrl = request?.url.toString()
                        binding.contentLayout.visibility = View.VISIBLE
                    } else {
                        binding.contentLayout.visibility = View.GONE
                    }
                    webView.loadUrl(request?.url.toString())
                    return true
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle: Bundle? = arguments
        // Missing arguments leave url null, and onViewCreated then loads an empty string. A value
        // under "url" that is not a String throws ClassCastException.
        url = bundle?.get("url") as String?
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =  WebContainerBinding.inflate(LayoutInflater.from(context))
        return binding.rootView
    }

    /**
     * Holds the last URL accepted by LogUtils2.isYoutubeUrl. It keeps that value when later pages
     * are rejected.
     */
    private var currentUrl:String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loaded = true
        // Settings and clients must be in place before the first load, or the first page would not
        // get them.
        configureWebView(binding.webView)
        binding.webView.loadUrl(url.orEmpty())
        binding.contentLayout.setOnClickListener {
            // A message in the reply is shown as a toast, a successful reply hides contentLayout,
            // and errors are only printed.
            GameApiImpl.get().controlCinemaPlayList(UserManager2.getInstance().currentRoom.id,1,currentUrl).subscribe({
                if(!TextUtils.isEmpty(it?.message)){
                    ToastUtils.showShort(context,it?.message)
                }
                if (it?.isOk == true){
                    binding.contentLayout.visibility = View.GONE
                }
            },{
                it.printStackTrace()
            })
        }
    }

    /**
     * Returns true when it went back in the WebView history, so the caller can treat the back
     * press as handled.
     */
    fun goBackIfPossible(): Boolean {
        if (binding.webView.canGoBack()){
            binding.webView.goBack()
            return true
        }
        return false
    }

}
