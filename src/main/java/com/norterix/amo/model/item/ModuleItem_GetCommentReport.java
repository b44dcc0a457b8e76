/*
 * Reports a comment to the server, giving the comment id and a reason id, and keeps the parsed
 * reply for listeners. operate_GetCommentReport queues a WhichOperate_GetCommentReport that holds
 * the token, comment id and reason id. Its run() passes the module as the callback to
 * mConnProxy.handleOperate_Get. A successful parse is stored in mGsonResult inside the pre-notify
 * callback. A failed parse is reported as error code 0 with no message.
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
 * 文件描述：举报评论接口
 */
public class ModuleItem_GetCommentReport extends ModuleItemBase implements OperateCallback {

	public ModuleItem_GetCommentReport(Context context) {
		super(context);
	}

	public void onOperateSuccess(IWhichOperate which, Header[] headers, String json) {

		// This tag must match WhichOperate_GetCommentReport.operate(), or the reply is never
		// parsed.
		if (which.operate().equals("OperateCommentReport")) {
			Type objType = new TypeToken<Gson_Result<String>>() {
			}.getType();
			final Gson_Result<String> gson = Gson_S.fromJson(json, objType);
			// If the JSON cannot be parsed, listeners are notified of an error.
			if (gson == null) {
				notifyItemError(which, 0, null, null);
				return;
			}
			// mGsonResult is set inside beforeNotify, so listeners should read it after the
			// notification.
			notifyItemOperated(which, new ItemBeforeNotifyInUiThread() {
				public void beforeNotify() {
					mGsonResult = gson;
				}
			});
		} else {
			// Replies for other operate tags finish without touching mGsonResult.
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
	 * 举报评论
	 * 
	 * @param commentId
	 *            评论id
	 * @param type
	 *            原因id
	 */
	public void operate_GetCommentReport(String token, String commentId, String type) {
		// Note the argument order: commentId comes before the reason id, and both are stored in
		// the same order in the operate object.
		TaskExecutorHolder.getInstance().getExecutor().execute(new WhichOperate_GetCommentReport(token, commentId, type));
	}

	/**
	 * Holds the last parsed report reply; it stays null until the first success.
	 */
	public Gson_Result<String> mGsonResult;

	public class WhichOperate_GetCommentReport implements IWhichOperate {
		private String token;
		private String type;
		private String commentId;

		public WhichOperate_GetCommentReport(String token, String commentId, String type) {
			this.token = token;
			this.commentId = commentId;
			this.type = type;
		}

		public Map<String, String> paramsOfOperate() {
			Map<String, String> map = new HashMap<String, String>();
			map.put("token", token);
			// The server receives the comment id under the key "id", not "commentId".
			map.put("id", commentId); // 评论id
			// The reason id is sent under the key "type".
			map.put("type", type); // 原因id
			map.put("languageType", LanguageUtil.getLanguage(appContext(), "en"));
			map.put("deviceId", XorCrypto.encrypt(new DeviceInfo(appContext()).getDeviceId(),
					PrivateKeyHolder.getPrivateKey()));
			return map;
		}

		public void run() {
			getModel().mConnProxy.handleOperate_Get(ModuleItem_GetCommentReport.this, this);
		}

		public String urlOfOperate() {
			// The request is sent as a GET with these params, via handleOperate_Get.
			return Api.getHost() + "report/reportComment";
		}

		public String operate() {
			// 注明是哪个请求
			return "OperateCommentReport";
		}

	}
}
