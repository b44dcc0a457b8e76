/*
 * One-shot handler for the install-referrer broadcast: on the first delivery only it marks the
 * install as seen, flags that a first-start report is due, marks the install organic when the
 * referrer says so, and stores the referrer in preferences.
 */
package com.norterix.amo.model.jpush;

import app.util.LogUtils2;
import app.util.PrefsHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GoogleInstallCustomReceiver extends BroadcastReceiver {
    private static final String FILE_PATH = ".datamark";


    @Override
    public void onReceive(Context context, Intent intent) {
        // Guard so only the first broadcast is handled; every later one returns before touching
        // preferences.
        boolean hasInstall = PrefsHelper.isGoogleInstallFlag(context, false);
        if (hasInstall) {
            return;
        }
        // Both flags are written before the referrer is read, so they are set even when no
        // referrer is present.
        PrefsHelper.setGoogleInstallFlag(context, true);
        PrefsHelper.setGoogleInstallNeedReport(context, true);//安装包第一次启动要上报接口

        String referrer = null;
        // A null intent stores the text "null", which then passes the null check below but matches
        // no source.
        if (intent == null) {
            referrer = "null";
        } else {
            referrer = intent.getStringExtra("referrer");
        }
        if (referrer != null) {
            // Organic means a Google Play organic source with no "usr_" source; for example
            // "utm_source=google-play&utm_medium=organic" sets the flag.
            if (!referrer.contains("utm_source=usr_") && referrer.contains("utm_source=google-play&utm_medium=organic")) {
                PrefsHelper.setGoogleInstallNature(context, true);
            }
            LogUtils2.AppLogger.log("LOG_TAG", "===========GoogleInstallCustomReceiver = " + referrer);
        }

        // Stored even when null, which happens when the intent carries no "referrer" extra.
        PrefsHelper.setGoogleInstallReferrer(context, referrer);
    }

}
