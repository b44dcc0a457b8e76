/*
 * Asks the server to delete one comment by its numeric id and reports the result to the item's
 * listeners. operate_postCommentDelete queues a WhichOperate_PostCommentDelete on the shared
 * executor. When it runs, it hands itself and this item to the connection proxy as a GET to
 * uAction/delComment. The proxy's callbacks parse the body into a Gson_Result<String> that is kept
 * in mGsonResult.
 */
package com.norterix.amo.model.item;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.norterix.amo.api.Api;
import com.norterix.amo.OperateCallback;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.DeviceInfo;
import com.prilelor.base.executor.TaskExecutorHolder;
import com.norterix.amo.util.XorCrypto;
import com.norterix.amo.util.PrivateKeyHolder;
import com.prilelor.base.model.IModuleItem;
import com.prilelor.base.model.ModuleItemBase;
import com.prilelor.base.model.gson.Gson_S;
import com.prilelor.base.util.LanguageUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class ModuleItem_PostCommentDelete extends ModuleItemBase
    implements OperateCallback {
    /**
     * Last parsed delete response. Neither onOperateError nor a null parse touches it, so it can
     * still hold an earlier call's result.
     */
    public Gson_Result<String> mGsonResult ;

    public ModuleItem_PostCommentDelete(Context baseContext) {
        super(baseContext);

    }

    public void operate_postCommentDelete(final String token, final long commentId) {
        TaskExecutorHolder.getInstance().getExecutor().execute(new WhichOperate_PostCommentDelete(token, commentId));
    }

    @Override
    public void onOperateSuccess(IModuleItem.IWhichOperate operate, Header[] headers, String responseString) {
        // The tag check sends only this item's own operation to parsing; other tags are forwarded
        // with a null callback and leave mGsonResult as it was.
        if (operate.operate().equals("OperatePostCommentDelete")) {
            final Gson_Result<String> gson = Gson_S.fromJson(responseString, new TypeToken<Gson_Result<String>>() {}.getType());
            // If parsing yields null, listeners get error code 0 with "sever error".
            if (gson == null) {
                notifyItemError(operate, 0, "sever error", null);
                return;
            }
            // The assignment runs in the callback handed to notifyItemOperated, so mGsonResult
            // changes only when that callback is run.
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
        operate.operate().equals("OperatePostCommentDelete");
        notifyItemProgress(operate, progress, null);
    }

    @Override
    public void onOperateError(IModuleItem.IWhichOperate operate, Header[] headers, int errCode) {
        operate.operate().equals("OperatePostCommentDelete");
        notifyItemError(operate, errCode, null, null);
    }

    /**
     * Inner class holding one delete request's token and comment id; each call to
     * operate_postCommentDelete creates a new instance.
     */
    public class WhichOperate_PostCommentDelete implements IModuleItem.IWhichOperate {
        private long commentId;
        private String token;

        public WhichOperate_PostCommentDelete(String token, long commentId) {
            this.token = token;
            this.commentId = commentId;
        }

        @Override
        public String operate() {
            return "OperatePostCommentDelete";
        }

        @Override
        public Map<String, String> paramsOfOperate() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", token);
            // The comment id is sent under the key "id" as decimal text; for example, 1077 becomes
            // "1077".
            params.put("id", commentId+"");
            params.put("languageType", LanguageUtil.getLanguage(appContext(), "en"));
            DeviceInfo deviceInfo = new DeviceInfo(appContext());
            // deviceId carries the XorCrypto.encrypt output of the device id under the
            // PrivateKeyHolder key, not the raw id.
            params.put("deviceId", XorCrypto.encrypt(deviceInfo.getDeviceId(), PrivateKeyHolder.getPrivateKey()));
            return params;
        }

        @Override
        public String urlOfOperate() {
            return Api.getBaseUrl() + "uAction/delComment";
        }

        @Override
        public void run() {
            // Uses handleOperate_Get, unlike ModuleItem_PostComment and the check-in and reward
            // items, which use handleOperate_Post; the enclosing item is passed as the callback.
            getModel().mConnProxy.handleOperate_Get(ModuleItem_PostCommentDelete.this, this);
        }
    }

}
