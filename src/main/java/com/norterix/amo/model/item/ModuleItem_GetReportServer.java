/*
 * Sends an event report to the server and hands the parsed reply to this item's listeners.
 * operate_reportServer wraps the event, value and action type in a WhichOperate_DoReportServer and
 * queues it on the shared task executor. Its run passes the item and the operation to the model's
 * connection proxy as a GET, and results come back through the three OperateCallback methods. A
 * parsed success reply is kept in mGsonResult, while errors and progress go straight to listeners.
 */
package com.norterix.amo.model.item;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.norterix.amo.OperateCallback;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.norterix.amo.model.DeviceInfo;
import com.prilelor.base.AppBase;
import com.prilelor.base.executor.TaskExecutorHolder;
import com.prilelor.base.model.ModuleItemBase;
import com.prilelor.base.model.gson.Gson_S;
import com.prilelor.base.util.LanguageUtil;
import com.prilelor.base.util.LogUtils;
import com.prilelor.elrorio.utils.GeneralPreference;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class ModuleItem_GetReportServer extends ModuleItemBase implements
        OperateCallback {

	/**
	 * Holds the last parsed reply. It is replaced only on a parsed success for the report
	 * operation, so after an error it still holds the earlier reply, or null.
	 */
	public Gson_Result<Boolean> mGsonResult;

    public ModuleItem_GetReportServer(Context appContext) {
        super(appContext);
    }

    @Override
    public void onOperateError(IWhichOperate op, Header[] headers, int errCode) {
        if (op.operate().equals(OP_NAME_REPORT_SERVER)) {

        }
        // Forwards the transport error code to listeners with no message.
        notifyItemError(op, errCode, null, null);
    }

    @Override
    public void onOperateProgress(IWhichOperate op, float progress) {
        if (op.operate().equals(OP_NAME_REPORT_SERVER)) {

        }
        notifyItemProgress(op, progress, null);
    }

    @Override
    public void onOperateSuccess(IWhichOperate op, Header[] headers,
            final String responseResult) {
        if (op.operate().equals(OP_NAME_REPORT_SERVER)) {
            final Gson_Result<Boolean> gson = Gson_S.fromJson(responseResult, 
                    new TypeToken<Gson_Result<Boolean>>() {}.getType());
            // If the reply does not parse, listeners get error code 0 with "sever error".
            if (gson == null) {
                notifyItemError(op, 0, "sever error", null);
                return;
            }
            // The field is assigned inside the hook given to notifyItemOperated rather than
            // directly in this callback, so it changes when the base class runs that hook.
            notifyItemOperated(op, new ItemBeforeNotifyInUiThread() {

                @Override
                public void beforeNotify() {
                	mGsonResult = gson;
                }
            });
            return;
        }
        // Any other operation name is reported as done with no hook, which leaves mGsonResult
        // unchanged.
        notifyItemOperated(op, null);
    }


    /* -----------------------------------------------------------
     * operations
       ----------------------------------------------------------- */

    public class WhichOperate_DoReportServer implements IWhichOperate {

        private String event;
        private String value;
        private int actionType;

        public WhichOperate_DoReportServer(String event, String value, int actionType) {
            this.event = event;
            this.value = value;
            this.actionType = actionType;
        }

        @Override
        public void run() {
            // Without a connection proxy the request is only logged and dropped. No callback
            // fires, so listeners get neither a success nor an error.
            if (getModel().mConnProxy != null) {
                getModel().mConnProxy.handleOperate_Get(
                        ModuleItem_GetReportServer.this, this);
            }else{
                LogUtils.Logger.error("Null point ModuleItem_GetReportServer.this.getModel().mConnProxy ===== null");
            }
        }

        @Override
        public Map<String, String> paramsOfOperate() {
            Map<String, String> params = new HashMap<String, String>(16);
            params.put("value", value);
            params.put("event", event);
            // The action type is sent as decimal text, so 3 becomes "3".
            params.put("actionType", String.valueOf(actionType));
            // "en" is the fallback language passed to the lookup.
            params.put("languageType", LanguageUtil.getLanguageType(appContext(),"en"));
            params.put("uid", UserManager.getInstance(appContext()).getUserId());
            DeviceInfo deviceInfo = new DeviceInfo(appContext());
            // The device id is sent only in encrypted form, using the key from PrivateKeyHolder.
            params.put("deviceId", XorCrypto.encrypt(deviceInfo.getDeviceId(), PrivateKeyHolder.getKey()));
            return params;
        }

        @Override
        public String operate() {
            return OP_NAME_REPORT_SERVER;
        }

        @Override
        public String urlOfOperate() {
        	// The server prefix comes from stored preferences, with a built-in default. No slash
        	// is added before the path, so the prefix must end in one: a base ending in "/" yields
        	// "<base>/v1/event-log/report".
        	String prefix = GeneralPreference.getServerUrl(AppBase.getAppContext(), "https://api.report.example/");
            return prefix + "v1/event-log/report";
        }

    }


    private static final String OP_NAME_REPORT_SERVER
        = "OperateReportServer";

    /**
     * Returns at once. The request runs on the executor, and its outcome arrives only through the
     * callbacks.
     */
    public void operate_reportServer(final String event, final String value, final int actionType) {
        TaskExecutorHolder.getInstance().getExecutor().execute(new WhichOperate_DoReportServer(event, value, actionType));
    }

}
