package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;

/** B3: log in with Google from the verify-code screen (seed user Lena holds google-1001). */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    private static final Path LOG = Paths.get("stubs/server/target/server.log");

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
        Activity verify = AppFlow.enterPhone(login, "5550108");
        AppFlow.smsCode("91-5550108");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        return verify;
    }

    /** Clicks Google; the test plays Google's sign-in page and hands back its result. */
    private static void signInWithGoogle(Activity verify, int resultCode, Intent result) {
        verify.findViewById(R.id.S3).performClick();
        Intent signIn = shadowOf(verify).getNextStartedActivityForResult().intent;
        shadowOf(verify).receiveResult(signIn, resultCode, result);
    }

    @Ignore("blocked by the native key: the device id LaunchActivity.java:219 decrypts with SecurityKeyUtils' key is"
            + " null here, so LoginNewApi.getUserLogin throws at LoginNewApi.kt:42 and /user/login is never called")
    @Test
    public void googleAccountLogsIn() throws Exception {
        Activity login = AppFlow.launch();
        Activity verify = codeScreen(login);
        GoogleSignInAccount account = GoogleSignInAccount.zaa("google-1001", "google-id-token", null, "Lena G",
                null, null, null, Long.MAX_VALUE, "google-1001", new HashSet<>());
        signInWithGoogle(verify, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        AppFlow.waitFor(verify::isFinishing);

        Activity home = AppFlow.afterLogin(login, verify);
        assertEquals(ActivityMainPage.class, home.getClass());
        UserManager user = UserManager.getInstance(home);
        assertEquals("Lena", user.getUserNickname());
        String log = new String(Files.readAllBytes(LOG));
        assertTrue(log.contains("login uid=" + user.getUserId() + " by account 2:google-1001\n"));
    }

    @Test
    public void cancelledGoogleSignInStaysOnTheCodeScreen() throws Exception {
        Activity verify = codeScreen(AppFlow.launch());
        int before = Files.readAllLines(LOG).size();
        signInWithGoogle(verify, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(CommonStatusCodes.CANCELED)));
        // the app reports the failed Google sign-in to the server
        AppFlow.waitFor(() -> {
            try {
                List<String> lines = Files.readAllLines(LOG);
                return lines.subList(before, lines.size()).stream()
                        .anyMatch(l -> l.endsWith(" report event_login_failed google_token_sms_Google_failed"));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });

        assertFalse("the progress dialog is gone", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(verify.isFinishing());
        assertFalse(UserManager.getInstance(verify).getIsLogin());
    }
}
