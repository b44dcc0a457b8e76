/*
 * Background service that asks FirebaseMessaging for the current registration token when started.
 */
package com.norterix.amo.model.jpush;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;

public class UpdateFCMTokenService extends IntentService {

    public UpdateFCMTokenService() {
        // The name given here labels the IntentService worker thread.
        super("UpdateFCMToken");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
            // getToken returns a Task that is not observed here.
            FirebaseMessaging.getInstance().getToken();
    }
}
