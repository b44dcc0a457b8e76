/*
 * Thin wrappers over FirebaseMessaging for topic subscription and token deletion.
 */
package com.norterix.amo.model.jpush;

import com.google.firebase.messaging.FirebaseMessaging;

import app.executor.AppExecutors;

public class MyFirebaseUtils {

    /**
     * The returned Task is not observed, so neither completion nor failure reaches the caller.
     */
    public static void unsubscribeToTopic(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }

    /**
     * deleteToken runs on the background executor so the caller's thread is not blocked.
     */
    public static void deleteInstanceId() {
        AppExecutors.getInstance().backgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                FirebaseMessaging.getInstance().deleteToken();
            }
        });
    }

    /**
     * Like unsubscribe, the Task result is dropped.
     */
    public static void subscribeToTopic(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }
}
