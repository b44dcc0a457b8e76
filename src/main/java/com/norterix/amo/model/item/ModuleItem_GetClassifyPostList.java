/*
 * Fetches one page of posts for a tag. The reply has two layers: an outer Gson_Result whose data
 * string must be decrypted and parsed again into ResultDataListHot. operate_getPostListClassify
 * queues a WhichOperate_GetPostList. Its params carry the tag, page number, last post id of the
 * previous page, token, a timestamp and the encrypted device id. onOperateSuccess checks the outer
 * reply, then decrypts and parses the inner list. It wraps the list in a new Gson_Result and
 * stores it in mGsonResult before listeners are notified.
 */
package com.norterix.amo.model.item;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.norterix.amo.api.Api;
import com.norterix.amo.OperateCallback;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.item.entity.ResultDataListHot;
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
 * 文件描述：v1/categoryPost/list.do根据tag获取帖子列表
 */
public class ModuleItem_GetClassifyPostList extends ModuleItemBase implements OperateCallback{
	
	
	public ModuleItem_GetClassifyPostList(Context context) {
		super(context);
	}
	public void onOperateSuccess(IWhichOperate which, Header[] headers, String json) {
		
		if(which.operate().equals("OperateGetPostListClassify")){
			// The first pass reads data as a plain String, because the list is only readable after
			// decryption.
			Type type = new TypeToken<Gson_Result<String>>() {}.getType();
			Gson_Result<String>  gson = Gson_S.fromJson(json,type);
			// A missing body or a null data field reports error code 0.
			if(gson==null||gson.data==null){
				notifyItemError(which, 0, "sever error",null);
				return;
			}
			Type objType = new TypeToken<ResultDataListHot>() {
			}.getType();
			// data 字段是加密后的列表 JSON
			ResultDataListHot resultHot= Gson_S.fromJson(XorCrypto.decrypt(gson.data,PrivateKeyHolder.getPrivateKey()),objType);
			// The wrapper copies code and message from the outer reply, so listeners see one typed
			// result. It is built before the null check below and is simply dropped if that check
			// fails.
			final Gson_Result<ResultDataListHot>  result= new Gson_Result<ResultDataListHot>(); 
			result.data=resultHot;
			result.code=gson.code;
			result.message=gson.message;
			// A null inner parse, from a failed decrypt or bad inner JSON, is reported the same
			// way as a null outer reply: code 0 with "sever error".
			if(resultHot==null){
		    	notifyItemError(which, 0, "sever error",null);
		    	return;
		    }
			notifyItemOperated(which, new ItemBeforeNotifyInUiThread(){
				public void beforeNotify() {
					mGsonResult=result;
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
	 * v1/categoryPost/list.do根据tag获取帖子列表
	 * 
	 * @param tag 标签ID
	 * @param pageId 第几页
	 * @param lastPostId 上一页最后一个帖子ID
	 */
	public void operate_getPostListClassify(long tag,int pageId,String lastPostId){
		// pageId arrives as an int and is widened to long in the operate object; it is sent as its
		// decimal string.
		TaskExecutorHolder.getInstance().getExecutor().execute(new WhichOperate_GetPostList(tag,pageId,lastPostId));
	}
	public Gson_Result<ResultDataListHot> mGsonResult;
	public class WhichOperate_GetPostList implements IWhichOperate{
		private String lastPostId;
		private long tagId;
		private long pageId;
		public WhichOperate_GetPostList(long tagId,int pageId,String lastPostId){
			this.tagId=tagId;
			this.pageId=pageId;
			this.lastPostId=lastPostId;
		}
		public Map<String, String> paramsOfOperate() {
			Map<String, String> map=new HashMap<String, String>();
			// Together with pageId, this lets the server continue the list after the last post
			// already shown.
			map.put("lastPostId", lastPostId);//上一页最后一个帖子Id
			map.put("tagId", String.valueOf(tagId));
			map.put("token", UserManager.getInstance(appContext()).getToken());
			map.put("pageId",String.valueOf(pageId));
			// The current time in milliseconds is added, so two requests for the same page still
			// have different parameters.
			map.put("time", String.valueOf(System.currentTimeMillis()));
			map.put("deviceId", XorCrypto.encrypt(new DeviceInfo(appContext()).getDeviceId(),PrivateKeyHolder.getPrivateKey()));
			map.put("languageType", LanguageUtil.getLanguage(appContext(),"en"));
			return map;
		}
		public void run() {
			getModel().mConnProxy.handleOperate_Get(ModuleItem_GetClassifyPostList.this, this);
		}
		public String urlOfOperate() {
			// This module alone uses Api.getHostV1(); the others build their URLs from
			// Api.getHost().
			return Api.getHostV1()+"v1/categoryPost/list.do";
		}
		public String operate() {
			//注明是哪个请求
			return "OperateGetPostListClassify";
		}
		
	}
}
