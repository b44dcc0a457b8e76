package app.thirdparty;

import android.app.Application;

import firebase.FirebaseInitializer;

/** Starts the third-party SDKs the app uses from the start (Firebase). */
public abstract class ThirdPartyInit {

    public static void init(Application application) {
        FirebaseInitializer.initialize(application);
    }
}
