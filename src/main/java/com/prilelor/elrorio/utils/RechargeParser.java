package com.prilelor.elrorio.utils;

import com.prilelor.elrorio.ui.ElroRioApplication;

/**
 * Bookkeeping of the lucky-recharge pop-up that a room shows when its countdown ends.
 */
public final class RechargeParser {

    private RechargeParser() {
    }

    /**
     * Records when the pop-up was last shown (GeneralPreference's first-recharge time).
     */
    public static void onRechargeDialogShown() {
        GeneralPreference.setFirstRechargeTime(ElroRioApplication.getApplication(), System.currentTimeMillis());
    }
}
