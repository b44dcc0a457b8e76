// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served): the SDK's start-up.
package com.twitter.sdk.android.core;

public class Twitter {
    static TwitterConfig config;

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }

    public static boolean isInitialized() {
        return config != null;
    }
}
