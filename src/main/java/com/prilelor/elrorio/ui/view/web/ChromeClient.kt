package com.prilelor.elrorio.ui.view.web

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import com.prilelor.elrorio.utils.LogUtils2

/**
 * Chrome client of the global web view: passes the page's console messages to the debug log.
 */
class ChromeClient : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        LogUtils2.logDebug("ChromeClient", consoleMessage?.message() ?: "")
        return super.onConsoleMessage(consoleMessage)
    }
}
