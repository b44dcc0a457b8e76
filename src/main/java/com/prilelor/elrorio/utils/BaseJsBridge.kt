/*
 * Exposes native app features to JavaScript running in a WebView through @JavascriptInterface
 * methods, in three calling styles. Plain methods such as getToken or share take arguments and
 * return raw values. Methods ending in New take one JSON string and return a Base64-encoded JSON
 * IData envelope built by buildReturnData. Three dispatchers send a named event to the same
 * handlers: syncJSBridge answers with an envelope as its return value, asyncJSBridge posts to the
 * WebView's queue and answers by running window.FunAsyncJSBridgeCallback, and h5ToNative posts and
 * answers through window.fun.nativeToH5 with an H5NativeData payload. All handlers share the
 * activity, the WebView, the H5CallBack and the url, module and game id set through the setters,
 * and release() drops the activity and callback.
 */
package com.prilelor.elrorio.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import com.prilelor.apisdk.preload.DownloadUtils
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.billing.BillingChannelWindowManager
import com.prilelor.elrorio.model.game.board.GameMainApi
import com.prilelor.elrorio.model.game.board.ResultGameJoin
import com.prilelor.elrorio.model.liveroom.roominfo.GameMatch
import com.prilelor.elrorio.model.liveroom.roominfo.RoomApiImpl
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.model.voice.VoiceEngine
import com.prilelor.elrorio.model.web.H5NativeData
import com.prilelor.elrorio.model.web.IData
import com.prilelor.elrorio.model.web.ItemToNativeGameMatch
import com.prilelor.elrorio.model.webJs.ActionParams
import com.prilelor.elrorio.model.webJs.EnterRoomParam
import com.prilelor.elrorio.model.webJs.ErrorParams
import com.prilelor.elrorio.model.webJs.FollowActionParams
import com.prilelor.elrorio.model.webJs.GeneralDialogParams
import com.prilelor.elrorio.model.webJs.HostParams
import com.prilelor.elrorio.model.webJs.RechargeParams
import com.prilelor.elrorio.model.webJs.ShareParams
import com.prilelor.elrorio.model.webJs.SoundStateParams
import com.prilelor.elrorio.model.webJs.StartRoomGameParams
import com.prilelor.elrorio.model.webJs.StatusParams
import com.prilelor.elrorio.model.webJs.ToastParams
import com.prilelor.elrorio.model.webJs.UrlParams
import com.prilelor.elrorio.model.webJs.WebLocalDataParams
import com.prilelor.elrorio.model.webJs.WhatsAppPhoneParams
import com.prilelor.elrorio.net.message.NtCommandType
import com.prilelor.elrorio.ui.ElroRioApplication
import com.prilelor.elrorio.ui.activity.ActivityAddRoom
import com.prilelor.elrorio.ui.activity.ActivityWebViewFeedback
import com.prilelor.elrorio.ui.base.WhatsappShareHelper
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.ui.base.view.LoadingDialogHelper
import com.prilelor.elrorio.utils.retrofit.BasicResponse
import com.prilelor.uikit.view.loading.BaseLoadingView
import app.notice.ActiveStatusDialog
import app.recharge.BottomRechargeView
import res.R
import app.analytics.Analytics
import app.event.RoomEvent
import actionrouter.ActionRouter
import io.reactivex.functions.Consumer
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.util.HashMap

open class BaseJsBridge {
    /**
     * Used in two ways: as the queue that UI work is posted to, and as the target of loadUrl for
     * script replies. While it is null, posted work never runs and replies are dropped without any
     * error.
     */
    var mWebView: WebView? = null
    /**
     * Context for dialogs, preferences, routing and toasts. It is cleared by release(). Only
     * getAppPerformance, isVpnConnected, startRoomGameNew, matchRoom and matchRoomNew check
     * isFinishing before using it.
     */
    var mActivity: Activity? = null
    private var mInflater: LayoutInflater? = null
    /**
     * The single bottom recharge view kept by the bridge. Before a new view is built, the old one
     * is destroyed, so at most one is alive at a time.
     */
    private var mRechargeView: BottomRechargeView? = null
    var mDialogUtil: BottomPopupWindow? = null
    val WEB_RTM = ""
    val WEB_LOG = ""
    /**
     * The event-name constants from here down are compared with eventName in asyncJSBridgeImpl,
     * syncJSBridge and h5ToNativeImpl. A Kotlin when takes the first branch whose value is equal,
     * so the order of branches matters if two constants share a value.
     */
    var GET_USER_INFO = "getUserInfo"
    val CLOSE_GAME_IN_ROOM_VIEW = "closeGameInRoomView"
    val JUMP_TO_TARGET = "jumpToTarget"


    val ENTER_ROOM = "enterRoom"
    val GET_TOKEN = "getToken"
    val GET_FUN_ID = ""
    val GET_UID = "getUid"
    val SHARE = "share"
    val SHOW_RECHARGE_DIALOG = "showRechargeDialog"
    val GET_APP_VERSION_CODE = "getAppVersionCode"
    val GET_DEVICE_ID = "getDeviceId"
    val POP_GENERAL_DIALOG = "popGeneralDialog"
    val START_ROOM_GAME = "startRoomGame"
    val GET_WEB_LOCAL_DATA = "getWebLocalData"
    val SET_WEB_LOCAL_DATA = "setNewWebLocalData"
    val FOLLOW_ACTION = "followAction"
    val GET_ROOM_ID = "getRoomId"
    val CLOSE_LOADING_PAGE = "closeLoadingPage"
    val GET_HOST_URL = "getHostUrl"
    /**
     * Doubles as the analytics event name: the dispatchers pass eventName straight to reportEvent,
     * so renaming this constant also renames the reported event.
     */
    val EVENT_WEBVIEW_SUCCESS = "event_webview_success"
    var EVENT_H5GAME_DISPLAYED = "event_h5game_displayed"
    val GET_MIC_AND_SOUND_STATE = "getMicAndSoundState"
    val SET_MIC_STATE = "setMicState"
    val SET_SOUND_STATE = "setSoundState"
    val IS_NATIVE_ASSET = "isNativeAsset"
    val GET_APP_REQUEST_HOST = "getAppRequestHost"
    var POP_UP_BOTTOM_RECHARGE = "popUpBottomRecharge"
    val REQUEST_MSG = "requestMsg"
    /**
     * Not matched in any dispatcher. It only supplies the method name inside the envelope that
     * isVpnConnected returns.
     */
    val IS_VPN_CONNECTED = "isVpnConnected"
    /**
     * Receives the raw data of WEB_RTM events and of http2rtmNew. It is set by a constructor or by
     * setH5JsCallBack and cleared by release(); every use is a safe call, so a null callback just
     * drops the message.
     */
    var mCallBack: H5CallBack? = null
    /**
     * The loading overlay that closeLoadingPage and closeLoadingPageNew hide by setting it to
     * View.GONE.
     */
    var mLoadingWebView: BaseLoadingView? = null
    /**
     * mModule, mUrl and mCurrentGameId are merged into the webview-success and h5game-displayed
     * analytics payloads. They start as empty strings and are changed only through setModule,
     * setUrl and setGameId.
     */
    var mModule: String? = ""
    var mUrl: String? = ""
    var mCurrentGameId: String? = ""


    /**
     * Each constructor only stores references. Fields a constructor leaves out keep their defaults
     * and can be filled later through the setters, for example setH5JsCallBack or
     * setLoadingWebView.
     */
    constructor(activity: Activity?, webView: WebView?) {
        mActivity = activity
        mWebView = webView
    }

    constructor(activity: Activity?, webView: WebView?, dialogUtil: BottomPopupWindow?) {
        mActivity = activity
        mWebView = webView
        mDialogUtil = dialogUtil
    }

    /**
     * The only constructor that also takes the loading overlay; the four-argument constructor near
     * the end of the class leaves mLoadingWebView null.
     */
    constructor(
        activity: Activity?, webView: WebView?,
        loadingWebView: BaseLoadingView?,
        dialogUtil: BottomPopupWindow?,
        callBack: H5CallBack?
    ) {
        mActivity = activity
        mWebView = webView
        mDialogUtil = dialogUtil
        mCallBack = callBack
        mLoadingWebView = loadingWebView
    }

    /**
     * Runs on the main thread because asyncJSBridge posts it. Getter events reply through
     * funAsyncJsBridgeCallBack with the same event name and callback. Action events such as share
     * or enterRoom send no reply. An unknown name replies with the message "No this method". Any
     * exception from JSON parsing, a cast or a handler is caught and turned into a reply whose
     * message is the exception text, so the page gets an answer in every case that reaches a
     * reply.
     */
    private fun asyncJSBridgeImpl(eventName: String?, data: String?, callback: String?) {
        try {
            LogUtils2.logDebug(
                "AsyncJSBridgeDebug",
                "EventName : $eventName  Data : $data  CallBack : $callback"
            )
            // Branch values are compared with equals in written order. REQUEST_MSG and
            // POP_UP_BOTTOM_RECHARGE are handled here and in syncJSBridge but not in
            // h5ToNativeImpl.
            when (eventName) {
                REQUEST_MSG -> requestMsg(data)
                WEB_RTM -> {
                    mCallBack?.call(data, callback)
                }
                JUMP_TO_TARGET -> {
                    val actionParams: ActionParams? =
                        Gson().fromJson<ActionParams>(data, ActionParams::class.java)
                    // ActionParams carries a primary action and a fallback. jumpToTarget hands
                    // both to ActionRouter after a 300 ms delay.
                    jumpToTarget(actionParams?.action, actionParams?.defaultAction ?: null)
                }
                ENTER_ROOM -> {
                    val params: EnterRoomParam? =
                        Gson().fromJson<EnterRoomParam>(data, EnterRoomParam::class.java)
                    // A missing from becomes an empty string. A missing roomId is still passed as
                    // null to GameMessageUtils.openRoomSimple.
                    enterRoom(params?.roomId, params?.from ?: "")
                }
                GET_TOKEN -> {
                    funAsyncJsBridgeCallBack(eventName, getToken(), callback)
                }

                GET_FUN_ID -> {
                    funAsyncJsBridgeCallBack(eventName, getFunId(), callback)
                }

                GET_UID -> {
                    funAsyncJsBridgeCallBack(eventName, getUid(), callback)
                }

                // The local named desc holds the URL and shareText holds the text. They land in
                // the shareUrl and desc parameters of the five-argument share overload, so the
                // JSON field url becomes the shared link.
                SHARE -> {
                    val shareParams: ShareParams? =
                        Gson().fromJson<ShareParams>(data, ShareParams::class.java)
                    val desc = shareParams?.url
                    val shareText = shareParams?.text
                    val type = shareParams?.action
                    // serverLink and roomId default to empty strings, which is what selects the
                    // five-argument share overload instead of the three-argument one.
                    val serverLink = shareParams?.serverLink ?: ""
                    val roomId = shareParams?.roomId ?: ""
                    share(desc, shareText, type, serverLink, roomId)
                }
                SHOW_RECHARGE_DIALOG -> {
                    val rechargeParams: RechargeParams? =
                        Gson().fromJson(data, RechargeParams::class.java)
                    // A non-empty from picks the three-argument overload, which records a source
                    // map through DialogRouter before showing the dialog. Without from, the dialog
                    // opens with whatever source DialogRouter already holds.
                    if (!TextUtils.isEmpty(rechargeParams?.from ?: null)) {
                        showRechargeDialog(
                            rechargeParams?.productId ?: "",
                            rechargeParams?.price ?: "",
                            rechargeParams?.from ?: ""
                        )
                    } else {
                        showRechargeDialog(
                            rechargeParams?.productId ?: "",
                            rechargeParams?.price ?: ""
                        )

                    }
                }
                GET_APP_VERSION_CODE -> {
                    funAsyncJsBridgeCallBack(eventName, getAppVersionCode().toString(), callback)
                }
                GET_DEVICE_ID -> {
                    funAsyncJsBridgeCallBack(eventName, getDeviceId(), callback)
                }
                POP_GENERAL_DIALOG -> {
                    val params: GeneralDialogParams? =
                        Gson().fromJson<GeneralDialogParams>(data, GeneralDialogParams::class.java)
                    popGeneralDialog(params?.from, params?.args ?: null)
                }
                START_ROOM_GAME -> {
                    val params: StartRoomGameParams? =
                        Gson().fromJson<StartRoomGameParams>(data, StartRoomGameParams::class.java)
                    // When params itself is null, gameType becomes 0. When params exists but its
                    // gameType is null, null is passed through, and getGameName then maps it to an
                    // empty name.
                    startRoomGame(
                        params?.gameId ?: null, if (params != null) params.gameType else 0,
                        params?.methodName ?: ""
                    )
                }
                WEB_LOG -> {
                    LogUtils2.logDebug("WEB-DEBUG", data)

                }
                GET_USER_INFO -> {
                    funAsyncJsBridgeCallBack(eventName, getUserInfo(), callback)
                }

                GET_WEB_LOCAL_DATA -> {
                    val params: WebLocalDataParams? =
                        Gson().fromJson(data, WebLocalDataParams::class.java)
                    funAsyncJsBridgeCallBack(
                        eventName, getWebLocalData(
                            params?.projectName ?: "",
                            params?.name ?: ""
                        ), callback
                    )
                }

                SET_WEB_LOCAL_DATA -> {
                    val params: WebLocalDataParams? =
                        Gson().fromJson(data, WebLocalDataParams::class.java)
                    setNewWebLocalData(params?.key, params?.value ?: null)
                }
                CLOSE_GAME_IN_ROOM_VIEW -> {
                    // Kotlin's String?.toBoolean() is true only for the text "true" in any letter
                    // case. null, "1" or "yes" all give false and close the view.
                    closeGameInRoomView(data.toBoolean())
                }
                FOLLOW_ACTION -> {
                    val followActionParams: FollowActionParams? =
                        Gson().fromJson(data, FollowActionParams::class.java)
                    // A missing params or follow value counts as follow. followActionNew treats
                    // the same gap as unfollow.
                    followAction(followActionParams?.uid ?: null, followActionParams?.follow ?: true)

                }
                GET_ROOM_ID -> {
                    funAsyncJsBridgeCallBack(eventName, getRoomId(), callback)

                }
                CLOSE_LOADING_PAGE -> {
                    closeLoadingPage()

                }
                GET_HOST_URL -> {
                    // hostUrl builds a fresh HostParams on every read, so the reply reflects the
                    // current AppConfig live URL.
                    funAsyncJsBridgeCallBack(eventName, Gson().toJson(hostUrl), callback)
                }
                EVENT_WEBVIEW_SUCCESS -> {
                    // Gson parses an untyped map, so JSON numbers come back as doubles and are
                    // written back that way; a field 5 is reported as 5.0. A null or empty data
                    // gives null, which fails the non-null declaration and ends in the catch.
                    val params: HashMap<String, Any?> = Gson().fromJson(data, HashMap::class.java) as HashMap<String, Any?>
                    // The page's own url field is replaced only when the bridge knows a non-empty
                    // URL. The module key is written every time, even as an empty string.
                    if (!TextUtils.isEmpty(mUrl)){
                        params["url"] = mUrl ?: ""
                    }
                    params["module"]= mModule ?: ""
                    reportEvent(eventName, Gson().toJson(params))
                }
                EVENT_H5GAME_DISPLAYED->{
                    val params: HashMap<String, Any?> = Gson().fromJson(data, HashMap::class.java) as HashMap<String, Any?>
                    if (!TextUtils.isEmpty(mUrl)){
                        params["url"] = mUrl ?: ""
                    }
                    params["gameId"]= mCurrentGameId ?: ""
                    reportEvent(eventName, Gson().toJson(params))

                }
                GET_MIC_AND_SOUND_STATE->{
                    funAsyncJsBridgeCallBack(eventName, Gson().toJson(micAndSoundState), callback)
                }
                SET_MIC_STATE->{
                    // The reply normally echoes the request. If the account's mic is banned or
                    // VoiceEngine reports DISABLED, the reply carries the real current state so
                    // the page can correct its toggle. The micStateEvent is sent in both cases, so
                    // listeners on the EventBus decide whether to honour it.
                    val params: SoundStateParams =
                        Gson().fromJson(data, SoundStateParams::class.java)
                    var r_data:String? = data
                    if (AccountHelper.getInstance().isMicBanned() || VoiceEngine.get()
                            .micStatus.equals(VoiceEngine.get().DISABLED)) {
                        r_data = Gson().toJson(micAndSoundState)
                    }
                    EventBus.getEventBus().sendEvent(RoomEvent.micStateEvent(params.micState))
                    funAsyncJsBridgeCallBack(eventName, r_data, callback)

                }
                IS_NATIVE_ASSET->{
                    val params: UrlParams =
                        Gson().fromJson(data, UrlParams::class.java)
                    // Checks whether the URL's resource is already cached on disk under
                    // filesDir/CacheWebViewCache. For a URL whose path is /game/index.html,
                    // getUrlPath returns game/index.html and the check is on
                    // CacheWebViewCache/game/index.html.
                    var file = File(ElroRioApplication.getInstance().getFilesDir().toString(), "CacheWebViewCache")
                    var urlPath = getUrlPath(params.url ?: "")
                    var statusParams:StatusParams = StatusParams()
                    // A malformed URL gives an empty path and therefore false. A bare "/" path
                    // keeps its slash, so the check lands on the cache directory itself.
                    if (!TextUtils.isEmpty(urlPath)){
                        statusParams.status = File(file.absolutePath + "/" + urlPath).exists()
                    }else{
                        statusParams.status = false
                    }
                    funAsyncJsBridgeCallBack(
                        eventName, Gson().toJson(statusParams), callback
                    )
                }
                SET_SOUND_STATE ->{
                    val params: SoundStateParams =
                        Gson().fromJson(data, SoundStateParams::class.java)
                    // Unlike SET_MIC_STATE, sound has no ban check, so the reply echoes the
                    // request data unchanged.
                    EventBus.getEventBus().sendEvent(RoomEvent.soundStateEvent(params.soundState))
                    funAsyncJsBridgeCallBack(eventName,data, callback)
                }
                GET_APP_REQUEST_HOST -> {
                    val params: HashMap<String,String?> =
                        HashMap<String,String?>()
                    // Only one trailing slash is removed. A value ending in "//" keeps one slash,
                    // and a value with no slash is unchanged.
                    var liveHost = AppConfig.getLiveUrl()
                    if (liveHost.endsWith("/") ){
                        liveHost = liveHost.substring(0, liveHost.length-1)
                    }
                    params.put("live", liveHost)
                    var apiHost = AppConfig.getApiUrl()
                    if (apiHost.endsWith("/") ){
                        apiHost = apiHost.substring(0, apiHost.length-1)
                    }
                    params.put("", apiHost)
                    funAsyncJsBridgeCallBack(eventName, Gson().toJson(params), callback)
                }
                POP_UP_BOTTOM_RECHARGE ->{
                    // Reads totalDiamonds and from from the same RechargeParams used by
                    // SHOW_RECHARGE_DIALOG. popUpBottomRecharge drops the call when
                    // LogUtils2.isFastClick() reports a repeat.
                    val params: RechargeParams = Gson().fromJson(data, RechargeParams::class.java)
                    popUpBottomRecharge(params.totalDiamonds, params.from)
                }
                else -> {
                    // Replies with empty data and the message "No this method" so the page can
                    // tell an unsupported event apart from one that failed.
                    funAsyncJsBridgeCallBack(eventName, "", callback, "No this method")
                }

            }
        } catch (e: Exception) {
            // Catching Exception here covers parse errors and handler errors alike. The callback
            // name is kept, so the page's pending request is still settled, with e.message as the
            // message.
            e.printStackTrace()
            LogUtils2.logDebug("H5ToNative", e.message)
            funAsyncJsBridgeCallBack(eventName, "", callback, e.message)
        }
    }



    /**
     * Legacy getter that returns the raw token string. getTokenNew returns the same value wrapped
     * in a Base64 envelope.
     */
    @JavascriptInterface
    open fun getToken(): String? {
        return GeneralPreference.getToken(mActivity)
    }

    @JavascriptInterface
    open fun getTokenNew(data: String?):String {
        // The data argument is ignored. It exists only so every New method has the same one-string
        // signature.
        return buildReturnData("getTokenNew", GeneralPreference.getToken(mActivity), "")
    }

    @JavascriptInterface
    open fun getFunId(): String? {
        return GeneralPreference.getFunId(mActivity)
    }

    @JavascriptInterface
    open fun getFunIdNew(data: String?): String {
        return buildReturnData("", GeneralPreference.getFunId(mActivity), "")
    }

    @JavascriptInterface
    open fun getUid(): String? {
        return GeneralPreference.getUid(mActivity)
    }

    @JavascriptInterface
    open fun getUidNew(data: String?): String {
        return buildReturnData("getUidNew", GeneralPreference.getUid(mActivity), "")
    }

    @JavascriptInterface
    open fun enterRoom(roomId: String?, from: String?) {
        // Posted because room opening starts UI work and this method can be called on the
        // WebView's background thread.
        mWebView?.post { GameMessageUtils.openRoomSimple(mActivity, roomId, from) }
    }
    @JavascriptInterface
    open fun enterRoomNew(data: String?): String {
        val params: EnterRoomParam? =
            Gson().fromJson(data, EnterRoomParam::class.java)
        // Parsing happens on the calling thread, so malformed JSON throws back to JavaScript
        // before anything is posted or returned.
        mWebView?.post { GameMessageUtils.openRoomSimple(mActivity, params?.roomId, params?.from) }
        return buildReturnData("enterRoomNew", "", "")
    }

    @JavascriptInterface
    open fun jumpToTarget(action: String?, defaultAction: String?) {
        // Routing runs on the WebView's queue 300 ms later instead of at once. If mWebView is
        // null, the jump never happens.
        mWebView?.postDelayed({
            ActionRouter.startActivityWithFallback(
                mActivity, action,
                defaultAction
            )
        }, 300)
    }

    @JavascriptInterface
    open fun jumpToTargetNew(data: String?): String {
        val params: ActionParams? =
            Gson().fromJson(data, ActionParams::class.java)
        mWebView?.postDelayed({
            ActionRouter.startActivityWithFallback(
                mActivity, params?.action,
                params?.defaultAction
            )
        }, 300)
        return buildReturnData("jumpToTargetNew", "", "")
    }

    /**
     * Three share overloads exist, and JavaScript picks one by the number of arguments. Each
     * helper call takes desc before shareUrl, the reverse of this method's parameter order.
     */
    @JavascriptInterface
    open fun share(shareUrl: String?, desc: String?, type: String?) {
        mWebView?.post { WhatsappShareHelper.shareLink(mActivity, desc, shareUrl, type) }
    }

    @JavascriptInterface
    open fun share(
        shareUrl: String?,
        desc: String?,
        type: String?,
        method: String?
    ) {
        mWebView?.post {
            WhatsappShareHelper.shareLinkWithMethod(
                mActivity,
                desc, shareUrl, type, method
            )
        }
    }

    @JavascriptInterface
    open fun share(shareUrl: String?, desc: String?, type: String?, serverLink: String?, roomId: String?) {
        mWebView?.post {
            WhatsappShareHelper.shareWithServerLink(
                mActivity, desc, shareUrl, type, serverLink, roomId
            )
        }
    }

    @JavascriptInterface
    open fun shareNew(data: String?): String {
        val params: ShareParams? =
            Gson().fromJson(data, ShareParams::class.java)
        // serverLink and roomId may reach the helper as null here, whereas the dispatcher paths
        // pass empty strings.
        mWebView?.post {
            WhatsappShareHelper.shareWithServerLink(
                mActivity,
                params?.text,params?.url,params?.action,params?.serverLink,params?.roomId
            )
        }
        return buildReturnData("shareNew", "", "")
    }

    @JavascriptInterface
    open fun showRechargeDialog(productId: String, price: String) {
        mWebView?.post { popRechargeDialog(productId, price) }
    }
    /**
     * Before showing the dialog, it stores a source JSON for DialogRouter. The map holds the
     * current DialogRouter.getRechargeFrom() value under "from" and adds the page's from only when
     * that is non-empty. popRechargeDialog runs after setSource, so the billing flow sees the new
     * source.
     */
    @JavascriptInterface
    open fun showRechargeDialog(productId: String, price:String, from: String) {
        mWebView?.post {
            val params: HashMap<String?, String?> = HashMap<String?, String?>()
            params["from"] = DialogRouter.getRechargeFrom()
            if (!TextUtils.isEmpty(from)){
                params[""] = from
            }
            DialogRouter.setSource(Gson().toJson(params))
            popRechargeDialog(productId, price)
        }
    }

    /**
     * Same split as the dispatchers: a non-empty from records a source before the dialog opens.
     * The envelope is returned at once, before the posted dialog appears.
     */
    @JavascriptInterface
    open fun showRechargeDialogNew(data: String?):String {
        var params: RechargeParams? = Gson().fromJson(data, RechargeParams::class.java)
        if (!TextUtils.isEmpty(params?.from)){
            mWebView?.post {
                val extraParams: HashMap<String?, String?> = HashMap<String?, String?>()
                extraParams["from"] = DialogRouter.getRechargeFrom()
                if (!TextUtils.isEmpty(params?.from)){
                    extraParams[""] = params?.from ?: ""
                }
                DialogRouter.setSource(Gson().toJson(extraParams))
                popRechargeDialog(params?.productId, params?.price)
            }
        }else {
            mWebView?.post { popRechargeDialog(params?.productId, params?.price) }
        }
        return buildReturnData("showRechargeDialogNew", "", "")
    }

    @JavascriptInterface
    open fun getAppVersionCode(): Int {
        // Returned as Int in this legacy method. The dispatchers and getAppVersionCodeNew convert
        // it to a string first.
        return LogUtils2.getVersionCode()
    }

    @JavascriptInterface
    open fun getAppVersionCodeNew(data: String?): String {
        return buildReturnData("getAppVersionCodeNew", LogUtils2.getVersionCode().toString(), "")
    }

    @JavascriptInterface
    open fun getDeviceId(): String? {
        return GeneralPreference.getDeviceId(mActivity)
    }

    @JavascriptInterface
    open fun getDeviceIdNew(data: String?): String {
        return buildReturnData("getDeviceIdNew", GeneralPreference.getDeviceId(mActivity), "")
    }

    /**
     * Returns an envelope while the activity is alive, but a bare empty string otherwise. Callers
     * must accept a reply that is not Base64 at all.
     */
    @JavascriptInterface
    fun getAppPerformance(): String {
        if (mActivity != null && !mActivity!!.isFinishing) {
            return buildReturnData(
                "getAppPerformance",
                WifiPerformance.get(mActivity).getPerformance(), ""
            )
        } else {
            return ""
        }
    }

    @JavascriptInterface
    open fun popGeneralDialog(method: String?, args: String?) {
        // A new ActiveStatusDialog is built on every call. The method and args strings are passed
        // on unchanged for it to interpret.
        mWebView?.post { ActiveStatusDialog().showGeneralDialog(mActivity, method, args) }
    }

    @JavascriptInterface
    open fun popGeneralDialogNew(data: String?):String {
        val params: GeneralDialogParams? =
            Gson().fromJson(data, GeneralDialogParams::class.java)
        mWebView?.post { ActiveStatusDialog().showGeneralDialog(mActivity, params?.from, params?.args) }
        return buildReturnData("popGeneralDialogNew", "", "")
    }

    @JavascriptInterface
    open fun popUpBottomRechargeNew(data: String?): String {
        // A repeat inside LogUtils2's fast-click window is refused at once. The reply has the
        // message fast_click and nothing is shown.
        if (LogUtils2.isFastClick()) {
            return buildReturnData("popUpBottomRechargeNew", "", "", "fast_click")
        }
        mWebView?.post {
            // Parsing happens inside the posted block, after the envelope has already been
            // returned, so the envelope does not depend on whether data is valid.
            val params: RechargeParams = Gson().fromJson(data, RechargeParams::class.java)
            if (mInflater == null) {
                mInflater = LayoutInflater.from(mActivity)
            }
            LogUtils2.logDebug("RechargeDebug", "Pop recharge View")
            val dialogUtil = DialogUtil()
            // Destroying the previous view before building a new one keeps a single
            // BottomRechargeView alive across repeated calls.
            if (mRechargeView != null) {
                mRechargeView!!.destroy()
            }
            // Built with the current time in milliseconds and the page's totalDiamonds. It gets
            // the DialogUtil it will be shown in, so the interrupt callback can dismiss that same
            // dialog.
            mRechargeView = BottomRechargeView(
                mActivity, null, System.currentTimeMillis(), params.totalDiamonds,
                dialogUtil,
                object : BottomRechargeView.RechargeCallback {
                    // A completed purchase is reported as event_recharge_success with the
                    // account's report info, then a thank-you tip dialog is shown whose only
                    // button dismisses it.
                    override fun success(goodsId: Long, price: Long) {
                        UsageApiImpl.get().report(
                            mActivity, "event_recharge_success",
                            AccountHelper.getInstance().getReportInfo()
                        )
                        val thanks = mActivity?.getString(R.string.thanks)
                        val content = mActivity?.getString(R.string.support)
                        DialogHelper.showTipDialog(
                            mActivity, thanks, content, mActivity?.getString(R.string.ok), "",
                            { dialog, which -> dialog.dismiss() }, true
                        )
                    }

                    override fun failed() {
                        val failed = mActivity?.getString(R.string.sorry)
                        val content = mActivity?.getString(R.string.error_recharge)
                        DialogHelper.showTipDialog(
                            mActivity, failed, content, mActivity?.getString(R.string.ok), "",
                            { dialog, which -> dialog.dismiss() }, true
                        )
                    }

                    // Returns true only if the URL is non-empty and ActionRouter actually started
                    // something. In that case the recharge dialog is closed first. Returning false
                    // leaves the view to handle the URL itself.
                    override fun interrupt(url: String?): Boolean {
                        if (!TextUtils.isEmpty(url) && ActionRouter.startActivityWithFallback(mActivity, url, null)) {
                            dialogUtil.dismiss()
                            return true
                        }
                        return false
                    }
                }
            )
            // The view is attached only here, after the callback is wired, so no callback can fire
            // before the dialog exists.
            dialogUtil.show(mActivity, mRechargeView, true)
        }
        return buildReturnData("popUpBottomRechargeNew", "", "", "")
    }

    /**
     * Asks the server whether the game can be opened, then branches on the response code. For 200
     * it opens game mode and then the user's own room, whose id is the stored fun id. For 10005 it
     * reports success and opens ActivityAddRoom. For 30201 and 30205 it asks the user through a
     * dialog first. Any other code, or a null response, sends no result to methodName. The result
     * reaches the page as methodName('success') or methodName('failed') through
     * jsRoomGameCallBack.
     */
    @JavascriptInterface
    open fun startRoomGame(gameId: String?, gameType: Int?, methodName: String?) {
        val observable = RoomApiImpl.get().checkOpenGameMode(gameId)
        observable.subscribe(Consumer { response: BasicResponse<*>? ->
            if (response != null) {
                //直接打开
                if (response.code == 200) {
                    val openGameModeObservable = RoomApiImpl.get().openGameMode(gameId)
                    openGameModeObservable.subscribe(Consumer { response: BasicResponse<*> ->
                        if (response.isOk) {
                            jsRoomGameCallBack(methodName, "success")
                            GameMessageUtils.openRoomSimple(mActivity, GeneralPreference.getFunId(mActivity), "")
                        } else {
                            jsRoomGameCallBack(methodName, "failed")
                        }
                    }, Consumer { throwable ->
                        throwable.printStackTrace()
                        jsRoomGameCallBack(methodName, "failed")
                    })
                } else if (response.code == 10005) {
                    jsRoomGameCallBack(methodName, "success")
                    ActivityAddRoom.start(mActivity, gameId, "js_bridge")
                } else if (response.code == 30201) {
                    //与上次玩的游戏类型不同
                    try {
                        jsRoomGameCallBack(methodName, "success")
                        // The server's message must be a number here. A non-numeric message throws
                        // NumberFormatException, which the catch below turns into a failed
                        // callback.
                        val lastGameType = Integer.valueOf(response.message)
                        // The format string receives two game names, the last played type and the
                        // requested one, each taken from getGameName. Types other than 1, 2 or 3
                        // become empty strings.
                        val content = String.format(
                            mActivity?.resources?.getString(R.string.content_top_game) ?: "",
                            getGameName(mActivity!!, lastGameType),
                            getGameName(mActivity!!, gameType)
                        )
                        val confirm = mActivity?.resources?.getString(R.string.confirm_top)
                        val cancel = mActivity?.resources?.getString(R.string.cancel)
                        DialogHelper.showConfirmDialog(
                            mActivity, content, confirm, cancel
                        ) { dialog, which ->
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                //确认置顶
                                val openGameModeObservable =
                                    RoomApiImpl.get().openGameMode(gameId)
                                // In this confirm path, openGameMode failure is only logged. The
                                // page gets no further callback beyond the success already sent.
                                openGameModeObservable.subscribe(Consumer { dataBasicResponse: BasicResponse<*> ->
                                    if (dataBasicResponse.isOk) {
                                        GameMessageUtils.openRoomSimple(mActivity, GeneralPreference.getFunId(mActivity), "")
                                    }
                                }, Consumer { throwable -> throwable.printStackTrace() })
                            } else {
                                dialog.dismiss()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        jsRoomGameCallBack(methodName, "failed")
                    }
                } else if (response.code == 30205) {
                    // NoticeDialogListener carries the same gameId, gameType and methodName so the
                    // dialog's outcomes can finish the flow. The trailing lambda opens game mode
                    // and reports through methodName, like the 200 branch.
                    ActiveStatusDialog().showNoticeDialog(
                        mActivity, "39",
                        com.prilelor.elrorio.utils.NoticeDialogListener(this, gameId, gameType, methodName)

                    ) { //非置顶游戏，打开自定义url
                        val openGameModeObservable =
                            RoomApiImpl.get().openGameMode(gameId)
                        openGameModeObservable.subscribe(Consumer { response: BasicResponse<*> ->
                            if (response.isOk) {
                                jsRoomGameCallBack(methodName, "success")
                                GameMessageUtils.openRoomSimple(mActivity, GeneralPreference.getFunId(mActivity), "")
                            } else {
                                jsRoomGameCallBack(methodName, "failed")
                            }
                        }, Consumer { throwable ->
                            throwable.printStackTrace()
                            jsRoomGameCallBack(methodName, "failed")
                        })
                    }
                }
            }
        }, Consumer { throwable ->
            throwable.printStackTrace()
            // A request or network error on the initial check reports failed to the page.
            jsRoomGameCallBack(methodName, "failed")
        })
    }

    @JavascriptInterface
    open fun startRoomGameNew(data: String?):String {
        // The type is non-null, so data that parses to null throws on the calling thread before
        // anything is posted.
        var params: ItemToNativeGameMatch = Gson().fromJson(data, ItemToNativeGameMatch::class.java)
        val activity = mActivity
        if (activity != null && !activity.isFinishing()) {
            mWebView?.post { handleMatch(params, activity) }
        }
        return buildReturnData("startRoomGameNew", "", "")
    }

    /**
     * Shows the loading dialog for this game with the tag "room", then sends the match request
     * with 0 as its second argument. Both steps run on the main thread, and only while the
     * activity is alive.
     */
    @JavascriptInterface
    open fun matchRoom(gameId: Int) {
        val activity = mActivity
        if (activity != null && !activity.isFinishing()) {
            mWebView?.post {
                LoadingDialogHelper.getOrCreate().show(activity, gameId, "room")
                GameMessageUtils.sendGameMatch(gameId, 0, "room")
            }
        }
    }

    @JavascriptInterface
    open fun matchRoomNew(data: String?): String {
        var params: ItemToNativeGameMatch = Gson().fromJson(data, ItemToNativeGameMatch::class.java)
        val activity = mActivity
        if (activity != null && !activity.isFinishing()) {
            mWebView?.post { handleMatch(params, activity) }
        }
        return buildReturnData("matchRoomNew", "", "")
    }


    // gameType 0 joins (or creates) a room game, gameType 1 starts matching
    private fun handleMatch(params:ItemToNativeGameMatch?,activity: Activity,){
        // Nothing happens when the params or the gameId is null, or when gameType is neither 0 nor
        // 1. The page gets no sign of this beyond the envelope already returned.
        params?.gameId?.toInt()?.let {
            if (null != params.gameType && params.gameType!!.toInt() == 0){
                joinRoomGame(it, params.from ?: "")
            }else if (null != params.gameType && params.gameType!!.toInt() == 1){
                LoadingDialogHelper.getOrCreate().show(
                    activity,
                    it, params.from ?: ""
                )
                GameMessageUtils.sendGameMatch(it, 0, params.from ?: "")
            }
        }
    }

    /**
     * Shows any server message as a toast first. A result code of 0 opens the returned room,
     * tagged with a source such as h5_web_join_home_12 for from "home" and gameId 12. A code of 1
     * falls through to createRoomGame. Other codes, and errors, end there with only a log for
     * errors.
     */
    private fun joinRoomGame(gameId: Int, from: String?) {
        val gameJoin = GameMainApi.getGameJoin(gameId)
        gameJoin.subscribe(Consumer { result ->
            if (!TextUtils.isEmpty(result.message)) {
                ToastUtils.showMessage(mActivity, result.message)
            }
            // The cast assumes the result data is a ResultGameJoin. A different type throws
            // ClassCastException inside the subscriber.
            val code = (result.data as ResultGameJoin).getCode()
            if (code == 0) {
                GameMessageUtils.openRoomSimple(
                    mActivity, (result.data as ResultGameJoin).getRoomId(),
                    "h5_web_join_" + from + "_" + gameId
                )
            } else if (code == 1) {
                createRoomGame(gameId, from)
            }
        }, Consumer { e -> e.printStackTrace() })
    }

    /**
     * Opens the new room only when the server returns a non-empty room id, tagged h5_web_create_
     * plus from and gameId. An empty id leaves only the toast.
     */
    private fun createRoomGame(gameId: Int, from: String?) {
        val gameCreate = GameMainApi.getGameCreate(gameId, from)
        gameCreate.subscribe(Consumer { result ->
            if (!TextUtils.isEmpty(result.message)) {
                ToastUtils.showMessage(mActivity, result.message)
            }
            if (!TextUtils.isEmpty((result.data as ResultGameJoin).getRoomId())) {
                GameMessageUtils.openRoomSimple(
                    mActivity, (result.data as ResultGameJoin).getRoomId(),
                    "h5_web_create_" + from + "_" + gameId
                )
            }
        }, Consumer { e -> e.printStackTrace() })
    }

    /**
     * Reports success to methodName as soon as any response arrives, before deciding what to do.
     * If the data is a GameMatch with a room id, that room opens and processing stops. A code of
     * 30202 offers a dialog: the positive button goes back to startRoomGame, and the negative
     * button issues this same match request again.
     */
    @JavascriptInterface
    open fun matchGame(gameId: String?, gameType: Int?, methodName: String?, from: String?) {
        val observable =
            RoomApiImpl.get().getGameMatchRoom(gameId, from)
        observable.subscribe(Consumer { response: BasicResponse<*>? ->
            jsRoomGameCallBack(methodName, "success")
            //房间游戏自动进入房间
            if ((response?.data as GameMatch?) != null && !TextUtils.isEmpty((response!!.data as GameMatch).getRoomId())) {
                GameMessageUtils.openRoomSimple(
                    mActivity, (response.data as GameMatch).getRoomId(),
                    ""
                )
                return@Consumer
            }
            if (response!!.code == 30202) {
                val title = mActivity?.resources?.getString(R.string.tip)
                val message = mActivity?.resources?.getString(R.string.content_re_search)
                val confirm = mActivity?.resources?.getString(R.string.retry)
                DialogHelper.showConfirmDialog(
                    mActivity, title, message, confirm
                ) { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        //重新匹配按钮
                        startRoomGame(gameId, gameType, methodName)
                    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                        //重新搜索
                        matchGame(gameId, gameType, methodName, from)
                    }
                    // The dialog is dismissed after either choice. The retry request is already
                    // started by then and runs on its own.
                    dialog.dismiss()
                }
            }
        }, Consumer { throwable ->
            jsRoomGameCallBack(methodName, "failed")
            throwable.printStackTrace()
        })
    }
    /**
     * Same flow as matchGame, but returns an empty envelope at once. The match result arrives
     * later through jsRoomGameCallBack, and the negative button retries through matchGameNew.
     */
    @JavascriptInterface
    open fun matchGameNew(gameId: String?, gameType: Int, methodName: String, from: String?):String {
        val observable =
            RoomApiImpl.get().getGameMatchRoom(gameId, from)
        observable.subscribe(Consumer { response: BasicResponse<*>? ->
            jsRoomGameCallBack(methodName, "success")
            //房间游戏自动进入房间
            if ((response?.data as GameMatch?) != null && !TextUtils.isEmpty((response!!.data as GameMatch).getRoomId())) {
                GameMessageUtils.openRoomSimple(
                    mActivity, (response.data as GameMatch).getRoomId(),
                    ""
                )
                return@Consumer
            }
            if (response!!.code == 30202) {
                val title = mActivity?.resources?.getString(R.string.tip)
                val message = mActivity?.resources?.getString(R.string.content_re_search)
                val confirm = mActivity?.resources?.getString(R.string.retry)
                DialogHelper.showConfirmDialog(
                    mActivity, title, message, confirm
                ) { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        //重新匹配按钮
                        startRoomGame(gameId, gameType, methodName)
                    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                        //重新搜索
                        matchGameNew(gameId, gameType, methodName, from)
                    }
                    dialog.dismiss()
                }
            }
        }, Consumer { throwable ->
            jsRoomGameCallBack(methodName, "failed")
            throwable.printStackTrace()
        })
        return buildReturnData("matchGameNew", "", "")
    }

    /**
     * Builds a script such as myFn('success'). methodName is inserted as-is, so it must name a
     * global function on the page, and result is one of the fixed words success or failed.
     */
    private fun jsRoomGameCallBack(methodName: String?, result: String) {
        val script = "javascript:" + methodName + "('" + result + "')"
        mWebView?.loadUrl(script)
    }

    /**
     * Maps game types 1, 2 and 3 to their string resources. Every other value, including null,
     * gives an empty string.
     */
    private fun getGameName(context: Context, gameType: Int?): String {
        return if (gameType == 1) {
            context.resources.getString(R.string.game_name_type_1)
        } else if (gameType == 2) {
            context.resources.getString(R.string.game_name_type_2)
        } else if (gameType == 3) {
            context.resources.getString(R.string.game_name_type_3)
        } else ""
    }

    @JavascriptInterface
    open fun closeGameInRoomView(isShow: Boolean) {
        // The open or close choice is delivered as a RoomEvent on the app's EventBus. The room
        // screen that listens decides what closing means.
        mWebView?.post { EventBus.getEventBus().sendEvent(RoomEvent.closeGameViewEvent(isShow)) }
    }
    @JavascriptInterface
    open fun closeGameInRoomViewNew(data :String?):String {
        // Same parsing as the dispatchers: only "true" in any letter case is true, and everything
        // else, including null, is false.
        var aBoolean = data.toBoolean()
        mWebView?.post { EventBus.getEventBus().sendEvent(RoomEvent.closeGameViewEvent(aBoolean)) }
        return buildReturnData("closeGameInRoomViewNew", "", "")
    }

    /**
     * A toast appears only when content is non-empty. The envelope is returned either way, before
     * the toast shows.
     */
    @JavascriptInterface
    open fun showToast(data: String?):String {
        var params: ToastParams? = Gson().fromJson(data, ToastParams::class.java)
        mWebView?.post {
            if (params != null && !TextUtils.isEmpty(params.content)) {
                ToastUtils.showToast(mActivity, params.content)
            }
        }
        return buildReturnData("showToast", "", "")
    }

    /**
     * 可以替代 setNewWebLocalData
     *
     * @param data
     */
    @JavascriptInterface
    open fun setNewWebLocalDataNew(data: String?):String {
        var params: WebLocalDataParams? = Gson().fromJson(data, WebLocalDataParams::class.java)
        mWebView?.post {
            if (!TextUtils.isEmpty(params?.key) && !TextUtils.isEmpty(params?.value)){
                DownloadUtils.getInstance().preRequestMap.remove(params?.key)
                DownloadUtils.getInstance().preRequestMap.put(params?.key!!, params?.value!!)
            }
        }
        return buildReturnData("setNewWebLocalDataNew", "", "")
    }

    @JavascriptInterface
    open fun setNewWebLocalData(key: String?, value: String?) {
        mWebView?.post {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)){
                DownloadUtils.getInstance().preRequestMap.remove(key)
                DownloadUtils.getInstance().preRequestMap.put(key!!, value!!)
            }
        }
    }

    @JavascriptInterface
    open fun getWebLocalData(projectName: String, name: String): String {
        val data: MutableMap<String?, String?> = HashMap()
        if (!TextUtils.isEmpty(name))
            data[name] = DownloadUtils.getInstance().preRequestMap  .get(name)
        return Gson().toJson(data)
    }

    @JavascriptInterface
    open fun getWebLocalDataNew(data:String?):String {
        var params: WebLocalDataParams? = Gson().fromJson(data, WebLocalDataParams::class.java)
        val data: MutableMap<String?, String?> = HashMap()
        if (!TextUtils.isEmpty(params?.name))
            data[params?.name!!] = DownloadUtils.getInstance().preRequestMap  .get(params?.name!!)
        return buildReturnData("getWebLocalDataNew", Gson().toJson(data),"")
    }

    @JavascriptInterface
    open fun http2rtmNew(data: String?):String {
        mCallBack?.call(data,"")
        return buildReturnData("", "", "")
    }

    @JavascriptInterface
    open fun h5DebugLogNew(data: String?):String {
        LogUtils2.logDebug("WEB-DEBUG",data)
        return buildReturnData("", "", "")
    }
    /**
     * 用户关注操作，关注or取关
     *
     * @param uid
     * @param follow
     */
    @JavascriptInterface
    open fun followAction(uid: String?, follow: Boolean) {
        mWebView?.post {
            if (follow) {
                GameMessageUtils.sendCommand(NtCommandType.FOLLOW_USER, uid)
            } else {
                GameMessageUtils.sendCommand(NtCommandType.NOT_FOLLOW_USER, uid)
            }
        }
    }
    @JavascriptInterface
    open fun followActionNew(data: String?):String {
        var params: FollowActionParams? = Gson().fromJson(data, FollowActionParams::class.java)
        mWebView?.post {
            // Unlike the dispatchers' FOLLOW_ACTION branches, a missing follow value here means
            // unfollow.
            if (params?.follow ?:false) {
                GameMessageUtils.sendCommand(NtCommandType.FOLLOW_USER, params?.uid)
            } else {
                GameMessageUtils.sendCommand(NtCommandType.NOT_FOLLOW_USER, params?.uid)
            }
        }
        return buildReturnData("followActionNew", "", "")
    }
    @JavascriptInterface
    open fun inviteFriend(data: String?):String {
        // A new WhatsappShareHelper is created for each invite, and permission handling is left to
        // startShareWithPermission.
        mWebView?.post { WhatsappShareHelper().startShareWithPermission(mActivity) }
        return buildReturnData("inviteFriend", "", "")
    }

    @JavascriptInterface
    open fun closeLoadingPageNew(data: String?):String {
        mWebView?.post {
            mLoadingWebView?.setDisplay(View.GONE)
        }
        return buildReturnData("closeLoadingPageNew", "", "")
    }

    @JavascriptInterface
    open fun clearAllWebCache(data: String?):String {
        var result: String? = ""
        mWebView?.post { result = AppEnvUtils.clearAllWebCache(mActivity) }
        return buildReturnData("clearAllWebCache", "", "",result)
    }

    @JavascriptInterface
    open fun clearCookies(data: String?):String {
        var result: String? = ""
        mWebView?.post { result = AppEnvUtils.clearCookies() }
        return buildReturnData("clearCookies", "", "",result)
    }

    @JavascriptInterface
    open fun startTargetApp(data: String?): String {
        val params = Gson().fromJson(data, WhatsAppPhoneParams::class.java)
        mWebView?.post { AppEnvUtils.startTargetApp(mActivity, params.urlString, params.packageName) }
        return buildReturnData("startWhatsappPhone", "", "")
    }

    /**
     * Holds only the live URL, with any trailing slash kept. The request-host methods strip it.
     */
    private val hostUrl: HostParams
        get() {
            var hostParams: HostParams =
                HostParams()
            hostParams.hostUrl = AppConfig.getLiveUrl()
            return hostParams
        }

    @JavascriptInterface
    open fun getHostUrlNew(data: String?): String {
        val hostParams = HostParams()
        hostParams.hostUrl = AppConfig.getLiveUrl()
        return buildReturnData("getHostUrlNew", Gson().toJson(hostParams), "")
    }

    /**
     * Touches the view directly, so it must run on the main thread. asyncJSBridgeImpl and
     * h5ToNativeImpl already do, and syncJSBridge posts it.
     */
    private fun closeLoadingPage() {
        mLoadingWebView?.setDisplay(View.GONE)
    }

    @JavascriptInterface
    open fun getRoomId(): String? {
        // Returns "-1" as text when no room is current, so the page always gets a string.
        return if (UserManager2.getInstance().getCurrentRoom() != null) {
            UserManager2.getInstance().getCurrentRoom().id
        } else "-1"
    }
    @JavascriptInterface
    open fun getRoomIdNew(data: String?): String {
        return if (UserManager2.getInstance().getCurrentRoom() != null) {
            buildReturnData("getRoomIdNew", UserManager2.getInstance().getCurrentRoom().id, "")
        } else buildReturnData("getRoomIdNew", "-1", "")
    }

    /**
     * Unlike the dispatcher branches for GET_APP_REQUEST_HOST, this version also adds a report
     * entry that uses the same API host.
     */
    @JavascriptInterface
    open fun getAppRequestHost(): String? {
        val params: HashMap<String,String?> =
            HashMap<String,String?>()
        // A live URL ending in a slash loses that one slash before it is stored under live.
        var liveHost = AppConfig.getLiveUrl()
        if (liveHost.endsWith("/") ){
            liveHost = liveHost.substring(0, liveHost.length-1)
        }
        params.put("live", liveHost)
        var apiHost = AppConfig.getApiUrl()
        if (apiHost.endsWith("/") ){
            apiHost = apiHost.substring(0, apiHost.length-1)
        }
        params.put("", apiHost)
        params.put("report", apiHost)

        return Gson().toJson(params)
    }
    @JavascriptInterface
    open fun getAppRequestHostNew(data: String?):String {
        val params: HashMap<String,String?> =
            HashMap<String,String?>()
        var liveHost = AppConfig.getLiveUrl()
        if (liveHost.endsWith("/") ){
            liveHost = liveHost.substring(0, liveHost.length-1)
        }
        params.put("live", liveHost)
        var apiHost = AppConfig.getApiUrl()
        if (apiHost.endsWith("/") ){
            apiHost = apiHost.substring(0, apiHost.length-1)
        }
        params.put("", apiHost)
        params.put("report", apiHost)
        return buildReturnData("getAppRequestHostNew", Gson().toJson(params), "")
    }
    @JavascriptInterface
    open fun getUserInfoNew(data: String?): String {
        // Built from the application context rather than mActivity, so it still answers after
        // release(). The region stored as an int, 0 if unset, is turned into a name by
        // Analytics.getRegionName.
        var userInfo = ActivityWebViewFeedback.UserInfo()
        userInfo.funId = GeneralPreference.getFunId(ElroRioApplication.getInstance())
        userInfo.userId  = GeneralPreference.getUid(ElroRioApplication.getInstance())
        userInfo.userName = GeneralPreference.getUserName(ElroRioApplication.getInstance())
        userInfo.token = GeneralPreference.getToken(ElroRioApplication.getInstance())
        userInfo.uiLang  = GeneralPreference.getUiLang(ElroRioApplication.getInstance(), "")
        userInfo.languageType  =  GeneralPreference.getLanguageType(ElroRioApplication.getInstance(), "")
        userInfo.appVersion  =  LogUtils2.getVersionCode().toString()
        userInfo.deviceId = GeneralPreference.getDeviceId(ElroRioApplication.getInstance())
        // packageName is a fixed literal here, not read from the running app.
        userInfo.packageName = "com.norterix.amo"
        userInfo.local = Analytics.getRegionName(GeneralPreference.getInt(
                ElroRioApplication.getInstance(), "user_info",
        "user_region", 0))
        return buildReturnData("getUserInfoNew", Gson().toJson(userInfo), "")
    }
    @JavascriptInterface
    open fun getUserInfo(): String? {
        // Same fields as getUserInfoNew, returned as plain JSON instead of an envelope.
        // Dispatchers that call it wrap the result themselves.
        var userInfo = ActivityWebViewFeedback.UserInfo()
        userInfo.funId = GeneralPreference.getFunId(ElroRioApplication.getInstance())
        userInfo.userId  = GeneralPreference.getUid(ElroRioApplication.getInstance())
        userInfo.userName = GeneralPreference.getUserName(ElroRioApplication.getInstance())
        userInfo.token = GeneralPreference.getToken(ElroRioApplication.getInstance())
        userInfo.uiLang  = GeneralPreference.getUiLang(ElroRioApplication.getInstance(), "")
        userInfo.languageType  =  GeneralPreference.getLanguageType(ElroRioApplication.getInstance(), "")
        userInfo.appVersion  =  LogUtils2.getVersionCode().toString()
        userInfo.deviceId = GeneralPreference.getDeviceId(ElroRioApplication.getInstance())
        userInfo.packageName = "com.norterix.amo"

        userInfo.local = Analytics.getRegionName(GeneralPreference.getInt(
                ElroRioApplication.getInstance(), "user_info",
        "user_region", 0))
        return Gson().toJson(userInfo)
    }

    private fun popRechargeDialog(productId: String?, price: String?) {
        // Shows the billing channel choice for one product and price. Any recharge source set just
        // before through DialogRouter.setSource applies to it.
        val channelWindowManager = BillingChannelWindowManager(
            mActivity, productId, price,
            ""
        )
        channelWindowManager.showChannelDialog()
    }

    /**
     * Same build-and-show sequence as popUpBottomRechargeNew, but it takes values already parsed
     * and runs on the caller's thread. It returns silently on a fast click instead of sending a
     * reply.
     */
    private fun popUpBottomRecharge(totalDiamonds:Long,from:String?){
        if (LogUtils2.isFastClick()) return

        if (mInflater == null) {
            mInflater = LayoutInflater.from(mActivity)
        }
        LogUtils2.logDebug("RechargeDebug", "Pop recharge View")
        var dialogUtil = DialogUtil()
        // As in the New variant, destroying the old view first keeps one live BottomRechargeView.
        if (mRechargeView != null) {
            mRechargeView!!.destroy()
        }
        mRechargeView = BottomRechargeView(
            mActivity, null, System.currentTimeMillis(),totalDiamonds,
            dialogUtil,
            object : BottomRechargeView.RechargeCallback {
                override fun success(goodsId: Long, price: Long) {
                    UsageApiImpl.get().report(
                        mActivity, "event_recharge_success",
                        AccountHelper.getInstance().getReportInfo()
                    )

                    val thanks = mActivity?.getString(R.string.thanks)
                    val content = mActivity?.getString(R.string.support)
                    DialogHelper.showTipDialog(
                        mActivity, thanks, content, mActivity?.getString(R.string.ok), "",
                        { dialog, which -> dialog.dismiss() }, true
                    )
                }

                override fun failed() {
                    val failed = mActivity?.getString(R.string.sorry)
                    val content = mActivity?.getString(R.string.error_recharge)
                    DialogHelper.showTipDialog(
                        mActivity, failed, content, mActivity?.getString(R.string.ok), "",
                        { dialog, which -> dialog.dismiss() }, true
                    )
                }

                // Consumes the URL only when ActionRouter starts something. The dialog is then
                // closed and true tells the view to stop its own handling.
                override fun interrupt(url: String?): Boolean {
                    if (!TextUtils.isEmpty(url)) {
                        if (ActionRouter.startActivityWithFallback(mActivity, url, null)) {
                            dialogUtil.dismiss()
                            return true
                        }
                    }
                    return false
                }
            }
        )
        dialogUtil.show(mActivity, mRechargeView, true)
    }


    @JavascriptInterface
    open fun getMicAndSoundStateNew(data: String?): String {
        var soundStateParams:SoundStateParams = SoundStateParams()
        soundStateParams.soundState = VoiceEngine.get()
            .soundStatus
        soundStateParams.micState = VoiceEngine.get()
            .micStatus
        return buildReturnData("getMicAndSoundStateNew", Gson().toJson(soundStateParams), "")
    }

    @JavascriptInterface
    open fun setMicStateNew(data: String?):String {
        val params: SoundStateParams =
            Gson().fromJson(data, SoundStateParams::class.java)
        var r_data:String? = data
        // The ban check decides only what the reply says. micStateEvent is sent below either way.
        if (AccountHelper.getInstance().isMicBanned() || VoiceEngine.get()
                .micStatus.equals(VoiceEngine.get().DISABLED)) {
            r_data = Gson().toJson(micAndSoundState)
        }
        EventBus.getEventBus().sendEvent(RoomEvent.micStateEvent(params.micState))
        return buildReturnData("setMicStateNew", r_data, "")
    }

    @JavascriptInterface
    open fun setSoundStateNew(data: String?):String {
        val params: SoundStateParams =
            Gson().fromJson(data, SoundStateParams::class.java)
        EventBus.getEventBus().sendEvent(RoomEvent.soundStateEvent(params.soundState))
        return buildReturnData("setSoundStateNew", data, "")
    }

    /**
     * Read fresh from VoiceEngine on every access. Replies therefore report the engine's state at
     * reply time, which may differ from what the page asked for.
     */
    private val micAndSoundState: SoundStateParams
        get() {
            val soundStateParams = SoundStateParams()
            soundStateParams.soundState = VoiceEngine.get().soundStatus
            soundStateParams.micState = VoiceEngine.get().micStatus
            return soundStateParams
        }

    @JavascriptInterface
    open fun isNativeAssetNew(data: String?): String {
        val params: UrlParams =
            Gson().fromJson(data, UrlParams::class.java)
        var file = File(ElroRioApplication.getInstance().getFilesDir().toString(), "CacheWebViewCache")
        var urlPath = getUrlPath(params.url ?: "")
        var statusParams:StatusParams = StatusParams()
        if (!TextUtils.isEmpty(urlPath)){
            statusParams.status = File(file.absolutePath + "/" + urlPath).exists()
        }else{
            statusParams.status = false
        }
        return buildReturnData("isNativeAssetNew", Gson().toJson(statusParams), "")
    }

    /**
     * Returns the URL's path without its leading slash, for example /a/b.js gives a/b.js.
     * java.net.URL.getPath leaves out the query, so ?v=2 is not part of the result. A root path
     * "/" is returned unchanged, and a malformed URL gives an empty string after the exception is
     * logged.
     */
    private fun getUrlPath(urlString: String): String {
        var pathString = ""
        try {
            val url = URL(urlString)
            pathString = url.path
            if (pathString.startsWith("/")) {
                if (pathString.length == 1) {
                    return pathString
                }
                pathString = pathString.substring(1)
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        return pathString
    }

    @JavascriptInterface
    open fun event_webview_successNew(data: String?): String {
        val params: HashMap<String, Any?> = Gson().fromJson(data, HashMap::class.java) as HashMap<String, Any?>
        if (!TextUtils.isEmpty(mUrl)) {
            params["url"] = mUrl ?: ""
        }
        params["module"] = mModule ?: ""
        reportEvent("event_webview_success", Gson().toJson(params))
        return buildReturnData("event_webview_successNew", "", "")
    }

    @JavascriptInterface
    open fun event_h5game_displayedNew(data: String?): String {
        val params: HashMap<String, Any?> = Gson().fromJson(data, HashMap::class.java) as HashMap<String, Any?>
        if (!TextUtils.isEmpty(mUrl)) {
            params["url"] = mUrl ?: ""
        }
        params["gameId"] = mCurrentGameId ?: ""
        reportEvent("event_h5game_displayed", Gson().toJson(params))
        funAsyncJsBridgeCallBack("event_h5game_displayedNew", "", "", "")
        return buildReturnData("event_h5game_displayedNew", "", "")
    }

    @JavascriptInterface
    fun isVpnConnected(): String? {
        return if (mActivity != null && !mActivity!!.isFinishing) {
            buildReturnData(
                IS_VPN_CONNECTED,
                NetworkUtils.isVpnConnected(mActivity).toString(), ""
            )
        } else {
            ""
        }
    }

    /**
     * Uses the application context, so analytics still work after release() has cleared mActivity.
     */
    private fun reportEvent(_event: String?, _message: String?) {
        UsageApiImpl.get().report(
            ElroRioApplication.getInstance(), _event, _message
        )
    }

    /**
     * Only the callback and activity are dropped. mWebView stays, so work already posted can still
     * run and then sees a null activity.
     */
    fun release() {
        mCallBack = null
        mActivity = null
    }

    fun setGameId(gameId: String) {
        mCurrentGameId = gameId
    }

    fun setH5JsCallBack(callBack: H5CallBack) {
        mCallBack = callBack
    }

    fun setLoadingWebView(loadingWebView: BaseLoadingView?) {
        mLoadingWebView = loadingWebView
    }

    fun setModule(module: String) {
        mModule = module
    }

    fun setUrl(url: String?) {
        mUrl = url
    }

    /**
     * In the WEB_RTM branches, the event data is passed as method and the JS callback name as
     * params.
     */
    interface H5CallBack {
        fun call(method: String?, params: String?)
    }


    @JavascriptInterface
    open fun requestMsgNew(data: String?):String {
        // Forwards the raw JSON to GameMessageUtils unchanged; this method does not parse it.
        GameMessageUtils.sendCommonGameRequest(data)
        return buildReturnData("requestMsgNew", "", "")
    }

    @JavascriptInterface
    open fun requestMsg(data: String?) {
        GameMessageUtils.sendCommonGameRequest(data)
    }

    @JavascriptInterface
    open fun syncJSBridge(eventName: String?, data: String?): String? {
        return syncJSBridge(eventName, data, null)
    }

    @JavascriptInterface
    open fun syncJSBridge(json: String?): String? {
        val iData: IData = Gson().fromJson(json, IData::class.java)
        return syncJSBridge(iData.method, iData.params, iData.callBackName)
    }

    @JavascriptInterface
    open fun asyncJSBridge(eventName: String?, data: String?) {
        asyncJSBridge(eventName, data, null)
    }

    @JavascriptInterface
    open fun asyncJSBridge(json: String?) {
        val iData: IData = Gson().fromJson(json, IData::class.java)
        asyncJSBridge(iData.method, iData.params, iData.callBackName)
    }

    @JavascriptInterface
    open fun asyncJSBridge(eventName: String?, data: String?, callback: String?) {
        mWebView?.post { asyncJSBridgeImpl(eventName, data, callback) }
    }

    /**
     * Convenience form with an empty message, used by every successful reply.
     */
    private fun buildReturnData(eventName: String?, data: String?, callback: String?): String {
        return buildReturnData(eventName, data, callback, "")
    }

    /**
     * Serializes an IData of method, params, callBackName and message to JSON, encodes it as UTF-8
     * and then as Base64. Base64.DEFAULT inserts line breaks about every 76 characters, so the
     * page must decode text that contains newlines.
     */
    open fun buildReturnData(
        eventName: String?,
        data: String?,
        callback: String?,
        message: String?
    ): String {
        val iData = IData()
        iData.setMethod(eventName)
        iData.setParams(data)
        iData.setCallBackName(callback)
        iData.setMessage(message)
        val params = Gson().toJson(iData)
        return Base64.encodeToString(params.toByteArray(), Base64.DEFAULT)
    }

    open fun funAsyncJsBridgeCallBack(eventName: String?, data: String?, callback: String?) {
        funAsyncJsBridgeCallBack(eventName, data, callback, "")
    }

    /**
     * Always posts, even from the main thread, so the reply runs after the current handler
     * returns. The backtick template literal keeps the Base64 line breaks legal inside the script,
     * and the Base64 alphabet contains no backtick that could end it early.
     */
    open fun funAsyncJsBridgeCallBack(
        eventName: String?,
        data: String?,
        callback: String?,
        message: String?
    ) {
        mWebView?.post {
            mWebView?.loadUrl("javascript:window.FunAsyncJSBridgeCallback(`" + buildReturnData(eventName, data, callback, message) + "`)")
        }
    }

    /**
     * Runs on the WebView's background thread and returns synchronously. Only getter events fill
     * result, while action events return null. Branches that touch views rely on the called method
     * posting to the main thread; closeLoadingPage and popUpBottomRecharge are posted here
     * explicitly. A failure returns an envelope carrying e.message instead of throwing to
     * JavaScript.
     */
    @JavascriptInterface
    open fun syncJSBridge(eventName: String?, data: String?, callback: String?): String? {
        var result: String? = null
        try {
            LogUtils2.logDebug(
                "AsyncJSBridgeDebug",
                "EventName : $eventName  Data : $data  CallBack : $callback"
            )
            when (eventName) {
                JUMP_TO_TARGET -> {
                    val params: ActionParams? = Gson().fromJson(data, ActionParams::class.java)
                    jumpToTarget(params?.action, params?.defaultAction)
                }
                ENTER_ROOM -> {
                    val params: EnterRoomParam? =
                        Gson().fromJson(data, EnterRoomParam::class.java)
                    enterRoom(params?.roomId, params?.from ?: "")
                }
                // A getter answer is built inline and returned to the caller, with callback echoed
                // so the page can match it to its request.
                GET_TOKEN -> result = buildReturnData(eventName, getToken(), callback)
                GET_FUN_ID -> result = buildReturnData(eventName, getFunId(), callback)
                GET_UID -> result = buildReturnData(eventName, getUid(), callback)
                SHARE -> {
                    val params: ShareParams? =
                        Gson().fromJson(data, ShareParams::class.java)
                    share(params?.url, params?.text, params?.action, params?.serverLink ?: "", params?.roomId ?: "")
                }
                SHOW_RECHARGE_DIALOG -> {
                    val params: RechargeParams? =
                        Gson().fromJson(data, RechargeParams::class.java)
                    if (!TextUtils.isEmpty(params?.from ?: null)) {
                        showRechargeDialog(params?.productId ?: "", params?.price ?: "", params?.from ?: "")
                    } else showRechargeDialog(params?.productId ?: "", params?.price ?: "")
                }
                GET_APP_VERSION_CODE -> result =
                    buildReturnData(eventName, getAppVersionCode().toString(), callback)
                GET_DEVICE_ID -> result = buildReturnData(eventName, getDeviceId(), callback)
                POP_GENERAL_DIALOG -> {
                    val params: GeneralDialogParams? =
                        Gson().fromJson(
                        data,
                        GeneralDialogParams::class.java
                    )
                    popGeneralDialog(params?.from, params?.args)
                }
                START_ROOM_GAME -> {
                    val params: StartRoomGameParams? =
                        Gson().fromJson(
                        data,
                        StartRoomGameParams::class.java
                    )
                    startRoomGame(params?.gameId, if (params != null) params.gameType else 0, params?.methodName ?: "")
                }
                // Logging writes only to the debug log and returns null, like the other action
                // events.
                WEB_LOG -> LogUtils2.logDebug("WEB-DEBUG", data)
                GET_USER_INFO -> result = buildReturnData(eventName, getUserInfo(), callback)
                GET_WEB_LOCAL_DATA -> {
                    val params: WebLocalDataParams? =
                        Gson().fromJson(data, WebLocalDataParams::class.java)
                    result = buildReturnData(
                        eventName,
                        getWebLocalData(params?.projectName ?: "", params?.name ?: ""),
                        callback
                    )
                }
                SET_WEB_LOCAL_DATA -> {
                    val params: WebLocalDataParams? =
                        Gson().fromJson(data, WebLocalDataParams::class.java)
                    setNewWebLocalData(params?.key, params?.value)
                }
                CLOSE_GAME_IN_ROOM_VIEW -> closeGameInRoomView(data.toBoolean())
                FOLLOW_ACTION -> {
                    val params: FollowActionParams? =
                        Gson().fromJson(data, FollowActionParams::class.java)
                    followAction(params?.uid, params?.follow ?: true)
                }
                GET_ROOM_ID -> result = buildReturnData(eventName, getRoomId(), callback)
                // Posted explicitly because closeLoadingPage changes the view without posting on
                // its own.
                CLOSE_LOADING_PAGE -> mWebView?.post { closeLoadingPage() }
                GET_HOST_URL -> result = buildReturnData(eventName, Gson().toJson(hostUrl), callback)
                EVENT_WEBVIEW_SUCCESS -> {
                    val params: HashMap<String, Any?> = Gson().fromJson(data, HashMap::class.java) as HashMap<String, Any?>
                    if (!TextUtils.isEmpty(mUrl)) {
                        params["url"] = mUrl ?: ""
                    }
                    params["module"] = mModule ?: ""
                    // Reporting runs on the bridge thread. Nothing is returned, so the page cannot
                    // tell whether the report was sent.
                    reportEvent(eventName, Gson().toJson(params))
                }
                EVENT_H5GAME_DISPLAYED -> {
                    val params: HashMap<String, Any?> = Gson().fromJson(data, HashMap::class.java) as HashMap<String, Any?>
                    if (!TextUtils.isEmpty(mUrl)) {
                        params["url"] = mUrl ?: ""
                    }
                    params["gameId"] = mCurrentGameId ?: ""
                    reportEvent(eventName, Gson().toJson(params))
                }
                GET_MIC_AND_SOUND_STATE -> {
                    result = buildReturnData(
                        eventName,
                        Gson().toJson(micAndSoundState),
                        callback
                    )
                }
                SET_MIC_STATE -> {
                    val params: SoundStateParams =
                        Gson().fromJson(data, SoundStateParams::class.java)
                    var r_data = data
                    if (AccountHelper.getInstance().isMicBanned() || VoiceEngine.get()
                            .micStatus.equals(VoiceEngine.get().DISABLED)
                    ) {
                        r_data = Gson().toJson(micAndSoundState)
                    }
                    // EventBus.sendEvent is called here from the bridge's background thread, not
                    // the main thread. Subscribers that touch UI must switch threads themselves.
                    EventBus.getEventBus().sendEvent(RoomEvent.micStateEvent(params.micState))
                    result = buildReturnData(eventName, r_data, callback)
                }
                IS_NATIVE_ASSET -> {
                    val params: UrlParams =
                        Gson().fromJson(data, UrlParams::class.java)
                    val file = File(
                        ElroRioApplication.getInstance().getFilesDir().toString(),
                        "CacheWebViewCache"
                    )
                    val urlPath = getUrlPath(params.url ?: "")
                    val statusParams = StatusParams()
                    if (!TextUtils.isEmpty(urlPath)) {
                        statusParams.status = File(file.absolutePath + "/" + urlPath).exists()
                    } else {
                        statusParams.status = false
                    }
                    result = buildReturnData(
                        eventName, Gson().toJson(statusParams), callback
                    )
                }
                SET_SOUND_STATE -> {
                    val params: SoundStateParams =
                        Gson().fromJson(data, SoundStateParams::class.java)
                    EventBus.getEventBus().sendEvent(RoomEvent.soundStateEvent(params.soundState))
                    result = buildReturnData(eventName, data, callback)
                }
                GET_APP_REQUEST_HOST -> {
                    val params: HashMap<String, String?> = HashMap()
                    var liveHost = AppConfig.getLiveUrl()
                    if (liveHost.endsWith("/")) {
                        liveHost = liveHost.substring(0, liveHost.length - 1)
                    }
                    params["live"] = liveHost
                    var apiHost = AppConfig.getApiUrl()
                    if (apiHost.endsWith("/")) {
                        apiHost = apiHost.substring(0, apiHost.length - 1)
                    }
                    params[""] = apiHost
                    result = buildReturnData(eventName, Gson().toJson(params), callback)
                }
                POP_UP_BOTTOM_RECHARGE -> {
                    val params: RechargeParams = Gson().fromJson(data, RechargeParams::class.java)
                    // Parsing happens before the post, so bad input reaches the catch and returns
                    // an error envelope. The recharge view itself is built later on the main
                    // thread.
                    mWebView?.post { popUpBottomRecharge(params.totalDiamonds, params.from) }
                }
                else -> result = buildReturnData(eventName, "", callback, "No this method")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils2.logDebug("H5ToNative", e.message)
            result = buildReturnData(eventName, "", callback, e.message)
        }
        return result
    }

    @JavascriptInterface
    open fun h5ToNative(json: String?) {
        // Reads the action name, params and callback name from an H5NativeData JSON, the same
        // shape nativeToH5 sends back.
        val nativeData: H5NativeData = Gson().fromJson(json, H5NativeData::class.java)
        h5ToNative(
            nativeData.getActionName(),
            nativeData.getActionParams(),
            nativeData.getCallBackName()
        )
    }

    @JavascriptInterface
    open fun h5ToNative(eventName: String?, data: String?) {
        h5ToNative(eventName, data, null)
    }

    @JavascriptInterface
    open fun h5ToNative(eventName: String?, data: String?, callback: String?) {
        // Returns at once. The event is handled on the main thread, and replies travel through
        // nativeToH5.
        mWebView?.post { h5ToNativeImpl(eventName, data, callback) }
    }

    /**
     * The only dispatcher that handles MATCH_ROOM, and it does not handle REQUEST_MSG or
     * POP_UP_BOTTOM_RECHARGE. Getter results go back through nativeToH5. An unknown event replies
     * with ErrorParams err 0, and a caught exception replies with err 1, so the page can tell them
     * apart.
     */
    private fun h5ToNativeImpl(eventName: String?, data: String?, callback: String?) {
        try {
            LogUtils2.logDebug("H5ToNative", "EventName : $eventName  Data : $data  CallBack : $callback")
            when (eventName) {
                WEB_RTM -> {
                    mCallBack?.call(data, callback)
                }
                JUMP_TO_TARGET -> {
                    val params: ActionParams? = Gson().fromJson(data, ActionParams::class.java)
                    jumpToTarget(params?.action, params?.defaultAction)
                }
                ENTER_ROOM -> {
                    val params: EnterRoomParam? =
                        Gson().fromJson(data, EnterRoomParam::class.java)
                    enterRoom(params?.roomId, params?.from ?: "")
                }
                GET_TOKEN -> nativeToH5(eventName, getToken(), callback)
                GET_FUN_ID -> nativeToH5(eventName, getFunId(), callback)
                GET_UID -> nativeToH5(eventName, getUid(), callback)
                SHARE -> {
                    val params: ShareParams? =
                        Gson().fromJson(data, ShareParams::class.java)
                    share(params?.url, params?.text, params?.action, params?.serverLink ?: "", params?.roomId ?: "")
                }
                SHOW_RECHARGE_DIALOG -> {
                    val params: RechargeParams? =
                        Gson().fromJson(data, RechargeParams::class.java)
                    if (!TextUtils.isEmpty(params?.from)) {
                        showRechargeDialog(params?.productId ?: "", params?.price ?: "", params?.from ?: "")
                    } else showRechargeDialog(params?.productId ?: "", params?.price ?: "")
                }
                GET_APP_VERSION_CODE -> nativeToH5(eventName, getAppVersionCode().toString(), callback)
                GET_DEVICE_ID -> nativeToH5(eventName, getDeviceId(), callback)
                POP_GENERAL_DIALOG -> {
                    val params: GeneralDialogParams? =
                        Gson().fromJson(data, GeneralDialogParams::class.java)
                    popGeneralDialog(params?.from, params?.args)
                }
                START_ROOM_GAME -> {
                    val params: StartRoomGameParams? =
                        Gson().fromJson(data, StartRoomGameParams::class.java)
                    startRoomGame(params?.gameId, if (params != null) params.gameType else 0, params?.methodName ?: "")
                }
                WEB_LOG -> LogUtils2.logDebug("WEB-DEBUG", data)
                GET_USER_INFO -> nativeToH5(eventName, getUserInfo(), callback)
                GET_WEB_LOCAL_DATA -> {
                    val params: WebLocalDataParams? =
                        Gson().fromJson(data, WebLocalDataParams::class.java)
                    nativeToH5(
                        eventName,
                        getWebLocalData(params?.projectName ?: "", params?.name ?: ""),
                        callback
                    )
                }
                SET_WEB_LOCAL_DATA -> {
                    val params: WebLocalDataParams? =
                        Gson().fromJson(data, WebLocalDataParams::class.java)
                    setNewWebLocalData(params?.key, params?.value)
                }
                CLOSE_GAME_IN_ROOM_VIEW -> closeGameInRoomView(data.toBoolean())
                FOLLOW_ACTION -> {
                    val params: FollowActionParams? =
                        Gson().fromJson(data, FollowActionParams::class.java)
                    followAction(params?.uid, params?.follow ?: true)
                }
                GET_ROOM_ID -> nativeToH5(eventName, getRoomId(), callback)
                // No post is needed here because h5ToNativeImpl already runs on the main thread.
                CLOSE_LOADING_PAGE -> closeLoadingPage()
                GET_HOST_URL -> nativeToH5(eventName, Gson().toJson(hostUrl), callback)
                EVENT_WEBVIEW_SUCCESS -> {
                    val params: HashMap<String, Any?> = Gson().fromJson(data, HashMap::class.java) as HashMap<String, Any?>
                    if (!TextUtils.isEmpty(mUrl)) {
                        params["url"] = mUrl ?: ""
                    }
                    params["module"] = mModule ?: ""
                    reportEvent(eventName, Gson().toJson(params))
                }
                EVENT_H5GAME_DISPLAYED -> {
                    val params: HashMap<String, Any?> = Gson().fromJson(data, HashMap::class.java) as HashMap<String, Any?>
                    if (!TextUtils.isEmpty(mUrl)) {
                        params["url"] = mUrl ?: ""
                    }
                    params["gameId"] = mCurrentGameId ?: ""
                    reportEvent(eventName, Gson().toJson(params))
                }
                GET_MIC_AND_SOUND_STATE -> nativeToH5(eventName, Gson().toJson(micAndSoundState), callback)
                SET_MIC_STATE -> {
                    val params: SoundStateParams =
                        Gson().fromJson(data, SoundStateParams::class.java)
                    var r_data = data
                    if (AccountHelper.getInstance().isMicBanned() || VoiceEngine.get()
                            .micStatus.equals(VoiceEngine.get().DISABLED)
                    ) {
                        r_data = Gson().toJson(micAndSoundState)
                    }
                    EventBus.getEventBus().sendEvent(RoomEvent.micStateEvent(params.micState))
                    nativeToH5(eventName, r_data, callback)
                }
                SET_SOUND_STATE -> {
                    val params: SoundStateParams =
                        Gson().fromJson(data, SoundStateParams::class.java)
                    EventBus.getEventBus().sendEvent(RoomEvent.soundStateEvent(params.soundState))
                    nativeToH5(eventName, data, callback)
                }
                IS_NATIVE_ASSET -> {
                    val params: UrlParams =
                        Gson().fromJson(data, UrlParams::class.java)
                    val file = File(
                        ElroRioApplication.getInstance().getFilesDir().toString(),
                        "CacheWebViewCache"
                    )
                    val urlPath = getUrlPath(params.url ?: "")
                    val statusParams = StatusParams()
                    if (!TextUtils.isEmpty(urlPath)) {
                        statusParams.status = File(file.absolutePath + "/" + urlPath).exists()
                    } else {
                        statusParams.status = false
                    }
                    nativeToH5(eventName, Gson().toJson(statusParams), callback)
                }
                GET_APP_REQUEST_HOST -> {
                    val params: HashMap<String, String?> = HashMap()
                    var liveHost = AppConfig.getLiveUrl()
                    if (liveHost.endsWith("/")) {
                        liveHost = liveHost.substring(0, liveHost.length - 1)
                    }
                    params["live"] = liveHost
                    var apiHost = AppConfig.getApiUrl()
                    if (apiHost.endsWith("/")) {
                        apiHost = apiHost.substring(0, apiHost.length - 1)
                    }
                    params[""] = apiHost
                    nativeToH5(eventName, Gson().toJson(params), callback)
                }
                MATCH_ROOM -> {
                    val params: ItemToNativeGameMatch =
                        Gson().fromJson(data, ItemToNativeGameMatch::class.java)
                    // A missing gameId makes the !! throw. The catch then answers with err 1 and
                    // no match starts.
                    matchRoom(params.gameId!!)
                }
                else -> {
                    // err 0 marks an event this dispatcher does not know, as opposed to err 1 for
                    // a failure.
                    val errorParams = ErrorParams()
                    errorParams.err = 0
                    nativeToH5(eventName, Gson().toJson(errorParams), callback)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils2.logDebug("H5ToNative", e.message)
            val errorParams = ErrorParams()
            errorParams.err = 1
            nativeToH5(eventName, Gson().toJson(errorParams), callback)
        }
    }

    /**
     * Wraps the reply as H5NativeData JSON, Base64-encodes it and runs window.fun.nativeToH5 with
     * it. Unlike funAsyncJsBridgeCallBack it does not post, so it must be called on the main
     * thread, as h5ToNativeImpl does.
     */
    fun nativeToH5(actionName: String?, actionParams: String?, callBackName: String?) {
        val nativeData = H5NativeData()
        nativeData.setActionName(actionName)
        nativeData.setActionParams(actionParams)
        nativeData.setCallBackName(callBackName)
        val param = Gson().toJson(nativeData)
        if (mWebView != null) {
            val message = param.toByteArray()
            mWebView!!.loadUrl(
                "javascript:window.fun.nativeToH5(`" + Base64.encodeToString(
                    message,
                    Base64.DEFAULT
                ) + "`)"
            )
        }
    }

    /**
     * Like the five-argument constructor without the loading overlay; mLoadingWebView stays null
     * until setLoadingWebView.
     */
    constructor(
        activity: Activity?,
        webView: WebView?,
        dialogUtil: BottomPopupWindow?,
        callBack: H5CallBack?
    ) {
        mActivity = activity
        mWebView = webView
        mDialogUtil = dialogUtil
        mCallBack = callBack
    }

    /**
     * Holds the bridge and the arguments of one startRoomGame call so that the notice dialog's
     * outcomes can finish that call. It uses the outer class's private jsRoomGameCallBack, which a
     * Kotlin nested class may access.
     */
    class NoticeDialogListener(
        private val baseJsBridge: BaseJsBridge,
        private val gameId: String?,
        private val gameType: Int?,
        private val methodName: String?
    ) {
        /**
         * data is not read. Reaching this method reports success and opens the user's own room,
         * whose id is the stored fun id.
         */
        fun posdata(data: Any) {
            baseJsBridge.jsRoomGameCallBack(methodName, "success")
            GameMessageUtils.openRoomSimple(
                baseJsBridge.mActivity,
                GeneralPreference.getFunId(baseJsBridge.mActivity), ""
            )
        }

        /**
         * The throwable argument is not used. It calls openGameMode once more and passes any
         * response to posdata, which reports success whatever the response holds.
         */
        fun poserrData(throwable: Throwable){
            RoomApiImpl.get().openGameMode(gameId)
                .subscribe(
                    Consumer { data ->
                        posdata(data)
                    },
                    Consumer { throwable -> throwable.printStackTrace() }
                )
        }

        /**
         * Expects a BasicResponse. isOk decides between success, which also opens the own room,
         * and failed.
         */
        fun negdata(data:Any){
            var response: BasicResponse<*> = data as BasicResponse<*>
            if (response.isOk) {
                baseJsBridge.jsRoomGameCallBack(methodName, "success")
                GameMessageUtils.openRoomSimple(
                    baseJsBridge.mActivity,
                    GeneralPreference.getFunId(baseJsBridge.mActivity), ""
                )
            } else {
                baseJsBridge.jsRoomGameCallBack(methodName, "failed")
            }
        }

        /**
         * After reporting failed, it restarts the whole startRoomGame flow with the same
         * arguments. The page may then receive a second result for the same methodName.
         */
        fun negerrData( throwable:Throwable){
            throwable.printStackTrace()
            baseJsBridge.jsRoomGameCallBack(methodName, "failed")
            //置顶异常时，开始游戏
            baseJsBridge.startRoomGame(gameId, gameType, methodName)
        }
    }

    companion object {
        /**
         * A compile-time constant in the companion object, unlike the instance event names above.
         * It is matched only in h5ToNativeImpl.
         */
        const val MATCH_ROOM = "matchRoom"
    }
}
