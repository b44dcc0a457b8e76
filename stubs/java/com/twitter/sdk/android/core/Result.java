// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served): a successful result.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    Result(T data) {
        this.data = data;
    }
}
