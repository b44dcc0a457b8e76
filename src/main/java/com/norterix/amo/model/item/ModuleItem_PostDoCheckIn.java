/*
 * Performs a check-in for the user whose token UserManager holds, by posting to checkin/doCheckin
 * from a background thread. The parsed Gson_Result<ResultDoCheckIn> is stored in mGsonResult.
 * operate_doCheckIn takes no arguments: the token, app version, language and encrypted device id
 * are all gathered inside paramsOfOperate. The connection proxy then calls back into
 * onOperateSuccess, onOperateProgress or onOperateError on this item.
 */
package com.norterix.amo.model.item;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.norterix.amo.api.Api;
import com.norterix.amo.OperateCallback;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.entity.ResultDoCheckIn;
import com.norterix.amo.model.DeviceInfo;
import com.prilelor.base.executor.TaskExecutorHolder;
import com.norterix.amo.util.XorCrypto;
import com.norterix.amo.util.PrivateKeyHolder;
import com.prilelor.base.model.IModuleItem;
import com.prilelor.base.model.ModuleItemBase;
import com.prilelor.base.model.gson.Gson_S;
import com.prilelor.base.util.LanguageUtil;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class ModuleItem_PostDoCheckIn extends ModuleItemBase
implements OperateCallback {
    /**
     * Last parsed check-in response; transport errors and null parses leave it as it is.
     */
    public Gson_Result<ResultDoCheckIn> mGsonResult ;

    public ModuleItem_PostDoCheckIn(Context baseContext) {
        super(baseContext);

    }

    public void operate_doCheckIn() {
        // Each call creates a new WhichOperate_DoCheckIn, so two quick calls queue two check-in
        // requests.
        TaskExecutorHolder.getInstance().getExecutor().execute(new WhichOperate_DoCheckIn());
    }

    @Override
    public void onOperateSuccess(IModuleItem.IWhichOperate operate, Header[] headers, String responseString) {
        // The tag "OperatePostDoCheckIn" must equal what WhichOperate_DoCheckIn.operate returns;
        // otherwise parsing is skipped.
        if (operate.operate().equals("OperatePostDoCheckIn")) {
            final Gson_Result<ResultDoCheckIn> gson =
                    Gson_S.fromJson(responseString, new TypeToken<Gson_Result<ResultDoCheckIn>>() {}.getType());
            // A null parse result is reported as error code 0 with "sever error".
            if (gson == null) {
                notifyItemError(operate, 0, "sever error", null);
                return;
            }
            notifyItemOperated(operate, new IModuleItem.ItemBeforeNotifyInUiThread() {
                @Override
                public void beforeNotify() {
                    mGsonResult = gson;
                }
            });
        } else {
            notifyItemOperated(operate, null);
        }
    }

    @Override
    public void onOperateProgress(IModuleItem.IWhichOperate operate, float progress) {
        operate.operate().equals("OperatePostDoCheckIn");
        notifyItemProgress(operate, progress, null);
    }

    @Override
    public void onOperateError(IModuleItem.IWhichOperate operate, Header[] headers, int errCode) {
        operate.operate().equals("OperatePostDoCheckIn");
        notifyItemError(operate, errCode, null, null);
    }

    public class WhichOperate_DoCheckIn implements IModuleItem.IWhichOperate {

        public WhichOperate_DoCheckIn() {
        }

        @Override
        public String operate() {
            return "OperatePostDoCheckIn";
        }

        @Override
        public Map<String, String> paramsOfOperate() {
            Map<String, String> params = new HashMap<String, String>();
            // appVersion is the installed version code from AppUtils, turned into text with +"";
            // for example, 37 becomes "37".
            params.put("appVersion", AppUtils.getVersionCode(appContext()) + "");
            // The token is read from UserManager each time the map is built rather than captured
            // when operate_doCheckIn is called, so a token change in between is picked up.
            params.put("token", UserManager.getInstance(appContext()).getToken());
            params.put("languageType", LanguageUtil.getLanguage(appContext(), "en"));

            DeviceInfo deviceInfo = new DeviceInfo(appContext());
            params.put("deviceId", XorCrypto.encrypt(deviceInfo.getDeviceId(), PrivateKeyHolder.getPrivateKey()));

            return params;
        }

        @Override
        public String urlOfOperate() {
            return Api.getBaseUrl() + "checkin/doCheckin";
        }

        @Override
        public void run() {
            // Sent as a POST, like ModuleItem_PostComment and ModuleItem_PostHasReward.
            getModel().mConnProxy.handleOperate_Post(ModuleItem_PostDoCheckIn.this, this);
        }
    }
}
