package com.norterix.amo.model.retrofit.util;

/**
 * The transformer the API wrappers compose: the request runs on Schedulers.io() and its result
 * arrives on the Android main thread.
 */
public abstract class RxThreadComposeUtil {

    public static <T> ThreadTransformer<T> applySchedulers() {
        return new ThreadTransformer<>();
    }
}
