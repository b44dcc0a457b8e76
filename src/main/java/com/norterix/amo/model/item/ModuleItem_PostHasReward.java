/*
 * Posts to activity/config to fetch reward information and keeps the parsed
 * Gson_Result<ResultHasReward> in mGsonResult. As with the check-in item, operate_hasReward takes
 * no arguments. paramsOfOperate pulls the token from UserManager and the version code from
 * AppUtils, and adds the language and an encrypted device id. The request runs on the shared
 * executor, and the connection proxy reports back through this item's OperateCallback methods.
 */
package com.norterix.amo.model.item;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.norterix.amo.api.Api;
import com.norterix.amo.OperateCallback;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.entity.ResultHasReward;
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

public class ModuleItem_PostHasReward extends ModuleItemBase
    implements OperateCallback {

    /**
     * Last parsed reward response; errors and null parses leave the previous value in place.
     */
    public Gson_Result<ResultHasReward> mGsonResult;

    public ModuleItem_PostHasReward(Context baseContext) {
        super(baseContext);

    }

    public void operate_hasReward() {
        TaskExecutorHolder.getInstance().getExecutor().execute(new WhichOperate_HasReward());
    }


    @Override
    public void onOperateSuccess(IModuleItem.IWhichOperate operate, Header[] headers, String responseString) {
        // The tag "OperateGetHasReward" does not follow the class name, so it must be kept in step
        // with WhichOperate_HasReward.operate, or parsing is skipped.
        if (operate.operate().equals("OperateGetHasReward")) {
            final Gson_Result<ResultHasReward> gson = Gson_S.fromJson(responseString, new TypeToken<Gson_Result<ResultHasReward>>() {}.getType());
            // A body that parses to null reaches listeners as error code 0 with "sever error", and
            // mGsonResult keeps its earlier value.
            if (gson == null) {
                notifyItemError(operate, 0, "sever error", null);
                return;
            }
            // mGsonResult changes only when the callback handed to notifyItemOperated runs.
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
        operate.operate().equals("OperateGetHasReward");
        notifyItemProgress(operate, progress, null);
    }

    @Override
    public void onOperateError(IModuleItem.IWhichOperate operate, Header[] headers, int errCode) {
        operate.operate().equals("OperateGetHasReward");
        notifyItemError(operate, errCode, null, null);
    }


    public class WhichOperate_HasReward implements IModuleItem.IWhichOperate {

        public WhichOperate_HasReward() {
        }

        @Override
        public String operate() {
            return "OperateGetHasReward";
        }

        @Override
        public Map<String, String> paramsOfOperate() {
            Map<String, String> params = new HashMap<String, String>();

            // The token comes from UserManager when the map is built, not from the caller.
            params.put("token", UserManager.getInstance(appContext()).getToken());
            params.put("appVersion", AppUtils.getVersionCode(appContext()) + "");

            DeviceInfo deviceInfo = new DeviceInfo(appContext());
            // deviceId holds the XorCrypto.encrypt output of the device id under the
            // PrivateKeyHolder key; a new DeviceInfo is built for each request.
            params.put("deviceId", XorCrypto.encrypt(deviceInfo.getDeviceId(), PrivateKeyHolder.getPrivateKey()));
            params.put("languageType", LanguageUtil.getLanguage(appContext(), "en"));

            return params;
        }

        @Override
        public String urlOfOperate() {
            return Api.getBaseUrl() + "activity/config";
        }

        @Override
        public void run() {
            getModel().mConnProxy.handleOperate_Post(ModuleItem_PostHasReward.this, this);
        }
    }
}
