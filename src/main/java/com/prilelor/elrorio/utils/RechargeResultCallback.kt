/*
 * Reacts to the outcome of the bottom recharge view on the bridge's activity. Failure and success
 * each show a one-button alert, and success first reports a usage event with the live room's
 * display name. interrupt lets an action string open a page through ActionRouter and closes the
 * popup only when that jump succeeds.
 */
package com.prilelor.elrorio.utils

import android.text.TextUtils
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.ui.base.view.DialogHelper
import actionrouter.ActionRouter
import app.recharge.BottomRechargeView
import app.res.StringRes

/**
 * 充值结果回调
 *
 * 充值失败/成功时弹出提示弹窗；interrupt 时跳转到对应页面并关闭弹窗。
 */
class RechargeResultCallback(
    private val baseJsBridge: BaseJsBridge,
    private val mPopWindow: BottomPopupWindow
) : BottomRechargeView.RechargeCallback {

    override fun failed() {
        // The second button label is empty and the listener only dismisses the alert; the same
        // setup is used on success.
        DialogHelper.showDoubleAlert(
            baseJsBridge.mActivity,
            baseJsBridge.mActivity?.getString(StringRes.rechargeFailedTitle),
            baseJsBridge.mActivity?.getString(StringRes.rechargeFailedContent),
            baseJsBridge.mActivity?.getString(StringRes.ok),
            "",
            { dialog, which -> dialog.dismiss() },
            true
        )
    }

    override fun success(amount: Long, balance: Long) {
        UsageApiImpl.get().report(
            baseJsBridge.mActivity,
            "event_recharge_success",
            LiveRoomState.getInstance().displayName
        )
        DialogHelper.showDoubleAlert(
            baseJsBridge.mActivity,
            baseJsBridge.mActivity?.getString(StringRes.rechargeSuccessTitle),
            baseJsBridge.mActivity?.getString(StringRes.rechargeSuccessContent),
            baseJsBridge.mActivity?.getString(StringRes.ok),
            "",
            { dialog, which -> dialog.dismiss() },
            true
        )
    }

    override fun interrupt(action: String?): Boolean {
        // Returns true only when the action is non-empty and ActionRouter starts it with no
        // fallback. Otherwise the popup stays open and false is returned.
        if (!TextUtils.isEmpty(action)) {
            if (ActionRouter.startActivityWithFallback(baseJsBridge.mActivity, action, null)) {
                mPopWindow.dismiss()
                return true
            }
        }
        return false
    }
}
