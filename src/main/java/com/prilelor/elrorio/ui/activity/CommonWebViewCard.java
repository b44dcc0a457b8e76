/*
 * Subclass of RechargeWebView whose onCreate only delegates to super, adding no behavior.
 */
package com.prilelor.elrorio.ui.activity;

import android.os.Bundle;

public class CommonWebViewCard extends RechargeWebView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
