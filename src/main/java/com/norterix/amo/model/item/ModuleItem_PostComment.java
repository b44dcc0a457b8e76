/*
 * Sends a new comment on a post to the server's uAction/newComment endpoint in the background and
 * reports the outcome to the item's listeners. operate_postComment wraps its arguments in a
 * WhichOperate_PostComment and hands it to the shared executor. When that object runs, it gives
 * itself and the enclosing item to the connection proxy as a POST. The proxy then calls back into
 * onOperateSuccess, onOperateProgress or onOperateError, and a successfully parsed response is
 * kept in mGsonResult.
 */
package com.norterix.amo.model.item;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.norterix.amo.api.Api;
import com.norterix.amo.OperateCallback;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.entity.ResultPostComment;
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

public class ModuleItem_PostComment extends ModuleItemBase
    implements OperateCallback  {

    /**
     * Holds the last successfully parsed response. A transport error or an unparseable body leaves
     * it unchanged, so readers may still see a result from an earlier call.
     */
    public Gson_Result<ResultPostComment> mGsonResult ;

    public ModuleItem_PostComment(Context baseContext) {
        super(baseContext);

    }

    public void operate_postComment(final String token, final String postId, final String comment, final long replyCommentId) {

        // Returns at once; the request runs on the executor's thread, and the outcome arrives
        // later through the OperateCallback methods.
        TaskExecutorHolder.getInstance().getExecutor().execute(new WhichOperate_PostComment(token, postId, comment, replyCommentId));
    }

    @Override
    public void onOperateSuccess(IModuleItem.IWhichOperate operate, Header[] headers, String responseString) {
        // Only responses tagged "OperatePostComment" are parsed; any other operation is passed
        // straight to listeners with no parsing and no change to mGsonResult.
        if (operate.operate().equals("OperatePostComment")) {
            final Gson_Result<ResultPostComment> gson = Gson_S.fromJson(responseString, new TypeToken<Gson_Result<ResultPostComment>>() {}.getType());
            // A body that parses to null is reported as error code 0 with "sever error".
            if (gson == null) {
                notifyItemError(operate, 0, "sever error", null);
                return;
            }
            // mGsonResult is assigned inside the callback given to notifyItemOperated, not here,
            // so it changes only when that callback runs.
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
        operate.operate().equals("OperatePostComment");
        notifyItemProgress(operate, progress, null);
    }

    @Override
    public void onOperateError(IModuleItem.IWhichOperate operate, Header[] headers, int errCode) {
        operate.operate().equals("OperatePostComment");
        notifyItemError(operate, errCode, null, null);
    }


    /**
     * Carries one request's arguments and supplies the proxy with its tag, form fields and URL.
     * Because it is an inner class, run can pass the enclosing item (ModuleItem_PostComment.this)
     * as the callback.
     */
    public class WhichOperate_PostComment implements IModuleItem.IWhichOperate {
        private String comment;
        private long replyCommentId;
        private String token;
        private String postId;

        public WhichOperate_PostComment(String token, String postId, String comment, long replyCommentId) {
            this.token = token;
            this.postId = postId;
            this.comment = comment;
            this.replyCommentId = replyCommentId;
        }

        @Override
        public String operate() {
            return "OperatePostComment";
        }

        @Override
        public Map<String, String> paramsOfOperate() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", token);
            params.put("postId", postId);
            params.put("comment", comment);
            // The long is turned into decimal text; for example, a replyCommentId of 42 becomes
            // "42".
            params.put("replyCommentId", replyCommentId+"");
            params.put("languageType", LanguageUtil.getLanguage(appContext(), "en"));

            DeviceInfo deviceInfo = new DeviceInfo(appContext());
            // The raw device id is not sent; it is passed through XorCrypto.encrypt with the key
            // from PrivateKeyHolder, and a new DeviceInfo is built on every call.
            params.put("deviceId", XorCrypto.encrypt(deviceInfo.getDeviceId(), PrivateKeyHolder.getPrivateKey()));
            // versionCode is the fixed string "2", not the installed app version that the check-in
            // and reward requests send as appVersion.
            params.put("versionCode", "2");
            return params;
        }

        @Override
        public String urlOfOperate() {
            return Api.getBaseUrl() + "uAction/newComment";
        }

        @Override
        public void run() {
            getModel().mConnProxy.handleOperate_Post(ModuleItem_PostComment.this, this);
        }
    }

}
