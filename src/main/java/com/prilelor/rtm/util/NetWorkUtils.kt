/*
 * Keeps the registered network callbacks and checks whether the device has a usable network.
 * Callers register with addNetWorkCallback and read the callbacks back through
 * getNetWorkCallBackList.
 */
package com.prilelor.rtm.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

import com.prilelor.rtm.base.NetWorkCallBack

object NetWorkUtils {

    private val mNetWorkCallbackList: ArrayList<NetWorkCallBack> = ArrayList()

    fun getNetWorkCallBackList(): List<NetWorkCallBack> {
        return mNetWorkCallbackList
    }

    fun addNetWorkCallback(callBack: NetWorkCallBack) {
        // Clearing first means the list holds at most one callback, so each add replaces the one
        // before it.
        mNetWorkCallbackList.clear()
        mNetWorkCallbackList.add(callBack)
    }

    fun removeNetWorkCallback(callBack: NetWorkCallBack) {
        mNetWorkCallbackList.remove(callBack)
    }

    var delayCount = 0


    fun isNetworkConnected(context: Context?): Boolean {
        if (context != null) {
            val mConnectivityManager: ConnectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mNetworkInfo: NetworkInfo? = mConnectivityManager.activeNetworkInfo
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable
            }
        }
        // Reached when the context is null or when there is no active network.
        return false
    }
}
