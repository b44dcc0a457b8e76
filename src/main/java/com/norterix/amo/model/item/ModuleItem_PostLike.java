/*
 * Likes a post by sending the token, postId, language and an encrypted device id as a GET to
 * uAction/likePost. operate_postLike queues a WhichOperate_PostLike on the shared executor. Its
 * run hands it and this item to the connection proxy. The proxy's callbacks parse a successful
 * body into mGsonResult and pass progress and errors on to listeners.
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

public class ModuleItem_PostLike extends ModuleItemBase
    implements OperateCallback {

    /**
     * Last parsed like response; transport errors and null parses leave it unchanged.
     */
    public Gson_Result<String> mGsonResult;

    public ModuleItem_PostLike(Context baseContext) {
        super(baseContext);
    }

    public void operate_postLike(final String token, final String postId) {

        TaskExecutorHolder.getInstance().getExecutor().execute(new WhichOperate_PostLike(token, postId));
    }

    @Override
    public void onOperateSuccess(IModuleItem.IWhichOperate operate, Header[] headers, String responseString) {
        // Only the "OperatePostLike" tag is parsed; any other operation reaches listeners with no
        // parsing and no change to mGsonResult.
        if (operate.operate().equals("OperatePostLike")) {
            final Gson_Result<String> gson = Gson_S.fromJson(responseString, new TypeToken<Gson_Result<String>>() {}.getType());
            // A null parse result is reported as error code 0 with "sever error".
            if (gson == null) {
                notifyItemError(operate, 0, "sever error", null);
                return;
            }
            // The assignment happens in the callback passed to notifyItemOperated, so mGsonResult
            // changes only when that callback runs.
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
        operate.operate().equals("OperatePostLike");
        notifyItemProgress(operate, progress, null);
    }

    @Override
    public void onOperateError(IModuleItem.IWhichOperate operate, Header[] headers, int errCode) {
        operate.operate().equals("OperatePostLike");
        notifyItemError(operate, errCode, null, null);
    }


  /**
   * Inner class holding one like's token and post id; each call to operate_postLike creates a new
   * instance.
   */
  public class WhichOperate_PostLike implements IModuleItem.IWhichOperate {
    private String token;
    private String postId;

    public WhichOperate_PostLike(String token, String postId) {
      this.token = token;
      this.postId = postId;
    }

    @Override
    public String operate() {
      return "OperatePostLike";
    }

    @Override
    public Map<String, String> paramsOfOperate() {
      Map<String, String> params = new HashMap<String, String>();
      params.put("token", token);
      // postId is sent as given. HashMap accepts null values, so a null postId or token is stored
      // as a null value.
      params.put("postId", postId);
      params.put("languageType", LanguageUtil.getLanguage(appContext(), "en"));
      DeviceInfo deviceInfo = new DeviceInfo(appContext());
      params.put("deviceId", XorCrypto.encrypt(deviceInfo.getDeviceId(), PrivateKeyHolder.getPrivateKey()));

      return params;
    }

    @Override
    public String urlOfOperate() {
      return Api.getBaseUrl() + "uAction/likePost";
    }

    @Override
    public void run() {
      // Uses the GET handler with this item as the callback, like the comment-like and delete
      // items.
      getModel().mConnProxy.handleOperate_Get(ModuleItem_PostLike.this, this);

    }
  }

}
