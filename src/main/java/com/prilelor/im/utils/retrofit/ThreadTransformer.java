/*
 * Moves any RxJava2 stream type onto chosen threads through compose(): each apply subscribes on
 * mSubscribeOn and delivers results on mObserverOn. A null scheduler, including both from the
 * no-argument constructor, falls back to the io scheduler for work and the Android main thread for
 * results, so a bare instance suits network calls that update the UI.
 */
package com.prilelor.im.utils.retrofit;

import org.reactivestreams.Publisher;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ThreadTransformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T>, SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {


    /**
     * Scheduler where subscription and upstream work run; null selects Schedulers.io().
     */
    private Scheduler mSubscribeOn;

    /**
     * Scheduler where downstream callbacks are delivered; null selects the Android main thread.
     */
    private Scheduler mObserverOn;

    public ThreadTransformer() {

    }

    /**
     * Either argument may be null to keep only that default.
     */
    public ThreadTransformer(Scheduler mSubscribeOn, Scheduler mObserverOn) {
        this.mSubscribeOn = mSubscribeOn;
        this.mObserverOn = mObserverOn;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // subscribeOn sets where the source starts, while observeOn switches only the emissions
        // after it, so operators added later in the chain also run on the observer scheduler.
        return upstream.subscribeOn(mSubscribeOn == null ? Schedulers.io() : mSubscribeOn)
                .observeOn(mObserverOn == null ? AndroidSchedulers.mainThread() : mObserverOn);
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        return upstream.subscribeOn(mSubscribeOn == null ? Schedulers.io() : mSubscribeOn)
                .observeOn(mObserverOn == null ? AndroidSchedulers.mainThread() : mObserverOn);
    }

    @Override
    public Publisher apply(Flowable<T> upstream) {
        return upstream.subscribeOn(mSubscribeOn == null ? Schedulers.io() : mSubscribeOn)
                .observeOn(mObserverOn == null ? AndroidSchedulers.mainThread() : mObserverOn);
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        return upstream.subscribeOn(mSubscribeOn == null ? Schedulers.io() : mSubscribeOn)
                .observeOn(mObserverOn == null ? AndroidSchedulers.mainThread() : mObserverOn);
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.subscribeOn(mSubscribeOn == null ? Schedulers.io() : mSubscribeOn)
                .observeOn(mObserverOn == null ? AndroidSchedulers.mainThread() : mObserverOn);
    }


}
