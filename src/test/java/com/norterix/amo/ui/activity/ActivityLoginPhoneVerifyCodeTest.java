/*
 * Robolectric tests of phone-and-code login against a stub server started per class. A new number
 * that enters the right code is logged in and taken to ActivityProfileGuide, and the server's log
 * records that login as new. A wrong code shows the server's refusal toast and leaves the code
 * screen open with no login.
 */
package com.norterix.amo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Log in with a phone number and the code the server texts to it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoginPhoneVerifyCodeTest {

    /**
     * Both tests use this one server, each with its own number.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    @Test
    public void newUserLogsInAndIsAskedForAProfile() throws Exception {
        Activity next = AppFlow.loginByPhone("5550101");

        assertEquals(ActivityProfileGuide.class, next.getClass());
        UserManager user = UserManager.getInstance(next);
        assertTrue(user.getIsLogin());
        // The server writes its log to this path relative to the test's working directory. The
        // expected line joins the uid UserManager now holds with the country-and-phone key and
        // "(new)".
        String log = new String(Files.readAllBytes(Paths.get("stubs/server/target/server.log")));
        assertTrue(log.contains("login uid=" + user.getUserId() + " by phone 91-5550101 (new)"));
    }

    @Test
    public void wrongCodeKeepsTheUserOnTheCodeScreen() throws Exception {
        Activity verify = AppFlow.enterPhone(AppFlow.launch(), "5550102");
        // Codes are keyed by country code and phone, so "91-5550102" for this number.
        String code = AppFlow.smsCode("91-5550102");
        // the send's own answer first (it starts the countdown): after the code's, its toast would hide the refusal
        AppFlow.waitFor(() -> !verify.findViewById(R.id.y6).hasOnClickListeners());
        // This always sends a code other than the real one: "0000", or "1111" when the real code
        // is "0000".
        AppFlow.type(verify, R.id.r2, code.equals("0000") ? "1111" : "0000");
        AppFlow.waitFor(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));

        // A refused code must neither close the screen nor set the login flag.
        assertFalse(verify.isFinishing());
        assertFalse(UserManager.getInstance(verify).getIsLogin());
    }
}
