/*
 * Singleton wrapper over CameraRecApi that turns the type-list response into TypeRec objects and
 * then uses them to fetch camera resources. getTypeList requests page 1 and runs the string
 * payload through XorCrypto with the key from PrivateKeyHolder. It parses the result as JSON and
 * logs every entry. getFilterOnly builds on getTypeList, picks the type 2 entry and hands it to
 * AccelerateApi. Neither method sets schedulers, so the subscriber decides the threading.
 */
package com.norterix.amo.model.retrofit.camerarec;

import android.util.Log;

import com.google.gson.Gson;
import com.norterix.amo.api.Api;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.retrofit.AccelerateApi;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.norterix.amo.util.PrivateKeyHolder;
import com.norterix.amo.util.XorCrypto;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class CameraRecApiImpl {
	private static CameraRecApiImpl serviceApi;
	private static CameraRecApi mHttpService;

	private CameraRecApiImpl() {
		initService();
	}

	/**
	 * Synchronized lazy initialization keeps a single instance, and so a single Retrofit service,
	 * even when the first calls run at the same time.
	 */
	public static synchronized CameraRecApiImpl get() {
		if (serviceApi == null) {
			serviceApi = new CameraRecApiImpl();
		}
		return serviceApi;
	}

	private void initService() {
		mHttpService = RetrofitRxFactory.createService(Api.getBaseUrl(), CameraRecApi.class, new FunHostInterceptor());
	}

	public Observable<List<CameraRec>> getFilterOnly() {
		return getTypeList().flatMap(new Function<List<TypeRec>, ObservableSource<List<CameraRec>>>() {
			@Override
			public ObservableSource<List<CameraRec>> apply(List<TypeRec> typeRecs) throws Exception {
				for (TypeRec typeRec : typeRecs) {
					// Only the first entry with type 2 is used; if there is none, the stream
					// completes without emitting.
					if (typeRec.getType() == 2) {
						return AccelerateApi.getResourceList(typeRec.getType());
					}
				}
				return Observable.empty();
			}
		});
	}

	public Observable<List<TypeRec>> getTypeList() {
		// The page id is fixed at 1.
		return mHttpService.getTypeList(1).flatMap(new Function<Gson_Result<String>, ObservableSource<? extends List<TypeRec>>>() {
			@Override
			public ObservableSource<? extends List<TypeRec>> apply(Gson_Result<String> stringGson_result) throws Exception {
				String jsonStr = XorCrypto.encrypt(stringGson_result.data, PrivateKeyHolder.getPrivateKey());
				TypeRecList typeRecList = new Gson().fromJson(jsonStr, TypeRecList.class);
				List<TypeRec> tl = typeRecList.getTypeRecList();
				return Observable.just(tl);
			}
		}).doOnNext(new Consumer<List<TypeRec>>() {
			@Override
			public void accept(List<TypeRec> typeRecs) throws Exception {
				for (TypeRec typeRec : typeRecs) {
					Log.d("CameraDebug", typeRec.toString());
				}
			}
		});
	}
}
