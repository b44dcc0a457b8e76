package com.prilelor.elrorio.utils;

/**
 * The seller page's name for the currency check of {@link DialogRouter}.
 */
public abstract class CurrencyUtils {
    public static boolean isHideForCurrency(String hideForCurrency, String currency) {
        return DialogRouter.isHiddenForCurrency(hideForCurrency, currency);
    }
}
