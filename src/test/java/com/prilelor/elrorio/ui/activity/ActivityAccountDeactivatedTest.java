/*
 * Drives a deleted account's login through the app against a test server that is started once for
 * the class and stopped after it. The test enters the phone and the code, then checks the
 * deactivated screen and restores the account there. It checks the restore on the server with the
 * session token and lets the login carry on to the main page. Each screen is taken from
 * AppFlow.next after the step that starts it.
 */
package com.prilelor.elrorio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.res.ResourceIds;

import com.norterix.amo.AppFlow;
import com.norterix.amo.R;
import com.norterix.amo.model.UserManager;
import com.norterix.amo.ui.activity.ActivityMainPage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A deleted account (seed user 91-5550104) logs in, is shown when it ends and restores it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAccountDeactivatedTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppFlow.stopServer();
    }

    @Test
    public void deletedUserRestoresTheAccountAndGoesHome() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Activity login = AppFlow.launch();
        Activity verify = AppFlow.enterPhone(login, "5550104");
        AppFlow.type(verify, R.id.r2, AppFlow.smsCode("91-5550104"));
        // The code check answers from the server, so the test waits until an activity start is
        // queued before it takes the next screen.
        AppFlow.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        Activity deactivated = AppFlow.next();
        assertEquals(ActivityAccountDeactivated.class, deactivated.getClass());
        String desc = ((TextView) deactivated.findViewById(ResourceIds.descText)).getText().toString();
        // (?s) lets the dot match line breaks, so the description may span several lines. It must
        // end in a space and a date written as four, two and two digits.
        assertTrue(desc, desc.matches("(?s).* \\d{4}-\\d{2}-\\d{2}"));

        deactivated.findViewById(ResourceIds.reactivateButton).performClick();
        // The screen finishes only after the restore; reading the token before that could give a
        // stale answer.
        AppFlow.waitFor(deactivated::isFinishing);
        String token = UserManager.getInstance(app).getToken();
        // The server is asked directly, with the token the app now holds, so the check does not
        // depend on any screen.
        String info = new String(new URL(AppFlow.SERVER + "user/getInfo?token=" + token).openStream().readAllBytes(),
                StandardCharsets.UTF_8);
        assertTrue(info, info.contains("\"userCancelStatus\":0"));

        // This passes the finished screen's result back to the verify screen; without it the login
        // would not continue.
        AppFlow.returnResult(verify, deactivated);
        // the login goes on: the password the app asks for is skipped
        Activity setPassword = AppFlow.next();
        setPassword.findViewById(R.id.fa).performClick();
        AppFlow.returnResult(verify, setPassword);
        // afterLogin gives the screen the login lands on, which must be the main page.
        assertEquals(ActivityMainPage.class, AppFlow.afterLogin(login, verify).getClass());
    }
}
