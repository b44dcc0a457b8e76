/*
 * Gates Android debug logging behind a flag that stays off until setDebug(true) is called.
 */
package com.prilelor.apisdk.utils

import android.util.Log

object Utils {

    private var isDebug: Boolean = false

    @JvmStatic
    fun logD(tag: String?, msg: String?) {
        if (isDebug) {
            Log.d(tag, msg!!)
        }
    }

    fun setDebug(debug: Boolean) {
        isDebug = debug
    }
}
