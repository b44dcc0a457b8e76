/*
 * Loads the app's common settings and keeps them as ItemCommonSettings wrapped in Gson_JsonData
 * inside a Gson_Result. operate_getCommonSettings reads the login state first and passes the
 * token, or an empty string, to WhichOperate_GetCommonSettings. That object adds language and the
 * encrypted device id to the params. Its URL already carries a fixed query string. Unlike its
 * sibling modules, this one ignores progress and reports errors only for its own operate tag.
 */
package com.norterix.amo.model.item;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.norterix.amo.api.Api;
import com.norterix.amo.OperateCallback;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_JsonData;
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
 * 文件描述：获取应用配置
 */
public class ModuleItem_GetCommonSettings extends ModuleItemBase implements
		OperateCallback {

	public ModuleItem_GetCommonSettings(Context context) {
		super(context);
	}

	@Override
	public void onOperateSuccess(IWhichOperate which, Header[] headers,
			String json) {
		// Gson unwraps all three layers in one pass through the nested TypeToken.
		if (which.operate().equals("OperateGetCommonSettings")) {
			Type objType = new TypeToken<Gson_Result<Gson_JsonData<ItemCommonSettings>>>() {
			}.getType();
			final Gson_Result<Gson_JsonData<ItemCommonSettings>> gson = Gson_S
					.fromJson(json, objType);
			if (gson == null) {
				notifyItemError(which, 0, "sever error", null);
				return;
			}
			// mGsonResult is replaced in the pre-notify callback, so listeners see the new
			// settings once they are notified.
			notifyItemOperated(which, new ItemBeforeNotifyInUiThread() {
				public void beforeNotify() {
					mGsonResult = gson;
				}
			});
		} else {
			notifyItemOperated(which, null);
		}
	}

	public void onOperateError(IWhichOperate which, Header[] headers,
			int statusCode) {
		// Errors for any other operate tag are dropped without notifying listeners.
		if (which.operate().equals("OperateGetCommonSettings")) {
			notifyItemError(which, statusCode, null, null);
		}
	}

	/**
	 * Left empty, so listeners of this module never receive progress updates.
	 */
	public void onOperateProgress(IWhichOperate which, float progress) {
	}

	/**
	 * 获取应用配置，已登录时带上token
	 */
	public void operate_getCommonSettings() {
		// A guest still gets settings: the token is sent as an empty string rather than left out.
		String token = "";
		if (UserManager.getInstance(appContext()).getIsLogin()) {
			token = UserManager.getInstance(appContext()).getToken();
		}
		TaskExecutorHolder.getInstance().getExecutor()
				.execute(new WhichOperate_GetCommonSettings(token));
	}

	/**
	 * Null until the first successful load.
	 */
	public Gson_Result<Gson_JsonData<ItemCommonSettings>> mGsonResult;

	public class WhichOperate_GetCommonSettings implements IWhichOperate {
		private String token;

		public WhichOperate_GetCommonSettings(String token) {
			this.token = token;
		}

		public Map<String, String> paramsOfOperate() {
			Map<String, String> map=new HashMap<String, String>();
			map.put("token",token);
			map.put("languageType", LanguageUtil.getLanguage(appContext(),"en"));
			map.put("deviceId", XorCrypto.encrypt(new DeviceInfo(appContext()).getDeviceId(),PrivateKeyHolder.getPrivateKey()));
			return map;
		}

		public void run() {
			getModel().mConnProxy.handleOperate_Get(ModuleItem_GetCommonSettings.this, this);
		}

		public String urlOfOperate() {
			// terminalType, applicationName, name and version are fixed in the URL. Changing them
			// needs an edit here, not in paramsOfOperate.
			return Api.getHost()
					+ "commonsSettings/get?terminalType=1&applicationName=amo&name=commonSettings&version=10";
		}

		public String operate() {
			return "OperateGetCommonSettings";
		}
	}
}
