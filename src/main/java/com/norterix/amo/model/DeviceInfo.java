/*
 * Captures a Serializable snapshot of the device, the app build, the network, the language and the
 * signed-in user, collected once when the object is built from a Context. Field initializers read
 * the static Build values, the time zone and the fixed strings first. The constructor then fills
 * in display, version, language, network, device id and session token. Nothing refreshes these
 * values later, so a new instance is needed after any of them changes.
 */
package com.norterix.amo.model;

import app.util.AppUtils;
import com.prilelor.elrorio.utils.NetworkUtils;
import app.util.PrefsHelper;

import android.content.Context;
import android.icu.util.TimeZone;
import android.os.Build;
import android.util.DisplayMetrics;

import com.norterix.amo.model.item.entity.AppInfo;
import com.norterix.amo.util.DeviceIdProvider;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import app.locale.LanguageState;

public class DeviceInfo implements Serializable {
    private static final long serialVersionUID = -9128198358337054511L;
    public String model = Build.MODEL;
    public String deviceBrand = Build.BRAND;
    public String osVersion = Build.VERSION.RELEASE;
    public String platform = "android";
    public String channel = "googlePlay";
    public String timezone = TimeZone.getDefault().getDisplayName();
    public String resolution;
    public String appVersion;
    public String dpi;
    public String languageType;
    public String ac;
    public String deviceId;
    public String token;

    /**
     * The constructor sets neither this field nor the four after it, nor installApp, so they stay
     * null unless a caller assigns them.
     */
    public String cameraResolutionBackend;
    public String cameraResolutionFront;
    public String screensize;
    public String camera_rfr;
    public String camera_rbk;
    public String sysLang;
    public String locale;


    public List<AppInfo> installApp;

    public DeviceInfo(Context context) {
        super();
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        // Width and height in pixels are joined by '*'; for example, 1080 by 2340 gives
        // "1080*2340".
        this.resolution = metric.widthPixels + "*" + metric.heightPixels;
        this.appVersion = String.valueOf(AppUtils.getVersionCode(context));
        this.dpi = String.valueOf(metric.densityDpi);
        this.languageType = PrefsHelper.getSelectLanguage(context, "en");
        this.ac = NetworkUtils.getNetworkAccess(context);

        DeviceIdProvider deviceIdProvider = new DeviceIdProvider(context);
        this.deviceId = deviceIdProvider.getDeviceId();
        // Taken from the UserManager singleton, which is created here if it does not exist yet; it
        // is null when no user session was loaded.
        this.token = UserManager.getInstance(context).getToken();
        this.sysLang = LanguageState.currentLanguage;
        // This is the country code of the default locale, not a language tag.
        this.locale = Locale.getDefault().getCountry();
    }

    public String getDeviceId() {
        return deviceId;
    }
}
