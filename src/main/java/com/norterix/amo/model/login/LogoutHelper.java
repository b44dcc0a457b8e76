/*
 * Signs the user out of Google and Facebook sign-in and sets up the Twitter SDK. For Google,
 * logoutGoogle does one of two things. With a client from the caller, it signs out at once.
 * Without one, it builds its own auto-managed client, and that client's connection callback later
 * runs the same private logout method. The activity and callback passed to logoutGoogle are kept
 * in fields that the connection callback reads, so they must be set before initGoogle connects.
 * After the sign-out request, logout notifies the callback and then detaches and disconnects the
 * client.
 */
package com.norterix.amo.model.login;

import app.util.LogUtils2;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.norterix.amo.R;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;

public class LogoutHelper {
    private GoogleApiClient mGoogleApiClient;
    private FragmentActivity mActivity;
    private LogoutCallback mLogoutCallback;
    /**
     * Runs only for the client built in initGoogle. Signing out needs a connected client, so the
     * sign-out waits until the connection is up and uses the activity stored by logoutGoogle.
     */
    private GoogleApiClient.ConnectionCallbacks mCallback = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(Bundle bundle) {
            logout(mGoogleApiClient, mActivity);
        }

        @Override
        public void onConnectionSuspended(int i) {

        }
    };

    private GoogleSignInOptions gso;
    private GoogleSignInOptions gso_token;

    /**
     * Builds the option sets lazily and creates at most one client per helper. The client is
     * registered with gso_token, which asks for email and an ID token tied to the web client id
     * string resource.
     */
    private void initGoogle() {
        
        if (gso_token == null) {
            gso_token = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(mActivity.getString(R.string.google_web_client_id))
                    .build();

        }
        
        if (gso == null) {
            gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
        }
        
        // A second call on the same helper finds the client already set and neither builds nor
        // connects again, so no new onConnected and no second sign-out happen through this path.
        if (mGoogleApiClient == null) {
            try {
                // enableAutoManage binds the client to the activity's lifecycle. If building
                // throws IllegalStateException, it is only logged and the client stays null, so no
                // sign-out runs and the logout callback is never called.
                mGoogleApiClient = new GoogleApiClient.Builder(mActivity)
                        .enableAutoManage(mActivity, new GoogleApiClient.OnConnectionFailedListener() {
                            @Override
                            public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

                            }
                        })
                        .addApi(Auth.GOOGLE_SIGN_IN_API, gso_token)
                        .build();
                // The callbacks are registered before connect so that the onConnected event that
                // triggers the sign-out cannot be missed.
                mGoogleApiClient.registerConnectionCallbacks(mCallback);
                mGoogleApiClient.connect();
            } catch (IllegalStateException e) {
                LogUtils2.Logger.log(e.toString());
            }
        }
    }

    /**
     * Static and separate from the logout flow: reads the consumer key and secret from string
     * resources and initializes the Twitter SDK with debug logging off.
     */
    public static void initTwitterConfig(Context context) {
        Twitter.initialize(new TwitterConfig.Builder(context)
                .twitterAuthConfig(
                        new TwitterAuthConfig(context.getResources().getString(R.string.twitter_consumer_key),
                                context.getResources().getString(R.string.twitter_consumer_secret)))
                .debug(false)
                .build());
    }

    public interface LogoutCallback {
        void onLogout();
    }

    /**
     * Does nothing when either argument is null. The sign-out result is ignored, so the callback
     * fires right after the request is issued, not once it completes. An IllegalStateException
     * from signOut is logged, and the callback and disconnect still run.
     */
    private void logout(GoogleApiClient apiClient, FragmentActivity activity) {
        if (apiClient != null && activity != null) {
            try {
                Auth.GoogleSignInApi.signOut(apiClient).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {

                    }
                });
            } catch (IllegalStateException e) {
                LogUtils2.Logger.log(e.toString());
            }
            if (mLogoutCallback != null) {
                mLogoutCallback.onLogout();
            }
            // Releases the lifecycle binding to the given activity before closing the connection.
            apiClient.stopAutoManage(activity);
            apiClient.disconnect();
        }
    }

    /**
     * Uses the Facebook SDK's shared LoginManager, needs no Google state and does not invoke any
     * LogoutCallback.
     */
    public void logoutFb() {
        LoginManager.getInstance().logOut();
    }

    /**
     * The activity and callback are stored first because the deferred path through initGoogle and
     * onConnected reads them from fields rather than from parameters.
     */
    public void logoutGoogle(GoogleApiClient apiClient, FragmentActivity activity, LogoutCallback logoutCallback) {
        mActivity = activity;
        mLogoutCallback = logoutCallback;
        if (apiClient == null) {
            initGoogle();
        } else {

            logout(apiClient, activity);
        }
    }

    public void logoutTwitter() {

    }
}
