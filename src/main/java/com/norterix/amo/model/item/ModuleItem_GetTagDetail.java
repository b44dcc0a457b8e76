/*
 * Requests the detail of a single tag, given its numeric id and a caller-supplied fromName, and
 * delivers the parsed ResultGetTagDetail reply. operate_getTagDetail queues a
 * WhichOperate_GetTagDetail on the task executor. Its run passes the operation to the connection
 * proxy as a GET, along with the stored token, encrypted device id and both language settings. The
 * reply returns through onOperateSuccess, which parses it and stores it in mGsonResult, while
 * errors and progress go to listeners unchanged.
 */
package com.norterix.amo.model.item;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.norterix.amo.OperateCallback;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.entity.ResultGetTagDetail;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.norterix.amo.model.DeviceInfo;
import com.prilelor.base.executor.TaskExecutorHolder;
import com.prilelor.base.model.ModuleItemBase;
import com.prilelor.base.model.gson.Gson_S;
import com.prilelor.base.util.LanguageUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class ModuleItem_GetTagDetail extends ModuleItemBase implements OperateCallback {
    /**
     * Last parsed tag detail reply. It is replaced only on a parsed success for this operation.
     */
    public Gson_Result<ResultGetTagDetail> mGsonResult;
    public ModuleItem_GetTagDetail(Context appContext) {
        super(appContext);
    }

    @Override
    public void onOperateError(IWhichOperate op, Header[] headers, int errCode) {
        if (op.operate().equals(OP_GET_TAG_DETAIL)) {

        }
        // Forwards the transport error code with no message.
        notifyItemError(op, errCode, null, null);
    }

    @Override
    public void onOperateProgress(IWhichOperate op, float progress) {
        if (op.operate().equals(OP_GET_TAG_DETAIL)) {

        }
        notifyItemProgress(op, progress, null);
    }

    @Override
    public void onOperateSuccess(IWhichOperate op, Header[] headers, final String responseResult) {
        if (op.operate().equals(OP_GET_TAG_DETAIL) || op.operate().equals(OP_GET_TAG_DETAIL)) {
            final Gson_Result<ResultGetTagDetail> g = Gson_S.fromJson(responseResult, new TypeToken<Gson_Result<ResultGetTagDetail>>() {
            }.getType());
            if (g == null){
                // An unparsable reply is reported as error code 0 with the message "sever error".
                notifyItemError(op, 0, "sever error", null);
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


    /* -----------------------------------------------------------
     * operations
       ----------------------------------------------------------- */

    public class WhichOperate_GetTagDetail implements IWhichOperate {
        /**
         * The id is kept as a long and turned into text only when the parameters are built.
         */
        private long tagid;
        private String fromName;
        public WhichOperate_GetTagDetail(long tagId,String fname) {
            tagid = tagId;
            fromName = fname;
        }

        @Override
        public void run() {
            // The item is the callback, so the reply returns to onOperateSuccess here.
            getModel().mConnProxy.handleOperate_Get(
                    ModuleItem_GetTagDetail.this, this);
        }

        @Override
        public Map<String, String> paramsOfOperate() {
            Map<String, String> params = new HashMap<>(16);
            // A tag id of 42 is sent as "42".
            params.put("tagid", String.valueOf(tagid));
            params.put("fromName", fromName);
            params.put("deviceId", XorCrypto.encrypt(new DeviceInfo(appContext()).getDeviceId(),PrivateKeyHolder.getKey()));
            params.put("token", UserManager.getInstance(appContext()).getToken());
            params.put("languageType",LanguageUtil.getLanguageType(appContext(), "en"));
            // uiLanguage is sent alongside languageType, each with "en" as its fallback.
            params.put("uiLanguage",LanguageUtil.getUiLanguage(appContext(), "en"));
            return params;
        }

        @Override
        public String operate() {
            return OP_GET_TAG_DETAIL;
        }

        @Override
        public String urlOfOperate() {
            // The path is appended to the Api.c() prefix with no separator.
            return Api.c() + "tag/tagDetail";
        }
    }

    private static final String OP_GET_TAG_DETAIL = "OperateGetTagDetail";

    public void operate_getTagDetail(long tagId,String fromName) {
        // Returns at once, and the outcome arrives only through the callbacks.
        TaskExecutorHolder.getInstance().getExecutor().execute(new WhichOperate_GetTagDetail(tagId,fromName));
    }
    
}
