/*
 * Likes a comment on a post by sending the token, postId, commentId, language and an encrypted
 * device id as a GET to uAction/likeComment. The request is sent from a background executor. The
 * connection proxy reports back through the three OperateCallback methods. These turn a successful
 * body into a Gson_Result<String> held in mGsonResult and forward progress and errors to
 * listeners.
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

public class ModuleItem_PostCommentLike extends ModuleItemBase
    implements OperateCallback {
    /**
     * Last like response. onOperateError does not touch it, so after a transport error it can
     * still hold an earlier call's result.
     */
    public Gson_Result<String> mGsonResult ;

    public ModuleItem_PostCommentLike(Context baseContext) {
        super(baseContext);

    }

    public void operate_postCommentLike(final String token, final String postId, final long commentId) {
        // The post id and comment id are stored in the operation object now and become form fields
        // only when paramsOfOperate runs.
        TaskExecutorHolder.getInstance().getExecutor().execute(new WhichOperate_PostCommentLike(token, postId, commentId));
    }

    @Override
    public void onOperateSuccess(IModuleItem.IWhichOperate operate, Header[] headers, String responseString) {
        if (operate.operate().equals("OperatePostCommentLike")) {
            final Gson_Result<String> gson = Gson_S.fromJson(responseString, new TypeToken<Gson_Result<String>>() {}.getType());
            // An unparseable body clears mGsonResult and is reported as error code 0.
            if (gson == null) {
                // The reset is done in the callback passed to notifyItemError, so mGsonResult
                // becomes null only when that callback runs, just as the success assignment below
                // happens only in its callback.
                notifyItemError(operate, 0, "sever error", new IModuleItem.ItemBeforeNotifyInUiThread() {
                    @Override
                    public void beforeNotify() {
                        mGsonResult = null;
                    }
                });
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
        operate.operate().equals("OperatePostCommentLike");
        notifyItemProgress(operate, progress, null);
    }

    @Override
    public void onOperateError(IModuleItem.IWhichOperate operate, Header[] headers, int errCode) {
        operate.operate().equals("OperatePostCommentLike");
        notifyItemError(operate, errCode, null, null);
    }

     /**
      * Holds the three request arguments for one like; each call to operate_postCommentLike
      * creates a new instance.
      */
     public class WhichOperate_PostCommentLike implements IModuleItem.IWhichOperate {
        private String token;
        private String postId;
        private long commentId;

        public WhichOperate_PostCommentLike(String token, String postId, long commentId) {
            this.token = token;
            this.postId = postId;
            this.commentId = commentId;
        }

        @Override
        public String operate() {
            return "OperatePostCommentLike";
        }

        @Override
        public Map<String, String> paramsOfOperate() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", token);
            params.put("postId", postId);
            // commentId goes out as decimal text, so 88 becomes "88"; postId is already a String
            // and is sent as given.
            params.put("commentId", commentId+"");
            params.put("languageType", LanguageUtil.getLanguage(appContext(), "en"));
            DeviceInfo deviceInfo = new DeviceInfo(appContext());
            params.put("deviceId", XorCrypto.encrypt(deviceInfo.getDeviceId(), PrivateKeyHolder.getPrivateKey()));

            return params;
        }

        @Override
        public String urlOfOperate() {
            return Api.getBaseUrl() + "uAction/likeComment";
        }

        @Override
        public void run() {
            // Sent through handleOperate_Get with this item as the callback, the same path the
            // delete and post-like items use.
            getModel().mConnProxy.handleOperate_Get(ModuleItem_PostCommentLike.this, this);

        }
    }

}
