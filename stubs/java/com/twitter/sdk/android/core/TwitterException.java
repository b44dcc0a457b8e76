// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served): why a sign-in failed.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
