package com.prilelor.elrorio.utils;

import android.text.TextUtils;

/**
 * Which entry opened the recharge dialog or page: a name, or the JSON of the report fields the
 * entry gave. The recharge and order requests and their reports send it as "from".
 */
public abstract class DialogRouter {
    public static final String sourceDefault = "default";
    public static final String sourcePageSource = "page";
    public static final String DEFAULT = sourceDefault;
    public static final String noDiamondsType = "no_diamonds";
    public static final String DIAMONDS_DIALOG = "diamonds_dialog";
    public static final String RECHARGE_DIALOG = "recharge_dialog";
    public static final String PAGE_DAILY_BUY = "daily_buy";

    public static String source = sourceDefault;

    public static void setSource(String from) {
        source = from;
    }

    public static String getSource() {
        return source;
    }

    public static String getFrom() {
        return source;
    }

    public static String getRechargeFrom() {
        return source;
    }

    public static String getRechargeSource() {
        return source;
    }

    public static void setRechargeSource(String from) {
        source = from;
    }

    /** A dialog or page of the recharge is opened from this entry. */
    public static void show(String from) {
        source = from;
    }

    public static void open(String from) {
        source = from;
    }

    public static void recordPage(String page) {
        source = page;
    }

    public static void track(String params) {
        source = params;
    }

    public static void saveActionParams(String params) {
        source = params;
    }

    public static void reset(String from) {
        source = from;
    }

    /** hideForCurrency lists the currency codes (comma-separated) a product is not sold in. */
    public static boolean isHiddenForCurrency(String hideForCurrency, String currency) {
        if (TextUtils.isEmpty(hideForCurrency) || TextUtils.isEmpty(currency)) {
            return false;
        }
        for (String code : hideForCurrency.split(",")) {
            if (code.trim().equalsIgnoreCase(currency)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCurrencyHidden(String hideForCurrency, String currency) {
        return isHiddenForCurrency(hideForCurrency, currency);
    }
}
