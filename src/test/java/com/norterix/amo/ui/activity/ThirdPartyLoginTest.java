package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Log in with Google from the verify-code screen. A completed sign-in stops before /user/login:
 * the device id (LaunchActivity decrypts it with the native key, absent here) is null, and
 * LoginNewApi.getUserLogin refuses it; so this runs the cancelled sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    /** The verify-code screen offers Google and Facebook once its resend countdown has run out. */
    private static Activity codeScreen(Activity login) throws Exception {
        Activity verify = AppFlow.enterPhone(login, "5550120");
        AppFlow.smsCode("91-5550120");
        AppFlow.waitFor(() -> !verify.findViewById(R.id.y6).hasOnClickListeners()); // the send's answer has started the countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        return verify;
    }

    /** Clicks Google; the test plays Google's sign-in page and hands back its result. */
    private static void signInWithGoogle(Activity verify, int resultCode, Intent result) {
        verify.findViewById(R.id.S3).performClick();
        Intent signIn = shadowOf(verify).getNextStartedActivityForResult().intent;
        shadowOf(verify).receiveResult(signIn, resultCode, result);
    }

    @Test
    public void cancelledGoogleSignInStaysOnTheCodeScreen() throws Exception {
        Activity verify = codeScreen(AppFlow.launch());
        AppFlow.markLog();
        signInWithGoogle(verify, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(CommonStatusCodes.CANCELED)));
        // the app reports the failed Google sign-in to the server
        AppFlow.logLine(l -> l.endsWith(" report event_login_failed google_token_sms_Google_failed"));

        assertFalse("the progress dialog is gone", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(verify.isFinishing());
        assertFalse(UserManager.getInstance(verify).getIsLogin());
    }
}
