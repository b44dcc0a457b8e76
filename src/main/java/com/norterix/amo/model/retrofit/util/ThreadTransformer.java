/*
 * Reusable transformer that moves subscription work onto one scheduler and event delivery onto
 * another, for each RxJava 2 stream type, so callers attach it with compose. Every apply method
 * reads the two scheduler fields. When a field is null it falls back to Schedulers.io() for
 * subscribing and AndroidSchedulers.mainThread() for observing. The fields are set only in the
 * constructor, so one instance can be shared across streams.
 */
package com.norterix.amo.model.retrofit.util;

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

public class ThreadTransformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T>,
        SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {

    /**
     * Scheduler that upstream work runs on; null means Schedulers.io().
     */
    private Scheduler mSubscribeOn;

    /**
     * Scheduler that downstream events are delivered on; null means the Android main thread.
     */
    private Scheduler mObserverOn;

    public ThreadTransformer() {
    }

    /**
     * Either argument may be null, and that side then keeps its default; new
     * ThreadTransformer<>(null, Schedulers.single()) still subscribes on io.
     */
    public ThreadTransformer(Scheduler subscribeOn, Scheduler observeOn) {
        mSubscribeOn = subscribeOn;
        mObserverOn = observeOn;
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        // subscribeOn picks where upstream runs, and observeOn then switches emissions, so
        // subscriber callbacks run on the observe scheduler.
        return upstream
                .subscribeOn(mSubscribeOn != null ? mSubscribeOn : Schedulers.io())
                .observeOn(mObserverOn != null ? mObserverOn : AndroidSchedulers.mainThread());
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return upstream
                .subscribeOn(mSubscribeOn != null ? mSubscribeOn : Schedulers.io())
                .observeOn(mObserverOn != null ? mObserverOn : AndroidSchedulers.mainThread());
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        return upstream
                .subscribeOn(mSubscribeOn != null ? mSubscribeOn : Schedulers.io())
                .observeOn(mObserverOn != null ? mObserverOn : AndroidSchedulers.mainThread());
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.subscribeOn(mSubscribeOn != null ? mSubscribeOn : Schedulers.io())
                .observeOn(mObserverOn != null ? mObserverOn : AndroidSchedulers.mainThread());
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
                .subscribeOn(mSubscribeOn != null ? mSubscribeOn : Schedulers.io())
                .observeOn(mObserverOn != null ? mObserverOn : AndroidSchedulers.mainThread());
    }

}
