/*
 * Decides whether a web module needs a download before it is shown, starts percent-based downloads
 * through DownloadUtils, and meanwhile shows either a native loading view or a local loading page
 * in the WebView. Progress reaches callers by two routes: showLoadingPage forwards DownloadApiImpl
 * callbacks to a DownloadListener, while loadWithDownloadData also posts state events on the
 * EventBus. The stored download list held by DownloadUtils is read both when resolving a project
 * detail and by isForceDownload, and a matching detail is written back into SpUtils. The remaining
 * helpers build the JavaScript callback script, the user agent string and a WebView theme read
 * from an Intent.
 */
package app.preload

import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import android.webkit.WebView
import com.google.gson.Gson
import com.prilelor.apisdk.cachewebviewlib.WebViewCacheInterceptorInst
import com.prilelor.apisdk.preload.DownloadApiImpl
import com.prilelor.apisdk.preload.DownloadUtils
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.apisdk.rxbus.EventInfo
import com.prilelor.apisdk.utils.SpUtils
import com.prilelor.elrorio.model.web.IData
import com.prilelor.elrorio.model.web.ItemWebTheme
import com.prilelor.elrorio.ui.ElroRioApplication
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.ScreenUtils
import com.norterix.amo.util.StatusBarUtils
import com.prilelor.uikit.view.loading.BaseLoadingView
import download.GameDownloadInfo
import java.net.URLDecoder
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Holds no instance state; every entry point sits in the companion object, so callers use it
 * without creating an instance.
 */
abstract class DownloadBridge {

    companion object {
        /**
         * Integer download states; only the start and finish values leave this object, through
         * getStartState and getFinishState, and they are passed as the state argument of
         * EventInfo.sendDownloadState.
         */
        private const val stateIdle = 1
        private const val stateStart = 2
        private const val stateProgress = 3
        private const val stateError = 4
        private const val stateFinish = 5

        fun getStartState(): Int {
            return stateStart
        }

        fun getFinishState(): Int {
            return stateFinish
        }

        /**
         * The detail starts as the copy cached in SpUtils for projectName and is replaced by a
         * matching entry from the stored download list. With a detail, the download runs and every
         * callback is forwarded to downloadListener; without one, only loadNormal is called. Its
         * only caller, loadWithDownload, passes isShowWebView false and loadingHeight 0.
         */
        private fun showLoadingPage(
            webView: WebView,
            loadingView: BaseLoadingView?,
            moduleName: String?,
            projectName: String?,
            versionCode: String?,
            percent: Int, isShowWebView: Boolean, logo: String?,
            loadingHeight: Int,
            loadingBackgroundColor: Int, downloadListener: DownloadListener?
        ) {
            val storeDownloadObj = DownloadUtils.getInstance().storeDownloadObj
            var projectDetail =
                SpUtils.getProjectDetail(ElroRioApplication.getApplication(), projectName)
            // The search runs only when a non-empty list exists and moduleName is non-empty;
            // moduleName is otherwise only logged, and the match itself compares projectName.
            if (storeDownloadObj != null &&
                storeDownloadObj.downloadList != null &&
                storeDownloadObj.downloadList.size > 0 &&
                !TextUtils.isEmpty(moduleName)
            ) {
                for (downloadData in storeDownloadObj.downloadList
                    ?: arrayListOf()) {
                    LogUtils2.logDebug(
                        "DownloadDebug",
                        "Project Name : ${downloadData.projectName}"
                    )
                    LogUtils2.logDebug("DownloadDebug", "module Name : $moduleName")
                    LogUtils2.logDebug("DownloadDebug", "VersionCode : ${downloadData.versionCode}")
                    if (downloadData.projectName == projectName) {
                        // Takes element 0 of the matching entry's detail list and caches it in
                        // SpUtils under the same key read above, so a later call finds it even
                        // when the stored list is gone.
                        projectDetail = downloadData.projectDetailList[0]
                        SpUtils.setProjectDetail(
                            ElroRioApplication.getApplication(),
                            projectName,
                            projectDetail
                        )
                        // The first entry with a matching projectName wins; later duplicates are
                        // never looked at.
                        break
                    }
                }
            }
            // Query values are concatenated as received, so logo stays in its encoded form here
            // and is decoded only for the native view. Example: projectName "game", logo "a.png",
            // color 255, height 0 gives index.html?module=game&logo=a.png&bgColor=255; a positive
            // height adds &height= after the module.
            var loadingUrl = "https://localHost/app-loading/index.html?module=" + projectName +
                    "&logo=$logo&bgColor=$loadingBackgroundColor"
            if (loadingHeight > 0) {
                loadingUrl = "https://localHost/app-loading/index.html?module=" + projectName +
                        "&height=$loadingHeight&logo=$logo&bgColor=$loadingBackgroundColor"
            }
            // Inside run, this is the resolved detail, which is what downLoadByPercent receives as
            // its third argument.
            projectDetail?.run {
                // A native loadingView takes precedence; the web loading page is loaded only when
                // there is no loadingView and isShowWebView is true.
                if (loadingView != null) {
                    if (!logo.isNullOrEmpty()) {
                        loadingView.setLoadingIcon(URLDecoder.decode(logo))
                    } else {
                        loadingView.setDefaultLoadingIcon()
                    }
                } else {
                    if (isShowWebView) {
                        WebViewCacheInterceptorInst.getInstance().loadUrl(webView, loadingUrl)
                    }
                }
                // Each DownloadCallBack method passes straight through to the listener;
                // downloadFinish drops the path and response, so listeners learn only that the
                // download ended.
                DownloadUtils.getInstance()
                    .downLoadByPercent(
                        ElroRioApplication.getApplication(),
                        projectName,
                        this,
                        versionCode,
                        percent,
                        object :
                            DownloadApiImpl.DownloadCallBack {
                            override fun downloadFailed(message: String?) {
                                LogUtils2.logDebug("DownloadDebug", "downloadFailed")
                                downloadListener?.downloadFailed(message)
                            }

                            override fun downloadFinish(
                                path: String?,
                                response: Response<ResponseBody>?
                            ) {
                                LogUtils2.logDebug("DownloadDebug", "downloadFinish")
                                downloadListener?.downloadFinish()

                            }

                            override fun downloadStart() {
                                downloadListener?.downloadStart()
                            }

                            override fun downloading(progress: Float) {
                                downloadListener?.downloading(progress)
                            }
                        })
            } ?: run {
                // Runs when projectDetail is null, and also whenever the run block above evaluates
                // to null, since ?: tests the block's result. The same indicator is shown but no
                // download starts.
                if (loadingView != null) {
                    if (!logo.isNullOrEmpty()) {
                        loadingView.setLoadingIcon(URLDecoder.decode(logo))
                    } else {
                        loadingView.setDefaultLoadingIcon()
                    }
                } else {
                    if (isShowWebView) {
                        WebViewCacheInterceptorInst.getInstance().loadUrl(webView, loadingUrl)
                    }
                }
                LogUtils2.logDebug("DownloadDebug", "Load normal 2")
                downloadListener?.loadNormal()
            }
        }

        // Encode message to base 64 format before push to webView
        private fun encodeMessage(
            method: String?,
            params: String?,
            callBackName: String?,
            message: String?
        ): String {
            // Gson serializes the four fields, and Base64.DEFAULT adds line breaks to longer
            // output; the template literal built below accepts those line breaks.
            val itemData = IData()
            itemData.method = method
            itemData.params = params
            itemData.callBackName = callBackName
            itemData.message = message
            val json = Gson().toJson(itemData)
            return Base64.encodeToString(json.toByteArray(), Base64.DEFAULT)
        }

        // Create push event to js button invoke
        fun buildCallbackScript(
            method: String?,
            params: String?,
            callBackName: String?,
            message: String?
        ): String {
            // Base64 output contains only letters, digits, plus, slash and equals, so the payload
            // cannot close the backtick literal or inject script.
            return "javascript:window.FunAsyncJSBridgeCallback(`" + encodeMessage(
                method, params, callBackName, message
            ) + "`)"
        }

        // Get device info known by web view app
        fun getUserAgent(): String {
            val appName = LogUtils2.appName
            val appVersion = LogUtils2.getAppVersionCode()
            // The application context is used for measuring; both bar heights are converted from
            // px to dp before they go into the string.
            val activity = ElroRioApplication.getApplication()
            val statusBarHeight = StatusBarUtils.getStatusBarHeight(activity)
            val bottomBarHeight = StatusBarUtils.getNavigationBarHeight(activity)
            // Example: appName "X", version 12, a 24 dp status bar, a 48 dp navigation bar and no
            // saved language give "X/12 appName/Amo appVersion/12 topArea/24 bottomArea/48
            // uiLang/en".
            return "$appName/$appVersion appName/Amo appVersion/$appVersion topArea/${
                ScreenUtils.pxToDp(activity, statusBarHeight)
            } bottomArea/${
                ScreenUtils.pxToDp(activity, bottomBarHeight)
            } uiLang/${GeneralPreference.getSelectAppLanguage(activity, "en")}"
        }

        fun loadWithDownloadData(
            webView: WebView,
            loadingView: BaseLoadingView?, downloadData: GameDownloadInfo,
            downloadListener: DownloadListener
        ) {
            // The main project's detail only selects the branch: when present, each
            // comma-separated project is downloaded on its own; when absent, nothing downloads and
            // a finish event is posted for the main project.
            val detail = DownloadUtils.getInstance()
                .getDetail(ElroRioApplication.getApplication(), downloadData.projectName)

            // Same URL layout as in showLoadingPage, built from downloadData's logo, bgColor and
            // height.
            var loadingUrl = "https://localHost/app-loading/index.html?module=" + downloadData.projectName +
                    "&logo=${downloadData.logo}&bgColor=${downloadData.bgColor}"
            if (downloadData.height > 0) {
                loadingUrl = "https://localHost/app-loading/index.html?module=" + downloadData.projectName +
                        "&height=${downloadData.height}&logo=${downloadData.logo}" +
                        "&bgColor=${downloadData.bgColor}"
            }
            if (detail != null) {
                if (loadingView != null) {
                    if (!downloadData.logo.isNullOrEmpty()) {
                        loadingView.setLoadingIcon(URLDecoder.decode(downloadData.logo))
                    } else {
                        loadingView.setDefaultLoadingIcon()
                    }
                    loadingView.setDisplay(0)
                } else {
                    // showWebView is compared with true, so a null value counts as false.
                    if (downloadData.showWebView == true) {
                        WebViewCacheInterceptorInst.getInstance().loadUrl(webView, loadingUrl)
                    }
                }
                // The three strings are parallel lists split on commas. Example: projectNames
                // "a,b", versionCodes "3,4", numberCodes "50,100" gives two downloads, a at
                // version 3 with percent 50 and b at version 4 with percent 100.
                val projects = downloadData.projectNames?.split(",")
                val versions = downloadData.versionCodes?.split(",")
                val percents = downloadData.numberCodes?.split(",")
                val projectSize = projects?.size ?: 0
                LogUtils2.logDebug(
                    "DownloadDebug",
                    "projectSize : $projectSize  " +
                            "downloadData.projectNames : ${downloadData.projectNames}  " +
                            "downloadData.versionCodes : ${downloadData.versionCodes}  " +
                            "downloadData?.numberCodes : ${downloadData.numberCodes}"
                )

                // split on a non-null string always yields at least one element, so projectSize is
                // 0 only when projectNames is null. If the lengths differ, nothing downloads and
                // neither the listener nor the EventBus hears anything.
                if (projectSize > 0 &&
                    projectSize == (versions?.size ?: 0) &&
                    projectSize == (percents?.size ?: 0)
                ) {
                    for (index in 0 until projectSize) {
                        val projectName =
                            if (projects?.get(index) != null) projects[index] else ""
                        val version = if (versions?.get(index) != null) versions[index] else ""
                        var percent = 0
                        try {
                            // split does not trim, so a value such as " 50" or an empty slot
                            // throws on toInt; the exception is swallowed and percent stays 0.
                            percent = percents?.get(index)?.toInt() ?: 0
                        } catch (e: Exception) {
                        }
                        LogUtils2.logDebug(
                            "DownloadDebug",
                            "Before Download : ProjectName : $projectName " +
                                    "detail : $detail version : $version"
                        )
                        // Each project needs its own detail; the check above covered only the main
                        // project.
                        DownloadUtils.getInstance().getDetail(
                            ElroRioApplication.getApplication(),
                            projectName
                        )?.run {
                            // Every project shares the one listener, so callbacks from several
                            // downloads interleave and carry no project name.
                            DownloadUtils.getInstance().downLoadByPercent(
                                ElroRioApplication.getApplication(),
                                projectName,
                                this,
                                version,
                                percent,
                                object :
                                    DownloadApiImpl.DownloadCallBack {
                                    override fun downloadFailed(message: String?) {
                                        downloadListener.downloadFailed(message)
                                        LogUtils2.logDebug("DownloadDebug", "downloadFailed : $message")
                                    }

                                    override fun downloading(progress: Float) {
                                        downloadListener.downloading(progress)
                                    }


                                    override fun downloadStart() {
                                        downloadListener?.downloadStart()
                                    }

                                    override fun downloadFinish(
                                        path: String?,
                                        response: Response<ResponseBody>?
                                    ) {
                                        downloadListener?.downloadFinish()
                                        LogUtils2.logDebug("DownloadDebug", "downloadFinish")
                                    }
                                })
                        } ?: run {
                            // A project without a detail is skipped and reported on the EventBus
                            // with the start state, progress 0 and the message "No Detail".
                            EventBus.getEventBus().sendEvent(
                                EventInfo.sendDownloadState(
                                    projectName, getStartState(), 0f, "No Detail"
                                )
                            )
                        }
                    }
                }
            } else {
                // Same indicator handling as the other branch, but the listener is not called
                // here; only the EventBus learns the outcome.
                if (loadingView != null) {
                    if (!downloadData.logo.isNullOrEmpty()) {
                        loadingView.setLoadingIcon(URLDecoder.decode(downloadData.logo))
                    } else {
                        loadingView.setDefaultLoadingIcon()
                    }
                    loadingView.setDisplay(0)
                } else {
                    if (downloadData.showWebView == true) {
                        WebViewCacheInterceptorInst.getInstance().loadUrl(webView, loadingUrl)
                    }
                }
                LogUtils2.logDebug("DownloadDebug", "Load normal 1")
                // Posts the finish state with progress 0 and an empty message, so subscribers
                // treat the main project as ready without a download.
                EventBus.getEventBus().sendEvent(
                    EventInfo.sendDownloadState(
                        downloadData.projectName,
                        getFinishState(), 0f, ""
                    )
                )
            }
        }

        /**
         * Fixes isShowWebView to false and height to 0, so only a native loadingView shows an
         * indicator. moduleName must be non-empty for the stored list to be searched; otherwise
         * only the SpUtils copy is used.
         */
        fun loadWithDownload(
            webView: WebView,
            loadingView: BaseLoadingView?, moduleName: String?,
            projectName: String?,
            versionCode: String?,
            percent: Int,
            logo: String?,
            loadingBackgroundColor: Int,
            downloadListener: DownloadListener
        ) {
            showLoadingPage(
                webView, loadingView, moduleName,
                projectName, versionCode, percent,
                false, logo, 0, loadingBackgroundColor, downloadListener
            )
        }

        /**
         * Copies eleven string extras into the theme exactly as they are; a missing extra leaves
         * its field null, and no value is parsed or checked.
         */
        fun parseWebTheme(intent: Intent): ItemWebTheme {
            //WebView UI
            val webTheme = ItemWebTheme()
            webTheme.webIcon = intent.getStringExtra("l_i_i")
            webTheme.webBgIcon =
                intent.getStringExtra("l_b_i")
            webTheme.webBgColor =
                intent.getStringExtra("l_b_c")
            webTheme.webHeight =
                intent.getStringExtra("l_b_h")
            webTheme.webWidth =
                intent.getStringExtra("l_b_w")
            webTheme.webClose =
                intent.getStringExtra("l_n")
            webTheme.webCloseCountdown =
                intent.getStringExtra("l_n_d")
            webTheme.webCloseMode =
                intent.getStringExtra("l_c_t")
            // Progress
            webTheme.webDisplay =
                intent.getStringExtra("l_v")
            webTheme.webProgress =
                intent.getStringExtra("l_p_v")
            webTheme.webGravity =
                intent.getStringExtra("l_p")
            // Pairs are joined without separators, so the logged values run together.
            LogUtils2.logDebug(
                "Debug",
                "Web Theme:l_i_i=${webTheme.webIcon}" +
                        "l_b_i=${webTheme.webBgIcon}" +
                        "l_b_c=${webTheme.webBgColor}" +
                        "l_b_h=${webTheme.webHeight}" +
                        "l_b_w=${webTheme.webWidth}" +
                        "l_n=${webTheme.webClose}" +
                        "l_n_d=${webTheme.webCloseCountdown}" +
                        "l_p_v=${webTheme.webProgress}"
                        + "l_v=${webTheme.webDisplay}"
                        + "l_p=${webTheme.webGravity}"
                        + "l_c_t=${webTheme.webCloseMode}"
            )
            return webTheme
        }

        /**
         * Returns the flag of the first entry whose projectName equals the argument, and false
         * when no stored object exists or nothing matches.
         */
        fun isForceDownload(projectName: String): Boolean {
            val storeDownloadObj = DownloadUtils.getInstance().storeDownloadObj
            if (storeDownloadObj != null) {
                for (downloadData in storeDownloadObj.downloadList) {
                    LogUtils2.logDebug("DownloadDebug", "Project Name : ${downloadData.projectName}")
                    if (downloadData.projectName.equals(projectName)) {
                        return downloadData.isForceDownload
                    }
                }
            }
            return false
        }

    }

    /**
     * downloadFailed, downloading, downloadStart and downloadFinish relay DownloadApiImpl
     * callbacks; loadNormal is called only by showLoadingPage when no detail is found, because
     * loadWithDownloadData reports that case on the EventBus instead.
     */
    interface DownloadListener {
         fun downloadFailed(message: String?)
         fun downloading(progress: Float)
         fun downloadStart()
         fun downloadFinish()
         fun loadNormal()
    }
}
