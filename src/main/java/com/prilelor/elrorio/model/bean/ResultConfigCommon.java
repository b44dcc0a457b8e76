/*
 * Serializable config holding banner and poster URL strings, recharge values and nested exchange
 * and withdraw objects. It has one WithdrawCard and one ApiShowWithdraw for each of the withdraw
 * and withdraw-to-recharge cases.
 */
package com.prilelor.elrorio.model.bean;

import java.io.Serializable;

public class ResultConfigCommon implements Serializable {

    private static final long serialVersionUID = -660423488398444577L;
    public WithdrawCard withdrawView;
    public WithdrawCard withdrawToRechargeView;
    public int firstRechargeDiscount;

    public long chargeDiamonds;

    public String rechargeProductId;
    public String rechargePosterUrl;
    public String rechargeBannerUrl;
    public String dailyRechargeBannerUrl;
    public String luckyRechargeBannerUrl;
    public ResultExchange exchange;
    public ApiShowWithdraw apiShowWithdraw;
    public ApiShowWithdraw apiShowWithdrawToRecharge;
    public int luckyBizType;

    public String luckyRecharge;

    public static class WithdrawCard {
        public String title;

        public String desc;
        public String action;
        /**
         * Held as a string, so any count arithmetic needs parsing first.
         */
        public String canWithdrawCount;

        public String perDesc;
    }

    public static class ApiShowWithdraw{
        /**
         * The only int in ApiShowWithdraw; tips and toast are plain strings.
         */
        public int newShowWithdraw;
        public String tips;
        public String toast;
    }
}
