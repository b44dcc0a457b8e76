/*
 * Asks the server to remove a post from a tag, sending the post id, tag id, token, language and
 * encrypted device id. The reply is a Gson_Result with a Boolean in data. operate_getDelPostByTag
 * queues a WhichOperate_DoDelPostByTag, whose run() passes the module as the callback to
 * mConnProxy.handleOperate_Get. A successful parse is stored in mGsonResult inside the pre-notify
 * callback. A parse failure is reported as error code 0.
 */
package com.norterix.amo.model.item;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.norterix.amo.api.Api;
import com.norterix.amo.OperateCallback;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.norterix.amo.model.DeviceInfo;
import com.prilelor.base.executor.TaskExecutorHolder;
import com.prilelor.base.model.IModuleItem.IWhichOperate;
import com.prilelor.base.model.IModuleItem.ItemBeforeNotifyInUiThread;
import com.prilelor.base.model.ModuleItemBase;
import com.prilelor.base.model.gson.Gson_S;
import com.prilelor.base.util.LanguageUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * 
 * 文件描述：根据标签ID，删除帖子（实际时移动到recent分类下）
 * 
 * 
 */
public class ModuleItem_GetDelPostByTag extends ModuleItemBase implements OperateCallback {
	public ModuleItem_GetDelPostByTag(Context context) {
		super(context);
	}

	public void onOperateSuccess(IWhichOperate which, Header[] headers, String json) {
		if (which.operate().equals("OperateGetDelPostByTag")) {
			// The reply's data is read as a Boolean, so listeners should check mGsonResult.data,
			// which Gson leaves null if the field is missing.
			Type type = new TypeToken<Gson_Result<Boolean>>() {
			}.getType();
			final Gson_Result<Boolean> gson = Gson_S.fromJson(json, type);
			// If the JSON cannot be parsed, listeners are notified of an error.
			if (gson == null) {
				notifyItemError(which, 0, null, null);
				return;
			}
			// mGsonResult is assigned in beforeNotify, before listeners run.
			notifyItemOperated(which, new ItemBeforeNotifyInUiThread() {
				public void beforeNotify() {
					mGsonResult = gson;
				}
			});
		} else {
			// Other operate tags finish without changing mGsonResult.
			notifyItemOperated(which, null);

		}
	}

	public void onOperateError(IWhichOperate which, Header[] headers, int statusCode) {
		notifyItemError(which, statusCode, null, null);
	}

	public void onOperateProgress(IWhichOperate which, float progress) {
		notifyItemProgress(which, progress, null);
	}

	/**
	 * 根据标签ID，删除帖子（实际时移动到recent分类下）
	 * 
	 * @param postId 帖子ID
	 * @param tagid 标签ID
	 * @param accessToken token
	 */
	public void operate_getDelPostByTag(String postId,String tagid,String accessToken) {
		// Arguments are positional: post id, then tag id, then token. Swapping the two ids would
		// send each under the wrong key.
		TaskExecutorHolder.getInstance().getExecutor().execute(new WhichOperate_DoDelPostByTag(postId,tagid,accessToken));
	}

	/**
	 * Holds the last parsed reply; it stays null until the first success.
	 */
	public Gson_Result<Boolean> mGsonResult;

	public class WhichOperate_DoDelPostByTag implements IWhichOperate {
		private String postId;
		private String tagid;
		private String accessToken;
		public WhichOperate_DoDelPostByTag(String postId,String tagid,String accessToken) {
			this.postId = postId;
			this.accessToken = accessToken;
			this.tagid = tagid;
		}

		public Map<String, String> paramsOfOperate() {
			Map<String, String> map = new HashMap<String, String>();
			map.put("postId", postId);
			// The key is the lowercase "tagid", unlike "tagId" in the tag post list request.
			map.put("tagid", tagid);
			map.put("token", accessToken);
			map.put("languageType", LanguageUtil.getLanguage(appContext(),"en"));
			map.put("deviceId", XorCrypto.encrypt(new DeviceInfo(appContext()).getDeviceId(),
					PrivateKeyHolder.getPrivateKey()));
			return map;
		}

		public void run() {
			getModel().mConnProxy.handleOperate_Get(ModuleItem_GetDelPostByTag.this, this);
		}

		public String urlOfOperate() {
			// The request goes to the tag/moveToRecent endpoint as a GET.
			return Api.getHost() + "tag/moveToRecent";
		}

		public String operate() {
			// 注明是哪个请求
			return "OperateGetDelPostByTag";
		}

	}
}
