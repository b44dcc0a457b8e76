/*
 * Logs the current user into the IM SDK with a user signature. When no signature is given, it
 * first fetches one from the config API, stores it in preferences and then logs in. Static state
 * is shared by all callers: loginUserId lets repeat logins for the same user skip the SDK and run
 * the callback at once, and retryCount limits signature refetches after failures with codes 6206
 * or 70001. IM errors are sent as JSON usage events. Before the event goes out, code 6013
 * reinitialises the SDK and code 6014 triggers a fresh login, except for errors that come from a
 * login.
 */
package com.norterix.amo.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.retrofit.chatlimit.config.ConfigApiImpl;
import com.norterix.amo.model.retrofit.chatlimit.config.UserSign;
import com.prilelor.apisdk.rxbus.EventBus;
import com.prilelor.base.AppBase;
import com.prilelor.im.base.EngineIM;
import com.prilelor.im.module.IMManager;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.LogUtils2;
import com.prilelor.elrorio.utils.GeneralPreference;

import app.event.RoomEvent;

import java.util.HashMap;
import java.util.Map;

public abstract class IMLoginHelper {

    public static String pendingUserId = "";
    /**
     * Holds the user id last sent to the SDK. It is cleared on login failure and on logout so that
     * the next loginIM goes to the SDK again.
     */
    private static String loginUserId = "";
    public static String loginTag = "";
    /**
     * Shared by every login attempt. It is reset by any non-retry loginIM and by logoutIM, and it
     * is raised only in the failure path below.
     */
    public static int retryCount = 0;

    static void setLoginUserId(String uid) {
        loginUserId = uid;
    }

    /**
     * When the fetch returned no signature, nothing happens and the callback never runs. isRetry
     * is passed on as fromError so a retry does not reset retryCount.
     */
    private static void loginWithSign(String tag, boolean isRetry, Runnable callback,UserSign userSign) {
        if (userSign != null) {
            GeneralPreference.setImUserSign(ElroRioApplication.getApplication(), userSign.getUserSig());
            loginIM(userSign.getUserSig(), tag, isRetry, callback);
        }
    }

    private static void logError(Throwable throwable) {
        throwable.printStackTrace();
    }


    /**
     * A fresh login, which resets retryCount.
     */
    public static void login2(String userSign, String tag, Runnable callback) {
        loginIM(userSign, tag, false, callback);
    }

    public static void loginIM(String userSign, String tag, boolean fromError, Runnable callback) {
        LogUtils2.logDebug("IMDebug", "login TIM");
        if(!fromError){
            retryCount = 0;
        }
        if (TextUtils.isEmpty(userSign)) {
            //没有腾讯云的Usersign，需要登录，登录成功订阅成功后再回调
            fetchSignAndLogin(tag, fromError, callback);
        } else {
            final String userId = GeneralPreference.getFunId(AppBase.getInstance());
            // The same-user shortcut is bypassed for tags starting with "error_", which is the
            // prefix reportImErrorWithRetry uses when it forces a re-login after code 6014.
            if (TextUtils.isEmpty(loginUserId) || !loginUserId.equals(userId) || (tag != null && tag.startsWith("error_"))) {
                // Recorded before the SDK replies, so a second call for the same user while the
                // first is still pending runs its callback at once.
                loginUserId = userId;
                LogUtils2.logDebug("IMDebug", "start login TIM...");
                IMManager.Companion.get().login(userId, userSign, new EngineIM.IMCallBack() {
                    @Override
                    public void onSuccess() {
                        LogUtils2.logDebug("IMDebug", "Login success");
                        EventBus.getEventBus().sendEvent(RoomEvent.ofClose());

                        if (callback != null) {
                            callback.run();
                        }
                    }

                    @Override
                    public void onFailed(int code, String desc) {
                        loginUserId = "";
                        // The event name joins the tag and the current count, e.g. tag "home" with
                        // retryCount 1 gives "login_home1". Because the name starts with "login",
                        // reportImErrorWithRetry does not start another login for code 6014.
                        reportImError("login_" + tag + retryCount, code, desc);
                        if (code == 6206 || code == 70001) {
                            // Counts 0, 1 and 2 pass, so at most three refetches follow a first
                            // failure. After that the callback is never run.
                            if(retryCount < 3){
                                retryCount++;
                                fetchSignAndLogin(tag, true, callback);
                            }
                        }
                    }
                });
            } else if (callback != null) {
                callback.run();
            }

        }
    }

    /**
     * State is cleared before the SDK call, so a later loginIM goes to the SDK whatever the logout
     * result is.
     */
    public static void logoutIM(String tag) {
        retryCount = 0;
        loginUserId = "";
        IMManager.Companion.get().logout(new EngineIM.IMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils2.logDebug("IMDebug", "Logout Success");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // Code 6013 is only logged here. Reporting it would reinitialise the SDK during
                // logout.
                if (errorCode != 6013) {
                    reportImError("logout_" + tag, errorCode, errorMsg);
                }
                LogUtils2.logDebug("IMDebug", "Logout failed : " + errorCode + "  Desc : " + errorMsg);
            }
        });
    }


    /**
     * Requests a signature with the stored user token. A request error is only printed, so the
     * callback does not run.
     */
    public static void fetchSignAndLogin(String tag, boolean isRetry, Runnable callback) {
        ConfigApiImpl.get()
                .getIMUserSign(
                        GeneralPreference.getUserToken(ElroRioApplication.getApplication())
                )
                .subscribe(
                        tencentUserSign ->
                                loginWithSign(tag, isRetry, callback, tencentUserSign),
                        e -> logError(e));
    }

    public static void reportImError(String errorName, int errorCode, String errorDesc) {
        reportImErrorWithRetry(errorName, errorCode, errorDesc, null);
    }

    /**
     * The recovery actions for 6013 and 6014 run before the event is sent. The callback is passed
     * only to the 6014 re-login.
     */
    public static void reportImErrorWithRetry(String errorName, int errorCode, String errorDesc, Runnable callback) {
        if (errorCode == 6013) {

            UserManager.getInstance(AppBase.getInstance()).initIMSdk();
        } else if (errorCode == 6014 && !errorName.startsWith("login")) {
            // This passes the stored signature. If none is stored, loginIM fetches one first.
            login2(GeneralPreference.getImUserSign(AppBase.getInstance()), "error_"+errorName, callback);
        }
        Map<String, String> data = new HashMap<>();
        data.put("errorName", errorName);
        data.put("", GeneralPreference.getFunId(ElroRioApplication.getApplication()));
        data.put("errorCode", String.valueOf(errorCode));
        // The description is logged and added to the event only when it is non-empty.
        if (!TextUtils.isEmpty(errorDesc)) {
            LogUtils2.logDebug("IMDebug", "Code : " + errorCode + " Desc:" + errorDesc);
            data.put("errorDesc", errorDesc);
        }
        Gson gson = new Gson();
        String json = gson.toJson(data);
        UsageApiImpl.get().report(ElroRioApplication.getApplication(),"event_im_error",json);
    }

}
