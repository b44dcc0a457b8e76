/*
 * When the countdown ends, opens a recharge dialog for the lucky recharge offer, choosing the
 * Google or the web dialog by channel type, then tells RechargeParser that a dialog was shown.
 * Nothing happens if no offer was passed in, and ticks are ignored.
 */
package com.prilelor.elrorio.ui.activity

import android.os.CountDownTimer
import com.prilelor.elrorio.model.billing.BillingWindowManager
import com.prilelor.elrorio.net.message.NtLuckyRecharge
import com.prilelor.elrorio.utils.RechargeParser

class PopRechargeCountDownTimer(private val activity: WheelLiveRoomActivity, private val luckyRecharge: NtLuckyRecharge?, millisInFuture: Long, countDowntInterval: Long) : CountDownTimer(millisInFuture, countDowntInterval) {

    override fun onFinish() {
        if (luckyRecharge != null) {
            //计算和进入房间这段时间间隔的秒数
            val enterTime = ((System.currentTimeMillis() - activity.mEnterRoomStartTime) / 1000).toInt()
            // Copy of the offer with the time already spent in the room subtracted, e.g. 300
            // remaining minus 125 gives 175; only the web branch passes this copy on.
            val newLuckyRecharge = NtLuckyRecharge.newBuilder().mergeFrom(luckyRecharge)
                    .setRemainingSeconds(luckyRecharge.remainingSeconds - enterTime)
                    .build()

            if (luckyRecharge.channelType == 1) {
                //google渠道弹窗
                BillingWindowManager(activity, luckyRecharge.product.id, luckyRecharge.posterUrl, luckyRecharge.product.multiplyPrice,
                        luckyRecharge.remainingSeconds)
                        .showGoogleRechargeDialog(null, luckyRecharge.luckyBizType.toString(), "live_room_count_down")
                RechargeParser.onRechargeDialogShown()
            } else {
                //web充值弹窗
                BillingWindowManager(activity, newLuckyRecharge).showWebRechargeDialog(null, "live_room_count_down")
                RechargeParser.onRechargeDialogShown()
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {

    }
}
