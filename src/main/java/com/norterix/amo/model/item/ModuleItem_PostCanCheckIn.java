/*
 * Asks the server whether the current user can check in and delivers the parsed ResultCanCheckIn
 * reply. operate_canCheckIn queues a WhichOperate_DoCanCheckIn on the task executor. Its run hands
 * the operation to the connection proxy as a POST, sending the language, app version code, stored
 * user token and encrypted device id. The reply returns through onOperateSuccess, which stores it
 * in mGsonResult, while errors and progress are forwarded unchanged.
 */
package com.norterix.amo.model.item;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.norterix.amo.OperateCallback;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.entity.ResultCanCheckIn;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.norterix.amo.model.DeviceInfo;
import com.prilelor.base.executor.TaskExecutorHolder;
import com.prilelor.base.model.ModuleItemBase;
import com.prilelor.base.model.gson.Gson_S;
import app.util.AppUtils;
import com.prilelor.base.util.LanguageUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class ModuleItem_PostCanCheckIn extends ModuleItemBase implements OperateCallback{
    /**
     * Last parsed check-in reply. It is replaced only on a parsed success for this operation.
     */
    public Gson_Result<ResultCanCheckIn> mGsonResult;
    public ModuleItem_PostCanCheckIn(Context appContext) {
        super(appContext);
    }

    @Override
    public void onOperateError(IWhichOperate op, Header[] headers, int errCode) {
        if (op.operate().equals(OP_GET_CAN_CHECK_IN)) {

        }
        // Forwards the transport error code with no message.
        notifyItemError(op, errCode, null, null);
    }

    @Override
    public void onOperateProgress(IWhichOperate op, float progress) {
        if (op.operate().equals(OP_GET_CAN_CHECK_IN)) {

        }
        notifyItemProgress(op, progress, null);
    }

    @Override
    public void onOperateSuccess(IWhichOperate op, Header[] headers, final String responseResult) {
        if (op.operate().equals(OP_GET_CAN_CHECK_IN)) {
            final Gson_Result<ResultCanCheckIn> g = Gson_S.fromJson(responseResult,new TypeToken<Gson_Result<ResultCanCheckIn>>() {}.getType());

            // If the reply does not parse, listeners are notified of an error.
            if (g == null) {
                // Here an unparsable reply is reported with code -1 and no message, unlike the
                // code 0 with "sever error" used by the other items in this package.
                notifyItemError(op, -1, null, null);
                return;
            }
            // The field is assigned inside the hook when the base class runs it, not directly in
            // the callback.
            notifyItemOperated(op, new ItemBeforeNotifyInUiThread() {

                @Override
                public void beforeNotify() {
                    mGsonResult = g;
                }
            });
            return;
        }
        // Other operation names finish without a hook and leave mGsonResult unchanged.
        notifyItemOperated(op, null);
    }

    public void operate_canCheckIn() {
        // Returns at once, and the answer arrives only through the callbacks.
        TaskExecutorHolder.getInstance().getExecutor().execute(new WhichOperate_DoCanCheckIn());
    }


    private static final String OP_GET_CAN_CHECK_IN = "OperatePostCanCheckIn";

    public class WhichOperate_DoCanCheckIn implements IWhichOperate {
        public WhichOperate_DoCanCheckIn() {
        }

        @Override
        public void run() {
            // With no connection proxy the request is skipped silently, and listeners receive no
            // callback.
            if (getModel().mConnProxy != null) {
                getModel().mConnProxy.handleOperate_Post(
                        ModuleItem_PostCanCheckIn.this, this);
            }
        }

        @Override
        public Map<String, String> paramsOfOperate() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("languageType", LanguageUtil.getLanguageType(appContext(),"en"));
            params.put("appVersion",String.valueOf(AppUtils.getVersionCode(appContext())));
            // The token is read from UserManager when the parameters are built, so the token
            // current at send time is sent.
            String token = UserManager.getInstance(appContext()).getToken();
            params.put("token",token);
            params.put("deviceId", XorCrypto.encrypt(new DeviceInfo(appContext()).getDeviceId(), PrivateKeyHolder.getKey()));
            return params;
        }

        @Override
        public String operate() {
            return OP_GET_CAN_CHECK_IN;
        }

        @Override
        public String urlOfOperate() {
            // The path is appended to the Api.c() prefix with no separator.
            return Api.c()+ "checkin/canCheckin";
        }

    }

}
