// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served). There is no Twitter app or
// sign-in page to hand over to, so authorize reports a failure at once, as a sign-in that cannot
// start does; like the real client it cannot be made before Twitter.initialize.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public TwitterAuthClient() {
        if (!Twitter.isInitialized()) throw new IllegalStateException("Must initialize Twitter before using getInstance()");
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Twitter sign-in is not available"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
