/*
 * Asks the server whether the user with the given id may comment and keeps the parsed reply for
 * listeners. operate_getCanComment queues a WhichOperate_GetCanComment on the shared executor. Its
 * run() hands the module (as the callback) and itself to mConnProxy.handleOperate_Get, which uses
 * paramsOfOperate and urlOfOperate to build the GET. onOperateSuccess parses the reply and stores
 * it in mGsonResult before listeners are notified. operate_canelRequest cancels by the same URL
 * string, so the two URLs must stay identical.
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
 * 文件描述：是否能评论
 */
public class ModuleItem_GetCanComment extends ModuleItemBase implements OperateCallback{
	
	
	public ModuleItem_GetCanComment(Context context) {
		super(context);
	}
	public void onOperateSuccess(IWhichOperate which, Header[] headers, String json) {
		
		// The tag compared here must equal the string returned by
		// WhichOperate_GetCanComment.operate(); otherwise replies fall to the else branch and are
		// never parsed.
		if(which.operate().equals("OperateCanComment")){
			Type objType = new TypeToken<Gson_Result<String>>() {
			}.getType();
			final Gson_Result<String>  gson = Gson_S.fromJson(json,objType);
			// If the JSON cannot be parsed, listeners get an error notification instead.
			if(gson==null){
				notifyItemError(which, 0, null, null);
				return;
			}
			// mGsonResult is assigned only inside the beforeNotify callback, so listeners should
			// read it after the notification, not before.
			notifyItemOperated(which, new ItemBeforeNotifyInUiThread(){
				public void beforeNotify() {
					mGsonResult=gson;
				}
			});
		}else{
			// For any other operate tag, listeners are told the operation finished, but
			// mGsonResult keeps its previous value.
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
	 * 是否能评论
	 * @param id    用户id
	 */
	public void operate_getCanComment(String token,String id){
		// Returns at once; the request runs later on the executor and its outcome arrives through
		// the OperateCallback methods above.
		TaskExecutorHolder.getInstance().getExecutor().execute(new WhichOperate_GetCanComment(token,id));
	}
	/**
	 * Null until the first successful parse; errors leave the last value in place.
	 */
	public Gson_Result<String> mGsonResult;
	public class WhichOperate_GetCanComment implements IWhichOperate{
		private String token;
		private String uid;
		public WhichOperate_GetCanComment(String token,String uid){
			this.token=token;
			this.uid=uid;
		}
		public Map<String, String> paramsOfOperate() {
			Map<String, String> map=new HashMap<String, String>();
			map.put("token", token);
			map.put("uid", uid);//用户id
			map.put("languageType", LanguageUtil.getLanguage(appContext(),"en"));
			// The device id is sent encrypted with the key from PrivateKeyHolder, not in plain
			// form.
			map.put("deviceId", XorCrypto.encrypt(new DeviceInfo(appContext()).getDeviceId(),PrivateKeyHolder.getPrivateKey()));
			return map;
		}
		public void run() {
			getModel().mConnProxy.handleOperate_Get(ModuleItem_GetCanComment.this, this);
		}
		public String urlOfOperate() {
			return Api.getHost()+"prohibitCommentUser/checkIfProhibitCommentByUid";
		}
		public String operate() {
			//注明是哪个请求
			return "OperateCanComment";
		}
		
	}
	/**
	 * The tag is the full request URL, so it has to match urlOfOperate character for character to
	 * cancel anything.
	 */
	public void operate_canelRequest() {
		getModel().mConnProxy.cancelRequestByTag(Api.getHost()+"prohibitCommentUser/checkIfProhibitCommentByUid");
	}
}
