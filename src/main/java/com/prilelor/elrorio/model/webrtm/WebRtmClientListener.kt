/*
 * Forwards web-API responses that arrive as commands into one WebView as JavaScript calls.
 * getSupportType admits only WEB_API_REQUEST commands, and onMessageReceived parses each one with
 * GameMessageUtils. On the WebView's thread it checks that the response's client tag contains this
 * listener's tag. It then wraps the payload as H5NativeData JSON with action name "http2rtm",
 * Base64-encodes it and calls window.fun.nativeToH5.
 */
package com.prilelor.elrorio.model.webrtm

import android.text.TextUtils
import android.util.Base64
import android.webkit.WebView

import com.google.gson.Gson
import com.prilelor.elrorio.model.rtm.listener.ClientListener
import com.prilelor.elrorio.model.web.H5NativeData
import com.prilelor.elrorio.net.message.NtCommand
import com.prilelor.elrorio.net.message.NtCommandType
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.GameMessageUtils

class WebRtmClientListener(
    webView: WebView,
    webTag: String
) : ClientListener() {
    private var mWebView: WebView? = webView
    private var mWebTag: String = webTag

    private fun buildH5Data(actionName: String?, actionParams: String?, callBackName: String?): String {
        val data = H5NativeData()
        data.actionName = actionName
        data.actionParams = actionParams
        data.callBackName = callBackName
        return Gson().toJson(data)
    }

    private fun nativeToH5(message: String) {
        mWebView?.let {
            // Base64.DEFAULT inserts line breaks in long output; the backtick template literal in
            // the JavaScript keeps such multi-line text valid as a single string.
            val encodedMessage = Base64.encodeToString(message.toByteArray(), Base64.DEFAULT)
            it.loadUrl("javascript:window.fun.nativeToH5(`$encodedMessage`)")
        }
    }

    override fun getSupportType(type: NtCommandType): Boolean {
        return type == NtCommandType.WEB_API_REQUEST
    }

    override fun onMessageReceived(command: NtCommand, extra: String?) {
        if (command.type == NtCommandType.WEB_API_REQUEST) {
            GameMessageUtils.parseWebApiResponse(command)?.also {
                // post runs the delivery on the WebView's UI thread, where loadUrl must be called.
                mWebView?.post {
                    // The match uses contains, so a webTag of "a" also matches a client tag of
                    // "ab"; an empty tag on either side skips delivery.
                    if (!TextUtils.isEmpty(it.clientWebViewTag) && !TextUtils.isEmpty(mWebTag)
                        && it.clientWebViewTag.contains(mWebTag)
                    ) { // 只发到一个webview
                        val buildH5Data =
                            buildH5Data("http2rtm", it.webApiResponseData, it.webCallBack?.trim())
                        LogUtils2.logDebug("WebRtmDebug", buildH5Data)
                        nativeToH5(buildH5Data)
                    }
                }
            }
        }
    }

    override fun onErrorReceived(command: NtCommand?) {
    }
}
