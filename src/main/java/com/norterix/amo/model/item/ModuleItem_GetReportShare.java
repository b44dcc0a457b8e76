/*
 * Reports a share action on a post to the server and delivers the parsed ResultShareResult reply.
 * operate_reportShare builds a WhichOperate_DoReportShare from the caller's token, post id, type
 * and source type, and queues it on the task executor. Its run hands the operation to the
 * connection proxy as a GET, and the reply returns through onOperateSuccess, where it is parsed
 * into mGsonResult. Errors and progress pass straight through to listeners.
 */
package com.norterix.amo.model.item;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.norterix.amo.OperateCallback;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.entity.ResultShareResult;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.norterix.amo.model.DeviceInfo;
import com.prilelor.base.executor.TaskExecutorHolder;
import com.prilelor.base.model.ModuleItemBase;
import com.prilelor.base.model.gson.Gson_S;
import app.util.AppUtils;
import com.prilelor.base.util.LanguageUtil;
import com.prilelor.base.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class ModuleItem_GetReportShare extends ModuleItemBase implements OperateCallback{
    /**
     * Last parsed share reply. It is set only on a parsed success for this operation and is
     * otherwise left as it was.
     */
    public Gson_Result<ResultShareResult> mGsonResult;
    public ModuleItem_GetReportShare(Context appContext) {
        super(appContext);
    }

    @Override
    public void onOperateError(IWhichOperate op, Header[] headers, int errCode) {
        if (op.operate().equals(OP_GET_REPORT_SHARE)) {

        }
        // Forwards the transport error code with no message.
        notifyItemError(op, errCode, null, null);
    }

    @Override
    public void onOperateProgress(IWhichOperate op, float progress) {
        if (op.operate().equals(OP_GET_REPORT_SHARE)) {

        }
        notifyItemProgress(op, progress, null);
    }

    @Override
    public void onOperateSuccess(IWhichOperate op, Header[] headers, final String responseResult) {
        if (op.operate().equals(OP_GET_REPORT_SHARE)) {
            final Gson_Result<ResultShareResult> g = Gson_S.fromJson(responseResult,new TypeToken<Gson_Result<ResultShareResult>>() {}.getType());

            // If the reply does not parse, listeners get error code 0 with "sever error".
            if (g == null) {
                notifyItemError(op, 0, "sever error", null);
                return;
            }
            // The assignment happens inside the hook handed to notifyItemOperated, when the base
            // class runs it, not directly in this callback.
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

    /**
     * The token here comes from the caller, unlike the other requests in this package, which read
     * it from UserManager.
     */
    public void operate_reportShare(String token,String postId,String type,String fromType) {
        TaskExecutorHolder.getInstance().getExecutor().execute(new WhichOperate_DoReportShare(token,postId,type,fromType));
    }

    private static final String OP_GET_REPORT_SHARE = "OperateReportShare";

    public class WhichOperate_DoReportShare implements IWhichOperate {
        private String postId;
        private String accessToken;
        private String type;
        private String fromType;
        public WhichOperate_DoReportShare(String token,String postId,String type,String fromType) {
            this.postId = postId;
            this.accessToken = token;
            this.type = type;
            this.fromType = fromType;
        }

        @Override
        public void run() {
            // With no connection proxy the request is logged and dropped, and no callback reaches
            // listeners.
            if (getModel().mConnProxy != null) {
                getModel().mConnProxy.handleOperate_Get(
                        ModuleItem_GetReportShare.this, this);
            }else{
                LogUtils.Logger.error("Null point ModuleItem_GetReportShare.this.getModel().mConnProxy ===== null");
            }
        }

        @Override
        public Map<String, String> paramsOfOperate() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("postId", postId);
            // The caller's token is sent under the key "token".
            params.put("token",accessToken);
            params.put("type",type);
            params.put("fromType",fromType);
            params.put("languageType", LanguageUtil.getLanguageType(appContext(),"en"));
            params.put("deviceId", XorCrypto.encrypt(new DeviceInfo(appContext()).getDeviceId(), PrivateKeyHolder.getKey()));
            // versionCode is fixed at "4" on every request, while appVersion carries the installed
            // build's version code as text.
            params.put("versionCode","4");
            params.put("appVersion",String.valueOf(AppUtils.getVersionCode(appContext())));
            return params;
        }

        @Override
        public String operate() {
            return OP_GET_REPORT_SHARE;
        }

        @Override
        public String urlOfOperate() {
            // The path is appended directly to the prefix returned by Api.c(), with no separator
            // added.
            return Api.c()+ "uAction/action";
        }
    }

}
