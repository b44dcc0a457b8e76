package com.prilelor.elrorio.utils.retrofit;

/**
 * The threading of the API calls: work on Schedulers.io(), results on the main thread.
 */
public class RxThreadComposeUtil {

    public static <T> ThreadTransformer<T> applySchedulers() {
        return new ThreadTransformer<>();
    }
}
