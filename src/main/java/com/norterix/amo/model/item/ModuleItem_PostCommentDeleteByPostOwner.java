/*
 * Deletes a comment through the post owner's endpoint, uAction/delCommentByPostOwner, and reports
 * the result to the item's listeners. The request carries the same fields as
 * ModuleItem_PostCommentDelete (token, id, languageType and an encrypted deviceId). It differs
 * only in its URL and in its tag, "OperateDeleteCommentByPostOwner". The call is queued on the
 * shared executor, sent as a GET by the connection proxy, and its body parsed into mGsonResult on
 * success.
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

public class ModuleItem_PostCommentDeleteByPostOwner extends ModuleItemBase
    implements OperateCallback {
    /**
     * Holds the last parsed response; a transport error or a null parse leaves the previous value
     * in place.
     */
    public Gson_Result<String> mGsonResult ;
    public ModuleItem_PostCommentDeleteByPostOwner(Context baseContext) {
        super(baseContext);
    }

    public void operate_postCommentDeleteByPostOwner(final String token, final long commentId) {
        TaskExecutorHolder.getInstance().getExecutor().execute(new WhichOperate_PostCommentDeleteByPostOwner(token, commentId));
    }

    @Override
    public void onOperateSuccess(IModuleItem.IWhichOperate operate, Header[] headers, String responseString) {
        // This tag must match the string returned by operate() below. Otherwise every success
        // would skip parsing and reach listeners with mGsonResult unchanged.
        if (operate.operate().equals("OperateDeleteCommentByPostOwner")) {
            final Gson_Result<String> gson = Gson_S.fromJson(responseString, new TypeToken<Gson_Result<String>>() {}.getType());
            // A null parse result is reported as error code 0 with "sever error".
            if (gson == null) {
                notifyItemError(operate, 0, "sever error", null);
                return;
            }
            // mGsonResult is set only when the callback passed to notifyItemOperated runs, not
            // directly in this method.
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
        operate.operate().equals("OperateDeleteCommentByPostOwner");
        notifyItemProgress(operate, progress, null);
    }

    @Override
    public void onOperateError(IModuleItem.IWhichOperate operate, Header[] headers, int errCode) {
        operate.operate().equals("OperateDeleteCommentByPostOwner");
        notifyItemError(operate, errCode, null, null);
    }

    /**
     * Inner class holding one request's token and comment id. run passes the enclosing item as the
     * proxy's callback, so the item's three callback methods receive the response.
     */
    public class WhichOperate_PostCommentDeleteByPostOwner implements IModuleItem.IWhichOperate {
        private long commentId;
        private String token;

        public WhichOperate_PostCommentDeleteByPostOwner( String token, long commentId) {
            this.token = token;
            this.commentId = commentId;
        }

        @Override
        public String operate() {
            return "OperateDeleteCommentByPostOwner";
        }

        @Override
        public Map<String, String> paramsOfOperate() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", token);
            // The long id is converted with +"" into decimal text; for example, 5 becomes "5". The
            // plain delete request uses the same "id" key.
            params.put("id", commentId+"");
            params.put("languageType", LanguageUtil.getLanguage(appContext(), "en"));
            DeviceInfo deviceInfo = new DeviceInfo(appContext());
            params.put("deviceId", XorCrypto.encrypt(deviceInfo.getDeviceId(), PrivateKeyHolder.getPrivateKey()));

            return params;
        }

        @Override
        public String urlOfOperate() {
            return Api.getBaseUrl() + "uAction/delCommentByPostOwner";
        }

        @Override
        public void run() {
            getModel().mConnProxy.handleOperate_Get(ModuleItem_PostCommentDeleteByPostOwner.this, this);
        }
    }


}
