/*
 * Downloads the record settings and keeps their resolution list in memory. A lazily created
 * singleton builds the Retrofit service once. getRecordSettings unwraps the response down to the
 * RecordSettings in data's jsonData. downloadRecordSettings subscribes on the io scheduler and
 * refills mResolutions on the main thread. Readers hold the live list, so they see new entries
 * only after that callback runs.
 */
package com.norterix.amo.model.retrofit.recordSettings;

import com.norterix.amo.api.Api;
import com.norterix.amo.model.gson.Gson_CommonSettings;
import com.norterix.amo.model.gson.Gson_Result;
import com.norterix.amo.model.retrofit.util.RetrofitRxFactory;
import com.prilelor.elrorio.utils.retrofit.FunHostInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RecordSettingsApiImpl {
    private RecordSettingsApi mHttpService;
    private static RecordSettingsApiImpl serviceApi;
    /**
     * Starts empty rather than null, so getResolutions returns an empty list before any download
     * finishes.
     */
    private List<MachineResolution> mResolutions = new ArrayList<>();

    private RecordSettingsApiImpl() {
        initService();
    }
    public synchronized static RecordSettingsApiImpl get() {
        if (serviceApi == null) {
            serviceApi = new RecordSettingsApiImpl();
        }
        return serviceApi;
    }

    private void initService() {
        mHttpService = RetrofitRxFactory.createService(Api.getBaseUrl(), RecordSettingsApi.class,
                new FunHostInterceptor());
    }

    // Replaces the cached resolutions with the downloaded ones
    public void downloadRecordSettings() {
        getRecordSettings().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RecordSettings>() {
                    @Override
                    public void accept(RecordSettings recordSettings) throws Exception {
                        if (recordSettings != null) {
                            List<MachineResolution> resolutions = recordSettings.getResolutions();
                            // Clearing comes before the null or empty check, so a response without
                            // resolutions leaves the cache empty.
                            mResolutions.clear();
                            if (resolutions != null && resolutions.size() > 0) {
                                for (MachineResolution w : resolutions){
                                    mResolutions.add(w);
                                }
                            }
                        }
                    }}, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Does not touch the cache, so callers subscribing here must store the result themselves. A
     * null data, or a null jsonData passed to Observable.just, raises an error that ends in the
     * subscriber's error handler.
     */
    public Observable<RecordSettings> getRecordSettings() {
        return mHttpService.getRecordSettings().flatMap(
                new Function<Gson_Result<Gson_CommonSettings<RecordSettings>>, ObservableSource<RecordSettings>>() {
                    @Override
                    public ObservableSource<RecordSettings> apply(Gson_Result<Gson_CommonSettings<RecordSettings>>
                                                                          gson_commonSettingsGson_result) throws Exception {
                        return Observable.just(gson_commonSettingsGson_result.data.getJsonData());
                    }
                });
    }


    /**
     * Returns the cached list itself, which downloads clear and refill in place on the main
     * thread.
     */
    public List<MachineResolution> getResolutions() {
        return mResolutions;
    }

    /**
     * After this call, later downloads clear and refill the list passed in here.
     */
    public void setResolutions(List<MachineResolution> resolutions) {
        this.mResolutions = resolutions;
    }
}
