package com.prilelor.elrorio.ui.base.view;

import android.app.Activity;
import android.text.TextUtils;

import app.res.StringRes;

/**
 * The payment dialogs of the diamond seller page, built on DialogHelper's recharge dialog. Pages
 * named "seller_..." get its extra button, which runs the given action (opening the wallet).
 */
public class PayDialogs {

    /**
     * The result of a web payment: the success or failure title, and the server's message (or the
     * default text for the result).
     */
    public static void showPayResult(Activity activity, boolean success, String message, String pageName,
                                     String productName, String price, String orderId, Runnable action) {
        if (activity == null || activity.isFinishing()) return;
        String title = activity.getString(success ? StringRes.rechargeSuccessTitle : StringRes.rechargeFailedTitle);
        String content = !TextUtils.isEmpty(message) ? message
                : activity.getString(success ? StringRes.rechargeSuccessMessage : StringRes.rechargeFailedMessage);
        DialogHelper.showRechargeFailedDialog(activity, true, null, pageName, title, content, null, action);
    }

    /**
     * A store payment that did not go through: the dialog links to the recharge help page at url.
     */
    public static void showWebRecharge(Activity activity, String url, String pageName) {
        DialogHelper.showRechargeOptions(activity, url, pageName);
    }

    /**
     * The recharge notice shown after a purchase, as DialogHelper.showRechargeDialog, with action
     * on the extra button.
     */
    public static void showRechargeDialog(Activity activity, String pageName, Runnable action) {
        if (activity == null) return;
        DialogHelper.showRechargeFailedDialog(activity, true, null, pageName,
                activity.getString(StringRes.rechargeTitle), activity.getString(StringRes.rechargeContent),
                null, action);
    }
}
