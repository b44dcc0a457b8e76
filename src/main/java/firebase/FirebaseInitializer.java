package firebase;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/** Starts the default FirebaseApp from the app's resources, once. */
public abstract class FirebaseInitializer {

    /** Returns the default app, or null when the resources hold no Firebase options. */
    public static FirebaseApp initialize(Context context) {
        if (!FirebaseApp.getApps(context).isEmpty()) {
            return FirebaseApp.getInstance();
        }
        return FirebaseApp.initializeApp(context);
    }
}
