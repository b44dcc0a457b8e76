/*
 * Posts an app-open report carrying a snapshot of the device, app and user environment, and
 * delivers the parsed reply. operate_postActiveOpenReport queues a
 * WhichOperate_PostActiveOpenReport on the task executor, and its run hands the operation to the
 * connection proxy as a POST. paramsOfOperate gathers, at send time, the app version, language
 * settings, tokens, hardware and OS details, network access type, Google Play state, session id,
 * system language, encrypted device and Android ids, SIM operator and time zone. The reply is
 * parsed as an envelope with String data and kept in mGsonResult.
 */
package com.norterix.amo.model.item;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.gson.reflect.TypeToken;
import com.norterix.amo.OperateCallback;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.norterix.amo.model.DeviceInfo;
import com.prilelor.base.executor.TaskExecutorHolder;
import com.prilelor.base.model.ModuleItemBase;
import com.prilelor.base.model.gson.Gson_S;
import app.util.AppUtils;
import com.prilelor.base.util.LanguageUtil;
import com.prilelor.base.util.NetworkUtil;
import com.prilelor.elrorio.utils.AppEnvUtils;
import com.session.tracker.SessionTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.Header;

public class ModuleItem_PostActiveOpenReport extends ModuleItemBase implements
        OperateCallback {
    /**
     * Last parsed reply envelope. It is replaced only on a parsed success for this operation.
     */
    public Gson_Result<String> mGsonResult;

    public ModuleItem_PostActiveOpenReport(Context appContext) {
        super(appContext);
    }

    @Override
    public void onOperateError(IWhichOperate op, Header[] headers, int errCode) {
        if (op.operate().equals(OP_POST_ACTIVE_OPEN_REPORT)) {

        }
        // Forwards the transport error code with no message.
        notifyItemError(op, errCode, null, null);
    }

    @Override
    public void onOperateProgress(IWhichOperate op, float progress) {
        if (op.operate().equals(OP_POST_ACTIVE_OPEN_REPORT)) {

        }
        notifyItemProgress(op, progress, null);
    }

    @Override
    public void onOperateSuccess(IWhichOperate op, Header[] headers,
                                 final String responseResult) {
        if (op.operate().equals(OP_POST_ACTIVE_OPEN_REPORT)) {
            final Gson_Result<String> gson = Gson_S.fromJson(responseResult,
                    new TypeToken<Gson_Result<String>>() {}.getType());
            // If the reply does not parse, listeners get error code 0 with "sever error".
            if (gson == null) {
                notifyItemError(op, 0, "sever error", null);
                return;
            }
            // mGsonResult is set inside this hook when the base class runs it, not directly in the
            // callback.
            notifyItemOperated(op, new ItemBeforeNotifyInUiThread() {

                @Override
                public void beforeNotify() {
                    mGsonResult = gson;
                }
            });
            return;
        }
        // Other operation names finish without a hook and leave mGsonResult unchanged.
        notifyItemOperated(op, null);
    }

    /* -----------------------------------------------------------
     * operations
   ----------------------------------------------------------- */

    public class WhichOperate_PostActiveOpenReport implements IWhichOperate {
        private String userType;
        public WhichOperate_PostActiveOpenReport(String userType) {
            this.userType = userType;
        }

        @Override
        public void run() {
            // With no connection proxy the request is skipped silently, with no log and no
            // callback.
            if (getModel().mConnProxy != null) {
                getModel().mConnProxy.handleOperate_Post(
                        ModuleItem_PostActiveOpenReport.this, this);
            }
        }

        @Override
        public Map<String, String> paramsOfOperate() {
            Map params = new HashMap();
            DeviceInfo deviceInfo = new DeviceInfo(appContext());
            // The device id is sent only in encrypted form, using the PrivateKeyHolder key.
            params.put("deviceId", XorCrypto.encrypt(deviceInfo.getDeviceId(),
                    PrivateKeyHolder.getKey()));
            params.put("appVersion", String.valueOf(AppUtils.getVersionCode(appContext())));
            params.put("languageType", LanguageUtil.getLanguageType(appContext(), "en"));
            // The caller's userType is passed through unchanged.
            params.put("userType", userType);
            params.put("token", UserManager.getInstance(appContext()).getToken());
            // Concatenating with "" turns the number into text, so the fallback -1 is sent as
            // "-1".
            params.put("percentNumb", ""+ LanguageUtil.getPercentNumb(appContext(),-1));
            // The FCM token falls back to an empty string when none is stored.
            params.put("fcmToken", LanguageUtil.getFcmToken(appContext(), ""));
            params.put("deviceBrand", Build.BRAND);
            params.put("model", Build.MODEL);
            // The network access type is read when the parameters are built, so it reflects the
            // connection at send time.
            params.put("ac", NetworkUtil.getAccessType(appContext()));
            params.put("osVersion", Build.VERSION.RELEASE);
            params.put("platform", "android");
            // Both Google Play values are sent as text through String.valueOf.
            params.put("gpVersion",String.valueOf(AppEnvUtils.getGooglePlayApkVersion(appContext())));
            params.put("availableGoogle", String.valueOf(AppEnvUtils.getGooglePlayServicesStatus(appContext())));
            params.put("resolution", LanguageUtil.getResolution(appContext(), ""));
            params.put("uiLang", LanguageUtil.getUiLanguage(appContext(),"en"));
            // The session id is taken from SessionTracker at the moment the parameters are built.
            params.put("vSsid", SessionTracker.getSessionId());
            String systemLang = null;
            // From Android N onward, the first entry of the locale list is used; earlier versions
            // read the single locale field. Both paths yield a language code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                systemLang = Resources.getSystem().getConfiguration()
                        .getLocales().get(0).getLanguage();//获取系统语言
            } else {
                systemLang = Resources.getSystem().getConfiguration()
                        .locale.getLanguage();//获取系统语言
            }
            params.put("sysLang", systemLang);
            // ANDROID_ID is read from secure settings and sent only in encrypted form, under
            // "aid".
            String ANDROID_ID = Settings.Secure.getString(
                    appContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            params.put("aid", XorCrypto.encrypt(ANDROID_ID, PrivateKeyHolder.getKey()));
            // MCCMNC
            try {
                // If the telephony lookup throws, the trace is printed and "mccmnc" is left out,
                // while every other parameter is still sent.
                TelephonyManager manager = (TelephonyManager) appContext()
                        .getSystemService(Context.TELEPHONY_SERVICE);
                String operator = manager.getSimOperator();
                params.put("mccmnc", operator);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // GMT and timezone
            TimeZone tz = TimeZone.getDefault();
            // Short name with daylight time ignored, so this value does not shift with summer
            // time.
            String displayName = tz.getDisplayName(false, TimeZone.SHORT);
            // Long standard name, rendered in the default locale.
            String displayName2 = tz.getDisplayName();
            params.put("gmt", displayName);
            params.put("timezone", displayName2);
            return params;
        }

        @Override
        public String operate() {
            return OP_POST_ACTIVE_OPEN_REPORT;
        }

        @Override
        public String urlOfOperate() {
            // The path is appended to the Api.c() prefix with no separator.
            return Api.c() + "uActive/open";
        }

    }

    private static final String OP_POST_ACTIVE_OPEN_REPORT
            = "OperatePostActiveOpenReport";

    public void operate_postActiveOpenReport(String userType) {
        // Returns at once, and the reply arrives only through the callbacks.
        TaskExecutorHolder.getInstance().getExecutor().execute(
                new WhichOperate_PostActiveOpenReport(userType));
    }

}
