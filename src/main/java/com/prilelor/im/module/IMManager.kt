/*
 * Exposes one shared TIMEngineManager subclass instance through get().
 */
package com.prilelor.im.module

import com.prilelor.im.model.tim.TIMEngineManager

/**
 * TIM 通讯引擎管理类
 */
class IMManager : TIMEngineManager() {

    companion object {

        private var mIMManager: IMManager? = null

        /**
         * Creates the instance on the first call and returns that same instance on every later
         * call.
         */
        fun get(): IMManager {
            if (mIMManager == null) {
                mIMManager = IMManager()
            }
            return mIMManager!!
        }
    }
}
