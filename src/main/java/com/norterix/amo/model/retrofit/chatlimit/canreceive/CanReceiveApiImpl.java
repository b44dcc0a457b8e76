/*
 * Singleton counterpart of CanChatApiImpl for the canReceive endpoint. It unwraps the
 * CanChatResult from Gson_Result, runs the request on the io scheduler and delivers on the Android
 * main thread.
 */
package com.norterix.amo.model.retrofit.chatlimit.canreceive;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.retrofit.chatlimit.canchat.CanChatResult;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CanReceiveApiImpl {
	private static CanReceiveApiImpl serviceApi;
	private static CanReceiveApi mHttpService;

	private CanReceiveApiImpl() {
		initService();
	}

	public static synchronized CanReceiveApiImpl get() {
		if (serviceApi == null) {
			serviceApi = new CanReceiveApiImpl();
		}
		return serviceApi;
	}

	private void initService() {
		mHttpService = RetrofitRxFactory.createService(Api.getBaseUrl(), CanReceiveApi.class, new FunHostInterceptor());
	}

	/**
	 * A null data field makes Observable.just throw inside flatMap, so the subscriber gets onError
	 * instead of an item. HTTP and parsing failures also arrive there.
	 */
	public Observable<CanChatResult> canReceiveMessage(String myId, String yourId) {
		return mHttpService.canReceive(myId, yourId).flatMap(
				canChatResultGson_result ->
						Observable.just(canChatResultGson_result.data)
		).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
