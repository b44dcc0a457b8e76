/*
 * Holds one FunImEngineManager, created on the first get() call and returned by every later call.
 */
package com.prilelor.im.module

import com.prilelor.im.model.`fun`.FunImEngineManager

class ImEngineManager {

    companion object {

        private var mIMManager: FunImEngineManager? = null

        fun get(): FunImEngineManager {
            if (mIMManager == null) {
                mIMManager = FunImEngineManager()
            }
            return mIMManager!!
        }
    }
}
