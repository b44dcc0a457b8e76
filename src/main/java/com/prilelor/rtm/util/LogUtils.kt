/*
 * Debug messages are written to Logcat only after setDebug(true) is called.
 */
package com.prilelor.rtm.util

import android.util.Log

object LogUtils {
    private val TAG = "Debug"
    private var DEBUG = false
    fun D(message: String) {
        if (DEBUG) Log.d(TAG, message)
    }

    fun setDebug(debug: Boolean) {
        DEBUG = debug
    }
}
