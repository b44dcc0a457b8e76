package com.norterix.amo.model.retrofit.videoupload;

import retrofit2.Callback;

/**
 * Callback of an upload call that also hears how many bytes of the body went out so far.
 */
public abstract class RetrofitCallback<T> implements Callback<T> {

    public abstract void onLoading(long total, long progress);
}
