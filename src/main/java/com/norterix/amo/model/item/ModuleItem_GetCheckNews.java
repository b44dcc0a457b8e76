/*
 * Polls the server for new notices and keeps the parsed ResultGetEnterAppParams reply for
 * listeners. operate_checkNews takes no arguments. The WhichOperate_DoCheckNews it queues gathers
 * the token, language, encrypted device id and version numbers itself when its params are built.
 * run() passes the module as the callback to mConnProxy.handleOperate_Get. A successful parse is
 * stored in mGsonResult inside the pre-notify callback. A failed parse is reported as error code
 * 0.
 */
package com.norterix.amo.model.item;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.norterix.amo.api.Api;
import com.norterix.amo.OperateCallback;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.entity.ResultGetEnterAppParams;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.norterix.amo.model.DeviceInfo;
import com.prilelor.base.executor.TaskExecutorHolder;
import com.prilelor.base.model.IModuleItem.IWhichOperate;
import com.prilelor.base.model.IModuleItem.ItemBeforeNotifyInUiThread;
import com.prilelor.base.model.ModuleItemBase;
import com.prilelor.base.model.gson.Gson_S;
import app.util.AppUtils;
import com.prilelor.base.util.LanguageUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * 
 * 文件描述：检查新消息
 */
public class ModuleItem_GetCheckNews extends ModuleItemBase implements OperateCallback{
	public ModuleItem_GetCheckNews(Context context) {
		super(context);
	}
	public void onOperateSuccess(IWhichOperate which, Header[] headers, String json) {
		if(which.operate().equals("OperateGetCheckNews")){
			Type type = new TypeToken<Gson_Result<ResultGetEnterAppParams>>() {}.getType();
		    final Gson_Result<ResultGetEnterAppParams>  gson = Gson_S.fromJson(json,type);
		    if(gson == null){
		    	// Unlike the comment-check module, this error carries the message "sever error",
		    	// so listeners can tell a parse failure apart from an HTTP error, which has no
		    	// message.
		    	notifyItemError(which, 0,"sever error", null);
		    	return;
		    }
			notifyItemOperated(which, new ItemBeforeNotifyInUiThread(){
				public void beforeNotify() {
					mGsonResult=gson;
				}
			});
		}else{
			notifyItemOperated(which, null);
		}
	}

	public void onOperateError(IWhichOperate which, Header[] headers, int statusCode) {
		notifyItemError(which, statusCode,null, null);
	}

	public void onOperateProgress(IWhichOperate which, float progress) {
		notifyItemProgress(which, progress,null);
	}
	
	/**
	 * 检查新消息
	 */
	public void operate_checkNews(){
		TaskExecutorHolder.getInstance().getExecutor().execute(new WhichOperate_DoCheckNews());
	}
	public Gson_Result<ResultGetEnterAppParams> mGsonResult;
	public class WhichOperate_DoCheckNews implements IWhichOperate{
		public WhichOperate_DoCheckNews(){
		}
		public Map<String, String> paramsOfOperate() {
			Map<String, String> map=new HashMap<String, String>();
			map.put("languageType", LanguageUtil.getLanguage(appContext(),"en"));
			// The token comes from UserManager when the params are built, so a logout between
			// queuing and sending changes what is sent.
			map.put("token", UserManager.getInstance(appContext()).getToken());
			map.put("deviceId", XorCrypto.encrypt(new DeviceInfo(appContext()).getDeviceId(),PrivateKeyHolder.getPrivateKey()));
			// versionCode is a fixed "3", while appVersionCode is the installed app's version code
			// from AppUtils.
			map.put("versionCode", "3");
			map.put("appVersionCode",String.valueOf(AppUtils.getVersionCode(appContext())));
				
			
			return map;
		}
		public void run() {
			// When mConnProxy is null, no request is made and none of the notify methods is
			// called, so listeners hear nothing back.
			if(getModel().mConnProxy!=null)
				getModel().mConnProxy.handleOperate_Get(ModuleItem_GetCheckNews.this, this);
		}
		public String urlOfOperate() {
			return Api.getHost()+"notice/check";
		}
		public String operate() {
			//注明是哪个请求
			return "OperateGetCheckNews";
		}
		
	}
	
}
