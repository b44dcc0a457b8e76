/*
 * Fetches the list of hot status tags, whose payload arrives as an encrypted string inside the
 * reply envelope. operate_getStatusTagList queues a WhichOperate_GetStatusTagList on the task
 * executor. Its run passes the operation to the connection proxy as a GET, sending the encrypted
 * device id, the stored user token and the language. On success the envelope is parsed with a
 * String data field, that field is decrypted with the PrivateKeyHolder key and parsed as
 * ResultGetStatusTagList, and a rebuilt envelope holding the decoded list is stored in
 * mGsonResult.
 */
package com.norterix.amo.model.item;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.norterix.amo.OperateCallback;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.entity.ResultGetStatusTagList;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.norterix.amo.model.DeviceInfo;
import com.prilelor.base.executor.TaskExecutorHolder;
import com.prilelor.base.model.ModuleItemBase;
import com.prilelor.base.model.gson.Gson_S;
import com.prilelor.base.util.LanguageUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class ModuleItem_GetStatusTagsList extends ModuleItemBase implements OperateCallback {
    /**
     * Holds the rebuilt envelope, not the raw reply, so its data is already decrypted and parsed.
     */
    public Gson_Result<ResultGetStatusTagList> mGsonResult;
    public ModuleItem_GetStatusTagsList(Context appContext) {
        super(appContext);
    }

    @Override
    public void onOperateError(IWhichOperate op, Header[] headers, int errCode) {
        if (op.operate().equals(OP_GET_STATUS_TAGS)) {

        }
        // Transport errors reach listeners with their code and no message.
        notifyItemError(op, errCode, null, null);
    }

    @Override
    public void onOperateProgress(IWhichOperate op, float progress) {
        if (op.operate().equals(OP_GET_STATUS_TAGS)) {

        }
        notifyItemProgress(op, progress, null);
    }

    @Override
    public void onOperateSuccess(IWhichOperate op, Header[] headers, final String responseResult) {
        if (op.operate().equals(OP_GET_STATUS_TAGS)) {
            // The first parse types data as a String, because the list only exists after
            // decryption.
            final Gson_Result<String> g1 = Gson_S.fromJson(responseResult, new TypeToken<Gson_Result<String>>() {
            }.getType());
            // If the envelope or its data is missing, this reports an error and returns.
            if (g1 == null || g1.data == null) {
                notifyItemError(op, 0, "sever error", null);
                return;
            }
            // The decrypted text is parsed with this type.
            Type type = new TypeToken<ResultGetStatusTagList>() {
            }.getType();
            // the payload arrives encrypted as a string
            ResultGetStatusTagList resultTransList = Gson_S.fromJson(XorCrypto.decrypt(g1.data, PrivateKeyHolder.getKey()), type);
            // Code and message are copied from the outer envelope, so listeners see the server's
            // status next to the decoded list. The new envelope is only published if the list
            // parsed.
            final Gson_Result<ResultGetStatusTagList> g = new Gson_Result<>();
            g.data = resultTransList;
            g.code = g1.code;
            g.message = g1.message;
            // Decrypted text that does not parse is reported as error code 0 with "sever error", as
            // is a missing envelope above.
            if (resultTransList == null){
                notifyItemError(op, 0, "sever error", null);
                return;
            }
            // mGsonResult is set inside this hook when the base class runs it, not directly in the
            // callback.
            notifyItemOperated(op, new ItemBeforeNotifyInUiThread() {

                @Override
                public void beforeNotify() {
                    mGsonResult = g;
                }
            });
            return;
        }
        // Other operation names finish without a hook and leave mGsonResult as it was.
        notifyItemOperated(op, null);
    }


    /* -----------------------------------------------------------
     * operations
       ----------------------------------------------------------- */

    public class WhichOperate_GetStatusTagList implements IWhichOperate {
        public WhichOperate_GetStatusTagList() {
        }

        @Override
        public void run() {
            // The item itself is passed as the callback, so the reply comes back to
            // onOperateSuccess above.
            getModel().mConnProxy.handleOperate_Get(
                    ModuleItem_GetStatusTagsList.this, this);
        }

        @Override
        public Map<String, String> paramsOfOperate() {
            Map<String, String> params = new HashMap<>(16);
            params.put("deviceId", XorCrypto.encrypt(new DeviceInfo(appContext()).getDeviceId(),PrivateKeyHolder.getKey()));
            // The token is read from UserManager each time the parameters are built, so the token
            // current at send time is the one used.
            params.put("token", UserManager.getInstance(appContext()).getToken());
            params.put("languageType",LanguageUtil.getLanguageType(appContext(), "en"));
            return params;
        }

        @Override
        public String operate() {
            return OP_GET_STATUS_TAGS;
        }

        @Override
        public String urlOfOperate() {
            // The path is appended to the Api.c() prefix with no separator added.
            return Api.c() + "status/listHotStatus";
        }
    }

    private static final String OP_GET_STATUS_TAGS
            = "OperateGetStatusTagList";

    public void operate_getStatusTagList() {
        // Returns at once, and the result arrives only through the callbacks.
        TaskExecutorHolder.getInstance().getExecutor().execute(new WhichOperate_GetStatusTagList());
    }
}
