/*
 * Applies one thread policy to all five RxJava 2 stream types. Each apply runs subscription and
 * upstream work on mSubscribeOn and delivers results downstream on mObserverOn. When the matching
 * field is null, it falls back to the io scheduler and the Android main thread. Because the class
 * implements every transformer interface, one instance can be passed to compose on an Observable,
 * Flowable, Single, Maybe or Completable.
 */
package com.prilelor.elrorio.utils.retrofit;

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

import org.reactivestreams.Publisher;

/**
 * rxjava 转换
 */
public class ThreadTransformer<T> implements ObservableTransformer<T, T>,
        FlowableTransformer<T, T>, SingleTransformer<T, T>, MaybeTransformer<T, T>,
        CompletableTransformer {
    /**
     * Scheduler that downstream emissions are moved onto; null means the Android main thread.
     */
    private Scheduler mObserverOn;
    /**
     * Scheduler on which subscription and upstream work run; null means Schedulers.io().
     */
    private Scheduler mSubscribeOn;

    public ThreadTransformer() {
    }

    /**
     * Either argument may be null, and only that one falls back to its default, so passing
     * (Schedulers.computation(), null) runs work on computation and delivers on the main thread.
     */
    public ThreadTransformer(Scheduler subscribeOn, Scheduler observeOn) {
        mSubscribeOn = subscribeOn;
        mObserverOn = observeOn;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(mSubscribeOn == null ? Schedulers.io() : mSubscribeOn)
                .observeOn(mObserverOn == null ? AndroidSchedulers.mainThread() : mObserverOn);
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        return upstream.subscribeOn(mSubscribeOn == null ? Schedulers.io() : mSubscribeOn)
                .observeOn(mObserverOn == null ? AndroidSchedulers.mainThread() : mObserverOn);
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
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
