/*
 * Singleton that calls the canChat endpoint and unwraps the CanChatResult, subscribing on the io
 * scheduler and observing on the Android main thread.
 */
package com.norterix.amo.model.retrofit.chatlimit.canchat;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CanChatApiImpl {
	private static CanChatApiImpl serviceApi;
	private static CanChatApi mHttpService;

	private CanChatApiImpl() {
		initService();
	}

	public static synchronized CanChatApiImpl get() {
		if (serviceApi == null) {
			serviceApi = new CanChatApiImpl();
		}
		return serviceApi;
	}

	private void initService() {
		mHttpService = RetrofitRxFactory.createService(Api.getBaseUrl(), CanChatApi.class, new FunHostInterceptor());
	}

	/**
	 * myId is sent as the token field and yourId as getMsgUid. RxJava 2 rejects null in
	 * Observable.just, so a response with null data ends in onError instead of emitting.
	 */
	public Observable<CanChatResult> getCanChat(String myId, String yourId) {
		return mHttpService.canChat(myId, yourId).flatMap(
				canChatResultGson_result ->
						Observable.just(canChatResultGson_result.data)
		).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
